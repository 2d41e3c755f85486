/*
 * Builds the data-offers shop screen by collecting state flows from the shop, orders, balances and
 * config view models and passing them, together with locally remembered state, to a bottom payment
 * sheet and the main offer content. The selected offer lives in one shared mutable state. When the
 * orders view model reports a purchase as valid, that offer is mapped to payment params and
 * forwarded; an invalid result opens a limit-reached dialog instead. Cancel-order state is handled
 * on its own path: errors show a toast or a dialog and refresh balances, while a result starts
 * CancelOrderLauncher. Each validation or cancel state is reset once it has been handled, so the
 * next recomposition does not act on it again.
 */
package ph.com.talribex.gomo.ui.home.shop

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
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.shop.mapToPaymentParams
import ph.com.talribex.model.offers.domain.OfferItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

// Hides the bottom sheet and suspends until it is hidden
internal suspend fun closeBottomSheetSynchronously(state: ModalBottomSheetState) {
    // Hide is only called on a visible sheet. hide suspends the caller until the animation
    // finishes, and that is what makes this close synchronous.
    if (state.isVisible) {
        state.hide()
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun DataOffersScreen(
    shopViewModel: ShopViewModel,
    ordersViewModel: OrdersViewModel,
    balancesViewModel: BalancesViewModel,
    offersViewModel: GetOffersViewModel,
    configViewModel: ConfigViewModel,
    onBackClick: () -> Unit,
    goShopListener: () -> Unit,
    onProceedToPaymentClick: (PaymentParams) -> Unit,
    onRoamingOfferItemClick: (String) -> Unit,
    onSearchClick: () -> Unit,
) {
    val balancesUiState = balancesViewModel.balancesUiState.collectAsState()
    val filterState = shopViewModel.filterUiState.collectAsState()
    val offerFeedState = shopViewModel.offerFeedUiState.collectAsState()
    val checkValidationOrdersUiState by ordersViewModel.validatePurchasableUiState.collectAsState()
    val cancelOrderState = ordersViewModel.cancelOrderUiState.collectAsState()
    val configUiState = configViewModel.configUiState.collectAsState()
    // This is re-read from the current filter state on every recomposition, so the list always
    // follows the latest filter result.
    val dataOffers = filterState.value.dataOffersViaFilter

    val scope = rememberCoroutineScope()
    // The sheet and the offer list both read and write this state. It stays null until an offer is
    // clicked, and the payment step uses whatever value it holds when validation succeeds.
    val clickedDataOffer = remember {
        mutableStateOf<OfferItem?>(null)
    }
    val consentOrderId = remember { mutableStateOf<String?>(null) }
    val isLimitReachedDialogVisible = remember { mutableStateOf(false) }
    val isCancelActivationDisplayed = remember { mutableStateOf(false) }
    // With skipHalfExpanded set, the sheet moves only between Hidden and fully expanded.
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // The offer content receives this requester as bringIntoSelectedViewRequester and ties it to
    // the selected category tab.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    fun refreshShopOffers(viewModel: GetOffersViewModel) {
        viewModel.forceRequestUserOffers()
    }

    // show is a suspend call and cannot run directly from composition, so it is launched in the
    // remembered scope. Calling it on a sheet that is already visible is skipped.
    fun showBottomSheet(coroutineScope: CoroutineScope, state: ModalBottomSheetState) {
        coroutineScope.launch {
            if (!state.isVisible) {
                state.show()
            }
        }
    }

    // Validation state is checked in this order: a loading state shows the loader, then a non-null
    // isValid is handled, then an error.
    checkValidationOrdersUiState.takeIf { it.loading }
        ?.let {
            LoadingScreen()
        }
        ?: checkValidationOrdersUiState.isValid?.let {
            // If the validation is valid but no offer is stored, nothing is forwarded, though the
            // state is still reset.
            if (it) {
                clickedDataOffer.value?.let { offerClicked ->
                    val data = offerClicked.mapToPaymentParams()
                    onProceedToPaymentClick(data)
                }
                ordersViewModel.resetCheckValidateOrdersUiState()
            } else {
                // A purchase that is not valid is shown as the limit-reached dialog.
                isLimitReachedDialogVisible.value = true
            }
            // Resetting here marks the verdict as consumed, so a later recomposition cannot fire
            // navigation or the dialog a second time.
            ordersViewModel.resetCheckValidateOrdersUiState()
        }
        ?: checkValidationOrdersUiState.error?.let {
            // The generic ErrorHandler handles validation errors, and the state is then reset so
            // each error is handled only once.
            ErrorHandler.handle(it)
            ordersViewModel.resetCheckValidateOrdersUiState()
        }

    // Waits until the category tabs are drawn before bringing the selected tab into view
    val isComposableLaidOut = remember { mutableStateOf(false) }
    // This effect is keyed on the selected tab index, so each change restarts it and cancels any
    // earlier wait. It polls every 10 ms until the content sets isTabDrawn to true, then scrolls
    // the tab into view.
    LaunchedEffect(shopViewModel.currentSelectedCategoryTabIndex) {
        while (!isComposableLaidOut.value) {
            kotlinx.coroutines.delay(10)
        }
        bringIntoViewRequester.bringIntoView()
    }

    GomoSurface(
        modifier = Modifier.fillMaxSize()
    ) {
        // The cancel error branch below sets this flag, and CancelOrderLauncher can set it too
        // through showCancelFailedDialog.
        val cancelActivationErrorDialog = remember {
            mutableStateOf(false)
        }

        if (cancelActivationErrorDialog.value) {
            GomoRemindDialog(
                onDialogDismiss = { cancelActivationErrorDialog.value = false },
                textRemind = stringResource(id = R.string.cancel_activation_error),
            )
        }

        if (isLimitReachedDialogVisible.value) {
            GomoRemindDialog(
                onDialogDismiss = {
                    isLimitReachedDialogVisible.value = false
                },
                title = stringResource(id = R.string.shop_transaction_fail_title),
                textRemind = AnnotatedString(stringResource(id = R.string.shop_transaction_fail_dialog))
            )
        }

        // Cancel-order state is handled in the same order as validation: loading first, then an
        // error, then a result.
        cancelOrderState.value.takeIf { it.loading }
            ?.let {
                LoadingScreen()
            }
            ?: cancelOrderState.value.error?.let {
                // Only NoInternet and Timeout produce a toast. Every other GeneralError or error
                // type opens the cancel-activation error dialog.
                when (it) {
                    is GeneralError.NoInternet -> {
                        ToastManager.showToast(R.string.internet_error)
                    }

                    is GeneralError.Timeout -> {
                        ToastManager.showToast(R.string.time_out)
                    }

                    else -> {
                        // Genereal runtime error should show this
                        cancelActivationErrorDialog.value = true
                    }
                }
                // After any cancel error, balances are requested again and the cancel state is
                // reinitialised so the error is not handled again.
                balancesViewModel.requestBalances()
                ordersViewModel.initCancelOrderUiState()
            }
            ?: cancelOrderState.value.result?.let {
                // The Unit key starts the launcher once for as long as this branch stays in
                // composition, even though recomposition continues.
                LaunchedEffect(Unit) {
                    CancelOrderLauncher(
                        scope = scope,
                        ordersViewModel = ordersViewModel,
                        clickedDataOffer = clickedDataOffer,
                        balancesViewModel = balancesViewModel,
                        modalBottomSheetState = bottomSheetState,
                        cancelOrderUiState = cancelOrderState,
                        showCancelFailedDialog = cancelActivationErrorDialog,
                    ).launchCancelOrder()
                }
            }

        // The sheet content gets the same clicked-offer, consent-id and remind-dialog states as
        // the main content, so a choice made in one part is seen by the other.
        ModalBottomSheetLayout(
            sheetContent = {
                DataOffersBottomPayment(
                    clickedDataOffer = clickedDataOffer,
                    scope = scope,
                    modalBottomSheetState = bottomSheetState,
                    balancesUiState = balancesUiState,
                    unlimitedBalanceOrderId = consentOrderId,
                    showDataRemindDialog = isCancelActivationDisplayed,
                    ordersViewModel = ordersViewModel,
                )(this)
            },
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        ) {
            // The main offer content sets isTabDrawn once the tabs are laid out, and that releases
            // the bring-into-view loop above.
            SyntheticClass(
                showDataRemindDialog = isCancelActivationDisplayed,
                unlimitedBalanceOrderId = consentOrderId,
                ordersViewModel = ordersViewModel,
                onBackClick = onBackClick,
                shopViewModel = shopViewModel,
                isTabDrawn = isComposableLaidOut,
                bringIntoSelectedViewRequester = bringIntoViewRequester,
                configState = configUiState,
                scope = scope,
                offerFeedUiState = offerFeedState,
                onSearchClick = onSearchClick,
                modalBottomSheetState = bottomSheetState,
                dataOfferUiState = filterState,
                offersViewModel = offersViewModel,
                dataOffers = dataOffers,
                onRoamingOfferItemClick = onRoamingOfferItemClick,
                clickedDataOffer = clickedDataOffer,
                goShopListener = goShopListener,
            )()
        }
    }
}
