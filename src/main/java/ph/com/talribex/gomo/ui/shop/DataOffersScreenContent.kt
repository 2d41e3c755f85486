/*
 * Renders the data-offers shop screen as a callable class. The constructor captures shared Compose
 * state holders, view models and callbacks, and invoke() builds the UI from them. A reminder
 * dialog appears while showDataRemindDialog is true. Below the toolbar comes either a maintenance
 * screen or a search bar, category tabs and a pull-to-refresh area. That area picks a loading,
 * empty, offer grid or error screen from offerFeedUiState, and its empty and error branches reset
 * the selected data-offers tab to 0 through shopViewModel. Taps on non-roaming offers store the
 * offer in clickedDataOffer and open the bottom sheet, while roaming offers go to
 * onRoamingOfferItemClick.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoCategoryTabs
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.SearchBarBtn
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isRoaming
import app.checkout.OfferCart
import ph.com.talribex.gomo.R

/**
 * The opt-ins cover the Material pull-refresh and ModalBottomSheetState APIs and the Foundation
 * BringIntoViewRequester. Most parameters are state holders owned by the caller, so writes made
 * here are seen outside this class.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
class DataOffersScreenContent(
    private val showDataRemindDialog: MutableState<Boolean>, 
    private val unlimitedBalanceOrderId: MutableState<String?>, 
    private val ordersViewModel: OrdersViewModel, 
    private val onBackClick: () -> Unit, 
    private val offerFeedUiState: State<OfferFeedUiState>, 
    private val onSearchClick: () -> Unit, 
    private val shopViewModel: ShopViewModel, 
    private val isTabDrawn: MutableState<Boolean>, 
    private val bringIntoSelectedViewRequester: BringIntoViewRequester, 
    private val configState: State<ConfigurationUiState>,
    private val dataOfferUiState: State<FilterOfferUiState>, 
    private val offersViewModel: GetOffersViewModel, 
    private val dataOffers: List<OfferCart>, 
    private val onRoamingOfferItemClick: (String) -> Unit, 
    private val clickedDataOffer: MutableState<OfferItem?>, 
    private val scope: CoroutineScope, 
    private val modalBottomSheetState: ModalBottomSheetState
) {
    /**
     * As an operator, an instance is called like a composable function. Every state value read
     * inside makes this call recompose when that value changes.
     */
    @Composable
    operator fun invoke() {
        // Dismiss and cancel both clear the flag. Confirm cancels the unlimited order.
        if (showDataRemindDialog.value) {
            val dialogTitle = stringResource(R.string.subscribed_unli_data_title)
            val dialogMessage = stringResource(R.string.subscribed_unli_data_des)
            // The cancel label goes on the bottom button and the subscribe label on the top
            // button.
            val dialogText2 = stringResource(R.string.cancel)
            val dialogText = stringResource(R.string.subscribed_unli_data_btn)
            // The confirm handler receives the order-id state holder itself, not its current
            // value.
            GomoTwoButtonDialog(
                onDialogDismiss = { showDataRemindDialog.value = false },
                onCancelClick = { showDataRemindDialog.value = false },
                title = dialogTitle,
                textMessage = dialogMessage,
                onConfirmClick = ShopCancelUnlimitedOrderLambda(unlimitedBalanceOrderId, ordersViewModel),
                textBottomButton = dialogText2,
                textTopButton = dialogText
            )
        }
        Column(modifier = Modifier.fillMaxSize()) {
            // This title is a literal, unlike the other texts, which come from string resources.
            GoMoToolbar(title = "Data Offers", onLeftIconClickListener = onBackClick)
            // When the shop is in maintenance, the search bar, tabs and refresh area are not
            // composed at all.
            if (configState.value.maintenance.isShopInMaintenance) {
                MaintenanceScreen()
            } else {
                Spacer(Modifier.height(30.dp))
                val text: String = stringResource(R.string.shop_search_hint)
                // Search taps are ignored while the offer feed is still loading.
                SearchBarBtn(
                    text,
                    Modifier.padding(horizontal = 20.dp),
                    { if (!offerFeedUiState.value.loading) onSearchClick() }
                )
                Spacer(Modifier.height(20.dp))
                val selectedCategoryTabIndex: Int = shopViewModel.currentSelectedCategoryTabIndex
                val dataOffersCategories: List<String> = dataOfferUiState.value.dataOffersCategories
                // onGloballyPositioned sets isTabDrawn after each layout pass; this code never
                // resets it to false. Tapping a tab passes its index to onToggleDataOffersTab.
                GomoCategoryTabs(
                    selectedCategoryTabIndex,
                    dataOffersCategories,
                    Modifier.padding(horizontal = 20.dp).onGloballyPositioned { isTabDrawn.value = true },
                    bringIntoSelectedViewRequester,
                    false,
                    { shopViewModel.onToggleDataOffersTab(it) }
                )

                // This scope is bound to this composition, so a refresh job is cancelled when the
                // screen leaves composition.
                val refreshScope = rememberCoroutineScope()
                var refreshing by remember { mutableStateOf(false) }

                // refreshing becomes true only after refreshShopOffers returns inside the
                // coroutine. The indicator therefore turns on at that point, and the check inside
                // the Box clears it later.
                fun refresh(): Job = refreshScope.launch {
                    refreshShopOffers(offersViewModel)
                    refreshing = true
                }

                val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = { refresh() })

                // zIndex -1 draws this box beneath its Column siblings, such as the tabs, while
                // content is being pulled.
                Box(modifier = Modifier.pullRefresh(pullRefreshState).zIndex(-1.0f)) {
                    // Hide the pull-to-refresh indicator once loading has finished
                    if (!offerFeedUiState.value.loading && refreshing) {
                        // Writing this state during composition schedules another recomposition
                        // with the indicator hidden.
                        refreshing = false
                    }
                    // The full LoadingScreen appears only for loads that did not come from a pull.
                    // With loading=true and refreshing=true, the current content stays and only
                    // the indicator spins.
                    if (offerFeedUiState.value.loading && !refreshing) {
                        LoadingScreen()
                    } else if (offerFeedUiState.value.isEmpty) {
                        // This runs during composition, so the tab is reset to 0 every time this
                        // branch recomposes.
                        shopViewModel.onToggleDataOffersTab(0)
                        EmptyScreen(emptyDataText = "offers")
                    } else if (offerFeedUiState.value.error == null) {
                        // If the feed is null with no error and no empty flag, only the refresh
                        // indicator is drawn.
                        if (offerFeedUiState.value.offerFeed != null) {
                            // dataOffers is fixed for this instance, so the feed can exist while
                            // this list is still empty.
                            if (dataOffers.isEmpty()) {
                                shopViewModel.onToggleDataOffersTab(0)
                                EmptyScreen(emptyDataText = "offers")
                            } else {
                                OfferGrid(
                                    dataOffers,
                                    onAddCartWithOfferId = { shopViewModel.onAddCartWithOfferId(it) },
                                    onItemClick = { offer: OfferItem ->
                                        if (offer.isRoaming) {
                                            onRoamingOfferItemClick(offer.offerID)
                                        } else {
                                            clickedDataOffer.value = offer
                                            // show() suspends while the sheet animates, so it runs
                                            // on the supplied scope rather than in the click
                                            // handler.
                                            scope.launch { modalBottomSheetState.show() }
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        shopViewModel.onToggleDataOffersTab(0)
                        // General errors and any other error type get the same screen. Only
                        // NoInternet gets the network screen. Retrying calls refreshShopOffers
                        // directly without setting refreshing, so a new load shows the full
                        // LoadingScreen.
                        when (offerFeedUiState.value.error) {
                            is GeneralError.General -> {
                                GeneralErrorScreen(tryAgainClick = { refreshShopOffers(offersViewModel) })
                            }
                            is GeneralError.NoInternet -> {
                                NetworkErrorScreen(tryAgainClick = { refreshShopOffers(offersViewModel) })
                            }
                            else -> {
                                GeneralErrorScreen(tryAgainClick = { refreshShopOffers(offersViewModel) })
                            }
                        }
                    }
                    // It is placed last in the Box so it draws on top of the content, raised 5dp
                    // at the top centre.
                    GoMoPullRefreshIndicator(
                        refreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter).offset(y = (-5).dp)
                    )
                }
            }
        }
    }
}
