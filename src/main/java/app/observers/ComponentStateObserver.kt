/*
 * Handles each PaymentComponentState emitted to the drop-in view model. It logs the state's
 * readiness with the current fragment state, stores the state on the view model, and may move the
 * fragment state to RequestPayment. The cast assumes every emitted value is a
 * PaymentComponentState, so anything else throws a ClassCastException.
 */
package app.observers

import androidx.lifecycle.Observer
import com.adyen.checkout.dropin.ui.viewmodel.PreselectedStoredPaymentViewModel
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.dropin.ui.viewmodel.PreselectedStoredState

class ComponentStateObserver(val viewModel: PreselectedStoredPaymentViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val stateHolder = value as PaymentComponentState<PaymentMethodDetails>
        val frag = viewModel.c.value
        Logger.d(PreselectedStoredPaymentViewModel.g,
            "componentStateChanged - ".plus("componentState.isReady: ").plus(stateHolder.isReady).plus(" - ").plus("fragmentState: ").plus(frag))
        // The state is stored before the check, so it is kept even when no transition happens.
        viewModel.e = stateHolder
        // The state advances from AwaitingComponentInitialization to RequestPayment only once the component is ready and
        // viewModel.a is false; RequestPayment makes TaggedObserver request payments.
        if (!viewModel.a && stateHolder.isReady && frag is PreselectedStoredState.AwaitingComponentInitialization) {
            val readyState = PreselectedStoredState.RequestPayment(stateHolder)
            Logger.d(PreselectedStoredPaymentViewModel.g,
                "componentStateChanged - ".plus("setting fragment state $readyState"))
            val mld = viewModel.c
            mld.setValue(readyState)
        }
    }
}
