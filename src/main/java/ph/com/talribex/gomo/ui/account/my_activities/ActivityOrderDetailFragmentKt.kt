/*
 * Shows a read-only detail view of one past order from an OrderSummary that may be null.
 * ActivityOrderDetailScreen stacks a toolbar, a scrollable content area and a receipt button, and
 * the button only opens a confirmation dialog that leads to the receipt callback.
 * OrderContentScreen first merges the summary's offers with its per-offer quantity, price and name
 * maps into one cart list. It then uses that list both for the item cards and for the price rows
 * of the summary card. Missing data never stops rendering: each value has a fallback such as an
 * empty string, "-", "--" or "FREE".
 */
package ph.com.talribex.gomo.ui.account.my_activities

import app.checkout.OfferCart
import app.datetime.DateFormatter
import app.datetime.DateFormatPattern
import app.datetime.formatDecimal
import phone.formatPhoneInternational

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.shop.EditAddressCard
import ph.com.talribex.gomo.ui.common.shop.ImmutableCartItem
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.dependentDataOffer
import ph.com.talribex.model.offers.domain.simCardOffer
import ph.com.talribex.model.order.domin.OrderSummary
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.InputAddress
import ph.com.talribex.model.preference.Province

/**
 * Entry composable for the screen; with a null orderData the item list is empty and every summary
 * value shows its fallback text, and both callbacks default to no-ops.
 */
