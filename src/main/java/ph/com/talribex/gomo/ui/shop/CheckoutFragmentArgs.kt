/*
 * Holds the checkout screen's single offerId navigation argument and converts it to and from a
 * Bundle or SavedStateHandle under the key "offerId". Both readers follow the same rule: a missing
 * key gives the constructor's default, and a key that is present but holds null throws
 * IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CheckoutFragmentArgs(
  val offerId: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("offerId", this.offerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckoutFragmentArgs {
      // Make sure the bundle can resolve this module's classes when unparcelling
      bundle.classLoader = CheckoutFragmentArgs::class.java.classLoader
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        // The key can exist with an explicit null value, and that case is rejected rather than
        // defaulted.
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key is treated as optional, so reading an empty Bundle returns the same value
        // as CheckoutFragmentArgs().
        __offerId = ""
      }
      return CheckoutFragmentArgs(
          offerId = __offerId
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckoutFragmentArgs {
      val __offerId : String?
      if (savedStateHandle.contains("offerId")) {
        __offerId = savedStateHandle["offerId"]
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
        }
      } else {
        // This mirrors the Bundle path, so restoring from saved state and reading fresh arguments
        // give the same result.
        __offerId = ""
      }
      return CheckoutFragmentArgs(
          offerId = __offerId
      )
    }
  }
}
