/*
 * Carries the redeem screen's single navigation argument, a RedeemSource, to and from a Bundle or
 * a SavedStateHandle under the key "source". The writers choose a parcelable or a serializable
 * entry by checking at runtime which interface RedeemSource implements. The readers accept either
 * kind, fall back to VOUCHER when the key is absent, and reject a stored null. fromBundle and
 * fromSavedStateHandle follow the same steps, so a change to one should be matched in the other.
 */
package ph.com.talribex.gomo.ui.redeem

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Defaults to VOUCHER, which matches the readers' fallback for a missing key.
 */
data class StartRedeemFragmentArgs(
  val source: RedeemSource = RedeemSource.VOUCHER
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If RedeemSource implements neither interface, nothing is written and the bundle stays empty;
    // reading it back then yields VOUCHER.
    if (Parcelable::class.java.isAssignableFrom(RedeemSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RedeemSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }
    return result
  }

  /**
   * Mirrors toBundle, storing the same key in a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RedeemSource::class.java)) {
      result.set("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RedeemSource::class.java)) {
      result.set("source", this.source as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StartRedeemFragmentArgs {
      // Lets the bundle unmarshal app classes such as RedeemSource with this class's loader.
      bundle.setClassLoader(StartRedeemFragmentArgs::class.java.classLoader)
      val __source : RedeemSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(RedeemSource::class.java) ||
            Serializable::class.java.isAssignableFrom(RedeemSource::class.java)) {
          // A key that is present but holds null is an error, unlike a missing key, which defaults
          // to VOUCHER below.
          __source = bundle.get("source") as RedeemSource?
          if (__source == null) {
            throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
          }
        } else {
          // Reached only when the key exists but RedeemSource implements neither interface.
          throw UnsupportedOperationException(RedeemSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = RedeemSource.VOUCHER
      }
      return StartRedeemFragmentArgs(__source)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StartRedeemFragmentArgs {
      val __source : RedeemSource?
      if (savedStateHandle.contains("source")) {
        if (Parcelable::class.java.isAssignableFrom(RedeemSource::class.java) ||
            Serializable::class.java.isAssignableFrom(RedeemSource::class.java)) {
          __source = savedStateHandle.get<RedeemSource?>("source")
          if (__source == null) {
            throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(RedeemSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = RedeemSource.VOUCHER
      }
      return StartRedeemFragmentArgs(__source)
    }
  }
}
