/*
 * Holds the single required navigation argument, oldPin, for the update-PIN screen. It converts
 * that argument to and from a Bundle or a SavedStateHandle, always under the key "oldPin". Writing
 * with toBundle and reading back with fromBundle, or using the SavedStateHandle pair, yields an
 * equal object.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UpdatePinFragmentArgs(
  val oldPin: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("oldPin", this.oldPin)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("oldPin", this.oldPin)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UpdatePinFragmentArgs {
      val __oldPin : kotlin.String?
      bundle.setClassLoader(UpdatePinFragmentArgs::class.java.classLoader)
      // Reading fails fast: a missing key and a present key with a null value both throw
      // IllegalArgumentException, so a built object never has a null oldPin.
      if (bundle.containsKey("oldPin")) {
        __oldPin = bundle.getString("oldPin")
        if (__oldPin == null) {
          throw IllegalArgumentException("Argument "
              + "\"oldPin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"oldPin\" is missing and does not have an android:defaultValue")
      }
      return UpdatePinFragmentArgs(__oldPin)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdatePinFragmentArgs {
      val __oldPin : kotlin.String?
      if (savedStateHandle.contains("oldPin")) {
        __oldPin = savedStateHandle["oldPin"]
        if (__oldPin == null) {
          throw IllegalArgumentException("Argument \"oldPin\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"oldPin\" is missing and does not have an android:defaultValue")
      }
      return UpdatePinFragmentArgs(__oldPin)
    }
  }
}
