/*
 * Builds the payment content for the bottom sheet and handles its confirm action in a coroutine.
 * After the sheet closes, an unlimited-data offer first checks the balances state for an existing
 * unlimited order ID. When one exists, the reminder dialog is raised instead of validating.
 * Otherwise the selected offer's ID is sent to validation with a value of 1.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.shop.ExpandBottomPayment
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDataUnli

internal class DataOffersBottomPayment(
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val balancesUiState: State<BalancesUiState>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val showDataRemindDialog: MutableState<Boolean>,
    private val ordersViewModel: OrdersViewModel,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        ExpandBottomPayment(
            clickedDataOffer.value,
            {
                scope.launch {
                    closeBottomSheetSynchronously(modalBottomSheetState)
                    // The selection is read after the sheet closes, so it reflects the selection
                    // at that moment.
                    val selectedOffer = clickedDataOffer.value
                    if (selectedOffer != null && selectedOffer.isDataUnli) {
                        // An existing unlimited balance needs a reminder before ordering again.
                        val balances = balancesUiState.value as? BalancesUiState.HasBalances
                        // Any balances state other than HasBalances, or a missing bucket, stores
                        // null here, which sends the flow to validation.
                        unlimitedBalanceOrderId.value =
                            balances?.balancesBuckets?.data?.unlimitedBalance?.baseOrderId
                        if (unlimitedBalanceOrderId.value != null) {
                            showDataRemindDialog.value = true
                        } else {
                            // Re-reads the selection and skips validation if it was cleared in the
                            // meantime.
                            clickedDataOffer.value?.let { offer ->
                                ordersViewModel.checkValidateOrders(mapOf(offer.offerID to 1))
                            }
                        }
                    } else {
                        // Non-unlimited offers and a null selection both reach here; a null
                        // selection validates nothing.
                        clickedDataOffer.value?.let { offer ->
                            ordersViewModel.checkValidateOrders(mapOf(offer.offerID to 1))
                        }
                    }
                }
            },
        )
    }
}
