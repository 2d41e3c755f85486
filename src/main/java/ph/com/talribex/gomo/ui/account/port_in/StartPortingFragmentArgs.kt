/*
 * Carries three required string arguments for a navigation destination and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "portInCode", "msisdn" and "userIdentifier".
 * The two to-methods write each property under its key, and the companion's from-methods read the
 * same keys back, so all four methods must use identical key strings for a round trip to work.
 * Both readers throw IllegalArgumentException for a missing key or a null value rather than
 * supplying a default.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * As a data class, two instances holding the same three strings compare equal, and copy() can
 * replace one argument while keeping the others.
 */
data class StartPortingFragmentArgs(
  val portInCode: String,
  val msisdn: String,
  val userIdentifier: String
) : NavArgs {
  /**
   * Builds a new Bundle on each call, which fromBundle reverses; for example, args with msisdn "x"
   * give a Bundle whose getString("msisdn") returns "x".
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("portInCode", this.portInCode)
    result.putString("msisdn", this.msisdn)
    result.putString("userIdentifier", this.userIdentifier)
    return result
  }

  /**
   * Fills a new SavedStateHandle under the keys that fromSavedStateHandle reads, so that method
   * can rebuild an equal instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("portInCode", this.portInCode)
    result.set("msisdn", this.msisdn)
    result.set("userIdentifier", this.userIdentifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StartPortingFragmentArgs {
      // Sets the class loader before any read, so the Bundle unpacks its contents with this
      // class's loader.
      bundle.setClassLoader(StartPortingFragmentArgs::class.java.classLoader)
      val __portInCode : String?
      if (bundle.containsKey("portInCode")) {
        __portInCode = bundle.getString("portInCode")
        if (__portInCode == null) {
          throw IllegalArgumentException("Argument \"portInCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portInCode\" is missing and does not have an android:defaultValue")
      }
      val __msisdn : String?
      if (bundle.containsKey("msisdn")) {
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
      // Each value was checked for null above, so smart casts let it pass where a non-null String
      // is needed.
      return StartPortingFragmentArgs(__portInCode, __msisdn, __userIdentifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StartPortingFragmentArgs {
      val __portInCode : String?
      if (savedStateHandle.contains("portInCode")) {
        __portInCode = savedStateHandle["portInCode"]
        if (__portInCode == null) {
          throw IllegalArgumentException("Argument \"portInCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"portInCode\" is missing and does not have an android:defaultValue")
      }
      val __msisdn : String?
      if (savedStateHandle.contains("msisdn")) {
        __msisdn = savedStateHandle["msisdn"]
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val __userIdentifier : String?
      if (savedStateHandle.contains("userIdentifier")) {
        __userIdentifier = savedStateHandle["userIdentifier"]
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      return StartPortingFragmentArgs(__portInCode, __msisdn, __userIdentifier)
    }
  }
}
