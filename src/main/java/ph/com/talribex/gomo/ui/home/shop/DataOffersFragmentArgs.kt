/*
 * Converts the single quickTab navigation argument between a typed value and either a Bundle or a
 * SavedStateHandle, always under the key "quickTab". The to-methods write the value; the companion
 * from-methods read it back. When the key is absent they fall back to an empty string, and when
 * the key is present but holds null they throw IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.home.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DataOffersFragmentArgs(
        val quickTab: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("quickTab", this.quickTab)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("quickTab", this.quickTab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataOffersFragmentArgs {
            // The class loader is set before any read so that values restored from a Bundle
            // resolve against this class's loader.
            bundle.classLoader = DataOffersFragmentArgs::class.java.classLoader
            val __quickTab : String
            // An absent key and a key stored as null are handled differently: the first yields "",
            // the second throws.
            if (bundle.containsKey("quickTab")) {
                __quickTab = bundle.getString("quickTab") ?: throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value.")
            } else {
                __quickTab = ""
            }
            return DataOffersFragmentArgs(__quickTab)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DataOffersFragmentArgs {
            val __quickTab : String?
            if (savedStateHandle.contains("quickTab")) {
                __quickTab = savedStateHandle["quickTab"]
                if (__quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value")
                }
            } else {
                __quickTab = ""
            }
            return DataOffersFragmentArgs(__quickTab)
        }
    }
}
