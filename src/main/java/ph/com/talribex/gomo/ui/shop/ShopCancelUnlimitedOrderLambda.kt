/*
 * Cancels the unlimited-balance order whose ID ShopOfferCheckCoroutine stored, if there is one,
 * and then clears that stored ID.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel

internal class ShopCancelUnlimitedOrderLambda(
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val ordersViewModel: OrdersViewModel
) : () -> Unit {
    override fun invoke() {
        unlimitedBalanceOrderId.value?.let(ordersViewModel::requestCancelOrder)
        // The ID is cleared only after the cancel request has read it, so the order is not lost.
        unlimitedBalanceOrderId.value = null
    }
}
