/*
 * Holds the one required navigation argument, offerId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "offerId". Both readers throw IllegalArgumentException when the
 * key is missing or holds null. Because of this, any instance they return has a non-null offerId.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SimOfferDetailsFragmentArgs(
    val offerId: String
) : NavArgs {
    /**
     * Writes the id under the same key that fromBundle reads, so a round trip gives back an equal
     * instance.
     */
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimOfferDetailsFragmentArgs {
            // Sets this class's loader on the bundle before any values are read from it.
            bundle.classLoader = SimOfferDetailsFragmentArgs::class.java.classLoader
            val __offerId : String?
            if (bundle.containsKey("offerId")) {
                __offerId = bundle.getString("offerId")
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            return SimOfferDetailsFragmentArgs(__offerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimOfferDetailsFragmentArgs {
            val __offerId : String?
            if (savedStateHandle.contains("offerId")) {
                __offerId = savedStateHandle["offerId"]
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerId\" is missing and does not have an android:defaultValue")
            }
            return SimOfferDetailsFragmentArgs(__offerId)
        }
    }
}
