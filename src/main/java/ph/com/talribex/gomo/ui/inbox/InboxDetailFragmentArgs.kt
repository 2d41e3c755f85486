/*
 * Carries the screen's single required message argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "message". Both writers and both readers check at runtime whether
 * Message is Parcelable or Serializable, and they throw UnsupportedOperationException if it is
 * neither. The readers also reject a missing key or a null value with IllegalArgumentException, so
 * an instance they build always holds a non-null message.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class InboxDetailFragmentArgs(
  val message: Message
) : NavArgs {
  /**
   * The suppressed warning covers casts the compiler cannot prove; the isAssignableFrom checks run
   * each cast only when Message implements that interface. Parcelable is tested first, so a
   * Message implementing both is stored as Parcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
      result.putParcelable("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
      result.putSerializable("message", this.message as Serializable)
    } else {
      throw UnsupportedOperationException(Message::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Message::class.java)) {
      result.set("message", this.message as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Message::class.java)) {
      result.set("message", this.message as Serializable)
    } else {
      throw UnsupportedOperationException(Message::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InboxDetailFragmentArgs {
      // Gives the Bundle this app's class loader so it can find the Message class when unpacking a
      // stored Parcelable or Serializable value.
      bundle.setClassLoader(InboxDetailFragmentArgs::class.java.classLoader)
      val __message : Message?
      if (bundle.containsKey("message")) {
        if (Parcelable::class.java.isAssignableFrom(Message::class.java) ||
            Serializable::class.java.isAssignableFrom(Message::class.java)) {
          // Bundle.get returns whichever form was stored, so one cast covers both Parcelable and
          // Serializable.
          __message = bundle.get("message") as Message?
        } else {
          throw UnsupportedOperationException(Message::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected separately from a missing key and gets its
        // own error message.
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailFragmentArgs(__message)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InboxDetailFragmentArgs {
      // Mirrors fromBundle, applying the same type check, missing-key error and null check.
      val __message : Message?
      if (savedStateHandle.contains("message")) {
        if (Parcelable::class.java.isAssignableFrom(Message::class.java) ||
            Serializable::class.java.isAssignableFrom(Message::class.java)) {
          __message = savedStateHandle.get<Message?>("message")
        } else {
          throw UnsupportedOperationException(Message::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
      }
      return InboxDetailFragmentArgs(__message)
    }
  }
}
