/*
 * Logs each non-null ComponentError it observes and hands it to the fragment's handleError, and
 * ignores null values.
 */
package app.dropin.ui

import androidx.lifecycle.Observer
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment

class ComponentErrorObserver(
  val f: BaseComponentDialogFragment
) : Observer<Any?> {

  override fun onChanged(t: Any?) {
    t?.let {
      val e = it as ComponentError
      Logger.e(LogTag.TAG, "ComponentError", e.exception)
      f.handleError(e)
    }
  }
}
