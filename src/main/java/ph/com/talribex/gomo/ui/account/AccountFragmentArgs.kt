/*
 * Carries the account screen's one boolean navigation argument, "link", and converts it to and
 * from a Bundle or a SavedStateHandle under the same key. Both read paths give false when the key
 * is absent.
 */
package ph.com.talribex.gomo.ui.account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountFragmentArgs(
    val link: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("link", this.link)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("link", this.link)
        return result
    }

    override fun toString(): String {
        return "AccountFragmentArgs(link=$link)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountFragmentArgs {
            // The bundle's class loader is set before anything is read, so it can find app classes
            // if it has to unparcel its contents.
            bundle.classLoader = AccountFragmentArgs::class.java.classLoader
            val _link: Boolean
            if (bundle.containsKey("link")) {
                _link = bundle.getBoolean("link")
            } else {
                _link = false
            }
            return AccountFragmentArgs(_link)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountFragmentArgs {
            val _link: Boolean?
            if (savedStateHandle.contains("link")) {
                // If the key is present but holds null, the method throws instead of falling back
                // to false. The property is a non-null Boolean, so only a missing key gets the
                // default.
                _link = savedStateHandle["link"]
                if (_link == null) {
                    throw IllegalArgumentException("Argument \"link\" of type boolean does not support null values")
                }
            } else {
                _link = false
            }
            return AccountFragmentArgs(_link)
        }
    }
}
