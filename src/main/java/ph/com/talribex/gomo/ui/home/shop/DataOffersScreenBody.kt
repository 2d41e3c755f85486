/*
 * Renders the data-offers screen body from state holders, view models and callbacks passed in at
 * construction. Each call to invoke first decides whether to show a reminder dialog about an
 * already subscribed unlimited data offer. That decision rests on a shared boolean, which the
 * dialog's dismiss and cancel paths reset. It then fills the available space with a constraint
 * layout and hands the remaining dependencies to DataOffersScreenConstraintLayout2, which it
 * builds and invokes in one step. State objects are passed on as holders rather than read values,
 * so the child can observe later changes itself.
 */
package ph.com.talribex.gomo.ui.home.shop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.checkout.OfferCart

import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.shop.FilterOfferUiState
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.ShopCancelUnlimitedOrderLambda
import ph.com.talribex.gomo.ui.shop.refreshShopOffers
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.gomo.R

/**
 * The MutableState fields are shared with the caller, so writes made here, such as clearing the
 * dialog flag, are seen by any other code holding the same instances.
 */
internal class SyntheticClass(
    private val showDataRemindDialog: MutableState<Boolean>,
    private val unlimitedBalanceOrderId: MutableState<String?>,
    private val ordersViewModel: OrdersViewModel,
    private val onBackClick: () -> Unit,
    private val shopViewModel: ShopViewModel,
    private val isTabDrawn: MutableState<Boolean>,
    private val bringIntoSelectedViewRequester: BringIntoViewRequester,
    private val configState: State<ConfigurationUiState>,
    private val scope: CoroutineScope,
    private val offerFeedUiState: State<OfferFeedUiState>,
    private val onSearchClick: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val dataOfferUiState: State<FilterOfferUiState>,
    private val offersViewModel: GetOffersViewModel,
    private val dataOffers: List<OfferCart>,
    private val onRoamingOfferItemClick: (String) -> Unit,
    private val clickedDataOffer: MutableState<OfferItem?>,
    private val goShopListener: () -> Unit,
) {
    /**
     * Composes in a fixed order: the optional dialog first, then the full-size layout, so the
     * dialog is emitted ahead of the screen content whenever the flag is set.
     */
    @Composable
    operator fun invoke() {
        // The dialog exists only while this flag is true, so setting it to false from either
        // dismiss path removes it on the next recomposition.
        if (showDataRemindDialog.value) {
            // These strings are resolved inside the branch, so the resource lookups run only while
            // the dialog is shown.
            val titleText = stringResource(R.string.subscribed_unli_data_title)
            val msgText = stringResource(R.string.subscribed_unli_data_des)
            val optionalText = stringResource(R.string.cancel)
            val continueText = stringResource(R.string.subscribed_unli_data_btn)

            // The top button carries the continue text and confirms, while the bottom button
            // carries the cancel text. Confirm is handled by ShopCancelUnlimitedOrderLambda with
            // the order id holder and orders view model, and this call site does not reset the
            // dialog flag on confirm.
            GomoTwoButtonDialog(
                onDialogDismiss = { showDataRemindDialog.value = false },
                onCancelClick = { showDataRemindDialog.value = false },
                title = titleText,
                textMessage = msgText,
                onConfirmClick = ShopCancelUnlimitedOrderLambda(unlimitedBalanceOrderId, ordersViewModel),
                textBottomButton = optionalText,
                textTopButton = continueText,
            )
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val refreshing = remember { mutableStateOf(false) }

            // Passing this gives the child the ConstraintLayout scope it needs to place its
            // content. The trailing () invokes the built object at once, so it composes inside
            // this layout.
            DataOffersScreenConstraintLayout2(
                this,
                onBackClick,
                shopViewModel,
                isTabDrawn,
                bringIntoSelectedViewRequester,
                configState,
                scope,
                offerFeedUiState,
                onSearchClick,
                modalBottomSheetState,
                dataOfferUiState,
                offersViewModel,
                dataOffers,
                onRoamingOfferItemClick,
                clickedDataOffer,
                goShopListener,
            )()
        }
    }


    private fun isRefreshing(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    private fun setRefreshing(state: MutableState<Boolean>, refreshing: Boolean) {
        state.value = refreshing
    }

    // Reloads the shop offers, then flags the refresh state.
    private fun refreshOffers(
        scope: CoroutineScope,
        viewModel: GetOffersViewModel,
        refreshing: MutableState<Boolean>
    ): Job {
        // Returns the Job so a caller can cancel or wait for it. The refreshing flag is written
        // only after refreshShopOffers returns inside the coroutine.
        return scope.launch {
            refreshShopOffers(viewModel)
            setRefreshing(refreshing, true)
        }
    }
}
