/*
 * Asks the orders view model to cancel the stored unlimited balance order, if an ID is present,
 * and then clears that ID.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel

internal class RequestCancelUnlimitedOrder(
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val ordersViewModel: OrdersViewModel
) : () -> Unit {

    override fun invoke() {
        unlimitedBalanceOrderId.value?.let(ordersViewModel::requestCancelOrder)
        // The ID is cleared even if it was already null, so a second call sends no further cancel
        // request.
        unlimitedBalanceOrderId.value = null
    }
}
