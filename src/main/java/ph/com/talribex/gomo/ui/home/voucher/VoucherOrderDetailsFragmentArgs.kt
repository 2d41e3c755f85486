/*
 * Holds the two navigation arguments of the voucher order details screen, id and needFetch, and
 * converts them to and from a Bundle or a SavedStateHandle. Both directions use the same keys,
 * "id" and "needFetch", so toBundle followed by fromBundle returns an equal object. A missing key
 * falls back to the constructor default, but a key that is present with a null value is rejected
 * with IllegalArgumentException.
 */
package ph.com.talribex.gomo.ui.home.voucher

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VoucherOrderDetailsFragmentArgs(
  val id: String = "",
  val needFetch: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putBoolean("needFetch", this.needFetch)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("needFetch", this.needFetch)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VoucherOrderDetailsFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its values with this
      // app's classes.
      bundle.setClassLoader(VoucherOrderDetailsFragmentArgs::class.java.classLoader)
      val __id : String
      if (bundle.containsKey("id")) {
        // A key present but mapped to null throws instead of taking the default; a bundle with no
        // id key at all gets the default.
        __id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
      } else {
        __id = ""
      }
      val __needFetch : Boolean
      if (bundle.containsKey("needFetch")) {
        __needFetch = bundle.getBoolean("needFetch")
      } else {
        __needFetch = false
      }
      return VoucherOrderDetailsFragmentArgs(__id, __needFetch)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VoucherOrderDetailsFragmentArgs {
      val __id : String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        // This check does the same as the null check in fromBundle, for a handle that stores id as
        // null.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        __id = ""
      }
      val __needFetch : Boolean?
      if (savedStateHandle.contains("needFetch")) {
        __needFetch = savedStateHandle["needFetch"]
        // Unlike the Bundle path, where getBoolean returns false for a missing or non-boolean
        // value, a stored null here throws.
        if (__needFetch == null) {
          throw IllegalArgumentException("Argument \"needFetch\" of type boolean does not support null values")
        }
      } else {
        __needFetch = false
      }
      return VoucherOrderDetailsFragmentArgs(__id, __needFetch)
    }
  }
}
