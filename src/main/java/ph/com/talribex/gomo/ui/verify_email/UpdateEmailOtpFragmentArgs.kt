/*
 * Holds the one required navigation argument, challengeId, and converts it to and from a Bundle or
 * a SavedStateHandle. Both write methods use the same key, so reading back returns the same value.
 * Both factories throw IllegalArgumentException when the key is missing or maps to null, and each
 * case has its own message.
 */
package ph.com.talribex.gomo.ui.verify_email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class UpdateEmailOtpFragmentArgs(
  val challengeId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("challengeId", this.challengeId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("challengeId", this.challengeId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UpdateEmailOtpFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(UpdateEmailOtpFragmentArgs::class.java.classLoader)
      val __challengeId : String?
      if (bundle.containsKey("challengeId")) {
        __challengeId = bundle.getString("challengeId")
        if (__challengeId == null) {
          throw IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challengeId\" is missing and does not have an android:defaultValue")
      }
      return UpdateEmailOtpFragmentArgs(__challengeId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpdateEmailOtpFragmentArgs {
      val __challengeId : String?
      if (savedStateHandle.contains("challengeId")) {
        // Reads the value as a nullable String so that a stored null is caught by the check below.
        __challengeId = savedStateHandle["challengeId"]
        if (__challengeId == null) {
          throw IllegalArgumentException("Argument \"challengeId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challengeId\" is missing and does not have an android:defaultValue")
      }
      return UpdateEmailOtpFragmentArgs(__challengeId)
    }
  }
}
