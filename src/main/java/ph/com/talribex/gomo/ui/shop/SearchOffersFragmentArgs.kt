/*
 * Carries a single required rootType argument and converts it to and from either a Bundle or a
 * SavedStateHandle. The to-methods store rootType under the key "rootType" as a Parcelable or a
 * Serializable, depending on which interface RootType implements. The from-methods read it back
 * under that same key and reject a missing or null value with IllegalArgumentException. Each pair
 * must agree on the key for a round trip to return an equal object.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import ph.com.talribex.model.offers.RootType

public data class SearchOffersFragmentArgs(
  public val rootType: RootType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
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

  public fun toSavedStateHandle(): SavedStateHandle {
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SearchOffersFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal a Parcelable RootType using this
      // module's classes. Without it, reading a custom Parcelable can fail.
      bundle.setClassLoader(SearchOffersFragmentArgs::class.java.classLoader)
      val __rootType : RootType?
      if (bundle.containsKey("rootType")) {
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java) ||
            Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          // The nullable cast lets a stored null reach the explicit null check below instead of
          // failing here. A stored value of a different type would throw ClassCastException at
          // this cast.
          __rootType = bundle.get("rootType") as RootType?
        } else {
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rootType == null) {
          throw IllegalArgumentException("Argument \"rootType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootType\" is missing and does not have an android:defaultValue")
      }
      return SearchOffersFragmentArgs(__rootType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchOffersFragmentArgs {
      val __rootType : RootType?
      if (savedStateHandle.contains("rootType")) {
        if (Parcelable::class.java.isAssignableFrom(RootType::class.java) ||
            Serializable::class.java.isAssignableFrom(RootType::class.java)) {
          __rootType = savedStateHandle.get<RootType?>("rootType")
        } else {
          throw UnsupportedOperationException(RootType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A missing key and a null value both throw IllegalArgumentException, so a caller can tell
        // them apart only by the message, not by the exception type.
        if (__rootType == null) {
          throw IllegalArgumentException("Argument \"rootType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootType\" is missing and does not have an android:defaultValue")
      }
      return SearchOffersFragmentArgs(__rootType)
    }
  }
}
