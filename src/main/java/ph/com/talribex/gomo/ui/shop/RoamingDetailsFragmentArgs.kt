/*
 * Carries the single required offerId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle under the key "offerId". Both from-methods reject a missing key and a null
 * value, so a constructed instance holds a non-null ID.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RoamingDetailsFragmentArgs(
  val offerId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    return result
  }

  /**
   * Stores the ID under the same key that fromSavedStateHandle reads, so the two calls round-trip.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("offerId", this.offerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RoamingDetailsFragmentArgs {
      // Gives the bundle this class's loader before any value is read from it.
      bundle.setClassLoader(RoamingDetailsFragmentArgs::class.java.classLoader)
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        // A present key holding null is rejected separately from an absent key, so the two
        // failures get distinct messages.
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      return RoamingDetailsFragmentArgs(__offerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RoamingDetailsFragmentArgs {
      val __offerId : String?
      if (savedStateHandle.contains("offerId")) {
        __offerId = savedStateHandle["offerId"]
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
      }
      return RoamingDetailsFragmentArgs(__offerId)
    }
  }
}
