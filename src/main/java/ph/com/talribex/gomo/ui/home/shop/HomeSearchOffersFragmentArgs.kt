/*
 * Carries the one required rootType navigation argument for the offer-search screen and converts
 * it to and from a Bundle or a SavedStateHandle. The writers (toBundle, toSavedStateHandle) and
 * the readers (fromBundle, fromSavedStateHandle) all use the key "rootType", so renaming it on one
 * side breaks the other. Each path checks at run time whether RootType is Parcelable, then
 * Serializable, and throws UnsupportedOperationException if it is neither. The readers also throw
 * IllegalArgumentException when the key is absent or holds null.
 */
package ph.com.talribex.gomo.ui.home.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ph.com.talribex.model.offers.RootType
import java.io.Serializable

data class HomeSearchOffersFragmentArgs(
  val rootType: RootType
) : NavArgs {
  /**
   * Each cast below is reached only after isAssignableFrom confirms that RootType implements that
   * interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
      result.putParcelable("rootType", this.rootType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
      result.putSerializable("rootType", this.rootType as Serializable)
    } else {
      throw UnsupportedOperationException(RootType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same Parcelable-then-Serializable choice as toBundle, writing under the "rootType"
   * key that fromSavedStateHandle reads.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RootType::class.java)) {
      result.set("rootType", this.rootType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RootType::class.java)) {
      result.set("rootType", this.rootType as Serializable)
    } else {
      throw UnsupportedOperationException(RootType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HomeSearchOffersFragmentArgs {
      // The class loader is set before reading so the bundle can unmarshal a Parcelable RootType
      // using this app's classes.
      bundle.setClassLoader(HomeSearchOffersFragmentArgs::class.java.classLoader)
      val __rootType : RootType?
      if (bundle.containsKey("rootType")) {
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java) ||
            Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          // A value of another type under "rootType" fails this cast with ClassCastException, not
          // with the argument errors below.
          __rootType = bundle.get("rootType") as RootType?
        } else {
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects an explicit null, such as putParcelable("rootType", null), because the property
        // is non-null.
        if (__rootType == null) {
          throw IllegalArgumentException("Argument \"rootType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootType\" is missing and does not have an android:defaultValue")
      }
      return HomeSearchOffersFragmentArgs(__rootType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeSearchOffersFragmentArgs {
      // There is no class-loader step here; otherwise the key and null rules match fromBundle.
      val __rootType : RootType?
      if (savedStateHandle.contains("rootType")) {
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java) ||
            Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          __rootType = savedStateHandle.get<RootType?>("rootType")
        } else {
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rootType == null) {
          throw IllegalArgumentException("Argument \"rootType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootType\" is missing and does not have an android:defaultValue")
      }
      return HomeSearchOffersFragmentArgs(__rootType)
    }
  }
}
