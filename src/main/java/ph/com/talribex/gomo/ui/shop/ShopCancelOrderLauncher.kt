/*
 * Finishes a cancel-order flow for the offer held in clickedDataOfferDelegate. With no offer, it
 * only resets the cancel state. Otherwise it closes the bottom sheet and checks the result. On a
 * true result it shows a toast and revalidates that offer's order. On a false or null result it
 * opens the cancel-failed dialog and refreshes balances. Every path ends by resetting the cancel
 * UI state.
 */
package ph.com.talribex.gomo.ui.shop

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

class ShopCancelOrderLauncher(
  private val scope: CoroutineScope,
  private val ordersViewModel: OrdersViewModel,
  private val clickedDataOfferDelegate: MutableState<OfferItem?>,
  private val balancesViewModel: BalancesViewModel,
  private val modalBottomSheetState: ModalBottomSheetState,
  private val shopViewModel: ShopViewModel,
  private val cancelOrderUiStateDelegate: State<CancelOrderUiState>,
  private val showCancelFailedDialogDelegate: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Launches on the constructor's scope rather than the argument, so invoke returns before this
    // work completes.
    this.scope.launch {
      val data = clickedDataOfferDelegate.value
      if (data == null) {
        ordersViewModel.initCancelOrderUiState()
        return@launch
      }

      closeBottomSheetSynchronously(modalBottomSheetState, shopViewModel)

      // Only an exact true counts as success, so false and null both take the failure branch.
      if (cancelOrderUiStateDelegate.value.result == true) {
        ToastManager.showToast(R.string.purchase_cancelled)
        // The offer ID maps to a count of 1; for example, offerID "A" gives mapOf("A" to 1).
        ordersViewModel.checkValidateOrders(
          listOf(Pair(data.offerID, 1)).toMap()
        )
      } else {
        showCancelFailedDialogDelegate.value = true
        balancesViewModel.requestBalances()
      }

      ordersViewModel.initCancelOrderUiState()
    }
  }
}
