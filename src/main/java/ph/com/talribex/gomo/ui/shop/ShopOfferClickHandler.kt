/*
 * Click callback for offers in the payment sheet that launches ShopOfferCheckCoroutine in the
 * given scope, so the sheet close and the order checks run inside a coroutine. It passes the
 * shared states and view models along unchanged, and the coroutine reads clickedDataOffer,
 * balancesUiState and the others when it runs, not when the click happens. Each click starts a
 * separate coroutine, and nothing here cancels or merges earlier ones.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.gomo.ui.manager.BalancesUiState
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem

internal class ShopOfferClickHandler(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val shopViewModel: ShopViewModel,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val balancesUiState: State<BalancesUiState>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val showDataRemindDialog: MutableState<Boolean>,
    private val ordersViewModel: OrdersViewModel
) : (OfferItem) -> Unit {
    override fun invoke(item: OfferItem) {
        scope.launch(
            block = ShopOfferCheckCoroutine(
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
