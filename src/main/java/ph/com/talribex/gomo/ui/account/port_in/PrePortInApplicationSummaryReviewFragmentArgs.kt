/*
 * Holds the two navigation arguments of the pre port-in summary review screen: a required
 * PortInSummary and an Int from that defaults to 0. toBundle and toSavedStateHandle write them
 * under the keys "portInSummary" and "from", and the companion's fromBundle and
 * fromSavedStateHandle read those same keys back, so any key renamed on one side must be renamed
 * on the other. Every path checks PortInSummary's class at run time, trying Parcelable before
 * Serializable, and throws UnsupportedOperationException when it is neither.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.model.porting.domain.PortInSummary

data class PrePortInApplicationSummaryReviewFragmentArgs(
    val portInSummary: PortInSummary,
    val from: Int = 0
) : NavArgs {
    /**
     * The Parcelable branch is tested first, so a PortInSummary implementing both interfaces is
     * stored as Parcelable; each cast runs only after its class check has passed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java)) {
            result.putParcelable("portInSummary", this.portInSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
            result.putSerializable("portInSummary", this.portInSummary as Serializable)
        } else {
            throw UnsupportedOperationException(PortInSummary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // from is written even when it is 0, so a reader always finds the key rather than falling
        // back to its default.
        result.putInt("from", this.from)
        return result
    }

    /**
     * Uses the same branch order and keys as toBundle, so fromSavedStateHandle can rebuild an
     * equal instance from the handle this returns.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java)) {
            result.set("portInSummary", this.portInSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
            result.set("portInSummary", this.portInSummary as Serializable)
        } else {
            throw UnsupportedOperationException(PortInSummary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("from", this.from)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrePortInApplicationSummaryReviewFragmentArgs {
            // Lets the bundle find PortInSummary's class when unparcelling it, because it is an
            // app class and not a framework one.
            bundle.setClassLoader(PrePortInApplicationSummaryReviewFragmentArgs::class.java.classLoader)
            val __portInSummary : PortInSummary?
            if (bundle.containsKey("portInSummary")) {
                if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
                    // bundle.get returns an untyped value, so a value of another type stored under
                    // this key fails here with ClassCastException.
                    __portInSummary = bundle.get("portInSummary") as PortInSummary?
                } else {
                    throw UnsupportedOperationException(PortInSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key may exist with a null value; that case is rejected just like a missing
                // key.
                if (__portInSummary == null) {
                    throw IllegalArgumentException("Argument \"portInSummary\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"portInSummary\" is missing and does not have an android:defaultValue")
            }
            val __from : Int
            // A missing key yields 0, matching the constructor default; getInt also returns 0 when
            // the key holds a non-Int value.
            if (bundle.containsKey("from")) {
                __from = bundle.getInt("from")
            } else {
                __from = 0
            }
            return PrePortInApplicationSummaryReviewFragmentArgs(__portInSummary, __from)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PrePortInApplicationSummaryReviewFragmentArgs {
            val __portInSummary : PortInSummary?
            if (savedStateHandle.contains("portInSummary")) {
                if (Parcelable::class.java.isAssignableFrom(PortInSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(PortInSummary::class.java)) {
                    __portInSummary = savedStateHandle.get<PortInSummary?>("portInSummary")
                } else {
                    throw UnsupportedOperationException(PortInSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__portInSummary == null) {
                    throw IllegalArgumentException("Argument \"portInSummary\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"portInSummary\" is missing and does not have an android:defaultValue")
            }
            // Nullable here because a SavedStateHandle can hold null under a key, which
            // Bundle.getInt in fromBundle can never return; a present but null "from" throws
            // instead of becoming 0.
            val __from : Int?
            if (savedStateHandle.contains("from")) {
                __from = savedStateHandle["from"]
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" of type integer does not support null values")
                }
            } else {
                __from = 0
            }
            return PrePortInApplicationSummaryReviewFragmentArgs(__portInSummary, __from)
        }
    }
}
