/*
 * A no-argument callback that cancels the pending unlimited-balance order held in Compose state,
 * if one is set.
 */
package ph.com.talribex.gomo.ui.mocreds

import androidx.compose.runtime.MutableState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel

internal class CancelUnlimitedBalanceOrder(
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val ordersViewModel: OrdersViewModel
) : () -> Unit {
    override fun invoke() {
        val id = getUnlimitedBalanceOrderId(unlimitedBalanceOrderId)
        if (id != null) {
            ordersViewModel.requestCancelOrder(id)
        }
        // This runs even when no id was stored, so the state always ends up null afterwards.
        setUnlimitedBalanceOrderId(unlimitedBalanceOrderId, null)
    }
}
