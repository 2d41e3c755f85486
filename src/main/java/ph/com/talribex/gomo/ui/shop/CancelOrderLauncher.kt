/*
 * Launches a coroutine that closes the bottom sheet, then reads the cancel result from
 * cancelOrderUiState: success shows a toast and revalidates the clicked offer, while anything else
 * raises the failure dialog and refreshes balances. The cancel state is reinitialised on every
 * path, including when no offer is clicked.
 */
package ph.com.talribex.gomo.ui.shop

import kotlinx.coroutines.launch

import app.feedback.ToastManager

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.CancelOrderUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem

internal class CancelOrderLauncher(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val ordersViewModel: OrdersViewModel,
    private val clickedDataOffer: androidx.compose.runtime.MutableState<OfferItem?>,
    private val balancesViewModel: BalancesViewModel,
    private val modalBottomSheetState: androidx.compose.material.ModalBottomSheetState,
    private val cancelOrderUiState: androidx.compose.runtime.State<CancelOrderUiState>,
    private val showCancelFailedDialog: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            val clicked = clickedDataOffer.value
            // With no clicked offer, the sheet is left open and only the state is reset.
            if (clicked == null) {
                ordersViewModel.initCancelOrderUiState()
                return@launch
            }
            closeBottomSheetSynchronously(modalBottomSheetState)
            val result = cancelOrderUiState.value.result
            // The result is compared to true, so null counts as a failure just as false does.
            if (result == true) {
                ToastManager.showToast(R.string.more_information_purchase_cancel_successful)
                ordersViewModel.checkValidateOrders(mapOf(clicked.offerID to 1))
            } else {
                showCancelFailedDialog.value = true
                balancesViewModel.requestBalances()
            }
            ordersViewModel.initCancelOrderUiState()
        }
    }
}
