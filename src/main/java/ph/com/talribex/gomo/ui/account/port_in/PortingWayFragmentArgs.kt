/*
 * Carries the four navigation arguments of the porting way screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys msisdn, isLink, portingWay and userIdentifier. The
 * writers store every field, defaults included, and the readers rebuild the object from those
 * keys, so a round trip yields an equal value. Reading needs msisdn and portingWay to be present
 * and non-null. When absent, isLink falls back to false and userIdentifier to an empty string.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The constructor order is msisdn, portingWay, isLink, userIdentifier, which differs from the
 * order in which the keys are written; positional calls must follow the constructor order.
 */
data class PortingWayFragmentArgs(
  val msisdn: String,
  val portingWay: String,
  val isLink: Boolean = false,
  val userIdentifier: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msisdn", this.msisdn)
    result.putBoolean("isLink", this.isLink)
    result.putString("portingWay", this.portingWay)
    result.putString("userIdentifier", this.userIdentifier)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("msisdn", this.msisdn)
    result.set("isLink", this.isLink)
    result.set("portingWay", this.portingWay)
    result.set("userIdentifier", this.userIdentifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PortingWayFragmentArgs {
      // Set before any read so that unparcelling the bundle's contents uses this class's loader.
      bundle.classLoader = PortingWayFragmentArgs::class.java.classLoader
      // A missing key and a key mapped to null both throw, but with different messages.
      val __msisdn : String?
      if (bundle.containsKey("msisdn")) {
        __msisdn = bundle.getString("msisdn")
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __isLink : Boolean
      if (bundle.containsKey("isLink")) {
        // getBoolean returns a primitive, so unlike the SavedStateHandle path no null check is
        // possible here.
        __isLink = bundle.getBoolean("isLink")
      } else {
        __isLink = false
      }
      val __portingWay : String?
      if (bundle.containsKey("portingWay")) {
        __portingWay = bundle.getString("portingWay")
        if (__portingWay == null) {
          throw IllegalArgumentException("Argument \"portingWay\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portingWay\" is missing and does not have an android:defaultValue")
      }
      val __userIdentifier : String?
      if (bundle.containsKey("userIdentifier")) {
        __userIdentifier = bundle.getString("userIdentifier")
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a bundle holding only msisdn and portingWay yields isLink = false and
        // userIdentifier = "", while an explicit null userIdentifier throws instead.
        __userIdentifier = ""
      }
      return PortingWayFragmentArgs(__msisdn, __portingWay, __isLink, __userIdentifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PortingWayFragmentArgs {
      val __msisdn : String?
      if (savedStateHandle.contains("msisdn")) {
        __msisdn = savedStateHandle["msisdn"]
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      // Nullable because the handle can hold a stored null; that case throws rather than falling
      // back to false, which applies only when the key is absent.
      val __isLink : Boolean?
      if (savedStateHandle.contains("isLink")) {
        __isLink = savedStateHandle["isLink"]
        if (__isLink == null) {
          throw IllegalArgumentException("Argument \"isLink\" of type boolean does not support null values")
        }
      } else {
        __isLink = false
      }
      val __portingWay : String?
      if (savedStateHandle.contains("portingWay")) {
        __portingWay = savedStateHandle["portingWay"]
        if (__portingWay == null) {
          throw IllegalArgumentException("Argument \"portingWay\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portingWay\" is missing and does not have an android:defaultValue")
      }
      val __userIdentifier : String?
      if (savedStateHandle.contains("userIdentifier")) {
        __userIdentifier = savedStateHandle["userIdentifier"]
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
        }
      } else {
        __userIdentifier = ""
      }
      return PortingWayFragmentArgs(__msisdn, __portingWay, __isLink, __userIdentifier)
    }
  }
}
