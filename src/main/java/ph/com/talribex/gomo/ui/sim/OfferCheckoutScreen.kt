/*
 * Builds the offer checkout screen from the shop view model's offer feed and checkout state, the
 * configuration state and the saved address. The screen renders the cart, address, delivery time,
 * optional referral code field and order summary. Tapping pay builds a checkout order, keeps it in
 * remembered state and asks the shop view model to start a remind step. The view model then moves
 * the checkout state through Remind, Verify and Success. Each state either raises a dialog, asks
 * for the next verify step with the stored order, or hands the order's payment parameters to the
 * caller. Dialog flags live in remembered state, so they outlast recompositions until a dialog
 * clears them.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.shop.AddAddressCard
import ph.com.talribex.gomo.ui.common.shop.CartItem
import ph.com.talribex.gomo.ui.common.shop.EditAddressCard
import ph.com.talribex.gomo.ui.common.shop.OrderSummaryView
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GomoThreeButtonDialog
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.shop.CheckoutRemindType
import ph.com.talribex.gomo.ui.shop.CheckoutUiState
import ph.com.talribex.gomo.ui.shop.CheckoutVerifyUiStateResult
import ph.com.talribex.gomo.ui.shop.ShopViewModel
import ph.com.talribex.gomo.ui.shop.TargetFlow
import ph.com.talribex.gomo.ui.shop.getReceiverTime
import ph.com.talribex.gomo.ui.sim.address.AddressViewModel
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.dependentDataOffer
import ph.com.talribex.model.offers.domain.simCardOffer
import ph.com.talribex.model.preference.InputAddress
import app.checkout.CheckoutOrder
import app.checkout.OfferCart
import app.datetime.FileUtils

/**
 * The navigation callbacks are forwarded to the content and dialogs. onProceedToPaymentClick is
 * called only from the Success branch, with the params of the order built at the last pay tap.
 */
