/*
 * Renders a 150 dp wide card for one voucher order, with a 32 dp cropped thumbnail, the partner
 * name, the offer's display name and a View button, plus a preview. Every value is read through
 * the nullable orderSummary chain and falls back to an empty string, so the card still lays out
 * when the order has no summary. Card taps and button taps report the same order id through
 * separate callbacks, and the caller decides what each does.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.filter.VoucherUiOrder

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape10
import ph.com.talribex.gomo.ui.theme.cardShape4
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.noRaffleProduct

/**
 * Both callbacks receive the order id, or an empty string when orderSummary or its id is null, so
 * callers must handle an empty id rather than null.
 */
@Composable
fun VoucherCard(
    voucherOrder: VoucherUiOrder,
    onItemClick: (String) -> Unit,
    onViewClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border and the card both use cardShape10, so the gradient outline follows the card's own
    // rounded corners.
    Card(
        modifier = modifier
            .offsetGradientBorder(
                brush = GomoTheme.colors.gradientPinkPurpleDark,
                borderSize = 1.dp,
                shape = cardShape10
            )
            .clickable { onItemClick(voucherOrder.orderSummary?.orderId ?: "") }
            .width(150.dp),
        shape = cardShape10
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            GoMoImage(
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .clip(cardShape4),
                contentScale = ContentScale.Crop,
                // Offer image is served relative to the Strapi base URL; empty when the offer has none
                url = voucherOrder.orderSummary?.offer?.offerImage?.takeIf { it.isNotEmpty() }
                    ?.let { StrapiViewModel.cdnUrl + it } ?: "",
                contentDescription = null,
                placeholder = R.drawable.voucher,
            )
            Spacer(Modifier.height(16.dp))

            // One line with no soft wrap and an ellipsis, so a long partner name is cut off
            // instead of making the card taller; the text is empty when the offer or the lookup
            // result is null.
            Text(
                text = voucherOrder.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER)?.partnerName ?: "",
                style = typography.h3,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            // Uses the same one-line truncation as the partner name, so both rows stay one line
            // high in the fixed-width card.
            Text(
                text = voucherOrder.orderSummary?.offer?.displayName ?: "",
                style = typography.subtitle1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
            Spacer(Modifier.height(14.dp))
            // The button calls onViewClick instead of onItemClick, so the caller can handle a View
            // tap differently from a card tap even though both pass the same id.
            GradientButton(
                text = "View",
                height = GomoButtonHeight.LOW,
                onClick = { onViewClick(voucherOrder.orderSummary?.orderId ?: "") },
            )
        }
    }
}

@Preview
@Composable
fun PreviewVoucherCard() {
    GomoTheme {
        // The preview builds the order from null and false arguments and passes no-op callbacks,
        // so taps in the preview do nothing.
        VoucherCard(VoucherUiOrder(null, null, null, false), {}, {}, Modifier)
    }
}
