/*
 * Handles each DropInEvent by forwarding it to the activity. A payments request goes to
 * requestPaymentsCall with its state, an error passes message and reason to y, and a cancellation
 * calls C with a fixed text.
 */
package dropin.ui

import com.adyen.checkout.dropin.ui.DropInActivity
import events.DropInEvent
import kotlinx.coroutines.flow.FlowCollector

class ResultFlowCollector(private val activity: DropInActivity) : FlowCollector<DropInEvent> {

    override suspend fun emit(value: DropInEvent) {
        when (value) {
            is DropInEvent.RequestPayments -> activity.requestPaymentsCall(value.state)
            is DropInEvent.ProcessingFinished -> {
                // Finishing calls B(false) first, then n().
                activity.B(false)
                activity.n()
            }

            is DropInEvent.ShowError -> {
                // The message and reason go through unchanged.
                activity.y(value.message, value.reason)
            }

            is DropInEvent.Cancelled -> activity.C("Canceled by user")
        }
    }
}
