/*
 * Carries one required string argument, "pin", for a navigation destination, and converts it
 * between this data class, a Bundle and a SavedStateHandle, always under the same "pin" key. The
 * to* methods write the value. The from* factories read it back and throw IllegalArgumentException
 * when the key is absent or holds null. So a value written by toBundle or toSavedStateHandle comes
 * back unchanged from the matching factory.
 */
package ph.com.talribex.gomo.ui.biometric

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginBiometricSettingFragmentArgs(
        val pin: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pin", this.pin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pin", this.pin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginBiometricSettingFragmentArgs {
            // Points the bundle at this class's loader before any value is read, so any
            // unparcelling uses it.
            bundle.setClassLoader(LoginBiometricSettingFragmentArgs::class.java.classLoader)
            val __pin : String?
            if (bundle.containsKey("pin")) {
                __pin = bundle.getString("pin")
                // A key that is present but holds null is rejected separately from a missing key,
                // so each case gets its own message.
                if (__pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            return LoginBiometricSettingFragmentArgs(__pin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginBiometricSettingFragmentArgs {
            // Runs the same checks as fromBundle in the same order: presence first, then non-null.
            val __pin : String?
            if (savedStateHandle.contains("pin")) {
                __pin = savedStateHandle["pin"]
                if (__pin == null) {
                    throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
            }
            return LoginBiometricSettingFragmentArgs(__pin)
        }
    }
}
