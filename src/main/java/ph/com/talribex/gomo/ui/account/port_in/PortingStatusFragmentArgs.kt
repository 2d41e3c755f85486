/*
 * Converts two navigation arguments, a string msisdn and a PortingStatus, between a typed NavArgs
 * value and either a Bundle or a SavedStateHandle. The write methods store both values under the
 * keys "msisdn" and "portingStatus", and the companion read methods look up those same keys, so
 * the key strings must match across all four methods. The status is stored as Parcelable if its
 * class implements Parcelable, otherwise as Serializable, and otherwise each method throws
 * UnsupportedOperationException. Reading throws IllegalArgumentException when a key is absent or
 * holds null.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.model.porting.domain.PortingStatus

/**
 * Both properties are non-null, so every instance built by the read methods has passed their
 * presence and null checks.
 */
data class PortingStatusFragmentArgs(
  val msisdn: String,
  val portingStatus: PortingStatus
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msisdn", this.msisdn)
    // The check runs on the PortingStatus class rather than the instance, so every call takes the
    // same branch. A type that implements both interfaces is always written as Parcelable, because
    // that branch is tested first.
    if (Parcelable::class.java.isAssignableFrom(PortingStatus::class.java)) {
      result.putParcelable("portingStatus", this.portingStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PortingStatus::class.java)) {
      result.putSerializable("portingStatus", this.portingStatus as Serializable)
    } else {
      throw UnsupportedOperationException(PortingStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("msisdn", this.msisdn)
    if (Parcelable::class.java.isAssignableFrom(PortingStatus::class.java)) {
      result.set("portingStatus", this.portingStatus as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PortingStatus::class.java)) {
      result.set("portingStatus", this.portingStatus as Serializable)
    } else {
      throw UnsupportedOperationException(PortingStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PortingStatusFragmentArgs {
      // Points the bundle at this class's loader so that a Parcelable status class can be resolved
      // when the stored value is read back.
      bundle.setClassLoader(PortingStatusFragmentArgs::class.java.classLoader)
      val __msisdn : String?
      if (bundle.containsKey("msisdn")) {
        __msisdn = bundle.getString("msisdn")
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __portingStatus : PortingStatus?
      if (bundle.containsKey("portingStatus")) {
        if (Parcelable::class.java.isAssignableFrom(PortingStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(PortingStatus::class.java)) {
          // The Kotlin cast throws ClassCastException if the key holds a value of any other type.
          __portingStatus = bundle.get("portingStatus") as PortingStatus?
        } else {
          throw UnsupportedOperationException(PortingStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__portingStatus == null) {
          throw IllegalArgumentException("Argument \"portingStatus\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portingStatus\" is missing and does not have an android:defaultValue")
      }
      return PortingStatusFragmentArgs(__msisdn, __portingStatus)
    }

    /**
     * Applies the same key names, type check and two-way null and missing handling as fromBundle,
     * but reads from a SavedStateHandle and sets no class loader.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PortingStatusFragmentArgs {
      val __msisdn : String?
      if (savedStateHandle.contains("msisdn")) {
        __msisdn = savedStateHandle["msisdn"]
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __portingStatus : PortingStatus?
      if (savedStateHandle.contains("portingStatus")) {
        if (Parcelable::class.java.isAssignableFrom(PortingStatus::class.java) ||
            Serializable::class.java.isAssignableFrom(PortingStatus::class.java)) {
          __portingStatus = savedStateHandle["portingStatus"]
        } else {
          throw UnsupportedOperationException(PortingStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A stored null reaches this check, so a present key whose value is null still fails, with
        // a message matching the one in fromBundle.
        if (__portingStatus == null) {
          throw IllegalArgumentException("Argument \"portingStatus\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portingStatus\" is missing and does not have an android:defaultValue")
      }
      return PortingStatusFragmentArgs(__msisdn, __portingStatus)
    }
  }
}
