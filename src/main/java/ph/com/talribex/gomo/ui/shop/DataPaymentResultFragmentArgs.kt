/*
 * Holds the payment result screen's three navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle. paymentParams and items are required and must not be null, while
 * isSim falls back to false when its key is absent. The to-methods write each value under the key
 * the from-methods read, so the key strings must stay in step across all four. Reading throws
 * IllegalArgumentException on a missing or null required value, and each method throws
 * UnsupportedOperationException if PaymentParams implements neither Parcelable nor Serializable.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ph.com.talribex.gomo.ui.payment.PaymentParams
import java.io.Serializable

/**
 * The false default on isSim matches the fallback in both readers, so an instance built in code
 * without isSim equals one read back from storage that lacks the key.
 */
data class DataPaymentResultFragmentArgs(
    val paymentParams: PaymentParams,
    val items: String,
    val isSim: Boolean = false,
) : NavArgs {
    /**
     * The Parcelable check runs first, so a PaymentParams class that implements both interfaces is
     * stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.putParcelable("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.putSerializable("paymentParams", this.paymentParams as Serializable)
        } else {
            // The test is on the class, not the value, so if it fails it fails on every call.
            throw UnsupportedOperationException(PaymentParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("items", this.items)
        result.putBoolean("isSim", this.isSim)
        return result
    }

    /**
     * Writes the same keys and types as toBundle, so fromSavedStateHandle can read the result
     * back.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.set("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
            result.set("paymentParams", this.paymentParams as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentParams::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("items", this.items)
        result.set("isSim", this.isSim)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataPaymentResultFragmentArgs {
            // Set before any read so a Parcelable or Serializable paymentParams can be rebuilt
            // with this app's classes.
            bundle.classLoader = DataPaymentResultFragmentArgs::class.java.classLoader
            val __paymentParams : PaymentParams?
            if (bundle.containsKey("paymentParams")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the null check
                    // below instead of failing the cast.
                    __paymentParams = bundle.get("paymentParams") as PaymentParams?
                } else {
                    throw UnsupportedOperationException(PaymentParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentParams == null) {
                    throw IllegalArgumentException("Argument \"paymentParams\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"paymentParams\" is missing and does not have an android:defaultValue")
            }
            val __items : String?
            if (bundle.containsKey("items")) {
                __items = bundle.getString("items")
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            val __isSim : Boolean
            // A missing key gives false; getBoolean also returns false when the key holds a value
            // that is not a boolean.
            __isSim = if (bundle.containsKey("isSim")) {
                bundle.getBoolean("isSim")
            } else {
                false
            }
            return DataPaymentResultFragmentArgs(__paymentParams, __items, __isSim)
        }

        /**
         * Applies the same rules as fromBundle but reads from a SavedStateHandle, where no class
         * loader is set.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DataPaymentResultFragmentArgs {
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
                __items = savedStateHandle["items"]
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value")
                }
            } else {
              throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            // Nullable because the handle can hold an explicit null for isSim. That null is
            // rejected below, while a missing key still gives false.
            val __isSim : Boolean?
            __isSim = if (savedStateHandle.contains("isSim")) {
                savedStateHandle["isSim"]
            } else {
                false
            }
            if (__isSim == null) {
                throw IllegalArgumentException("Argument \"isSim\" of type boolean does not support null values")
            }
            return DataPaymentResultFragmentArgs(__paymentParams, __items, __isSim)
        }
    }
}
