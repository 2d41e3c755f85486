/*
 * Carries two required strings, msisdn and userIdentifier, to a navigation destination. It
 * converts them to and from a Bundle or a SavedStateHandle, using the same two keys in both
 * directions. The from-methods check msisdn first, then userIdentifier, and throw
 * IllegalArgumentException as soon as one is absent or null. So toBundle followed by fromBundle
 * gives back an equal object.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PrePortInIntroductionFragmentArgs(
  val msisdn: String,
  val userIdentifier: String
) : NavArgs {
  /**
   * Builds a new Bundle on each call; the key strings here must match the ones fromBundle reads,
   * or the round trip fails.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msisdn", this.msisdn)
    result.putString("userIdentifier", this.userIdentifier)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("msisdn", this.msisdn)
    result.set("userIdentifier", this.userIdentifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrePortInIntroductionFragmentArgs {
      // Presence and null are checked separately: a key stored with an explicit null passes
      // containsKey but fails the next check, with a different message.
      if (!bundle.containsKey("msisdn")) {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val msisdn : String?
      msisdn = bundle.getString("msisdn")
      if (msisdn == null) {
        throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
      }
      // Reached only after msisdn passed, so when both keys are missing the exception names
      // msisdn.
      if (!bundle.containsKey("userIdentifier")) {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      val userIdentifier : String?
      userIdentifier = bundle.getString("userIdentifier")
      if (userIdentifier == null) {
        throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
      }
      return PrePortInIntroductionFragmentArgs(msisdn, userIdentifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PrePortInIntroductionFragmentArgs {
      // Same rules as fromBundle, applied to the handle's contains and get.
      if (!savedStateHandle.contains("msisdn")) {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      val msisdn : String?
      msisdn = savedStateHandle.get<String?>("msisdn")
      if (msisdn == null) {
        throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
      }
      if (!savedStateHandle.contains("userIdentifier")) {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      val userIdentifier : String?
      userIdentifier = savedStateHandle.get<String?>("userIdentifier")
      if (userIdentifier == null) {
        throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value")
      }
      // Both values are non-null here, so the non-null constructor parameters accept them.
      return PrePortInIntroductionFragmentArgs(msisdn = msisdn, userIdentifier = userIdentifier)
    }
  }
}