@Composable
fun OfferCheckoutScreen(
    simShopViewModel: ShopViewModel,
    configViewModel: ConfigViewModel,
    addressViewModel: AddressViewModel,
    onProceedToPaymentClick: (PaymentParams) -> Unit,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    onAddClickListener: () -> Unit,
    onEditClickListener: () -> Unit,
) {
    // Each collectAsState or observeAsState read subscribes this composable, so any change to the
    // feed, config, checkout state or address recomposes the whole screen and re-runs the state
    // dispatch below.
    val offerFeedState = simShopViewModel.offerFeedUiState.collectAsState().value
    val configState = configViewModel.configUiState.collectAsState().value
    val checkoutUiState = simShopViewModel.checkoutUiState.collectAsState().value
    val address = addressViewModel.address.observeAsState().value
    // These flags are remembered, so setting one during composition keeps its dialog on screen
    // across recompositions until that dialog's own dismiss handler sets it back to false.
    var showReferralCodeOne by remember { mutableStateOf(false) }
    var showReferralError by remember { mutableStateOf(false) }
    var showReferralCodeInvalid by remember { mutableStateOf(false) }
    var showPurchaseLimitDialog by remember { mutableStateOf(false) }
    // Holds the order built by the most recent pay tap. It is null until the first tap, and the
    // remind, verify-success and success branches all depend on it.
    var checkOrderRef by remember { mutableStateOf<CheckoutOrder?>(null) }
    var showPurchasePeriodLimitDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // These branches run during composition, so each view-model call below that is not inside an
    // effect runs again on every recomposition while the state stays the same.
    when(checkoutUiState) {
        is CheckoutUiState.Loading -> {
            // The loading screen is drawn alongside the checkout content further down, not instead
            // of it, because this when does not return early.
            LoadingScreen()
        }
        is CheckoutUiState.Remind -> {
            // Each remind type only raises its dialog flag here; the matching dialog below decides
            // whether to continue, clear the code or reset.
            when(checkoutUiState.remindType) {
                is CheckoutRemindType.ReferralCodeOneRemind -> showReferralCodeOne = true
                is CheckoutRemindType.ReferralCodeEmailRemind -> showReferralError = true
                is CheckoutRemindType.ReferralCodeInvalidRemind -> showReferralCodeInvalid = true
            }
        }
        is CheckoutUiState.Verify -> {
            when(checkoutUiState.verifyResult) {
                // These failures are handed straight back to verifyCheckoutFailed with the same
                // result, so the view model decides what state follows.
                CheckoutVerifyUiStateResult.AddressVerifyFailed,
                CheckoutVerifyUiStateResult.PurchaseOffersVerifyFailed,
                CheckoutVerifyUiStateResult.DeliveryFeeVerifyFailed,
                is CheckoutVerifyUiStateResult.ValidateReferralCodeFailed,
                is CheckoutVerifyUiStateResult.ValidateOfferVerifyFailed -> {
                    simShopViewModel.verifyCheckoutFailed(checkoutUiState.verifyResult)
                }
                is CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchaseLimit -> {
                    // The two limit results only raise a flag; the period-limit dialog later reads
                    // its limit from this same Verify state.
                    showPurchaseLimitDialog = true
                }
                is CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchasePeriodLimit -> {
                    showPurchasePeriodLimitDialog = true
                }
                // Each successful step starts the next one inside a LaunchedEffect keyed on the
                // state, so the call runs once per distinct Verify state rather than on every
                // recomposition. If no order was stored, the step is reported as OtherFailed.
                CheckoutVerifyUiStateResult.AddressVerifySuccess,
                CheckoutVerifyUiStateResult.PurchaseOffersVerifySuccess,
                CheckoutVerifyUiStateResult.DeliveryFeeVerifySuccess,
                CheckoutVerifyUiStateResult.ValidateReferralCodeSuccess,
                CheckoutVerifyUiStateResult.ValidateOfferVerifySuccess -> {
                    LaunchedEffect(checkoutUiState) {
                        checkOrderRef?.let { checkOrder ->
                            simShopViewModel.onHandleVerifyCheckout(checkOrder)
                        } ?: simShopViewModel.verifyCheckoutFailed(CheckoutVerifyUiStateResult.OtherFailed)
                    }
                }
                else -> simShopViewModel.verifyCheckoutFailed(CheckoutVerifyUiStateResult.OtherFailed)
            }
        }
        is CheckoutUiState.Success -> {
            // On Success the stored order's payment params go to the caller, and the checkout
            // state is reset whether or not an order existed.
            checkOrderRef?.let { checkOrder ->
                onProceedToPaymentClick(checkOrder.orderParams)
            }
            simShopViewModel.resetCheckoutModelState()
        }
        else -> {
            // Any checkout state not matched above is reset each time the screen composes with it.
            simShopViewModel.resetCheckoutModelState()
        }
    }
    // Confirm finishes the remind step and restarts verification with the stored order, and does
    // nothing if no order exists. Cancel resets the checkout state, and dismiss only hides the
    // dialog.
    if(showReferralCodeOne) {
        GomoTwoButtonDialog(
            onDialogDismiss = {
                showReferralCodeOne = false
            },
            onConfirmClick = {
                checkOrderRef?.let { checkOrder ->
                    simShopViewModel.finishRemindCheckout()
                    simShopViewModel.startVerifyCheckout(checkOrder)
                }
            },
            onCancelClick = {
                simShopViewModel.resetCheckoutModelState()
            },
            textMessage = stringResource(R.string.simshop_referral_code_one_msg),
            textTopButton = "Proceed to payment",
            textBottomButton = "Edit cart"
        )
    }
    // Confirm clears the referral code on the view model, and dismiss hides the dialog and
    // finishes the remind step.
    if(showReferralError) {
        GomoRemindDialog(
            onDialogDismiss = {
                showReferralError = false
                simShopViewModel.finishRemindCheckout()
            },
            textRemind = stringResource(R.string.simshop_referral_code_email_error_msg),
            textButton = stringResource(id = R.string.confirm_btn),
            onConfirmClick = {
                simShopViewModel.referralCode = ""
            }
        )
    }
    // Dismissing the invalid-code or purchase-limit dialog resets the checkout state; the limit
    // dialog's button also leaves through onBackClick.
    if(showReferralCodeInvalid) {
        GomoRemindDialog(
            onDialogDismiss = {
                showReferralCodeInvalid = false
                simShopViewModel.resetCheckoutModelState()
            },
            textRemind = stringResource(R.string.simshop_referral_code_invalid_msg),
            textButton = stringResource(id = R.string.confirm_btn),
        )
    }
    if (showPurchaseLimitDialog) {
        GomoRemindDialog(
            onDialogDismiss = {
                showPurchaseLimitDialog = false
                simShopViewModel.resetCheckoutModelState()
            },
            textRemind = stringResource(R.string.purchase_limit_problem_msg),
            textButton = "Back",
            onConfirmClick = onBackClick
        )
    }
    if(showPurchasePeriodLimitDialog) {
        // Both casts assume the checkout state is still the period-limit Verify result that set
        // this flag. The limit shown comes from that result.
        val result = (checkoutUiState as CheckoutUiState.Verify).verifyResult
        val periodLimitException = (result as CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchasePeriodLimit)
        // For example, a purchaseLimit of 3 produces "you can only buy a maximum of 3 SIMs within
        // a month".
        val message = "Sorry, you can only buy a maximum of ${periodLimitException.purchaseLimit} SIMs within a month. " +
                "You may try purchasing a Nimbus SIM via our official Nimbus Shopee and Lazada stores instead"
        // The first and second buttons each open a fixed store page through FileUtils.openUri,
        // using this screen's context. Dismiss hides the dialog and resets the checkout state.
        GomoThreeButtonDialog(
            onDialogDismiss = {
                showPurchasePeriodLimitDialog = false
                simShopViewModel.resetCheckoutModelState()
            },
            onConfirmSelectFirstClick = {
                val shopeeUrl = "https://shop.example/officialstore"
                FileUtils.openUri(context, shopeeUrl)
            },
            onConfirmSelectSecondClick = {
                val lazadaUrl = "https://store.example/official"
                FileUtils.openUri(context, lazadaUrl)
            },
            textMessage = message
        )
    }

    // If the offer feed is null, carts is an empty list and the screen falls through to
    // CheckoutError.
    val carts = offerFeedState.offerFeed?.selectedOffers ?: emptyList()
    // Each cart adds quantity times its dependent data offer price plus quantity times its SIM
    // card offer price, counting a missing offer as 0.0. For example, quantity 2 with a data price
    // of 99.0 and no SIM offer adds 198.0.
    val subTotalFee: Double = carts.sumOf { cart ->
        (cart.quantity * (cart.offerItem.dependentDataOffer()?.price ?: 0.0)) +
                (cart.quantity * (cart.offerItem.simCardOffer()?.price ?: 0.0))
    }
    // Delivery fee reported back by the checkout content
    var finalFee: Double? = null
    // CheckoutError is composed instead of the checkout page only when no offers are selected.
    if(carts.isNotEmpty()) {
        // The referral field shows only in the BUY_SIM flow and only when at least one cart's
        // offer has referralApplicable set to true. On pay, the order is built from the current
        // address, carts, subtotal and the last delivery fee reported through finalFee. If the
        // view model returns an order, the remind step starts.
        CheckoutContent(
            configurationUiState = configState,
            isShowReferralCode = (simShopViewModel.targetFlow == TargetFlow.BUY_SIM && carts.any { it.offerItem.referralApplicable == true }),
            referralCode = simShopViewModel.referralCode,
            address = address,
            cartFee = subTotalFee,
            offerCarts = carts,
            finalFee = {
                finalFee = it
            },
            onReferralCodeChange = {
                simShopViewModel.onChangeReferralCode(it)
            },
            onBackClick = {
                onBackClick()
            },
            onCheckoutClick = {
                checkOrderRef = simShopViewModel.createCheckoutOrder(
                    address = address,
                    offerCarts = carts,
                    cartFee = subTotalFee,
                    deliveryFee = finalFee
                )
                checkOrderRef?.let { checkOrder ->
                    simShopViewModel.startRemindCheckout(checkOrder)
                }
            },
            onCancelClick = {
                onCancelClick()
            },
            onAddClickListener = {
                onAddClickListener()
            },
            onEditClickListener = {
                onEditClickListener()
            }
        )
    } else {
        CheckoutError()
    }

}

