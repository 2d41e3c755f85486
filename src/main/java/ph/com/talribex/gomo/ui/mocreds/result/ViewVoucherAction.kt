/*
 * A no-argument callback that reads the current CreateOrderUiState at call time and passes its
 * order summary's orderId to the view-voucher listener.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.compose.runtime.State

import ph.com.talribex.gomo.ui.manager.CreateOrderUiState

private class ViewVoucherAction(
    private val onViewVoucherClickedListener: (String) -> Unit,
    private val createOrderUiState: State<CreateOrderUiState>,
) : () -> Unit {
    override fun invoke() {
        // A missing summary or orderId reaches the listener as an empty string, not null.
        onViewVoucherClickedListener.invoke(createOrderUiState.value.orderSummary?.orderId.orEmpty())
    }

}
