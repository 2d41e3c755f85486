/*
 * Holds the single offerId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "offerId". When the key is absent, both readers fall back
 * to the constructor default. When the key is present but its value is null, they throw
 * IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GuestVoucherDetailFragmentArgs(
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

    override fun toString(): String {
        return "GuestVoucherDetailFragmentArgs(offerId=$offerId)"
    }

    companion object {
        /**
         * JvmStatic lets Java callers use this as a static method on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuestVoucherDetailFragmentArgs {
            // The bundle's class loader is set before reading, so any unparcelling uses this
            // class's loader.
            bundle.classLoader = GuestVoucherDetailFragmentArgs::class.java.classLoader
            val __offerId: String
            if (bundle.containsKey("offerId")) {
                // A present key holding null is rejected rather than being replaced by the
                // default.
                __offerId = bundle.getString("offerId") ?: throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value.")
            } else {
                __offerId = ""
            }
            return GuestVoucherDetailFragmentArgs(__offerId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GuestVoucherDetailFragmentArgs {
            val __offerId : String?
            if (savedStateHandle.contains("offerId")) {
                // The SavedStateHandle read is unchecked and typed by the String? declaration. A
                // null value throws just below.
                __offerId = savedStateHandle["offerId"]
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"offerId\" is marked as non-null but was passed a null value")
                }
            } else {
                __offerId = ""
            }
            return GuestVoucherDetailFragmentArgs(__offerId)
        }
    }
}