/**
 * Wraps the page in a GomoSurface and owns the delivery fee remind dialog; all other inputs and
 * callbacks pass straight through to checkoutContent.
 */
@Composable
fun CheckoutContent(
    configurationUiState: ConfigurationUiState,
    isShowReferralCode: Boolean,
    referralCode: String,
    address: InputAddress?,
    cartFee: Double,
    offerCarts: List<OfferCart>,
    onReferralCodeChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onCancelClick: () -> Unit,
    onAddClickListener: () -> Unit,
    onEditClickListener: () -> Unit,
    modifier: Modifier = Modifier,
    finalFee: (Double) -> Unit
) {
    GomoSurface(
        modifier = modifier
    ) {
        // Set by the delivery fee text's click inside checkoutContent and cleared when the dialog
        // is dismissed.
        var showRemind by remember {
            mutableStateOf(false)
        }
        if(showRemind) {
            GomoRemindDialog(
                onDialogDismiss = {
                    showRemind = false
                },
                textRemind = stringResource(
                    id = R.string.delivery_fee_remind_msg
                )
            )
        }
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            ConstraintLayout(
                modifier = modifier.fillMaxSize()
            ) {
                checkoutContent(
                    onBackClick = onBackClick,
                    carts = offerCarts,
                    address = address,
                    onEditClickListener = onEditClickListener,
                    onAddClickListener = onAddClickListener,
                    isShowReferralCode = isShowReferralCode,
                    referralCode = referralCode,
                    onReferralCodeChange = onReferralCodeChange,
                    subTotalFee = cartFee,
                    configurationUiState = configurationUiState,
                    finalFee = {
                        finalFee(it)
                    },
                    remindDeliveryFee = {
                        showRemind = true
                    },
                    onCheckoutClick = onCheckoutClick,
                    onCancelClick = onCancelClick
                )
            }
        }
    }
}


