/*
 * Renders the data-offers shop screen by collecting UI state from the balances, shop, orders and
 * config view models and laying the offer list under a modal bottom sheet. A tapped offer is held
 * in clickedDataOffer, which is shared with the sheet and the screen content. When purchase
 * validation comes back valid, that offer is mapped to payment parameters and passed to
 * onProceedToPaymentClick. Validation and cancel-order outcomes are each handled and then reset in
 * their view model, so one result is acted on once. Dialog visibility lives in remembered boolean
 * states that these outcomes switch on.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.BalancesViewModel
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.GetOffersViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.model.offers.domain.OfferItem

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun DataOffersScreen(
    shopViewModel: ShopViewModel,
    ordersViewModel: OrdersViewModel,
    balancesViewModel: BalancesViewModel,
    offersViewModel: GetOffersViewModel,
    configViewModel: ConfigViewModel,
    onSearchClick: () -> Unit,
    onBackClick: () -> Unit,
    onProceedToPaymentClick: (paymentParams: PaymentParams) -> Unit,
    onRoamingOfferItemClick: (String) -> Unit,
) {
    val balancesState = balancesViewModel.balancesUiState.collectAsState()
    val offerFeedState = shopViewModel.offerFeedUiState.collectAsState()
    val filterOfferState = shopViewModel.filterUiState.collectAsState()
    val validatePurchasableState by ordersViewModel.validatePurchasableUiState.collectAsState()
    val cancelOrderState by ordersViewModel.cancelOrderUiState.collectAsState()
    val configurationUiState = configViewModel.configUiState.collectAsState()

    val dataOffersViaFilter = filterOfferState.value.dataOffersViaFilter
    val coroutineScope = rememberCoroutineScope()
    // Stays null until an offer is selected; if validation succeeds while it is null, no
    // navigation happens.
    val clickedDataOffer: MutableState<OfferItem?> = remember { mutableStateOf(null) }
    val showDataRemindDialog = remember { mutableStateOf(false) }
    val unlimitedBalanceOrderId: MutableState<String?> = remember { mutableStateOf(null) }
    val showPurchaseLimitDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // With skipHalfExpanded the sheet moves between hidden and fully expanded only.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val requester = remember { BringIntoViewRequester() }

    when {
        // Branches are checked in order, so loading takes priority over a result, and a result
        // over an error.
        validatePurchasableState.loading -> {
            LoadingScreen()
        }
        validatePurchasableState.isValid != null -> {
            // A false isValid opens the purchase-limit dialog, and true proceeds to payment with
            // the clicked offer. Either way the state is reset below, so on the next recomposition
            // none of these branches match again.
            if (validatePurchasableState.isValid != true) {
                showPurchaseLimitDialog.value = true
            } else {
                clickedDataOffer.value?.let {
                    onProceedToPaymentClick.invoke(it.mapToPaymentParams())
                }
            }
            ordersViewModel.resetCheckValidateOrdersUiState()
        }
        validatePurchasableState.error != null -> {
            validatePurchasableState.error?.let { error ->
                ErrorHandler.handle(error)
            }
            ordersViewModel.resetCheckValidateOrdersUiState()
        }
    }

    // Set to true by the screen content once the selected tab is drawn, and polled by the effect
    // below.
    val isTabDrawn = remember { mutableStateOf(false) }

    // Waits until the selected tab has been drawn before scrolling it into view
    LaunchedEffect(shopViewModel.currentSelectedCategoryTabIndex) {
        // Polls every 10 ms; the effect restarts whenever the selected tab index changes, and if
        // the flag never becomes true the loop runs until the effect is cancelled.
        while (!isTabDrawn.value) {
            delay(10L)
        }
        requester.bringIntoView()
    }

    fun refreshShopOffers(getOffersViewModel: GetOffersViewModel) {
        getOffersViewModel.forceRequestUserOffers()
    }

    fun showBottomSheet(
        coroutineScope: CoroutineScope,
        modalBottomSheetState: ModalBottomSheetState
    ) {
        coroutineScope.launch {
            if (!modalBottomSheetState.isVisible) {
                modalBottomSheetState.show()
            }
        }
    }

    // Suspends until the hide finishes, so anything after it in the same coroutine runs only once
    // the sheet is closed; it does nothing if the sheet is already hidden.
    suspend fun closeBottomSheetSynchronously(modalBottomSheetState: ModalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            modalBottomSheetState.hide()
        }
    }

    GomoSurface(modifier = Modifier.fillMaxSize()) {
        // Shared by the cancel-error and cancel-success paths, which both show the top-up reminder
        // through it.
        val showRemindDialog = remember { mutableStateOf(false) }

        if (showRemindDialog.value) {
            GomoRemindDialog(
                { showRemindDialog.value = false },
                stringResource(R.string.confirm_topup)
            )
        }

        if (showPurchaseLimitDialog.value) {
            GomoRemindDialog(
                { showPurchaseLimitDialog.value = false },
                stringResource(id = R.string.purchase_limit_header),
                AnnotatedString(stringResource(id = R.string.purchase_limit_remind))
            )
        }

        when {
            cancelOrderState.loading -> {
                LoadingScreen()
            }
            cancelOrderState.error != null -> {
                // Keyed on the error, so a different error runs it again. No-internet and timeout
                // errors show a toast, and any other error opens the reminder dialog. Balances are
                // then reloaded and the cancel state is reset, which leaves this branch.
                LaunchedEffect(cancelOrderState.error) {
                when (cancelOrderState.error) {
                    is GeneralError.NoInternet -> {
                        ToastManager.showToast(R.string.offline_ticker_title)
                    }
                    is GeneralError.Timeout -> {
                        ToastManager.showToast(R.string.timeout_ticker_title)
                    }
                    else -> {
                        showRemindDialog.value = true
                    }
                }
                balancesViewModel.requestBalances()
                ordersViewModel.initCancelOrderUiState()
                }
            }
            cancelOrderState.result != null -> {
                // initCancelOrderUiState clears the result, which removes this branch from
                // composition and cancels the effect. The work is therefore launched in the
                // remembered screen scope, so the delayed dialog still appears.
                LaunchedEffect(Unit) {
                    coroutineScope.launch {
                        closeBottomSheetSynchronously(modalBottomSheetState)
                        balancesViewModel.requestBalances()
                        ordersViewModel.initCancelOrderUiState()
                        // The dialog appears one second after the sheet has closed and the reload
                        // has been requested.
                        delay(1000L)
                        showRemindDialog.value = true
                    }
                }
            }
        }

        // The sheet content receives the same state holders as the screen content, so a selection
        // or order id set in one is seen by the other.
        ModalBottomSheetLayout(
            sheetContent = {
                with(ShopBottomSheetContent(clickedDataOffer, coroutineScope, modalBottomSheetState, shopViewModel,
                    balancesState, unlimitedBalanceOrderId, showDataRemindDialog, ordersViewModel)) { Content() }
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
            ),
        ) {
            // Gets the shared states, view models and callbacks, and the trailing () invokes the
            // object that DataOffersScreenContent returns so it renders inside the sheet layout.
            DataOffersScreenContent(
                showDataRemindDialog, unlimitedBalanceOrderId, ordersViewModel, onBackClick, offerFeedState, onSearchClick,
                shopViewModel, isTabDrawn, requester, configurationUiState, filterOfferState, offersViewModel,
                dataOffersViaFilter, onRoamingOfferItemClick, clickedDataOffer, coroutineScope, modalBottomSheetState
            )()
        }
    }
}
