/*
 * Renders a bottom sheet that sums up one offer before payment: the data headline, voice and SMS,
 * validity, description, an optional note, the total price and a proceed button. Every field is
 * taken from the item or from its PROVISION product, found through noRaffleProduct, and any
 * missing value becomes blank text or hidden rows. With a null item the sheet shows blanks, a bare
 * peso sign, and a button that does nothing. The sheet's height is capped and its content scrolls
 * inside that cap.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import ph.com.talribex.model.offers.domain.OfferItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.formatDecimal
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.noRaffleProduct

/**
 * Preview lambda that feeds the first test offer to the sheet with a no-op payment callback.
 */
val previewExpandBottomPayment =  @Composable {
    ExpandBottomPayment(item = OfferItem.testItems[0], onProceedToPaymentClick = { })
}

@Preview
@Composable
fun ExpandBottomDacFilterPreview() {
    GomoTheme {
    }
}

@Composable
fun ExpandBottomPayment(
    item: OfferItem?,
    onProceedToPaymentClick: (OfferItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Caps the sheet at three quarters of the screen height; for example, an 800dp-tall screen
    // gives a 600dp maximum.
    BottomSheetSurface(
        modifier
            .heightIn(max = (LocalConfiguration.current.screenHeightDp * .75).toFloat().dp),
    ) {
        // Vertical scrolling lets taller content, such as a long description, stay reachable under
        // the height cap.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The large data headline and its trailing spacer are drawn only when the product
                // has non-empty data, so voice-only offers start flush left.
                val data =
                    item?.noRaffleProduct(ProductType.PROVISION)?.data
                if (!data.isNullOrEmpty()) {
                    Text(
                        text = data, modifier = Modifier.widthIn(max = 300.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.h1.copy(
                            fontSize = 52.sp
                        ))
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Column(
                    Modifier
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    val product = item?.noRaffleProduct(ProductType.PROVISION)
                    val sms = product?.sms
                    val voice = product?.voice
                    val validity = product?.validity

                    // When both voice and SMS are present they share one line as "voice + sms";
                    // for example, voice "A" and sms "B" give "A + B". Otherwise each present
                    // value gets its own line.
                    if (!sms.isNullOrEmpty() &&
                        !voice.isNullOrEmpty()
                    ) {
                        Text(text = voice + " + " + sms, style = typography.body2)
                        Spacer(modifier = Modifier.height(5.dp))
                    } else {
                        if (!sms.isNullOrEmpty()) {
                            Text(text = sms, style = typography.body2)
                            Spacer(modifier = Modifier.height(5.dp))
                        }

                        if (!voice.isNullOrEmpty()) {
                            Text(text = voice, style = typography.body2)
                            Spacer(modifier = Modifier.height(5.dp))
                        }
                    }

                    // Validity is always drawn, as an empty line when it is null, so the column
                    // keeps the same row count.
                    Text(
                        text = "${validity ?: ""}",
                        style = typography.body2
                    )
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            Divider(
                color = purpleDeep,
                thickness = 1.dp
            )
            Column(
                Modifier.heightIn(min = 136.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                // The item's own description takes precedence, then the provision product's
                // description, then an empty string.
                Text(
                    text = item?.description ?: item?.noRaffleProduct(ProductType.PROVISION)?.description ?: "",
                    style = typography.body1
                )
                Spacer(modifier = Modifier.height(15.dp))
                val promoAndDti = item?.concatenationPromoAndDti()
                // The divider and the "Note: " block appear only when the promo/DTI text is
                // non-empty; otherwise the column keeps its 136dp minimum height.
                if (!promoAndDti.isNullOrEmpty()) {
                    Divider(
                        color = purpleDeep,
                        thickness = 1.dp
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = "Note: $promoAndDti",
                        style = typography.body1
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
            Divider(
                color = purpleDeep,
                thickness = 1.dp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "Total", style = typography.h3)
                // The price is passed through formatDecimal and prefixed with the peso sign; a
                // null item leaves just the sign.
                Text(
                    text = "₱${item?.let { formatDecimal(it.price) } ?: ""}",
                    style = typography.h3
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            GradientButton(
                text = "Proceed to payment",
                height = GomoButtonHeight.MEDIUM,
                onClick = {
                    item?.let { it1 -> onProceedToPaymentClick(it1) }
                }
            )
        }
    }
}
