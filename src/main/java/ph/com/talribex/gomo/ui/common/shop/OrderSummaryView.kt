/*
 * Renders a checkout order summary card as a Compose column: one priced line per data or SIM offer
 * in each cart, then a delivery fee row and a subtotal row. The delivery fee comes from
 * calculateDeliveryFee, which takes the highest shipping price among the cart items for the given
 * area. The fee row must compose before the subtotal row, because it fills the local fee variable
 * that the subtotal reads in the same pass. Each time a fee is found it is also passed to the
 * caller through finalFee.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.checkout.OfferCart
import app.datetime.formatDecimal
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState
import ph.com.talribex.gomo.ui.manager.ShippingMethod
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.purpleDivider
import ph.com.talribex.gomo.ui.theme.shapes
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.dependentDataOffer
import ph.com.talribex.model.offers.domain.simCardOffer
import java.util.Locale

/**
 * cartFee is added to the delivery fee for the subtotal, and area selects the per-area shipping
 * price. When configurationUiState is null, both the delivery fee and the subtotal show "-".
 */
@Composable
fun OrderSummaryView(area:String,cartFee:Double,offerCarts: List<OfferCart>, modifier : Modifier = Modifier,configurationUiState : ConfigurationUiState? = null,isDirectPurchase:Boolean = false,finalFee:(Double)->Unit){
    Column( modifier = modifier) {
        Text(text = stringResource(id=R.string.text_order_summary), style = typography.h4)
        Spacer(Modifier.height(10.dp))
        // Set while the item list computes the delivery fee, read by the subtotal row.
        var fee: Double? = null
        Card(
            shape = shapes.medium,
            backgroundColor = purpleDeep
        ){
            Column(modifier = Modifier.padding(20.dp)) {
                ProvideTextStyle(value = typography.body2) {
                    offerCarts.forEach {
                        // Direct purchases use the cart's count and other purchases use its
                        // quantity, for both the label and the line total.
                        val quantity = if(isDirectPurchase) it.count else it.quantity
                        // A cart can yield a data row, a SIM row, both or neither, depending on
                        // which offers its item holds.
                        if (it.offerItem.dependentDataOffer() != null) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text(text = "${it.offerItem.dependentDataOffer()?.name} x $quantity",
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(Modifier.width(10.dp))
                            // Line total is quantity times unit price, with a missing price
                            // counted as 0. For example, 3 × 99.5 gives 298.5, while a zero total
                            // shows as FREE.
                            Text(
                                text = (quantity.toDouble() * (it.offerItem.dependentDataOffer()?.price?:0.0)).toFormattedPrice(),
                                fontWeight = FontWeight.Bold,
                                maxLines = 1
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                        }
                        // The SIM label has extra start padding, unlike the data row above it.
                        if (it.offerItem.simCardOffer() != null) {
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                            Text(text = "${it.offerItem.simCardOffer()?.name} x $quantity",
                                modifier = Modifier.weight(1f).padding(start = 10.dp)
                            )
                            Spacer(Modifier.width(10.dp))
                            Text(
                            text = (quantity.toDouble() * (it.offerItem.simCardOffer()?.price?:0.0)).toFormattedPrice(),
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )
                        }

                        Spacer(Modifier.height(10.dp))
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
                        Text(text = stringResource(id=R.string.text_delivery_fee))
                        val deliveryFeeText = remember { mutableStateOf("") }
                        // finalFee runs on every composition that yields a fee, so the caller may
                        // receive the same value many times.
                        calculateDeliveryFee(offerCarts.map { it.offerItem }, configurationUiState?.shippingMethods, area)?.let {
                            finalFee(it)
                            fee = it
                            // A fee of exactly 0.0 shows FREE, the same rule toFormattedPrice
                            // applies.
                            deliveryFeeText.value = (if(it==0.0)"FREE" else "\u20b1${formatDecimal(it)}")
                        }?: run {
                            // A null result means no shipping methods are loaded, the area is
                            // empty, or some item has no usable price.
                            deliveryFeeText.value = "-"
                        }
                        Text(text = deliveryFeeText.value, style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))

                    }
                }
                Spacer(Modifier.height(15.dp))
                Divider(color = purpleDivider)
                Spacer(Modifier.height(10.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
                    Text(text = stringResource(id=R.string.text_subtotal), style = typography.subtitle2)
                    // The subtotal is cartFee plus the delivery fee, for example 500 + 120 shows ₱
                    // with formatDecimal(620.0). When no fee was set in this pass, it shows "-".
                    Text(text = fee?.let {
                        "\u20b1${formatDecimal(cartFee+it)}"
                    }?:"-", style = typography.subtitle2)
                }
            }
        }
    }
}

/**
 * Formats a peso amount with formatDecimal, except that exactly 0.0 becomes FREE.
 */
private fun Double.toFormattedPrice():String{
    return when(this){
        0.0->"FREE"
        else->{ "\u20b1${formatDecimal(this)}"}
    }
}

@Preview
@Composable
fun OrderSummaryPreview() {
    GomoTheme {
    }
}
/**
 * Returns the largest shipping price across all items rather than a sum. For example, items priced
 * 50 and 120 give 120.
 */
private fun calculateDeliveryFee( offers:  List<OfferItem>,shippingMethods: Map<String, ShippingMethod>?,area:String):Double?{
    if(shippingMethods==null)return null
    if(area.isEmpty()) return null
    var fee = 0.0
    offers.forEach { offerItem->
        val method = shippingMethods[offerItem.shippingMethodId] ?: shippingMethods["shipping_overnight_free"]
        // The area is upper-cased with the English locale before lookup, and defaultPrice is used
        // when the area has no price. If neither price exists, the whole calculation returns null
        // instead of skipping that item.
        fee = maxOf(fee ,method?.priceByArea?.get(area.uppercase(Locale.ENGLISH)) ?:method?.defaultPrice ?: return null)
    }
    // With an empty offer list the loop never runs, so the result is 0.0 and the view shows FREE.
    return fee
}
