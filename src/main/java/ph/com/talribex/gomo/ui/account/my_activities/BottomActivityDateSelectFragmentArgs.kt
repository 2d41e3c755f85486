/*
 * Carries the date sheet's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle, under the keys selectedItem, type and otherTime. The to-methods always write
 * all three keys, null values included. The from-methods rely on that: they throw when
 * selectedItem or otherTime is absent, even though null is an accepted value, while a missing type
 * falls back to 0.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * selectedItem and otherTime may be null but must be present; type defaults to 0.
 */
data class BottomActivityDateSelectFragmentArgs(
  val selectedItem: String?,
  val otherTime: String?,
  val type: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedItem", this.selectedItem)
    result.putInt("type", this.type)
    result.putString("otherTime", this.otherTime)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedItem", this.selectedItem)
    result.set("type", this.type)
    result.set("otherTime", this.otherTime)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomActivityDateSelectFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(BottomActivityDateSelectFragmentArgs::class.java.classLoader)
      val __selectedItem : String?
      if (bundle.containsKey("selectedItem")) {
        __selectedItem = bundle.getString("selectedItem")
      } else {
        throw IllegalArgumentException("Required argument \"selectedItem\" is missing and does not have an android:defaultValue")
      }
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      val __otherTime : String?
      if (bundle.containsKey("otherTime")) {
        __otherTime = bundle.getString("otherTime")
      } else {
        throw IllegalArgumentException("Required argument \"otherTime\" is missing and does not have an android:defaultValue")
      }
      return BottomActivityDateSelectFragmentArgs(__selectedItem, __otherTime, __type)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BottomActivityDateSelectFragmentArgs {
      val __selectedItem : String?
      if (savedStateHandle.contains("selectedItem")) {
        __selectedItem = savedStateHandle["selectedItem"]
      } else {
        throw IllegalArgumentException("Required argument \"selectedItem\" is missing and does not have an android:defaultValue")
      }
      val __type : Int?
      if (savedStateHandle.contains("type")) {
        __type = savedStateHandle["type"]
        // A SavedStateHandle can hold a type key whose value is null, which an Int cannot carry,
        // so that case throws instead of defaulting to 0.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" of type integer does not support null values")
        }
      } else {
        __type = 0
      }
      val __otherTime : String?
      if (savedStateHandle.contains("otherTime")) {
        __otherTime = savedStateHandle["otherTime"]
      } else {
        throw IllegalArgumentException("Required argument \"otherTime\" is missing and does not have an android:defaultValue")
      }
      return BottomActivityDateSelectFragmentArgs(__selectedItem, __otherTime, __type)
    }
  }
}
