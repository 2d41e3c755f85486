/*
 * Carries the two required string arguments of the process SIM replacement screen, msisdn and
 * userIdentifier, between a data object and the Bundle or SavedStateHandle forms used by
 * navigation. toBundle and toSavedStateHandle write both values under fixed keys, and fromBundle
 * and fromSavedStateHandle read the same keys back, so the key strings must match on both sides.
 * Reading fails at once with IllegalArgumentException when a key is absent or holds null, since
 * neither argument has a default.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProcessSimReplacementFragmentArgs(
    val msisdn: String,
    val userIdentifier: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The keys written here are the ones fromBundle looks up, so renaming a key on one side
        // alone makes reading throw.
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // These keys must match the ones fromSavedStateHandle checks with contains.
        result.set("msisdn", this.msisdn)
        result.set("userIdentifier", this.userIdentifier)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProcessSimReplacementFragmentArgs {
            // The class loader is set before any read, so values in the bundle are resolved with
            // this class's loader.
            bundle.classLoader = ProcessSimReplacementFragmentArgs::class.java.classLoader
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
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
            // This line is reached only when both values were read as non-null, so the constructor
            // gets non-null Strings.
            return ProcessSimReplacementFragmentArgs(__msisdn, __userIdentifier)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProcessSimReplacementFragmentArgs {
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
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
            return ProcessSimReplacementFragmentArgs(__msisdn, __userIdentifier)
        }
    }
}