@Composable
internal fun ActivityOrderDetailScreen(
    orderData: OrderSummary?,
    onBackClickListener: () -> Unit = {},
    onRequestReceiptListener: () -> Unit = {},
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize(),
        ) {
            GoMoToolbar(
                title = "Order Details",
                onLeftIconClickListener = onBackClickListener,
            )
            // weight(1f) gives the content whatever height the toolbar and button leave, so the
            // button stays at the bottom while only the content scrolls.
            OrderContentScreen(
                orderData,
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
            )
            // The dialog flag lives in remember, so it persists across recompositions of this
            // screen but is local to it and starts false each time the screen enters composition.
            var showDialog by remember {
                mutableStateOf(false)
            }
            if (showDialog) {
                // Dismissing clears the flag; confirming only calls onRequestReceiptListener, so
                // the flag is cleared only through onDialogDismiss.
                GomoTwoButtonDialog(
                    onDialogDismiss = { showDialog = false },
                    onConfirmClick = {
                        onRequestReceiptListener.invoke()
                    },
                    textMessage = stringResource(id = R.string.request_receipt_confirm_text)
                )
            }
            // The button only raises the dialog flag, so every receipt request passes through the
            // confirmation dialog first.
            GradientButton(
                "Request a receipt",
                modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 40.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    showDialog = true
                }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewActivityOrderDetailScreen() {
    GomoTheme {
    }
}

/**
 * Exactly 0.0 renders as "FREE"; any other value gets a peso sign in front of formatDecimal, e.g.
 * 198.0 becomes "₱" followed by formatDecimal(198.0).
 */
private fun Double.toFormattedPrice(): String {
    return if (this == 0.0) {
        "FREE"
    } else {
        "₱" + formatDecimal(this)
    }
}

/**
 * Builds every section below the toolbar from one list of carts, so the item count, item cards and
 * summary rows all come from the same mapping.
 */
@Composable
private fun OrderContentScreen(orderData: OrderSummary?, modifier: Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // A missing or zero order price falls back to the offer's own price
        val offerCarts = orderData?.offers?.map {
            // An offer with no quantity entry is still listed, with quantity 0, which makes each
            // of its summary line totals 0.0 and so shows "FREE".
            val quantity = orderData.offerQuantityMap[it.offerID] ?: 0
            // For example a mapped price of 0.0 with an offer price of 150.0 yields 150.0, and a
            // mapped 120.0 replaces the offer's own price.
            val price = orderData.offerPriceMap[it.offerID]?.takeIf { price -> price != 0.0 } ?: it.price
            // copy builds a new offer value with the chosen price, so the offers list in orderData
            // is left unchanged.
            OfferCart(it.copy(price = price), quantity)
        } ?: emptyList()
        Spacer(modifier = Modifier.height(25.dp))
        // The count is the number of offers, not the sum of quantities: two offers with quantity 3
        // each show "(2)".
        Text(
            text = stringResource(id = R.string.user_my_sales_order_items) + " (" + offerCarts.size + ")",
            style = typography.h4
        )
        Spacer(modifier = Modifier.height(10.dp))
        offerCarts.forEach {
            // The name override is applied only for the item cards, so offerCarts keeps the
            // offer's own name; a null or empty mapped name falls back to that name.
            val itemName = orderData?.offerNameMap?.get(it.offerItem.offerID).takeIf { name -> !name.isNullOrEmpty() } ?: it.offerItem.name
            val offerWithName = it.offerItem.copy(name = itemName)
            ImmutableCartItem(
                OfferCart(offerWithName, it.quantity),
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.user_my_sales_order_details),
            style = typography.h4
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The address card needs both the user and the address record; if either is null the whole
        // card is left out.
        val deliveryUserInfo = orderData?.deliveryUserInfo
        val deliveryAddressInfo = orderData?.deliveryAddressInfo
        if (deliveryUserInfo != null && deliveryAddressInfo != null) {
            // Each missing field becomes an empty string, the province, city and barangay get an
            // empty second argument, and isEditable false shows the address read-only.
            EditAddressCard(
                address = InputAddress(
                    firstName = deliveryUserInfo.first_name.orEmpty(),
                    lastName = deliveryUserInfo.last_name.orEmpty(),
                    buildingName = deliveryAddressInfo.unit.orEmpty(),
                    streetNo = deliveryAddressInfo.street.orEmpty(),
                    village = deliveryAddressInfo.village.orEmpty(),
                    area = deliveryAddressInfo.area.orEmpty(),
                    province = Province(deliveryAddressInfo.province.orEmpty(), ""),
                    city = City(deliveryAddressInfo.city.orEmpty(), ""),
                    barangay = Barangay(deliveryAddressInfo.barangay.orEmpty(), ""),
                    email = deliveryUserInfo.email.orEmpty(),
                    phoneNumber = (deliveryUserInfo.phone_number?.formatPhoneInternational()).orEmpty()
                ),
                isEditable = false,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.order_summary_title),
            style = typography.h4
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The friendly order id is preferred; the raw order id is used when it is missing
        val oderNumber = orderData?.friendlyOrderId.takeIf { !it.isNullOrEmpty() } ?: orderData?.orderId
        // The summary card lists the component lines for each cart, then delivery fee, order
        // number and order time, and after a divider the total.
        Card(
            shape = shapes.medium,
            backgroundColor = purpleDeep
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(20.dp),
            ) {
                ProvideTextStyle(value = typography.body2) {
                    // Each cart gives up to two rows, one for its dependent data offer and one for
                    // its SIM card offer, each shown only when that component is present.
                    offerCarts.forEach {
                        if (it.offerItem.dependentDataOffer() != null) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // The name is clipped to a single line with an ellipsis, so the price
                            // beside it keeps its space.
                            Text(
                                text = it.offerItem.dependentDataOffer()?.name + " x " + it.quantity,
                                modifier = Modifier.weight(1f),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // The line total is quantity times the component's price, e.g. 2 x
                            // 99.0 = 198.0.
                            Text(
                                text = (it.quantity * (it.offerItem.dependentDataOffer()?.price ?: 0.0)).toFormattedPrice(),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                            )
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        }
                        if (it.offerItem.simCardOffer() != null) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // The SIM card name is indented 10dp and, unlike the data line, has no
                            // line limit, so a long name can wrap.
                            Text(
                                text = it.offerItem.simCardOffer().let { offerSim -> offerSim?.name } + " x " + it.quantity,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 10.dp),
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // Same line total rule as the data row: quantity times the SIM card
                            // price, with a missing price treated as 0.0.
                            Text(
                                text = (it.quantity * (it.offerItem.simCardOffer()?.price ?: 0.0)).toFormattedPrice(),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                            )
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(id = R.string.order_summary_delivery_fee))
                        // Same rule as toFormattedPrice, with one more case: a missing fee shows
                        // "-" instead of a price.
                        Text(
                            text = orderData?.deliveryFee?.let { deliveryFee ->
                                if (deliveryFee == 0.0) "FREE" else "₱" + formatDecimal(deliveryFee)
                            } ?: "-",
                            style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = "Order Number")
                        // When both the friendly and raw order ids are missing the value is an
                        // empty string.
                        Text(text = oderNumber ?: "")
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = "Order Time")
                        // The creation time is multiplied by 1000 before formatting, e.g. 1000
                        // becomes 1000000; a missing time stays null through the multiply and is
                        // passed to DateFormatter as null.
                        Text(
                            text = DateFormatter.format(
                                orderData?.orderCreationTime?.times(1000),
                                DateFormatPattern.ShortDateTimePattern.INSTANCE,
                                null
                            )
                        )
                    }
                }
                // The divider sets the total apart from the per-line rows above it.
                Spacer(modifier = Modifier.height(15.dp))
                Divider(color = purpleDivider)
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(text = stringResource(id = R.string.order_summary_total), style = typography.subtitle2)
                    // totalAmount is parsed from text; a null or non-numeric value shows "--", and
                    // unlike the line prices a parsed 0.0 still shows a peso amount rather than
                    // "FREE".
                    val amount = orderData?.totalAmount?.toDoubleOrNull()
                    Text(
                        text = if (amount == null) "--" else "₱" + formatDecimal(amount),
                        style = typography.subtitle2,
                    )
                }
            }
        }
        // The bottom spacer keeps the summary card from touching the end of the scrolled area,
        // just above the receipt button.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
