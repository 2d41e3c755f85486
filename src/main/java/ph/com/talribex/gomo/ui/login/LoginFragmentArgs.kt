/*
 * Holds one nullable msisdn argument and moves it between a Bundle or SavedStateHandle and a typed
 * object. toBundle and toSavedStateHandle write it under the key "msisdn", and the companion
 * readers read that same key back. The key must be present, but its value may be null.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class LoginFragmentArgs (
    val msisdn: String?
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("msisdn", msisdn)
        }
    }
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("msisdn", msisdn)
        }
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__msisdn)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle["msisdn"]
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__msisdn)
        }
    }
}
