/*
 * Handles the outcome of a cancel attempt in a coroutine. It closes the bottom sheet, then reads
 * the shared cancel result. On success it shows a toast and revalidates the offer; otherwise it
 * raises the failure dialog and refreshes balances.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.feedback.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.CancelOrderUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem

internal class CancelOrderLauncher(
    private val scope: CoroutineScope,
    private val ordersViewModel: OrdersViewModel,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val balancesViewModel: BalancesViewModel,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val cancelOrderUiState: State<CancelOrderUiState>,
    private val showCancelFailedDialog: MutableState<Boolean>,
) {
    fun launchCancelOrder() {
        scope.launch {
            val selectedOffer = clickedDataOffer.value
            // With no selected offer nothing is shown, and only the cancel state is reset.
            if (selectedOffer == null) {
                ordersViewModel.initCancelOrderUiState()
                return@launch
            }

            closeBottomSheetSynchronously(modalBottomSheetState)
            // Only an explicit true counts as success; false or null opens the failure dialog.
            if (cancelOrderUiState.value.result == true) {
                ToastManager.showToast(R.string.more_information_purchase_cancel_successful)
                ordersViewModel.checkValidateOrders(mapOf(selectedOffer.offerID to 1))
            } else {
                showCancelFailedDialog.value = true
                balancesViewModel.requestBalances()
            }
            // The state is reset in both branches so the next call starts from a fresh result.
            ordersViewModel.initCancelOrderUiState()
        }
    }
}
