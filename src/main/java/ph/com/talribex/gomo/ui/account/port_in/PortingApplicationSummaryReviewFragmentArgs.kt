/*
 * Carries the three required navigation arguments for the porting application summary review
 * screen and moves them to and from a Bundle or a SavedStateHandle under the keys "portInInfo",
 * "msisdn" and "userIdentifier". toBundle and toSavedStateHandle write the values, and fromBundle
 * and fromSavedStateHandle read them back and rebuild the object. Both readers throw
 * IllegalArgumentException when a key is absent or holds null, because no argument has a default.
 * Writing and reading must use the same key strings, so renaming one key means changing it in all
 * four methods.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import app.compose.helpers.PathHelpers
import java.io.Serializable
import ph.com.talribex.model.porting.domain.PortInInfo

data class PortingApplicationSummaryReviewFragmentArgs(
  val portInInfo: PortInInfo,
  val msisdn: String,
  val userIdentifier: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class PortInInfo, not on the runtime value, so every call takes
    // the same branch. If the class implements both interfaces, Parcelable wins.
    if (Parcelable::class.java.isAssignableFrom(PortInInfo::class.java)) {
      result.putParcelable("portInInfo", this.portInInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PortInInfo::class.java)) {
      result.putSerializable("portInInfo", this.portInInfo as Serializable)
    } else {
      // Reached only when PortInInfo implements neither interface; it is thrown before either
      // string is written, so no partial Bundle is returned.
      throw UnsupportedOperationException(PathHelpers.concatStrings(PortInInfo::class.java.name,
          " must implement Parcelable or Serializable or must be an Enum."))
    }
    // The strings go in as given, so an empty msisdn or userIdentifier is stored and later read
    // back without complaint.
    result.putString("msisdn", this.msisdn)
    result.putString("userIdentifier", this.userIdentifier)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PortInInfo::class.java)) {
      // Uses the same key as toBundle, which lets fromSavedStateHandle read back what either
      // writer stored.
      result.set("portInInfo", this.portInInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PortInInfo::class.java)) {
      result.set("portInInfo", this.portInInfo as Serializable)
    } else {
      throw UnsupportedOperationException(PathHelpers.concatStrings(PortInInfo::class.java.name,
          " must implement Parcelable or Serializable or must be an Enum."))
    }
    result.set("msisdn", this.msisdn)
    result.set("userIdentifier", this.userIdentifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): PortingApplicationSummaryReviewFragmentArgs {
      // Declared nullable so that a key that is present but null reaches the explicit null check
      // below, which reports which argument failed.
      val __portInInfo : PortInInfo?
      if (bundle.containsKey("portInInfo")) {
        if (Parcelable::class.java.isAssignableFrom(PortInInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(PortInInfo::class.java)) {
          // The untyped value is cast to PortInInfo?, so null passes through to the check, while a
          // value of some other type fails here with ClassCastException.
          __portInInfo = bundle.get("portInInfo") as PortInInfo?
        } else {
          throw UnsupportedOperationException(PathHelpers.concatStrings(PortInInfo::class.java.name,
              " must implement Parcelable or Serializable or must be an Enum."))
        }
        if (__portInInfo == null) {
          throw IllegalArgumentException("Argument \"portInInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portInInfo\" is missing and does not have an android:defaultValue")
      }
      val __msisdn : String?
      if (bundle.containsKey("msisdn")) {
        // Bundle.getString returns null both for a stored null and for a value that is not a
        // String, so either case ends in the non-null error below.
        __msisdn = bundle.getString("msisdn")
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __userIdentifier : String?
      if (bundle.containsKey("userIdentifier")) {
        __userIdentifier = bundle.getString("userIdentifier")
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      // By this point each local has passed its null check, so all three are smart-cast to
      // non-null for the constructor.
      return PortingApplicationSummaryReviewFragmentArgs(__portInInfo, __msisdn, __userIdentifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PortingApplicationSummaryReviewFragmentArgs {
      val __portInInfo : PortInInfo?
      if (savedStateHandle.contains("portInInfo")) {
        if (Parcelable::class.java.isAssignableFrom(PortInInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(PortInInfo::class.java)) {
          // Read under the same key that toSavedStateHandle wrote; a missing key is caught by the
          // contains check above, so null here means an explicit null was stored.
          __portInInfo = savedStateHandle.get<PortInInfo?>("portInInfo")
        } else {
          throw UnsupportedOperationException(PathHelpers.concatStrings(PortInInfo::class.java.name,
              " must implement Parcelable or Serializable or must be an Enum."))
        }
        if (__portInInfo == null) {
          throw IllegalArgumentException("Argument \"portInInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portInInfo\" is missing and does not have an android:defaultValue")
      }
      val __msisdn : String?
      if (savedStateHandle.contains("msisdn")) {
        __msisdn = savedStateHandle.get<String?>("msisdn")
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __userIdentifier : String?
      if (savedStateHandle.contains("userIdentifier")) {
        __userIdentifier = savedStateHandle.get<String?>("userIdentifier")
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      return PortingApplicationSummaryReviewFragmentArgs(__portInInfo, __msisdn, __userIdentifier)
    }
  }
}
