/*
 * Shows a search screen for shop offers. It collects UI state from the shop, orders and balances
 * view models and draws a toolbar, a search bar and a grid of matching offers inside a modal
 * bottom sheet layout. Tapping a data offer stores it in clickedDataOffer and opens the sheet. The
 * sheet's ShopBottomSheetContent shares that holder, the sheet state, the coroutine scope and the
 * order id holder. Order validation results either send the stored offer to payment or raise a
 * limit dialog. Cancel-order results refresh balances and reopen the sheet, and the two helpers at
 * the end hide or show the sheet only when its visibility needs to change.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import errorhandling.ErrorHandler
import app.feedback.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.SearchBar
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.OfferItem

@Composable
fun SearchOffersScreen(
    shopViewModel: ShopViewModel,
    ordersViewModel: OrdersViewModel,
    balancesViewModel: BalancesViewModel,
    onProceedToPaymentClick: (paymentParams: PaymentParams) -> Unit,
    onShopCartClick: () -> Unit,
    onBackClick: () -> Unit,
    onSimOfferItemClick: (String) -> Unit,
    onRoamingOfferItemClick: (String) -> Unit,
    type: RootType = RootType.NONE,
) {
    // This is kept as a State holder rather than delegated with by, so ShopBottomSheetContent gets
    // the holder itself instead of a value read once here.
    val balancesUiState = balancesViewModel.balancesUiState.collectAsState()

    val searchUiState by shopViewModel.searchUiState.collectAsState()

    val offerFeedUiState by shopViewModel.offerFeedUiState.collectAsState()

    val validateOrderUiState by ordersViewModel.validatePurchasableUiState.collectAsState()

    val cancelOrderUiState by ordersViewModel.cancelOrderUiState.collectAsState()

    val scope = rememberCoroutineScope()

    // This is the offer last opened in the sheet. The validation branch reads it to build payment
    // params, and the cancel branch reads it to decide whether to reopen the sheet. While it is
    // null, a valid result sends nothing to payment.
    val clickedDataOffer = remember { mutableStateOf<OfferItem?>(null) }

    val showPurchaseLimitDialog = remember { mutableStateOf(false) }

    val showDataRemindDialog = remember { mutableStateOf(false) }

    // This screen only creates this holder and hands it to the sheet content.
    val unlimitedBalanceOrderId = remember { mutableStateOf<String?>(null) }

    // With skipHalfExpanded set, show() moves straight to the expanded state and never stops
    // halfway.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    GomoSurface(
        content = {
            when {
                // Loading is checked first, so the isValid and error branches are skipped while
                // validation is in flight.
                validateOrderUiState.loading -> {
                    LoadingScreen()
                }

                // A null isValid means there is no result yet. True sends the clicked offer to
                // payment, and false raises the purchase limit dialog.
                validateOrderUiState.isValid != null -> {
                    if (validateOrderUiState.isValid == true) {
                        clickedDataOffer.value?.let {
                            val paymentParams = it.mapToPaymentParams()
                            onProceedToPaymentClick(paymentParams)
                        }
                    } else {
                        showPurchaseLimitDialog.value = true
                    }

                    // Resetting here, during composition, makes the result count once. If the
                    // state stayed set, every recomposition would call onProceedToPaymentClick or
                    // reopen the dialog again.
                    ordersViewModel.resetCheckValidateOrdersUiState()
                }

                // An error is passed to the shared ErrorHandler and then cleared the same way, so
                // it is handled only once.
                validateOrderUiState.error != null -> {
                    validateOrderUiState.error?.let { error ->
                        ErrorHandler.handle(error)
                    }
                    ordersViewModel.resetCheckValidateOrdersUiState()
                }
            }

            val showRemindDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

            if (showRemindDialog.value) {
                // This generic dialog opens only for cancel-order errors that are neither
                // NoInternet nor Timeout.
                GomoRemindDialog(
                    onDialogDismiss = { showRemindDialog.value = false },
                    textRemind = stringResource(R.string.something_went_wrong),
                )
            }

            if (showPurchaseLimitDialog.value) {
                // The limit dialog stays up until it is dismissed, which resets its flag.
                GomoRemindDialog(
                    onDialogDismiss = { showPurchaseLimitDialog.value = false },
                    title = stringResource(id = R.string.reached_limit_title),
                    textRemind = AnnotatedString(stringResource(id = R.string.reached_limit_description))
                )
            }

            when {
                cancelOrderUiState.loading -> LoadingScreen()
                // Lost connection and timeout each show a toast, and any other error opens the
                // generic dialog. In every case balances are requested again and the cancel state
                // is reset, so the error branch does not repeat.
                cancelOrderUiState.error != null -> {
                    when (cancelOrderUiState.error) {
                        is GeneralError.NoInternet -> ToastManager.showToast(R.string.no_internet)
                        is GeneralError.Timeout -> ToastManager.showToast(R.string.request_time_out)
                        else -> showRemindDialog.value = true
                    }
                    balancesViewModel.requestBalances()
                    ordersViewModel.initCancelOrderUiState()
                }
                cancelOrderUiState.result != null -> {
                    // With a Unit key this effect runs once while the branch is composed.
                    // Resetting the cancel state inside it removes the branch afterwards. The
                    // sheet is reopened only if an offer was clicked: the hide call suspends until
                    // the sheet is gone, and only then is show launched.
                    LaunchedEffect(Unit) {
                        balancesViewModel.requestBalances()
                        ordersViewModel.initCancelOrderUiState()
                        clickedDataOffer.value?.let {
                            closeBottomSheetSynchronously(modalBottomSheetState)
                            showBottomSheet(scope, modalBottomSheetState)
                        }
                    }
                }
            }

            ModalBottomSheetLayout(
                sheetState = modalBottomSheetState,
                sheetShape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
                sheetContent = {
                    with(ShopBottomSheetContent(clickedDataOffer, scope, modalBottomSheetState, shopViewModel,
                        balancesUiState, unlimitedBalanceOrderId, showDataRemindDialog, ordersViewModel)) { Content() }
                },
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The cart badge falls back to 0 while the offer feed has not loaded.
                    ShopToolbar(
                        onShopCartClick = onShopCartClick,
                        onBackClick = onBackClick,
                        title = stringResource(id = R.string.str_search),
                        totalQuantity = offerFeedUiState.offerFeed?.totalQuantity ?: 0
                    )
                    // Each keystroke searches the offers of this screen's root type by name.
                    SearchBar(
                        onSearchClick = { shopViewModel.onSearchOffers(it, type) },
                        modifier = Modifier.padding(20.dp),
                        onValueChange = { shopViewModel.onSearchOffers(it, type) }
                    )
                    // An empty result list, including before any search text is typed, shows the
                    // empty screen with the literal text "offers".
                    if (searchUiState.offersViaSearch.isEmpty()) {
                        EmptyScreen(emptyDataText = "offers")
                    } else {
                        // SIM offers open their details; roaming offers their details; other data
                        // offers the purchase sheet.
                        val onDataOfferClick = OfferItemClickHandler(onRoamingOfferItemClick) { offerItem ->
                            clickedDataOffer.value = offerItem
                            // The sheet opens in a new coroutine, so this click handler returns at
                            // once.
                            showBottomSheet(scope, modalBottomSheetState)
                        }
                        // Adding an item to the cart goes to the shop view model by offer id and
                        // does not open the sheet.
                        OfferGrid(
                            offerCarts = searchUiState.offersViaSearch,
                            onAddCartWithOfferId = { shopViewModel.onAddCartWithOfferId(it) },
                            onItemClick = { offerItem ->
                                if (offerItem.rootType is RootType.SIM_OFFER) onSimOfferItemClick(offerItem.offerID)
                                else onDataOfferClick(offerItem)
                            }
                        )
                    }
                }
            }
        },
    )
}

/**
 * Because hide() suspends, a caller that awaits this function resumes only after the sheet is
 * hidden. If the sheet is already hidden, nothing is done.
 */
internal suspend fun closeBottomSheetSynchronously(modalBottomSheetState: ModalBottomSheetState) {
    if (modalBottomSheetState.isVisible) {
        modalBottomSheetState.hide()
    }
}

/**
 * This does not suspend: it launches show() in the given scope and returns. Visibility is checked
 * inside the coroutine when it runs, so a sheet that is already visible is left as it is.
 */
internal fun showBottomSheet(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    scope.launch {
        if (!modalBottomSheetState.isVisible) {
            modalBottomSheetState.show()
        }
    }
}
