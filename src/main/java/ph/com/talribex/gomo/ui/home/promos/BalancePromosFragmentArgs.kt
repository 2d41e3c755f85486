/*
 * Carries the single required integer page navigation argument and converts it to and from a
 * Bundle or SavedStateHandle under the key "page". Both readers throw IllegalArgumentException
 * when the key is absent.
 */
package ph.com.talribex.gomo.ui.home.promos

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BalancePromosFragmentArgs(
  val page: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("page", this.page)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("page", this.page)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BalancePromosFragmentArgs {
      bundle.setClassLoader(BalancePromosFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("page")) {
        throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
      }
      val page : Int
      // getInt falls back to 0 for a value of the wrong type; a missing key has already been
      // rejected above.
      page = bundle.getInt("page")
      return BalancePromosFragmentArgs(page)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BalancePromosFragmentArgs {
      if (!savedStateHandle.contains("page")) {
        throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
      }
      val page : Int?
      page = savedStateHandle["page"]
      // The key can be present with a null value, which the contains check alone does not catch.
      if (page == null) {
        throw IllegalArgumentException("Argument \"page\" of type integer does not support null values")
      }
      return BalancePromosFragmentArgs(page)
    }
  }
}
