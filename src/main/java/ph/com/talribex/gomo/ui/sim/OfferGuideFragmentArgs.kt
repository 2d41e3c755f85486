/*
 * Holds the single boolean navigation argument "goToOfferList" for an offer guide screen and
 * converts it between this immutable data class, an Android Bundle and a SavedStateHandle under
 * that same key. The sender writes it with toBundle or toSavedStateHandle, and the receiving
 * screen reads it back with the companion factories. Both factories fall back to false when the
 * key is absent.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OfferGuideFragmentArgs(
    val goToOfferList: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("goToOfferList", this.goToOfferList)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("goToOfferList", this.goToOfferList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferGuideFragmentArgs {
            // The class loader is set before any read so the Bundle unmarshals its contents with
            // this app's classes.
            bundle.classLoader = OfferGuideFragmentArgs::class.java.classLoader
            val __goToOfferList : Boolean
            if (bundle.containsKey("goToOfferList")) {
                __goToOfferList = bundle.getBoolean("goToOfferList")
            } else {
                __goToOfferList = false
            }
            return OfferGuideFragmentArgs(__goToOfferList)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferGuideFragmentArgs {
            val __goToOfferList : Boolean?
            if (savedStateHandle.contains("goToOfferList")) {
                __goToOfferList = savedStateHandle["goToOfferList"]
                // A key that is present but holds null is rejected. Only a missing key falls back
                // to false.
                if (__goToOfferList == null) {
                    throw IllegalArgumentException("Argument \"goToOfferList\" of type boolean does not support null values")
                }
            } else {
                __goToOfferList = false
            }
            return OfferGuideFragmentArgs(__goToOfferList)
        }
    }
}
