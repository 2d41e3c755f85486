/*
 * Carries the picker's single argument, selectedBirthday, between a Bundle, a SavedStateHandle and
 * a typed value. toBundle and toSavedStateHandle write it under the key "selectedBirthday", and
 * the companion's fromBundle and fromSavedStateHandle read that same key back, so both directions
 * must keep the key spelled alike.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommonBottomChooseBirthdayFragmentArgs(
  public val selectedBirthday: String?
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedBirthday", this.selectedBirthday)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedBirthday", this.selectedBirthday)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommonBottomChooseBirthdayFragmentArgs {
      bundle.setClassLoader(CommonBottomChooseBirthdayFragmentArgs::class.java.classLoader)
      val __selectedBirthday : String?
      if (bundle.containsKey("selectedBirthday")) {
        __selectedBirthday = bundle.getString("selectedBirthday")
      } else {
        throw IllegalArgumentException("Required argument \"selectedBirthday\" is missing and does not have an android:defaultValue")
      }
      return CommonBottomChooseBirthdayFragmentArgs(__selectedBirthday)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CommonBottomChooseBirthdayFragmentArgs {
      val __selectedBirthday : String?
      if (savedStateHandle.contains("selectedBirthday")) {
        __selectedBirthday = savedStateHandle["selectedBirthday"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedBirthday\" is missing and does not have an android:defaultValue")
      }
      return CommonBottomChooseBirthdayFragmentArgs(__selectedBirthday)
    }
  }
}
