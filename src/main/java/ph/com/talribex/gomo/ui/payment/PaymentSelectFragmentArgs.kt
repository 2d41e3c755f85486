/*
 * Carries the one required PaymentParams argument for the payment-select screen between the
 * navigation layer and the fragment, storing it under the key "paymentParam" in either a Bundle or
 * a SavedStateHandle. Writing picks the storage form at runtime: Parcelable if PaymentParams
 * implements it, otherwise Serializable, otherwise an UnsupportedOperationException. Reading
 * through fromBundle or fromSavedStateHandle needs that same key to be present and non-null, and
 * throws IllegalArgumentException if it is missing or null. This means the to and from methods
 * must agree on the key for a round trip to work.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class PaymentSelectFragmentArgs(
    val paymentParam: PaymentParams
) : NavArgs {
    fun toBundle() = Bundle().apply {
        when {
            // Parcelable is tested first, so a type that implements both interfaces is always
            // stored as a Parcelable.
            Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) -> {
                putParcelable("paymentParam", this@PaymentSelectFragmentArgs.paymentParam as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(PaymentParams::class.java) -> {
                putSerializable("paymentParam", this@PaymentSelectFragmentArgs.paymentParam as Serializable)
            }
            else -> throw UnsupportedOperationException(PaymentParams::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        when {
            Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) -> {
                set("paymentParam", this@PaymentSelectFragmentArgs.paymentParam as Parcelable)
            }
            Serializable::class.java.isAssignableFrom(PaymentParams::class.java) -> {
                set("paymentParam", this@PaymentSelectFragmentArgs.paymentParam as Serializable)
            }
            else -> throw UnsupportedOperationException(PaymentParams::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentSelectFragmentArgs {
            // The class loader is set before any read so that a parcelled PaymentParams can be
            // rebuilt with the app's classes rather than the framework's.
            bundle.setClassLoader(PaymentSelectFragmentArgs::class.java.classLoader)
            val __paymentParam : PaymentParams?
            if (bundle.containsKey("paymentParam")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    // bundle.get returns whichever form was stored, and the cast accepts it
                    // because both forms are the PaymentParams object itself.
                    __paymentParam = bundle.get("paymentParam") as PaymentParams?
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is still rejected, so the constructor never
                // receives null.
                if (__paymentParam == null) {
                    throw IllegalArgumentException("Argument \"paymentParam\" is marked as non-null"
                            + " but was passed a null value.")
                }
            } else {
                // There is no default value to fall back on, so a navigation that omits the
                // argument fails here as soon as the args are read.
                throw IllegalArgumentException("Required argument \"paymentParam\" is missing and"
                        + " does not have an android:defaultValue")
            }
            return PaymentSelectFragmentArgs(__paymentParam)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymentSelectFragmentArgs {
            val __paymentParam : PaymentParams?
            if (savedStateHandle.contains("paymentParam")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    // A SavedStateHandle keeps objects as they are, so no class loader setup is
                    // needed before this read.
                    __paymentParam = savedStateHandle.get<PaymentParams?>("paymentParam")
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentParam == null) {
                    throw IllegalArgumentException("Argument \"paymentParam\" is marked as non-null"
                            + " but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentParam\" is missing and"
                        + " does not have an android:defaultValue")
            }
            return PaymentSelectFragmentArgs(__paymentParam)
        }
    }
}
