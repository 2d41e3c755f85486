/*
 * Holds the port-in status screen's four navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle, using the same four string keys in both directions. msisdn and
 * userIdentifier are required: either read path throws IllegalArgumentException when the key is
 * absent or its value is null. isLink and isGuest fall back to false when their key is missing.
 * Writing with toBundle and reading with fromBundle (or the SavedStateHandle pair) therefore
 * rebuilds an equal instance.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TrackPortInStatusFragmentArgs(

    val msisdn: String,

    val userIdentifier: String,

    val isLink: Boolean = false,

    val isGuest: Boolean = false
) : NavArgs {

    /**
     * Every key is written, including booleans that are false, so fromBundle on the result finds
     * all four keys present and never takes a default branch.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle().apply {
            putString("msisdn", msisdn)
            putString("userIdentifier", userIdentifier)
            putBoolean("isLink", isLink)
            putBoolean("isGuest", isGuest)
        }
        return bundle
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle reads back exactly these values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val savedStateHandle = SavedStateHandle().apply {
            set("msisdn", msisdn)
            set("userIdentifier", userIdentifier)
            set("isLink", isLink)
            set("isGuest", isGuest)
        }
        return savedStateHandle
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackPortInStatusFragmentArgs {
            // The class loader is set before any get call so that values needing unparceling
            // resolve against this app's classes.
            bundle.setClassLoader(TrackPortInStatusFragmentArgs::class.java.classLoader)
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                // A key that exists but maps to null is rejected the same way as a missing key,
                // because msisdn has no default to fall back on.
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
            // Bundle.getBoolean cannot return null, so unlike the SavedStateHandle path there is
            // no null check here; a present key is simply read.
            val __isLink : Boolean
            if (bundle.containsKey("isLink")) {
                __isLink = bundle.getBoolean("isLink")
            } else {
                // A missing key is not an error for the flags; for example a Bundle holding only
                // msisdn and userIdentifier yields isLink = false and isGuest = false.
                __isLink = false
            }
            val __isGuest : Boolean
            if (bundle.containsKey("isGuest")) {
                __isGuest = bundle.getBoolean("isGuest")
            } else {
                __isGuest = false
            }
            return TrackPortInStatusFragmentArgs(__msisdn, __userIdentifier,
                    __isLink, __isGuest)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TrackPortInStatusFragmentArgs {
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                // The handle's typed get returns whatever was stored under the key, so the null
                // check below is the only guard before the value is used as a non-null String.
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
            // Declared nullable because a SavedStateHandle can hold an explicit null; a stored
            // null throws, while an absent key gives false, so the two cases are treated
            // differently.
            val __isLink : Boolean?
            if (savedStateHandle.contains("isLink")) {
                __isLink = savedStateHandle["isLink"]
                if (__isLink == null) {
                    throw IllegalArgumentException("Argument \"isLink\" of type boolean does not support null values")
                }
            } else {
                __isLink = false
            }
            val __isGuest : Boolean?
            if (savedStateHandle.contains("isGuest")) {
                __isGuest = savedStateHandle["isGuest"]
                if (__isGuest == null) {
                    throw IllegalArgumentException("Argument \"isGuest\" of type boolean does not support null values")
                }
            } else {
                __isGuest = false
            }
            return TrackPortInStatusFragmentArgs(__msisdn, __userIdentifier, __isLink, __isGuest)
        }
    }
}
