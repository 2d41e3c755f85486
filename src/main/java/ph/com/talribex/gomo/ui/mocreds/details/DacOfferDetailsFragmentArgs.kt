/*
 * Holds the offer ID navigation argument for the offer details screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key "offerId". Both readers handle the key by case: if
 * it is absent they use the default empty string, and if it is present but null they reject it.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DacOfferDetailsFragmentArgs(
  val offerId: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("offerId", this.offerId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DacOfferDetailsFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = DacOfferDetailsFragmentArgs::class.java.classLoader
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        // A key that is present but holds null throws IllegalArgumentException instead of falling
        // back to the empty default.
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __offerId = ""
      }
      return DacOfferDetailsFragmentArgs(__offerId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DacOfferDetailsFragmentArgs {
      val __offerId : String?
      if (savedStateHandle.contains("offerId")) {
        __offerId = savedStateHandle["offerId"]
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
        }
      } else {
        __offerId = ""
      }
      return DacOfferDetailsFragmentArgs(__offerId)
    }
  }
}
