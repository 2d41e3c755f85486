/*
 * Carries the two arguments a SIM payment result screen receives, a PaymentParams object and an
 * items string, and converts them between this data class, an Android Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle write both values under the keys
 * "paymentParams" and "items", and fromBundle and fromSavedStateHandle read those same keys back,
 * so the key strings must match on both sides. PaymentParams is stored as Parcelable when its
 * class implements Parcelable, otherwise as Serializable. If the class implements neither, every
 * method throws UnsupportedOperationException. Both readers reject a missing key or a null value
 * with IllegalArgumentException, since neither argument has a default.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.gomo.ui.payment.PaymentParams

/**
 * Implements NavArgs. Both properties are required and non-null, and the readers in the companion
 * object enforce that on the way in.
 */
data class SimPaymentResultFragmentArgs(
    val paymentParams: PaymentParams,
    val items: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the declared class, not on the runtime object, so the chosen form is the
        // same on every call; when PaymentParams implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.putParcelable("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.putSerializable("paymentParams", this.paymentParams as Serializable)
        } else {
            // Reached only when PaymentParams implements neither interface, in which case no
            // Bundle can be built at all.
            throw UnsupportedOperationException(PaymentParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The string is stored as is: an empty string is kept and read back fine, and only a
        // missing key or a null value fails on read.
        result.putString("items", this.items)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            // Uses the same type test and key as toBundle, so fromSavedStateHandle finds the value
            // under the name it expects.
            result.set("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.set("paymentParams", this.paymentParams as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("items", this.items)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimPaymentResultFragmentArgs {
            // The class loader is set before any read so that a Parcelable PaymentParams built
            // from this app's classes can be unparceled; without it, reading the value can fail to
            // find the class.
            bundle.classLoader = SimPaymentResultFragmentArgs::class.java.classLoader
            val __paymentParams : PaymentParams?
            if (bundle.containsKey("paymentParams")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    // bundle.get returns the stored object however it was put, so one cast covers
                    // both Parcelable and Serializable storage.
                    __paymentParams = bundle.get("paymentParams") as PaymentParams?
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // containsKey is true even for a key stored with a null value, so this second
                // check is what catches an explicit null.
                if (__paymentParams == null) {
                    throw IllegalArgumentException("Argument \"paymentParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentParams\" is missing and does not have an android:defaultValue")
            }
            val __items : String?
            if (bundle.containsKey("items")) {
                // getString returns null both for a stored null and for a value of another type
                // under this key, so either case throws below.
                __items = bundle.getString("items")
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            return SimPaymentResultFragmentArgs(__paymentParams, __items)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimPaymentResultFragmentArgs {
            val __paymentParams : PaymentParams?
            if (savedStateHandle.contains("paymentParams")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    __paymentParams = savedStateHandle.get<PaymentParams?>("paymentParams")
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentParams == null) {
                    throw IllegalArgumentException("Argument \"paymentParams\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentParams\" is missing and does not have an android:defaultValue")
            }
            val __items : String?
            if (savedStateHandle.contains("items")) {
                // Indexing the handle calls its get operator, and the declared String? type of the
                // variable fixes what is read.
                __items = savedStateHandle["items"]
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both keys hold non-null values, so the constructor never receives
            // a null.
            return SimPaymentResultFragmentArgs(__paymentParams, __items)
        }
    }
}
