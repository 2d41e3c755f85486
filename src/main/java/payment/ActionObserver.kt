/*
 * Forwards observed values to an owner picked by methodIndex, casting both the owner and the value
 * to that index's types.
 */
package payment

import androidx.lifecycle.Observer
import app.checkout.component.ComponentError
import com.adyen.checkout.dropin.ActionHandler
import ph.com.talribex.gomo.ui.account.my_activities.HistoryOrderUiState
import ph.com.talribex.gomo.ui.account.my_activities.MyActivitiesFragment

// Shared observer: methodIndex selects which owner and value type this instance handles.
internal class ActionObserver(private val instance: Any, private val methodIndex: Int) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // Index 0 handles a ComponentError and falls back to the fixed text "Error handling
        // action" when the error or its message is null. Every other index goes to updateOrders,
        // and a wrong owner or value type throws ClassCastException.
        when (methodIndex) {
            0 -> {
                val componentError = obj as ComponentError?
                val listener = (instance as ActionHandler).a
                listener.c(componentError?.getMessage() ?: "Error handling action")
                return
            }
            else -> MyActivitiesFragment.updateOrders(instance as MyActivitiesFragment, obj as HistoryOrderUiState)
        }
    }
}
