package app.dropin.ui

import androidx.lifecycle.Observer
import app.checkout.component.ComponentError
import app.log.Logger
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment

class ComponentErrorObserver(
  val f: BaseComponentDialogFragment
) : Observer<Any?> {

  override fun onChanged(t: Any?) {
    // Null emissions are ignored. Any other value must be a ComponentError.
    t?.let {
      val e = it as ComponentError
      Logger.log(6, BaseComponentDialogFragment.k, "ComponentError", e.cause)
      f.l(e)
    }
  }
}
