/*
 * Observes LiveData for one of two targets, chosen by kind. Kind 0 reacts to DialogState changes
 * on a component dialog fragment. Any other kind pushes an issuer list into a spinner's adapter.
 */
package app.dropin.ui

import androidx.lifecycle.Observer
import app.checkout.component.ComponentError
import app.checkout.component.PaymentComponentException
import app.dropin.state.DialogState
import app.log.Logger
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment
import com.adyen.checkout.dropin.ui.viewmodel.ComponentDialogViewModel
import com.adyen.checkout.issuerlist.IssuerListSpinnerView

class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
  override fun onChanged(t: Any?) {
    when (kind) {
      0 -> {
        val f = target as BaseComponentDialogFragment
        val state = t as DialogState?
        Logger.debug(BaseComponentDialogFragment.k, "state: $state")
        // Receives true only while the state is AWAITING_COMPONENT_INITIALIZATION.
        f.o(state == DialogState.AWAITING_COMPONENT_INITIALIZATION)
        // Branches follow the fragment's switch map for the dialog state, not the raw ordinal
        when (if (state == null) -1 else BaseComponentDialogFragment.b.`$SwitchMap$s1$a_2`[state.ordinal]) {
          1 -> f.m()
          2 -> {
            val s = f.j().state
            // A null or invalid state is turned into a PaymentComponentException. The exception is
            // caught right away and passed to f.l wrapped in a ComponentError, and only a valid
            // state reaches f.n.
            try {
              if (s == null) {
                throw PaymentComponentException("PaymentComponentState are null.")
              }
              if (!s.isValid) {
                throw PaymentComponentException("PaymentComponentState are not valid.")
              }
              f.n(s)
            } catch (e: PaymentComponentException) {
              f.l(ComponentError(e))
            }
            val model = f.k()
            Logger.debug(ComponentDialogViewModel.d, "paymentStarted")
            // This runs whether or not the state was valid, so the view model is set back to IDLE
            // after every attempt.
            model.m(DialogState.IDLE)
          }
        }
      }
      else -> {
        val spinner = target as IssuerListSpinnerView
        @Suppress("UNCHECKED_CAST")
        val items = t as List<Nothing>?
        val adapter = spinner.e
        // The whole list is replaced, and a null list is passed on as null.
        adapter.items = items
        adapter.notifyDataSetChanged()
      }
    }
  }
}
