/*
 * Holds the one required navigation argument, msisdn, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "msisdn". Both readers throw IllegalArgumentException when the
 * key is absent or its value is null. Because of this, any instance built through them holds a
 * non-null string.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VerifyLoginOtpFragmentArgs(
    val msisdn: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("msisdn", this.msisdn)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyLoginOtpFragmentArgs {
            // The class loader is set before reading so the bundle unparcels its values with this
            // app's loader.
            bundle.classLoader = VerifyLoginOtpFragmentArgs::class.java.classLoader
            // It is declared nullable because getString can return null; the null check below
            // narrows it before construction.
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return VerifyLoginOtpFragmentArgs(__msisdn)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VerifyLoginOtpFragmentArgs {
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                // The indexed read takes its type from the String? declaration of the variable.
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as " +
                            "non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // After the null check, __msisdn is smart-cast to String, which the constructor
            // requires.
            return VerifyLoginOtpFragmentArgs(__msisdn)
        }
    }
}
