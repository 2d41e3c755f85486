/*
 * Drives the checkout screen from the shop, config and address view models and turns each checkout
 * UI state into a side effect. Pressing the payment button builds a CheckoutOrder, stores it in
 * checkOrderRef and passes it to startRemindCheckout. Each later Verify success hands that same
 * stored order to onHandleVerifyCheckout, and Success passes its order params to onPaymentClick.
 * Remind and purchase-limit outcomes set remindText, which keeps a dialog up until it is
 * dismissed, and then reset the view model state. The cart list, subtotal and address are
 * recomputed on every composition.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutOrder
import app.checkout.OfferCart
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.account.address.AddressViewModel
import ph.com.talribex.gomo.ui.common.shop.AddAddressCard
import ph.com.talribex.gomo.ui.common.shop.CartItem
import ph.com.talribex.gomo.ui.common.shop.OrderSummaryView
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoRemindDialog
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.payment.PaymentParams
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.address.Parts
import ph.com.talribex.model.offers.domain.dependentDataOffer
import ph.com.talribex.model.offers.domain.simCardOffer
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.preference.Province

/**
 * The shop checkout: the cart's selected offers (or the one offer bought directly, counted by its
 * count), the saved delivery address, the order summary with the delivery fee, and the button that
 * runs the checkout checks before payment.
 */
