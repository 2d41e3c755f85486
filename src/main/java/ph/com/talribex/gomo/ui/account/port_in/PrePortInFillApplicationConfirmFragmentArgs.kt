/*
 * Carries the one required argument of the confirmation fragment and converts it to and from a
 * Bundle or a SavedStateHandle under the key "prePortInStatusResult". Writing picks Parcelable
 * first, then Serializable, by a runtime check on the PrePortInStatusResult class, and throws
 * UnsupportedOperationException if the class is neither. Reading checks that the key exists,
 * applies the same type rule, casts the stored value back and rejects null. A built instance
 * therefore always holds a non-null result.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class PrePortInFillApplicationConfirmFragmentArgs(
    val prePortInStatusResult: PrePortInStatusResult,
) : NavArgs {
        @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("CheckResult")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so every call takes the
        // same branch. A class that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
            result.putParcelable("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
            result.putSerializable("prePortInStatusResult", this.prePortInStatusResult as Serializable)
        } else {
            throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("CheckResult")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same type branching as toBundle, writing into a fresh SavedStateHandle under
        // the same key so that fromSavedStateHandle can read it back.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
            result.set("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
            result.set("prePortInStatusResult", this.prePortInStatusResult as Serializable)
        } else {
            throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrePortInFillApplicationConfirmFragmentArgs {
            // The bundle's class loader is set to this class's loader before reading, so that a
            // parcelled app class can be rebuilt from it.
            bundle.classLoader = PrePortInFillApplicationConfirmFragmentArgs::class.java.classLoader
            // Key presence is checked before the type rule, so a missing argument is reported as
            // IllegalArgumentException even when the type is unsupported.
            if (!bundle.containsKey("prePortInStatusResult")) {
                throw IllegalArgumentException("Required argument \"prePortInStatusResult\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java) && !Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
                        throw
                    UnsupportedOperationException(PrePortInStatusResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            val prePortInStatusResult : PrePortInStatusResult?
            prePortInStatusResult = if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java) || Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
                // The untyped value is cast back here. A value of another type stored under this
                // key makes the cast throw ClassCastException.
                bundle.get("prePortInStatusResult") as PrePortInStatusResult?
            } else {
                throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key stored with a null value passes the presence check above and is rejected here
            // instead.
            if (prePortInStatusResult == null) {
                throw IllegalArgumentException("Argument \"prePortInStatusResult\" is marked as non-null but was passed a null value.")
            }
            return PrePortInFillApplicationConfirmFragmentArgs(prePortInStatusResult)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle:
                SavedStateHandle): PrePortInFillApplicationConfirmFragmentArgs {
            // Unlike fromBundle, this sets no class loader and reads a value only once the key is
            // known to exist. The missing-key case falls through to the final else.
            val __prePortInStatusResult : PrePortInStatusResult?
            if (savedStateHandle.contains("prePortInStatusResult")) {
                if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java) || Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
                    __prePortInStatusResult = savedStateHandle.get<PrePortInStatusResult?>("prePortInStatusResult")
                    if (__prePortInStatusResult == null) {
                        throw IllegalArgumentException("Argument \"prePortInStatusResult\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw
                    UnsupportedOperationException(PrePortInStatusResult::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"prePortInStatusResult\" is missing and does not have an android:defaultValue")
            }
            return PrePortInFillApplicationConfirmFragmentArgs(__prePortInStatusResult)
        }
    }
}
