/*
 * Converts the single required PrePortInStatusResult argument of the fill-application confirm
 * screen between a typed object and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write it under the key "prePortInStatusResult", and fromBundle and
 * fromSavedStateHandle read it back from that same key, so the key string must match in all four
 * places. Each direction checks at run time whether PrePortInStatusResult implements Parcelable or
 * Serializable, and throws UnsupportedOperationException when it implements neither.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import ph.com.talribex.gomo.ui.account.port_in.PrePortInStatusResult

data class FillApplicationConfirmFragmentArgs(
  val prePortInStatusResult: PrePortInStatusResult
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is always stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
      __result.putParcelable("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
      __result.putSerializable("prePortInStatusResult", this.prePortInStatusResult as Serializable)
    } else {
      // This branch is reached only when the type implements neither interface, so the failure
      // shows up on the first call rather than at compile time.
      throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
      __result.set("prePortInStatusResult", this.prePortInStatusResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
      __result.set("prePortInStatusResult", this.prePortInStatusResult as Serializable)
    } else {
      throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FillApplicationConfirmFragmentArgs {
      // Giving the Bundle this class's loader lets it rebuild PrePortInStatusResult when it
      // unparcels the stored value.
      bundle.setClassLoader(FillApplicationConfirmFragmentArgs::class.java.classLoader)
      val __prePortInStatusResult : PrePortInStatusResult?
      if (bundle.containsKey("prePortInStatusResult")) {
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java) ||
            Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          // The unchecked cast accepts either stored form, but a value of some other type under
          // this key fails with ClassCastException.
          __prePortInStatusResult =
              bundle.get("prePortInStatusResult") as PrePortInStatusResult?
        } else {
          throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, so the constructed args never hold a
        // null result; the return below relies on this check for its smart cast.
        if (__prePortInStatusResult == null) {
          throw IllegalArgumentException("Argument \"prePortInStatusResult\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error because the argument has no default to fall back on.
        throw IllegalArgumentException("Required argument \"prePortInStatusResult\" is missing and does not have an android:defaultValue")
      }
      return FillApplicationConfirmFragmentArgs(__prePortInStatusResult)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FillApplicationConfirmFragmentArgs {
      val __prePortInStatusResult : PrePortInStatusResult?
      if (savedStateHandle.contains("prePortInStatusResult")) {
        if (Parcelable::class.java.isAssignableFrom(PrePortInStatusResult::class.java) ||
            Serializable::class.java.isAssignableFrom(PrePortInStatusResult::class.java)) {
          // The typed get operator takes its type from the declared local, so no cast or class
          // loader step appears here.
          __prePortInStatusResult = savedStateHandle["prePortInStatusResult"]
        } else {
          throw UnsupportedOperationException(PrePortInStatusResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a key that holds null is rejected, which keeps the argument non-null.
        if (__prePortInStatusResult == null) {
          throw IllegalArgumentException("Argument \"prePortInStatusResult\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"prePortInStatusResult\" is missing and does not have an android:defaultValue")
      }
      return FillApplicationConfirmFragmentArgs(__prePortInStatusResult)
    }
  }
}
