/*
 * Renders the SIM offers screen: a toolbar above either a maintenance screen or a pull-to-refresh
 * area whose content depends on the offer feed UI state. OfferListScreen collects state from the
 * config, shop and strapi view models and passes it to ScreenContent, which picks a loading,
 * empty, error or success view. SuccessContent wraps the offer grid in a scaffold with a cart
 * button and a modal bottom sheet listing cart items. Cart edits go back to ShopViewModel through
 * callbacks, and refreshes go to GetOffersViewModel. Small extension functions launch coroutines
 * that show or hide the sheet and set the refreshing flag.
 */
package ph.com.talribex.gomo.ui.sim

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FabPosition
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.checkout.CheckoutState
import app.checkout.OfferCart
import app.feedback.ToastManager
import app.promo.StrapiConfigsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GeneralErrorScreen
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.MaintenanceScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.TimeoutScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.shop.OfferFeedUiState
import ph.com.talribex.gomo.ui.shop.OfferGrid
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.sim.shop.BottomCartButton
import ph.com.talribex.gomo.ui.sim.shop.ExpandBottomCarts
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@Composable
fun OfferListScreen(
    configViewModel: ConfigViewModel,
    offersViewModel: GetOffersViewModel,
    simShopViewModel: ShopViewModel,
    strapiViewModel: StrapiViewModel,
    onItemClick: (offerId: String) -> Unit,
    onBackClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // collectAsState recomposes the screen on every emission, so the loading, error and cart
    // changes made by the view model reach ScreenContent through this value.
    val offerFeedUiState by simShopViewModel.offerFeedUiState.collectAsState()
    val configurationUiState by configViewModel.configUiState.collectAsState()

    // observeAsState on LiveData gives null until the first value arrives, which is why every
    // receiver below takes StrapiConfigsResult as nullable.
    val strapiConfigResult by strapiViewModel.configs.observeAsState()

    val scope = rememberCoroutineScope()
    GomoSurface(modifier = modifier) {
        Column(verticalArrangement = Arrangement.Top) {
            GoMoToolbar(
                title = "SIM Offers",
                onLeftIconClickListener = onBackClick
            )

            // Maintenance takes priority over everything else, so while the shop is in maintenance
            // the offer content and its refresh handling are not composed.
            if (configurationUiState.maintenance.isShopInMaintenance) {
                MaintenanceScreen()
            } else {
                // weight(1f) makes the box fill the height left under the toolbar, and zIndex(-1f)
                // draws it beneath the toolbar, so anything pushed upward, such as the offset
                // refresh indicator, stays under the toolbar.
                Box(
                    modifier = modifier
                        .weight(1f)
                        .zIndex(-1f)
                ) {
                    // Refreshing asks GetOffersViewModel for offers, but the result reaches this
                    // screen through ShopViewModel's offerFeedUiState, whose loading flag drives
                    // the indicator.
                    ScreenContent(
                        uiState = offerFeedUiState,
                        scope = scope,
                        simShopViewModel = simShopViewModel,
                        strapiConfigsResult = strapiConfigResult,
                        configurationUiState = configurationUiState,
                        onItemClick = onItemClick,
                        onCheckoutClick = onCheckoutClick,
                        onRefreshListener = {
                            offersViewModel.forceRequestPublicOffers()
                        }
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun ScreenContent(
    uiState: OfferFeedUiState,
    scope: CoroutineScope,
    simShopViewModel: ShopViewModel,
    strapiConfigsResult: StrapiConfigsResult? = null,
    configurationUiState: ConfigurationUiState? = null,
    onItemClick: (offerId: String) -> Unit,
    onCheckoutClick: () -> Unit,
    onRefreshListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A separate scope used only to launch refresh(); the scope parameter is passed on for the
    // bottom sheet.
    val coroutineScope = rememberCoroutineScope()
    // Set to true by refresh() and cleared below once uiState.loading is false, so it spans one
    // pull from start to finish.
    val isRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, {
        coroutineScope.refresh(
            onRefreshListener,
            isRefreshing,
        )
    })

    Box(modifier = modifier.pullRefresh(pullRefreshState)) {
        // Loading has finished, so the pull-to-refresh indicator is hidden again
        if (!uiState.loading && isRefreshing.value) {
            // Writing state during composition causes one more recomposition with the indicator
            // hidden. If loading is still false when the flag is first seen as true, the flag is
            // cleared at once.
            isRefreshing.value = false
        }
        // During a pull refresh the full-screen loader is skipped, so the branches below keep
        // showing whatever the current state holds, under the indicator. isEmpty is checked before
        // error, so an empty feed hides any error.
        if (uiState.loading && !isRefreshing.value) {
            LoadingScreen()
        } else if (uiState.isEmpty) {
            EmptyScreen(emptyDataText = "offers")
        } else if (uiState.error != null) {
            when (uiState.error) {
                is GeneralError.NoInternet -> {
                    // Retry buttons call onRefreshListener directly rather than through refresh(),
                    // so isRefreshing stays false and the full LoadingScreen shows.
                    NetworkErrorScreen(tryAgainClick = onRefreshListener)
                }
                is GeneralError.Timeout -> {
                    TimeoutScreen(tryAgainClick = onRefreshListener)
                }
                else -> GeneralErrorScreen(tryAgainClick = onRefreshListener)
            }
        } else if (uiState.offerFeed != null) {
            // The feed is read from the view model's current StateFlow value rather than from
            // uiState, so it is null-checked again here.
            val offerFeed = simShopViewModel.offerFeedUiState.value.offerFeed
            val offers = offerFeed?.simOffers?.value
            // The success view needs at least one SIM offer; a feed with an empty simOffers list
            // falls back to the empty screen.
            if (offerFeed == null || offers.isNullOrEmpty())
                EmptyScreen(emptyDataText = "offers")
            else {
                // allSelected is nullable, and null counts as not all selected.
                val cartCheckAll = offerFeed.allSelected == true
                SuccessContent(
                    offersFeed = offerFeed,
                    cartCheckAll = cartCheckAll,
                    strapiConfigsResult = strapiConfigsResult,
                    configurationUiState = configurationUiState,
                    onItemClick = onItemClick,
                    onCheckoutClick = onCheckoutClick,
                    scope = scope,
                    onDecreaseOfferQuantity = { offerId ->
                        simShopViewModel.decreaseOfferCartQuantity(
                            offerId
                        )
                    },
                    onIncreaseCartQuantity = { offerId ->
                        simShopViewModel.increaseOfferCartQuantity(
                            offerId
                        )
                    },
                    onAddCartWithOfferId = { offerId ->
                        simShopViewModel.onAddCartWithOfferId(
                            offerId
                        )
                    },
                    onClearAllCartOffers = { simShopViewModel.clearAllCartOffers() },
                    onCartCheckAllClick = { simShopViewModel.checkAllCartOffers(it) },
                )
            }
        }

        GoMoPullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(
                    y = (-5).dp
                )
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuccessContent(
    offersFeed: CheckoutState,
    cartCheckAll: Boolean,
    strapiConfigsResult: StrapiConfigsResult? = null,
    configurationUiState: ConfigurationUiState? = null,
    onItemClick: (offerId: String) -> Unit,
    onCheckoutClick: () -> Unit,
    onDecreaseOfferQuantity: (String) -> Unit,
    onIncreaseCartQuantity: (String) -> Unit,
    onAddCartWithOfferId: (String) -> Unit,
    onClearAllCartOffers: () -> Unit,
    onCartCheckAllClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // The sheet starts hidden, and because half-expanded is skipped, show() opens it straight to
    // full height.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // This runs on every composition with an empty cart, for example after the last item is
    // decreased away. closeBottomSheet checks isVisible inside its coroutine, so an already hidden
    // sheet is left alone.
    if (offersFeed.totalQuantity == 0) sheetState.closeBottomSheet(scope)

    Scaffold(
        floatingActionButton = {
            BottomCartButton(
                quantity = offersFeed.totalQuantity,
                totalFee = offersFeed.selectedPrice,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 40.dp),
                onCheckoutClick = onCheckoutClick,
                onCartClick = {
                    if (offersFeed.totalQuantity == 0) {
                        // With nothing in the cart, tapping the button shows a toast instead of
                        // opening an empty sheet.
                        ToastManager.showToast(R.string.offers_empty)
                    } else {
                        // Tapping the button while the sheet is open closes it.
                        sheetState.toggleBottomSheet(scope)
                    }
                }
            )
        },
        floatingActionButtonPosition = FabPosition.Center,
        content = { paddingValues ->
            ModalBottomSheetLayout(
                sheetState = sheetState,
                sheetContent = {
                    ExpandBottomCarts(
                        offerCarts = offersFeed.activeOffers,
                        cartCheckAll = cartCheckAll,
                        onClearCarts = {
                            onClearAllCartOffers()
                            sheetState.closeBottomSheet(scope)
                        },
                        onDecreaseCartQuantity = onDecreaseOfferQuantity,
                        onIncreaseCartQuantity = onIncreaseCartQuantity,
                        onCartCheckAllClick = onCartCheckAllClick
                    )
                },
                sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                modifier = Modifier.padding(paddingValues)
            ) {
                // The grid shows every SIM offer, while the sheet above lists only activeOffers.
                OfferListContent(
                    offerCarts = offersFeed.simOffers.value,
                    strapiConfigsResult = strapiConfigsResult,
                    configurationUiState = configurationUiState,
                    onAddCartWithOfferId = onAddCartWithOfferId,
                    onItemClick = onItemClick
                )
            }
        }
    )
}

@Composable
fun OfferListContent(
    offerCarts: List<OfferCart>,
    strapiConfigsResult: StrapiConfigsResult? = null,
    configurationUiState: ConfigurationUiState? = null,
    onAddCartWithOfferId: (String) -> Unit,
    onItemClick: (offerId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // OfferGrid reports the clicked item, and only its offerID is passed on to the caller.
    OfferGrid(
        offerCarts = offerCarts,
        strapiConfigsResult = strapiConfigsResult,
        configurationUiState = configurationUiState,
        onAddCartWithOfferId = onAddCartWithOfferId,
        onItemClick = {
            onItemClick(it.offerID)
        }, modifier = modifier
    )
}

/**
 * launch returns a Job. The flag is set before the callback runs, so the indicator shows even if
 * the callback finishes synchronously.
 */
private fun CoroutineScope.refresh(
    onRefreshListener: () -> Unit,
    refreshing: MutableState<Boolean>
) = launch {
    // This must be true before ScreenContent sees loading, or the full LoadingScreen replaces the
    // content.
    refreshing.value = true
    onRefreshListener.invoke()
}

private fun ModalBottomSheetState.showBottomSheet(scope: CoroutineScope) {
    scope.launch {
        // isVisible is read when the coroutine runs, not when it was launched, so repeated calls
        // don't call show() on a sheet that is already visible.
        if (!isVisible) {
            show()
        }
    }
}

/**
 * Internal so that other files in this module can close the sheet the same way; hide() suspends
 * until the animation ends, hence the launch.
 */
internal fun ModalBottomSheetState.closeBottomSheet(scope: CoroutineScope) {
    scope.launch {
        if (isVisible) {
            hide()
        }
    }
}

internal fun ModalBottomSheetState.toggleBottomSheet(scope: CoroutineScope) {
    // isVisible is read at call time to pick a direction, and each helper checks it again inside
    // its own coroutine.
    if (isVisible) {
        this.closeBottomSheet(scope)
    } else {
        this.showBottomSheet(scope)
    }
}