@Composable
fun CheckoutScreen(
    shopViewModel: ShopViewModel,
    configViewModel: ConfigViewModel,
    addressViewModel: AddressViewModel,
    onPaymentClick: (PaymentParams) -> Unit,
    onBackBottomClick: () -> Unit,
    onBackTopClick: () -> Unit,
    onChangePaymentMethodClick: () -> Unit,
    onOpenAddressSelection: () -> Unit,
    isNoValid: Boolean,
    selectedOffer: OfferCart?,
) {
    val offerFeedState by shopViewModel.offerFeedUiState.collectAsState()
    val configState by configViewModel.configUiState.collectAsState()
    val checkoutUiState by shopViewModel.checkoutUiState.collectAsState()
    // These three come from LiveData, so they stay null until a first value arrives; the address
    // fallback below copes with that.
    val addressResult by addressViewModel.getAddressResult.observeAsState()
    val selectedAddressId by addressViewModel.selectedAddressId.observeAsState()
    val defaultAddress by addressViewModel.defaultOrFirstAddress.observeAsState()
    // Kept across recompositions so that later Verify and Success states can reach the order made
    // on the button click; it is null until the first click.
    var checkOrderRef by remember { mutableStateOf<CheckoutOrder?>(null) }
    // Non-null means the remind dialog is up; dismissing the dialog sets it back to null.
    var remindText by remember { mutableStateOf<String?>(null) }

    // The selected address wins; otherwise the default (or first) one.
    val address = (selectedAddressId?.let { addressResult?.addressMap?.get(it) } ?: defaultAddress)?.toInputAddress()

    // These branches run inside composition; the Remind, purchase-limit and Success branches each
    // call resetCheckoutModelState after acting.
    when (val state = checkoutUiState) {
        is CheckoutUiState.Loading -> LoadingScreen()
        is CheckoutUiState.Remind -> {
            // Each remind type maps to one string; because the text is stored in remembered state,
            // the dialog stays up after the view model state is reset.
            remindText = stringResource(
                when (state.remindType) {
                    CheckoutRemindType.ReferralCodeOneRemind -> R.string.simshop_referral_code_one_msg
                    CheckoutRemindType.ReferralCodeEmailRemind -> R.string.simshop_referral_code_email_error_msg
                    CheckoutRemindType.ReferralCodeInvalidRemind -> R.string.simshop_referral_code_invalid_msg
                }
            )
            shopViewModel.resetCheckoutModelState()
        }
        is CheckoutUiState.Verify -> when (state.verifyResult) {
            // Any of these successes continues with the stored order. Keyed on state, the effect
            // runs once per new Verify state, not on every recomposition. With no stored order,
            // the check is failed as OtherFailed.
            CheckoutVerifyUiStateResult.AddressVerifySuccess,
            CheckoutVerifyUiStateResult.PurchaseOffersVerifySuccess,
            CheckoutVerifyUiStateResult.DeliveryFeeVerifySuccess,
            CheckoutVerifyUiStateResult.ValidateReferralCodeSuccess,
            CheckoutVerifyUiStateResult.ValidateOfferVerifySuccess -> LaunchedEffect(state) {
                checkOrderRef?.let { shopViewModel.onHandleVerifyCheckout(it) }
                    ?: shopViewModel.verifyCheckoutFailed(CheckoutVerifyUiStateResult.OtherFailed)
            }
            // Both purchase-limit results, including the period one, which is a class, show the
            // same message.
            CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchaseLimit,
            is CheckoutVerifyUiStateResult.ValidateOfferVerifyInvalidDuePurchasePeriodLimit -> {
                remindText = stringResource(R.string.purchase_limit_problem_msg)
                shopViewModel.resetCheckoutModelState()
            }
            else -> shopViewModel.verifyCheckoutFailed(state.verifyResult)
        }
        is CheckoutUiState.Success -> {
            // The stored order supplies the payment params; without one nothing is opened, but the
            // state is still reset.
            checkOrderRef?.let { onPaymentClick(it.orderParams) }
            shopViewModel.resetCheckoutModelState()
        }
        else -> {}
    }
    // The title is empty, so the dialog shows only the remind text.
    remindText?.let {
        GomoRemindDialog(onDialogDismiss = { remindText = null }, title = "", textRemind = AnnotatedString(it))
    }

    // A directly passed offer replaces the whole cart; otherwise the feed's selected offers are
    // used, or an empty list while the feed is missing.
    val carts = selectedOffer?.let { listOf(it) } ?: offerFeedState.offerFeed?.selectedOffers ?: emptyList()
    // isNoValid picks count over quantity; the same flag goes to OrderSummaryView as
    // isDirectPurchase and is negated for createCheckoutOrder.
    val quantity = { cart: OfferCart -> if (isNoValid) cart.count else cart.quantity }
    // Each line costs its quantity times the sum of its data-offer price and SIM-card price, with
    // a missing part counting as 0.0; e.g. 2 × (99.0 + 50.0) gives 298.0.
    val subTotalFee = carts.sumOf { cart ->
        quantity(cart) * ((cart.offerItem.dependentDataOffer()?.price ?: 0.0) + (cart.offerItem.simCardOffer()?.price ?: 0.0))
    }
    // This is a plain local, not state: OrderSummaryView writes it through the finalFee callback,
    // and the button's click reads the captured variable, so it stays null if the summary never
    // calls back.
    var finalFee: Double? = null
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            GoMoToolbar(title = stringResource(R.string.sim_checkout_title), onLeftIconClickListener = onBackTopClick)
            // weight(1f) gives the scrolling content whatever height is left, which keeps the
            // toolbar at the top and the button and cancel text at the bottom.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                carts.forEach { CartItem(offerCart = it) }
                // Without an address the add card is shown; with one, the address text itself is
                // clickable and opens address selection.
                if (address == null) {
                    AddAddressCard(onAddClickListener = onOpenAddressSelection)
                } else {
                    Text(
                        text = "${address.firstName} ${address.lastName}\n${address.streetNo}, ${address.barangay.name}, ${address.city.name}, ${address.province.name}",
                        modifier = Modifier.clickable(onClick = onOpenAddressSelection),
                        style = typography.body1
                    )
                }
                // Receives the address area, or an empty string when there is no address, and
                // reports the final fee back into finalFee.
                OrderSummaryView(
                    area = address?.area ?: "",
                    cartFee = subTotalFee,
                    offerCarts = carts,
                    configurationUiState = configState,
                    isDirectPurchase = isNoValid,
                    finalFee = { finalFee = it }
                )
            }
            // Enabled only with at least one cart line and an address, so a click never builds an
            // order without both; the new order is both stored and passed to startRemindCheckout.
            GradientButton(
                text = stringResource(R.string.button_proceed_to_payment),
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                enabled = carts.isNotEmpty() && address != null,
                onClick = {
                    checkOrderRef = shopViewModel.createCheckoutOrder(address, carts, subTotalFee, finalFee, !isNoValid)
                        .also { shopViewModel.startRemindCheckout(it) }
                }
            )
            Text(
                text = stringResource(R.string.cancel_button),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 20.dp).clickable(onClick = onBackBottomClick),
                style = typography.body1
            )
        }
    }
}

/**
 * Maps a saved address to the input form: a null unit number, village or number becomes an empty
 * string, and each place name is paired with its code.
 */
private fun Parts.toInputAddress() = InputAddress(
    first_name, last_name, unit_no ?: "", street_name, village ?: "",
    Province(province, province_code), City(city, city_code), Barangay(barangay, barangay_code),
    area, email, number ?: ""
)
