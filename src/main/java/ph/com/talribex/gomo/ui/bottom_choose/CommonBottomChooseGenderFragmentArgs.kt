/*
 * Converts the single nullable selectedGender argument to and from a Bundle or a SavedStateHandle,
 * always under the key "selectedGender". The key must be present even when its value is null. A
 * stored null gives a null gender, while a missing key makes either factory throw
 * IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CommonBottomChooseGenderFragmentArgs(
  public val selectedGender: String?,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedGender", this.selectedGender)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedGender", this.selectedGender)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CommonBottomChooseGenderFragmentArgs {
      // The class loader is set before the value is read so the bundle uses this class's loader
      // when it unparcels.
      bundle.setClassLoader(CommonBottomChooseGenderFragmentArgs::class.java.classLoader)
      val __selectedGender : String?
      if (bundle.containsKey("selectedGender")) {
        __selectedGender = bundle.getString("selectedGender")
      } else {
        throw IllegalArgumentException("Required argument \"selectedGender\" is missing and does not have an android:defaultValue")
      }
      return CommonBottomChooseGenderFragmentArgs(__selectedGender)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CommonBottomChooseGenderFragmentArgs {
      val __selectedGender : String?
      if (savedStateHandle.contains("selectedGender")) {
        __selectedGender = savedStateHandle["selectedGender"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedGender\" is missing and does not have an android:defaultValue")
      }
      return CommonBottomChooseGenderFragmentArgs(__selectedGender)
    }
  }
}