/**
 * The checkout page: cart, delivery address and time, referral code (when offered), order summary
 * with the delivery fee, and the pay and cancel buttons. Paying needs a valid address.
 */
@Composable
fun checkoutContent(
    onBackClick: () -> Unit,
    carts: List<OfferCart>,
    address: InputAddress?,
    onEditClickListener: () -> Unit,
    onAddClickListener: () -> Unit,
    isShowReferralCode: Boolean,
    referralCode: String,
    onReferralCodeChange: (String) -> Unit,
    subTotalFee: Double,
    configurationUiState: ConfigurationUiState,
    finalFee: (Double) -> Unit,
    remindDeliveryFee: () -> Unit,
    onCheckoutClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Backs the referral help dialog. The help text below passes this state holder to
    // ShowReferralHelpDialogAction as its click handler.
    val showReferralHelpDialog = remember { mutableStateOf(false) }
    if (showReferralHelpDialog.value) {
        GomoRemindDialog(
            onDialogDismiss = { showReferralHelpDialog.value = false },
            textRemind = stringResource(R.string.sim_checkout_referral_help_desc)
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        GoMoToolbar(title = stringResource(R.string.sim_checkout_title), onLeftIconClickListener = onBackClick)
        // weight(1f) gives the scrolling middle section all height left over after the toolbar,
        // button and cancel text. This keeps those pinned while the cart, address and summary
        // scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            carts.forEach { CartItem(offerCart = it) }
            // Without an address only the add card shows. With one, the edit card and the delivery
            // time for its area appear.
            if (address == null) AddAddressCard(onAddClickListener = onAddClickListener)
            else {
                EditAddressCard(address = address, onEditClickListener = onEditClickListener)
                DeliveryTime(area = address.area)
            }
            if (isShowReferralCode) {
                // Edits go through ReferralCodeChangeHandler, which is built from
                // onReferralCodeChange.
                GoMoTextField(
                    value = referralCode,
                    onValueChange = ReferralCodeChangeHandler(onReferralCodeChange),
                    label = "Referral code (optional)"
                )
                Text(
                    text = stringResource(R.string.sim_checkout_referral_help_desc),
                    modifier = Modifier.clickable(onClick = ShowReferralHelpDialogAction(showReferralHelpDialog)),
                    style = typography.body2
                )
            }
            // The summary computes the order totals from the area, subtotal, carts and
            // configuration. It reports the delivery fee upward through finalFee, which is where
            // the screen's finalFee local gets its value.
            OrderSummaryView(
                area = address?.area ?: "",
                cartFee = subTotalFee,
                offerCarts = carts,
                configurationUiState = configurationUiState,
                finalFee = finalFee
            )
            // Tapping this text raises the delivery fee remind dialog owned by CheckoutContent.
            Text(
                text = stringResource(R.string.sim_checkout_order_deliver_fee),
                modifier = Modifier.clickable(onClick = remindDeliveryFee),
                style = typography.body2
            )
        }
        // Enabled only when an address exists and its isValid returns true; a null address keeps
        // the button disabled.
        GradientButton(
            text = "Proceed to payment",
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            onClick = onCheckoutClick,
            enabled = address?.isValid() == true
        )
        Text(
            text = stringResource(R.string.cancel_button),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 20.dp)
                .clickable(onClick = onCancelClick),
            style = typography.body1
        )
    }
}


/**
 * Shows a heading and a card holding the text that getReceiverTime returns for the given area.
 */
@Composable
fun DeliveryTime(area: String, modifier: Modifier = Modifier) {
    val timeReceiver = getReceiverTime(area)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Delivery Time",
            style = typography.h4
        )
        Spacer(modifier = Modifier.height(10.dp))
        androidx.compose.material.Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = purpleDeep
        ) {
            Text(
                text = timeReceiver,
                modifier = Modifier.padding(20.dp),
                style = typography.body1
            )
        }
    }
}

@Composable
fun CheckoutError() {

}
