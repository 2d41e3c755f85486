/*
 * Carries the single quickTab navigation argument for the data-offers screen and converts it to
 * and from a Bundle or a SavedStateHandle. Both writers store it under the key "quickTab", and the
 * two companion readers read that same key back. When the key is missing, the readers fall back to
 * an empty string. When the key is present but holds null, they throw IllegalArgumentException, so
 * a value written by toBundle or toSavedStateHandle always reads back unchanged.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DataOffersFragmentArgs(
    val quickTab: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("quickTab", this.quickTab)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        handle.set("quickTab", this.quickTab)
        return handle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataOffersFragmentArgs {
            // Setting the class loader before reading keeps the Bundle's unparcelling tied to this
            // class's loader.
            bundle.setClassLoader(DataOffersFragmentArgs::class.java.classLoader)
            val quickTab: String?
            if (bundle.containsKey("quickTab")) {
                quickTab = bundle.getString("quickTab")
                if (quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                quickTab = ""
            }
            return DataOffersFragmentArgs(quickTab)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DataOffersFragmentArgs {
            val quickTab: String?
            if (savedStateHandle.contains("quickTab")) {
                quickTab = savedStateHandle["quickTab"]
                if (quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value")
                }
            } else {
                quickTab = ""
            }
            return DataOffersFragmentArgs(quickTab)
        }
    }
}
