/*
 * Carries the create-account screen's four navigation arguments and converts them to and from
 * either a Bundle or a SavedStateHandle under the same string keys. Each writer is paired with a
 * companion reader that expects exactly the keys it writes. The three string arguments are
 * required and non-null, so both readers throw IllegalArgumentException when such a key is missing
 * or holds null. needRegistration is optional and falls back to false when its key is absent.
 */
package ph.com.talribex.gomo.ui.scr

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * needRegistration defaults to false here and in both readers, so callers and incoming bundles may
 * leave it out.
 */
data class CreateAccountFragmentArgs(
    val msisdn: String,
    val userIdentifier: String,
    val referenceId: String,
    val needRegistration: Boolean = false
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        // These keys must match the ones fromBundle looks up; renaming a key on one side only
        // makes the round trip fail with a missing-argument exception.
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        result.putString("userIdentifier", this.userIdentifier)
        result.putString("referenceId", this.referenceId)
        result.putBoolean("needRegistration", this.needRegistration)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys as toBundle, so fromSavedStateHandle can read back what this writes.
        val result = SavedStateHandle()
        result.set("msisdn", this.msisdn)
        result.set("userIdentifier", this.userIdentifier)
        result.set("referenceId", this.referenceId)
        result.set("needRegistration", this.needRegistration)
        return result
    }

    override fun toString(): String {
        return (
            "CreateAccountFragmentArgs(msisdn=$msisdn, userIdentifier=$userIdentifier, " +
                "referenceId=$referenceId, needRegistration=$needRegistration)"
            )
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
            // The class loader is set before any read so that values in the bundle are unparcelled
            // with a loader that knows this app's classes.
            bundle.setClassLoader(CreateAccountFragmentArgs::class.java.classLoader)
            val __msisdn: String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __userIdentifier: String?
            if (bundle.containsKey("userIdentifier")) {
                __userIdentifier = bundle.getString("userIdentifier")
                if (__userIdentifier == null) {
                    throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            val __referenceId: String?
            if (bundle.containsKey("referenceId")) {
                __referenceId = bundle.getString("referenceId")
                if (__referenceId == null) {
                    throw IllegalArgumentException("Argument \"referenceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referenceId\" is missing and does not have an android:defaultValue")
            }
            val __needRegistration: Boolean?
            if (bundle.containsKey("needRegistration")) {
                // If the key is present its value is read; otherwise the result is false, matching
                // the constructor default. For example, a bundle holding only the three strings
                // yields needRegistration = false.
                __needRegistration = bundle.getBoolean("needRegistration")
            } else {
                __needRegistration = false
            }
            return CreateAccountFragmentArgs(__msisdn, __userIdentifier, __referenceId, __needRegistration)
        }

        @JvmStatic
        @Suppress("IMPLICIT_CAST_TO_ANY")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateAccountFragmentArgs {
            val __msisdn: String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val __userIdentifier: String?
            if (savedStateHandle.contains("userIdentifier")) {
                __userIdentifier = savedStateHandle["userIdentifier"]
                if (__userIdentifier == null) {
                    throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
            }
            val __referenceId: String?
            if (savedStateHandle.contains("referenceId")) {
                __referenceId = savedStateHandle["referenceId"]
                if (__referenceId == null) {
                    throw IllegalArgumentException("Argument \"referenceId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"referenceId\" is missing and does not have an android:defaultValue")
            }
            val __needRegistration: Boolean?
            if (savedStateHandle.contains("needRegistration")) {
                // Unlike fromBundle, a key that is present but holds null throws here instead of
                // being read as false, because the handle can store a null Boolean.
                __needRegistration = savedStateHandle["needRegistration"]
                if (__needRegistration == null) {
                    throw IllegalArgumentException("Argument \"needRegistration\" of type boolean does not support null values")
                }
            } else {
                // An absent key takes the same false default as the constructor.
                __needRegistration = false
            }
            return CreateAccountFragmentArgs(__msisdn, __userIdentifier, __referenceId, __needRegistration)
        }
    }
}
