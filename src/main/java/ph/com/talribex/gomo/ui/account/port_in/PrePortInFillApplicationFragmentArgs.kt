/*
 * Carries this screen's three navigation arguments, the strings msisdn and userIdentifier and the
 * integer from, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "msisdn", "userIdentifier" and "from". The two writers store every field. The two readers
 * require both strings and use 0 for from when its key is absent. A round trip through either
 * container gives back an equal instance.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * from defaults to 0, the same value both readers use for a missing key, so omitting it and
 * passing 0 give equal objects.
 */
data class PrePortInFillApplicationFragmentArgs(
    public val msisdn: String,
    public val userIdentifier: String,
    public val from: Int = 0
) : NavArgs {
    /**
     * Writes all three keys even when from is 0, so fromBundle then takes the stored value rather
     * than its fallback.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("from", this.from)
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("from", this.from)
        result.set("msisdn", this.msisdn)
        result.set("userIdentifier", this.userIdentifier)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PrePortInFillApplicationFragmentArgs {
            // Sets this class's loader on the bundle before any read, so values that must be
            // unparcelled can be resolved.
            bundle.setClassLoader(PrePortInFillApplicationFragmentArgs::class.java.classLoader)
            val __from : Int
            // A missing "from" key becomes 0. For example, a bundle with only msisdn and
            // userIdentifier gives from = 0.
            if (bundle.containsKey("from")) {
                __from = bundle.getInt("from")
            } else {
                __from = 0
            }
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                // A key that is present but maps to null fails in the same way as a missing key;
                // neither string has a default.
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing msisdn throws before userIdentifier is read, so only the first missing
                // argument is reported.
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __userIdentifier : String?
            if (bundle.containsKey("userIdentifier")) {
                __userIdentifier = bundle.getString("userIdentifier")
                if (__userIdentifier == null) {
                    throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            // The constructor arguments are positional, in the order msisdn, userIdentifier, from;
            // keep this order if fields are reordered.
            return PrePortInFillApplicationFragmentArgs(__msisdn, __userIdentifier, __from)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PrePortInFillApplicationFragmentArgs {
            // Nullable here because a SavedStateHandle can hold an explicit null under "from",
            // which a Bundle getInt cannot return.
            val __from : Int?
            if (savedStateHandle.contains("from")) {
                __from = savedStateHandle["from"]
                // A "from" key that is present but null throws, while an absent key still defaults
                // to 0 below.
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" of type integer does not support null values")
                }
            } else {
                __from = 0
            }
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                // The value is read without a type check, so a non-null value of another type is
                // not rejected at this line.
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __userIdentifier : String?
            if (savedStateHandle.contains("userIdentifier")) {
                __userIdentifier = savedStateHandle["userIdentifier"]
                if (__userIdentifier == null) {
                    throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            // Checks run in the same order as fromBundle (from, then msisdn, then userIdentifier),
            // so both readers report the same first failure.
            return PrePortInFillApplicationFragmentArgs(__msisdn, __userIdentifier, __from)
        }
    }
}
