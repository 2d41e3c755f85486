/*
 * Shows the payment bottom sheet for the offer currently held in clickedDataOffer and hooks its
 * offer action to a ShopOfferClickHandler. The class only holds the shared Compose states, view
 * models, coroutine scope and sheet state that the handler needs. As a result, the sheet, the
 * handler and the coroutine the handler launches all read and write the same clickedDataOffer,
 * unlimitedBalanceOrderId and showDataRemindDialog.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem

internal class ShopBottomSheetContent(
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val shopViewModel: ShopViewModel,
    private val balancesUiState: State<BalancesUiState>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val showDataRemindDialog: MutableState<Boolean>,
    private val ordersViewModel: OrdersViewModel
) {
    @Composable
    fun ColumnScope.Content() {
        // The sheet gets the offer's current value, but the handler gets the MutableState itself,
        // so it reads whatever offer is stored when a click runs; a new handler is built on each
        // recomposition.
        ExpandBottomPayment(
            clickedDataOffer.value,
            ShopOfferClickHandler(
                scope = scope,
                modalBottomSheetState = modalBottomSheetState,
                shopViewModel = shopViewModel,
                clickedDataOffer = clickedDataOffer,
                balancesUiState = balancesUiState,
                unlimitedBalanceOrderId = unlimitedBalanceOrderId,
                showDataRemindDialog = showDataRemindDialog,
                ordersViewModel = ordersViewModel
            )
        )
    }
}
