/*
 * Holds the cart screen's single optional offer id and converts it to and from a Bundle or a
 * SavedStateHandle under the key "offerId". A missing key gives the empty default, while a key
 * that is present with a null value throws IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShopCartFragmentArgs(
  val offerId: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("offerId", this.offerId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("offerId", this.offerId)
    return result
  }

  override fun toString(): String = """ShopCartFragmentArgs(offerId=$offerId)"""

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopCartFragmentArgs {
      // The class loader is set before reading so that stored values unparcel with this app's
      // classes.
      bundle.setClassLoader(ShopCartFragmentArgs::class.java.classLoader)
      val __offerId : String?
      if (bundle.containsKey("offerId")) {
        __offerId = bundle.getString("offerId")
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __offerId = ""
      }
      return ShopCartFragmentArgs(__offerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopCartFragmentArgs {
      val __offerId : String?
      if (savedStateHandle.contains("offerId")) {
        // For example, a handle mapping offerId to null throws here, while an empty handle yields
        // ShopCartFragmentArgs(offerId="").
        __offerId = savedStateHandle["offerId"]
        if (__offerId == null) {
          throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
        }
      } else {
        __offerId = ""
      }
      return ShopCartFragmentArgs(__offerId)
    }
  }
}
