/*
 * Holds the required url argument for the web payment screen, converting it to and from a Bundle
 * or a SavedStateHandle under the key "url". The from methods throw IllegalArgumentException when
 * the key is absent or holds null, so every navigation to the screen must supply a non-null URL.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PaymentWebFragmentArgs(
  val url: String
) : NavArgs {
  fun toBundle() = Bundle().apply {
    putString("url", this@PaymentWebFragmentArgs.url)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("url", this@PaymentWebFragmentArgs.url)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentWebFragmentArgs {
      // The class loader is set before reading, in the same way as the other args classes. A plain
      // String does not depend on it.
      bundle.setClassLoader(PaymentWebFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds null is rejected, which keeps url non-null for the
        // fragment.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return PaymentWebFragmentArgs(__url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentWebFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // The indexed get returns the stored value typed as String?, and the null check below
        // guards it.
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return PaymentWebFragmentArgs(__url)
    }
  }
}
