/*
 * Drives the stored payment fragment's UI from each PreselectedStoredState it observes, but only
 * when kind is 0; any other kind does nothing. Every state is logged and switches the pay button
 * and binding.e against each other. ShowStoredPaymentDialog, RequestPayment and PaymentError also
 * each make a call on the object returned by self.i(). RequestPayment passes its component state,
 * and PaymentError passes the component_error string along with the error message.
 */
package app.observers

import android.view.View
import androidx.lifecycle.Observer
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.dropin.ui.viewmodel.PreselectedStoredState

// Kind 0 follows the stored payment fragment state (the app configuration kind is ConfigStateObserver).
class TaggedObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Both casts require the target to be the fragment and the value to be a
                // PreselectedStoredState; a mismatch throws a ClassCastException.
                val self = target as PreselectedStoredPaymentMethodFragment
                val bridge = value as PreselectedStoredState
                Logger.d(LogTag.tag, "state: $bridge")
                // AwaitingComponentInitialization is treated as loading: the pay button is hidden while binding.e is
                // shown, and the reverse for every other state.
                val loading = bridge is PreselectedStoredState.AwaitingComponentInitialization
                self.binding.payButton.visibility = if (loading) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (loading) {
                    self.binding.e.show()
                } else {
                    self.binding.e.hide()
                }
                // Any other state, such as AwaitingComponentInitialization, changes only
                // visibility.
                if (bridge is PreselectedStoredState.ShowStoredPaymentDialog) {
                    self.i().o(self.storedPaymentMethod, true)
                } else if (bridge is PreselectedStoredState.RequestPayment) {
                    self.i().requestPaymentsCall(bridge.componentState)
                } else if (bridge is PreselectedStoredState.PaymentError) {
                    val exception = bridge.componentError
                    // The error message is logged first and then passed on with the localized
                    // title.
                    Logger.e(LogTag.tag, exception.errorMessage)
                    self.i()
                        .j(self.getString(com.adyen.checkout.dropin.R.string.component_error), exception.errorMessage, true)
                }
            }
        }
    }
}
