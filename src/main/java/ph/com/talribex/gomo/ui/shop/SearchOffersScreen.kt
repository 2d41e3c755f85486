package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.RootType
import ph.com.talribex.model.offers.domain.OfferItem

/**
 * Search screen for offers; data offers open a cart bottom sheet, and purchases go through a
 * validation check before navigating to payment.
 */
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
    // Read to find a primary unlimited internet balance before validating a purchase.
    val balancesUiState by balancesViewModel.balancesUiState.collectAsState()

    val searchUiState by shopViewModel.searchUiState.collectAsState()

    val offerFeedUiState by shopViewModel.offerFeedUiState.collectAsState()

    val validateOrderUiState by ordersViewModel.validatePurchasableUiState.collectAsState()

    val cancelOrderUiState by ordersViewModel.cancelOrderUiState.collectAsState()

    val scope = rememberCoroutineScope()

    // Drives both the bottom sheet content and the payment params sent after a successful
    // validation.
    val clickedDataOffer = remember { mutableStateOf<OfferItem?>(null) }

    val showPurchaseLimitDialog = remember { mutableStateOf(false) }

    val showDataRemindDialog = remember { mutableStateOf(false) }

    // Shared with SearchBar, which reads it when the reminder dialog is shown.
    val unlimitedBalanceOrderId = remember { mutableStateOf<String?>(null) }

    // With skipHalfExpanded set, the sheet moves only between hidden and fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Suspends until the hide animation ends; a no-op when the sheet is already hidden.
    suspend fun closeBottomSheetSynchronously(modalBottomSheetState: ModalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            modalBottomSheetState.hide()
        }
    }

    // Launched in the given scope so click handlers can call it; does nothing when the sheet is
    // already visible.
    fun showBottomSheet(
        scope: CoroutineScope,
        modalBottomSheetState: ModalBottomSheetState
    ) {
        scope.launch {
            if (!modalBottomSheetState.isVisible) {
                modalBottomSheetState.show()
            }
        }
    }

    GomoSurface(
        content = {
            when {
                validateOrderUiState.loading -> {
                    LoadingScreen()
                }

                // Only reached once loading is false; the state is reset below so the next
                // recomposition does not navigate or open the dialog again.
                validateOrderUiState.isValid != null -> {
                    if (validateOrderUiState.isValid == true) {
                        // With no clicked offer, a valid result is dropped and nothing navigates.
                        clickedDataOffer.value?.let {
                            val paymentParams = it.mapToPaymentParams()
                            onProceedToPaymentClick(paymentParams)
                        }
                    } else {
                        showPurchaseLimitDialog.value = true
                    }

                    ordersViewModel.resetCheckValidateOrdersUiState()
                }

                validateOrderUiState.error != null -> {
                    validateOrderUiState.error?.let { error ->
                        ErrorHandler.handle(error)
                    }
                    // The validation state is reset after an error so the same error is not
                    // handled again.
                    ordersViewModel.resetCheckValidateOrdersUiState()
                }
            }

            val showRemindDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

            if (showRemindDialog.value) {
                GomoRemindDialog(
                    onDialogDismiss = { showRemindDialog.value = false },
                    textRemind = stringResource(R.string.something_went_wrong),
                )
            }

            if (showPurchaseLimitDialog.value) {
                GomoRemindDialog(
                    onDialogDismiss = { showPurchaseLimitDialog.value = false },
                    title = stringResource(id = R.string.reached_limit_title),
                    textRemind = AnnotatedString(stringResource(id = R.string.reached_limit_description))
                )
            }

            when {
                cancelOrderUiState.loading -> LoadingScreen()
                cancelOrderUiState.error != null -> {
                    // Connectivity and timeout failures get a toast; every other cancel error
                    // opens the generic reminder dialog.
                    when (cancelOrderUiState.error) {
                        is GeneralError.NoInternet -> ToastManager.showToast(R.string.no_internet)
                        is GeneralError.Timeout -> ToastManager.showToast(R.string.request_time_out)
                        else -> showRemindDialog.value = true
                    }
                    // Balances are refreshed even when the cancel fails, and the cancel state is
                    // reinitialised so this branch is not handled again.
                    balancesViewModel.requestBalances()
                    ordersViewModel.initCancelOrderUiState()
                }
                cancelOrderUiState.result != null -> {
                    // Keyed on Unit, so this block runs once each time the result branch enters
                    // composition rather than on every recomposition.
                    LaunchedEffect(Unit) {
                        balancesViewModel.requestBalances()
                        ordersViewModel.initCancelOrderUiState()
                        clickedDataOffer.value?.let {
                            // Hide is awaited before show is launched, so the sheet fully closes
                            // and reopens for the same offer instead of the two animations
                            // overlapping.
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
                    clickedDataOffer.value?.let { offerItem ->
                        ShopCartBottomSheetContent(
                            offerItem = offerItem,
                            onCancelClick = {
                                clickedDataOffer.value = null
                                scope.launch {
                                    // The offer is cleared before hiding, so the sheet content is
                                    // already empty while it animates out.
                                    modalBottomSheetState.hide()
                                }
                            },
                            onCheckVerifyPurchasable = { productCode ->
                                // An active unlimited data order is confirmed with the user first
                                val unlimitedOrderId = balancesUiState
                                    .unlimitedInternetBalances
                                    .find { balance -> balance.isPrimary }
                                    ?.orderId
                                if (unlimitedOrderId != null) {
                                    // The order id is handed to SearchBar, which shows the
                                    // reminder dialog; the purchasable check is skipped on this
                                    // path.
                                    unlimitedBalanceOrderId.value = unlimitedOrderId
                                    showDataRemindDialog.value = true
                                } else {
                                    // With no primary unlimited balance, the product code is
                                    // validated directly as the order id.
                                    checkPurchasableOrders(
                                        orderId = productCode,
                                        orderType = offerItem.type.toString(),
                                        ordersViewModel = ordersViewModel,
                                        clickedDataOffer = clickedDataOffer,
                                        findUpProduct = true,
                                        shouldFeed = false,
                                        offer = offerItem,
                                    )
                                }
                            }
                        )
                    }
                },
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    SearchBar(
                        showDataRemindDialog = showDataRemindDialog,
                        unlimitedBalanceOrderId = unlimitedBalanceOrderId,
                        ordersViewModel = ordersViewModel,
                        rootType = type,
                        onBackClick = onBackClick,
                        onShopCartClick = onShopCartClick,
                        onSearch = shopViewModel::searchOffers,
                    )

                    with(offerFeedUiState) {
                        // Remembered without keys, so the same lambda instance is passed to
                        // ErrorScreen across recompositions.
                        val retryAcquireOffersAction = remember {
                            {
                                // A connectivity failure retries the search with an empty keyword;
                                // any other error re-requests the recommended offers instead.
                                if (recommendedOffers.error is GeneralError.NoInternet) {
                                    if (type == RootType.NONE) {
                                        shopViewModel.searchOffers(
                                            keyword = "",
                                            isSearch = true,
                                        )
                                    } else {
                                        shopViewModel.searchOffersRoaming(
                                            requestType = OfferFeedRequestType.ROAMING,
                                            innerRequestType = OfferFeedRequestType.ROAMING_ONBOARDING,
                                            shouldReset = false,
                                            keyword = "",
                                            isSearch = true,
                                        )
                                    }
                                } else {
                                    // Cleared before the re-request so this branch stops matching
                                    // once the fetch starts.
                                    recommendedOffers.error = null
                                    if (type == RootType.NONE) {
                                        shopViewModel.getRecommendedOffers(
                                            needRecommendedOffersUpdate = false,
                                            needProductPricingUpdate = true,
                                        )
                                    } else {
                                        shopViewModel.getRecommendedOffersRoaming(
                                            OfferFeedRequestType.ROAMING,
                                            OfferFeedRequestType.ROAMING_ONBOARDING,
                                            false,
                                        )
                                    }
                                }
                            }
                        }

                        with(recommendedOffers) {
                            when {
                                // Loading takes priority over both a result and an error.
                                loading -> LoadingScreen()

                                result != null -> {
                                    SearchOffersContent(
                                        hotOffers = when (searchResultUiState) {
                                            is SearchResultUiState.Loading -> hotOffers
                                            is SearchResultUiState.NoResults -> hotOffers

                                            is SearchResultUiState.HasResults -> when {
                                                // When the search has results, hot offers are hidden
                                                // and at most the first one is passed.
                                                hotOffers.isNotEmpty() -> listOf(hotOffers[0])
                                                else -> hotOffers
                                            }

                                            else -> null
                                        },
                                        showHotOffers = searchResultUiState !is SearchResultUiState.HasResults,
                                        searchOffers = searchResults,
                                        isSearching = searchUiState.loading,
                                        isLoading = recommendedOffers.loading,
                                        searchResultUiState = searchResultUiState,
                                        offers = sortContentIfWeekday(
                                            searchResults.ifEmpty {
                                                // With no search results, SIM offers are shown, or
                                                // data roaming offers for this root type when there
                                                // are no SIM offers.
                                                productTypeMap.fetchOffersStartingWithSim()
                                                    ?: productTypeMap.fetchOffersStartingWithDataRoaming(
                                                        type,
                                                        forSearchScreen = true,
                                                    )
                                            }?.sortedBy {
                                                // sortedBy places entries with a null sortOrder
                                                // before all others. The later groupBy keeps types
                                                // in order of first appearance, so types A, B, A
                                                // become A, A, B with sortOrder kept inside each
                                                // group.
                                                it?.sortOrder
                                            }
                                                ?.mapNotNull {
                                                    // Variations that map to null are dropped. After
                                                    // grouping, offers whose id is in
                                                    // cachedDataOnboardingOffers are excluded.
                                                    ph.com.talribex.model.offers.mapper.toOfferItem(
                                                        offerVariation = it,
                                                    )
                                                }
                                                ?.groupBy { it.type }
                                                ?.flatMap { map ->
                                                    map.value.filter { it.id !in cachedDataOnboardingOffers }
                                                },
                                        ),
                                        tappedData = tappedData,
                                        onOfferItemClick = when (type) {
                                            // Clicks on items for roaming data and SIM root types
                                            // are ignored here.
                                            RootType.NONE -> onSimOfferItemClick
                                            RootType.ROAMING_VOICE -> onRoamingOfferItemClick
                                            RootType.ROAMING_DATA -> { _ -> }
                                            RootType.SIM -> { _ -> }
                                        },
                                        onDataOfferItemClick = { offerItem ->
                                            clickedDataOffer.value = offerItem
                                            showBottomSheet(scope, modalBottomSheetState)
                                        },
                                        type = type,
                                        updateSelectedRoamingFilter = { contentType ->
                                            shopViewModel.onFilterChanged(contentType, type)
                                        },
                                        selectRoamingFilter = { contentType ->
                                            shopViewModel.updateSelectedFilter(contentType, type)
                                        },
                                        filterTapped = { isTapped ->
                                            shopViewModel.updateFilterTap(isTapped)
                                        },
                                        onSearch = shopViewModel::searchOffers,
                                        onStartSearch = shopViewModel::onStartSearch,
                                    )
                                }

                                error != null -> {
                                    // Only these three error types render ErrorScreen; any other
                                    // error leaves this area empty.
                                    when (error) {
                                        is GeneralError.GenericError, is GeneralError.NoInternet, is GeneralError.Timeout -> {
                                            ErrorScreen(
                                                error = error!!,
                                                onRetry = retryAcquireOffersAction,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}
