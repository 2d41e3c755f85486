/*
 * Carries the single required `result` argument of the PIN-reset result screen between a `Bundle`
 * or `SavedStateHandle` and a typed data class. Writing picks `putParcelable` or `putSerializable`
 * by checking at runtime which interface the `UpdatePinResult` class implements. Reading checks
 * the same thing and then casts. Both read paths throw `IllegalArgumentException` when the key is
 * absent or holds null, so a value of this class always has a non-null `result`. When the type
 * implements neither interface, every method throws `UnsupportedOperationException` instead.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class LoginResetPinResultFragmentArgs(
  val result: UpdatePinResult
) : NavArgs {
  /**
   * The local `result` Bundle shadows the property of the same name, which is why the argument is
   * read as `this.result`.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class, not the instance, so every call takes the same branch; if
    // `UpdatePinResult` is an enum, `java.lang.Enum` implements Serializable and the second branch
    // applies unless it is also Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
      result.putParcelable("result", this.result as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
      result.putSerializable("result", this.result as Serializable)
    } else {
      throw UnsupportedOperationException(
        UpdatePinResult::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  /**
   * Mirrors `toBundle` under the same key, so `fromSavedStateHandle` can read it back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
      result.set("result", this.result as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
      result.set("result", this.result as Serializable)
    } else {
      throw UnsupportedOperationException(
        UpdatePinResult::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginResetPinResultFragmentArgs {
      // Sets the class loader on the bundle so a Parcelable value can be unmarshalled with the
      // app's classes.
      bundle.classLoader = LoginResetPinResultFragmentArgs::class.java.classLoader
      val __result : UpdatePinResult?
      if (bundle.containsKey("result")) {
        if (Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java) ||
          Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
          // A value of another type under "result" fails this cast with `ClassCastException`
          // rather than the argument errors below.
          __result = bundle.get("result") as UpdatePinResult?
        } else {
          throw UnsupportedOperationException(
            UpdatePinResult::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        // A key that is present but holds null is rejected, because the constructor requires a
        // non-null value.
        if (__result == null) {
          throw IllegalArgumentException(
            "Argument \"result\" is marked as non-null but was passed a null value."
          )
        }
      } else {
        // There is no fallback value, so a caller must always put "result" into the arguments.
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      return LoginResetPinResultFragmentArgs(__result)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginResetPinResultFragmentArgs {
      val __result : UpdatePinResult?
      if (savedStateHandle.contains("result")) {
        if(Parcelable::class.java.isAssignableFrom(UpdatePinResult::class.java) ||
          Serializable::class.java.isAssignableFrom(UpdatePinResult::class.java)) {
          // Unlike `fromBundle`, no class loader is set here, because the handle returns the
          // stored object directly.
          __result = savedStateHandle.get<UpdatePinResult?>("result")
        } else {
          throw UnsupportedOperationException(
            UpdatePinResult::class.java.name
                + " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        if (__result == null) {
          throw IllegalArgumentException(
            "Argument \"result\" is marked as non-null but was passed a null value"
          )
        }
      } else {
        throw IllegalArgumentException("Required argument \"result\" is missing and does not have an android:defaultValue")
      }
      return LoginResetPinResultFragmentArgs(__result)
    }
  }
}
