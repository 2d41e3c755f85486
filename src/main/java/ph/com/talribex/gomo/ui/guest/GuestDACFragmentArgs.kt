/*
 * Carries one string argument, quickTab, into a navigation destination and converts it to and from
 * a Bundle or a SavedStateHandle. When reading, a missing key becomes an empty string, but a key
 * that is present with a null value throws IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.guest

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GuestDACFragmentArgs(
    val quickTab: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key written here is the same key that both readers look up, so a round trip returns
        // an equal object.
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
        fun fromBundle(bundle: Bundle): GuestDACFragmentArgs {
            // The class loader is set on the bundle before it is read, so the bundle can unmarshal
            // its contents with this class's loader.
            bundle.classLoader = GuestDACFragmentArgs::class.java.classLoader
            val __quickTab : String?
            if (bundle.containsKey("quickTab")) {
                __quickTab = bundle.getString("quickTab")
                if (__quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                // When the key is absent, this uses the same empty default as the constructor, so
                // an empty bundle reads as GuestDACFragmentArgs().
                __quickTab = ""
            }
            return GuestDACFragmentArgs(__quickTab)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GuestDACFragmentArgs {
            val __quickTab : String?
            if (savedStateHandle.contains("quickTab")) {
                __quickTab = savedStateHandle["quickTab"]
                if (__quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value")
                }
            } else {
                __quickTab = ""
            }
            return GuestDACFragmentArgs(__quickTab)
        }
    }
}
