/*
 * Holds the single required "selectedItem" String passed to the filter sheet. It converts that
 * value to and from a Bundle or a SavedStateHandle under the same key. Both readers reject a
 * missing key or a null value with IllegalArgumentException instead of falling back to a default.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class BottomActivityFilterFragmentArgs(
  val selectedItem: String
) : NavArgs {
  /**
   * Writes the value under "selectedItem", the key that fromBundle reads back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedItem", this.selectedItem)
    return result
  }

  /**
   * Stores the value under the same "selectedItem" key that fromSavedStateHandle expects.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedItem", this.selectedItem)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomActivityFilterFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(BottomActivityFilterFragmentArgs::class.java.classLoader)
      val __selectedItem : String?
      if (bundle.containsKey("selectedItem")) {
        __selectedItem = bundle.getString("selectedItem")
        if (__selectedItem == null) {
          throw IllegalArgumentException("Argument \"selectedItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so an absent key is an error rather than an empty selection.
        throw IllegalArgumentException("Required argument \"selectedItem\" is missing and does not have an android:defaultValue")
      }
      return BottomActivityFilterFragmentArgs(__selectedItem)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BottomActivityFilterFragmentArgs {
      // Mirrors fromBundle but works on a SavedStateHandle, so both entry points apply the same
      // null and missing-key rules.
      val __selectedItem : String?
      if (savedStateHandle.contains("selectedItem")) {
        __selectedItem = savedStateHandle["selectedItem"]
        if (__selectedItem == null) {
          throw IllegalArgumentException("Argument \"selectedItem\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedItem\" is missing and does not have an android:defaultValue")
      }
      return BottomActivityFilterFragmentArgs(__selectedItem)
    }
  }
}
