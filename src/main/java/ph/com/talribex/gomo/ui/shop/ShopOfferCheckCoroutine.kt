/*
 * Suspend block that runs when an offer is picked in the payment sheet. It closes the sheet, then
 * either shows the data reminder dialog or validates an order for the offer in clickedDataOffer.
 * For unlimited-data offers it reads the current balances state and stores any existing unlimited
 * balance's base order ID in unlimitedBalanceOrderId. When such an ID exists it shows the dialog;
 * otherwise, and for all other offers, it asks OrdersViewModel to validate a one-entry order.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDataUnli

internal class ShopOfferCheckCoroutine(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val shopViewModel: ShopViewModel,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val balancesUiState: State<BalancesUiState>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val showDataRemindDialog: MutableState<Boolean>,
    private val ordersViewModel: OrdersViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This runs before the offer state is read, so the checks below use whatever
        // clickedDataOffer holds after the close call.
        closeBottomSheetSynchronously(modalBottomSheetState, shopViewModel)

        if (clickedDataOffer.value?.isDataUnli == true) {
            val balance = when (val state = balancesUiState.value) {
                is BalancesUiState.HasBalances -> {
                    // A null bucket, data or unlimited balance yields null, as does any state
                    // other than HasBalances; both lead to validation instead of the dialog.
                    state.balancesBuckets?.data?.unlimitedBalance
                }

                else -> null
            }

            // An existing unlimited balance order shows the reminder dialog instead of validating the order.
            unlimitedBalanceOrderId.value = balance?.baseOrderId
            if (unlimitedBalanceOrderId.value != null) {
                showDataRemindDialog.value = true
            } else {
                // Example: offer ID "A" becomes the map {"A" to 1}. A null clickedDataOffer skips
                // validation without any message.
                clickedDataOffer.value?.let { item ->
                    ordersViewModel.checkValidateOrders(mapOf(item.offerID to 1))
                }
            }
        } else {
            clickedDataOffer.value?.let { item ->
                ordersViewModel.checkValidateOrders(mapOf(item.offerID to 1))
            }
        }
    }
}
