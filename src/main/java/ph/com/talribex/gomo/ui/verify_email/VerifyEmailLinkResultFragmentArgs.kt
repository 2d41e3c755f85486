/*
 * Holds the single required EmailVerifyResult navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "emailVerifyResult". The two from methods read back
 * what toBundle and toSavedStateHandle write, so that key string must match in all four. Reading
 * throws IllegalArgumentException when the key is absent or its value is null. All four methods
 * throw UnsupportedOperationException if EmailVerifyResult is neither Parcelable nor Serializable.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.gomo.ui.sim.activation.EmailVerifyResult

data class VerifyEmailLinkResultFragmentArgs(
        val emailVerifyResult: EmailVerifyResult
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailLinkResultFragmentArgs {
            // Points the Bundle at this app's class loader before any value is read, so a custom
            // Parcelable can be unmarshalled; without it, reading the value may fail to resolve
            // the class.
            bundle.classLoader = VerifyEmailLinkResultFragmentArgs::class.java.classLoader
            val __emailVerifyResult : EmailVerifyResult?
            if (bundle.containsKey("emailVerifyResult")) {
                // The check is on the declared class, not on the stored value, so every call takes
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
                    // The cast is to a nullable type, so a stored null passes through here and is
                    // rejected by the check below instead of failing the cast.
                    __emailVerifyResult = bundle.get("emailVerifyResult") as EmailVerifyResult?
                } else {
                    throw UnsupportedOperationException(EmailVerifyResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // which gives two different error messages.
                if (__emailVerifyResult == null) {
                    throw IllegalArgumentException("Argument \"emailVerifyResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emailVerifyResult\" is missing and does not have an android:defaultValue")
            }
            return VerifyEmailLinkResultFragmentArgs(__emailVerifyResult)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VerifyEmailLinkResultFragmentArgs {
            val __emailVerifyResult : EmailVerifyResult?
            if (savedStateHandle.contains("emailVerifyResult")) {
                if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java) ||
                        Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
                    // The generic getter infers EmailVerifyResult? from the declared variable
                    // type, and no class loader is set on this path.
                    __emailVerifyResult = savedStateHandle["emailVerifyResult"]
                } else {
                    throw UnsupportedOperationException(EmailVerifyResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__emailVerifyResult == null) {
                    throw IllegalArgumentException("Argument \"emailVerifyResult\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emailVerifyResult\" is missing and does not have an android:defaultValue")
            }
            return VerifyEmailLinkResultFragmentArgs(__emailVerifyResult)
        }
    }

    /**
     * Parcelable is tested first, so a type that implements both interfaces is written with
     * putParcelable and never with putSerializable.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
            __result.putParcelable("emailVerifyResult", this.emailVerifyResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
            __result.putSerializable("emailVerifyResult", this.emailVerifyResult as Serializable)
        } else {
            throw UnsupportedOperationException(EmailVerifyResult::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    /**
     * Uses the same Parcelable-then-Serializable order as toBundle, so both outputs store the
     * value the same way.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
            __result["emailVerifyResult"] = this.emailVerifyResult as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(EmailVerifyResult::class.java)) {
            __result["emailVerifyResult"] = this.emailVerifyResult as Serializable
        } else {
            throw UnsupportedOperationException(EmailVerifyResult::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
