/*
 * Carries the failure screen's one required argument, info, between a Bundle, a SavedStateHandle
 * and a typed data class. toBundle and toSavedStateHandle store the value under the key "info".
 * fromBundle and fromSavedStateHandle read it back and throw IllegalArgumentException when the key
 * is absent or its value is null. Every method decides at runtime whether PaymentFailedInfo is
 * stored as Parcelable or Serializable, and throws UnsupportedOperationException if it is neither.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaymentFailedFragmentArgs(
    val info: PaymentFailedInfo
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as
        // Parcelable. PaymentFailedInfo extends Parcelable, so this branch is the one that runs.
        if (Parcelable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
            result.putParcelable("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
            result.putSerializable("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(
                PaymentFailedInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same "info" key as the Bundle form, so fromSavedStateHandle can read a handle
        // built here.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
            result.set("info", this.info as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)) {
            result.set("info", this.info as Serializable)
        } else {
            throw UnsupportedOperationException(
                PaymentFailedInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFailedFragmentArgs {
            // Lets unparcelling resolve the app's own PaymentFailedInfo subclasses instead of
            // relying on the Bundle's default class loader.
            bundle.setClassLoader(PaymentFailedFragmentArgs::class.java.classLoader)
            // A missing key and a stored null are both rejected with IllegalArgumentException, but
            // with different messages, so the two cases can be told apart.
            if (!bundle.containsKey("info")) {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val info : PaymentFailedInfo?
            if (Parcelable::class.java.isAssignableFrom(PaymentFailedInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)
            ) {
                // The cast target is nullable, so a stored null passes here and is rejected below,
                // while a value of an unrelated type throws ClassCastException.
                info = bundle.get("info") as PaymentFailedInfo?
            } else {
                throw UnsupportedOperationException(
                    PaymentFailedInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (info == null) {
                throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
            }
            return PaymentFailedFragmentArgs(
                info
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentFailedFragmentArgs {
            // Checking contains first means a null from get below can only come from an explicitly
            // stored null.
            if (!savedStateHandle.contains("info")) {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val info : PaymentFailedInfo?
            if (Parcelable::class.java.isAssignableFrom(PaymentFailedInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(PaymentFailedInfo::class.java)
            ) {
                // Unlike fromBundle, no class loader is set before reading.
                info = savedStateHandle.get<PaymentFailedInfo?>("info")
            } else {
                throw UnsupportedOperationException(
                    PaymentFailedInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (info == null) {
                throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value")
            }

            return PaymentFailedFragmentArgs(
                info
            )
        }
    }
}
