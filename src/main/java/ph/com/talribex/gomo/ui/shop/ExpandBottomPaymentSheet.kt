/*
 * Renders the payment bottom sheet by passing the clicked offer and a confirm callback to
 * ExpandBottomPayment. The callback closes the sheet in a coroutine, then either raises the data
 * reminder dialog or submits the offer for validation with a quantity of 1.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import kotlinx.coroutines.launch

import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDataUnli

// Bottom sheet content of SearchOffersScreen: payment details for the clicked offer
internal class ExpandBottomPaymentSheet(
    private val clickedDataOffer: androidx.compose.runtime.MutableState<OfferItem?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val modalBottomSheetState: androidx.compose.material.ModalBottomSheetState,
    private val balancesUiState: androidx.compose.runtime.State<BalancesUiState>,
    private val unlimitedBalanceOrderId: androidx.compose.runtime.MutableState<String?>,
    private val showDataRemindDialog: androidx.compose.runtime.MutableState<Boolean>,
    private val ordersViewModel: ph.com.talribex.gomo.ui.manager.OrdersViewModel
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) = ExpandBottomPayment(
        clickedDataOffer.value,
        {
            scope.launch {
                closeBottomSheetSynchronously(modalBottomSheetState)
                val clicked = clickedDataOffer.value
                // Unlimited-data offers are checked against the current unlimited balance before
                // ordering. Other offers go to the else branch, and a null offer reaches it too
                // and does nothing.
                if (clicked != null && clicked.isDataUnli) {
                    // The id is null whenever balances are not HasBalances or any link in the
                    // chain is null. The field is written even then, which clears any earlier id.
                    unlimitedBalanceOrderId.value =
                        balancesUiState.value.let { (it as? BalancesUiState.HasBalances)?.balancesBuckets?.data?.unlimitedBalance?.baseOrderId }
                    // A base order already exists, so the reminder dialog is shown instead of
                    // validating the order.
                    if (unlimitedBalanceOrderId.value != null) {
                        showDataRemindDialog.value = true
                    } else {
                        val clicked = clickedDataOffer.value
                        if (clicked != null) {
                            ordersViewModel.checkValidateOrders(mapOf(clicked.offerID to 1))
                        }
                    }
                } else {
                    val clicked = clickedDataOffer.value
                    if (clicked != null) {
                        ordersViewModel.checkValidateOrders(mapOf(clicked.offerID to 1))
                    }
                }
            }
        }
    )
}
