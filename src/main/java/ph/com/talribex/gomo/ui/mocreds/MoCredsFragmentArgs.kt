/*
 * Carries the single quickTab navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Reading from either source falls back to an empty string
 * when the key is absent, and throws IllegalArgumentException when the key is present but holds
 * null.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MoCredsFragmentArgs(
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
        fun fromBundle(bundle: Bundle): MoCredsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(MoCredsFragmentArgs::class.java.classLoader)
            val __quickTab : String
            if (bundle.containsKey("quickTab")) {
                __quickTab = bundle.getString("quickTab") ?:
                        throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value.")
            } else {
                // A missing key gives the same empty default as the constructor, so an empty
                // Bundle yields quickTab "".
                __quickTab = ""
            }
            return MoCredsFragmentArgs(
                quickTab = __quickTab
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoCredsFragmentArgs {
            val __quickTab : String?
            if (savedStateHandle.contains("quickTab")) {
                // contains() is also true for a key stored with a null value, which is why the
                // null check below is still needed.
                __quickTab = savedStateHandle["quickTab"]
                if (__quickTab == null) {
                    throw IllegalArgumentException("Argument \"quickTab\" is marked as non-null but was passed a null value")
                }
            } else {
                __quickTab = ""
            }
            return MoCredsFragmentArgs(
                quickTab = __quickTab
            )
        }
    }
}
