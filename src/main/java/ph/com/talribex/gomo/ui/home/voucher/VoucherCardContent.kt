/*
 * Draws a single voucher row from a VoucherUiOrder. On the left is a fixed 100dp block that shows
 * the expiry date or "No Expiry". Next comes a thin half-transparent divider. On the right is a
 * column with the partner name above the offer name. Every text is cut to one line with an
 * ellipsis, so long names never make the row taller.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.datetime.DateFormatPattern
import app.filter.VoucherUiOrder
import app.datetime.DateFormatter
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.noRaffleProduct

/**
 * The modifier passed in is applied only to the divider Box. The row and the other children build
 * their own fresh Modifier.
 */
class VoucherCardContent(private val modifier: Modifier, private val voucherUiOrder: VoucherUiOrder) {
    @Composable
    operator fun invoke() = Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.width(100.dp).fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Column returns Unit, so the let block always yields a non-null value once it runs.
            // The "No Expiry" fallback therefore appears only when voucherExpiredTime is null.
            voucherUiOrder.voucherExpiredTime?.let {
                Column(modifier = Modifier.padding(5.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    Text(text = "Valid until", style = typography.body2, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Spacer(Modifier.height(5.dp))
                    // expiry time is in seconds, the formatter takes milliseconds
                    Text(text = DateFormatter.format(it * 1000, DateFormatPattern.ShortDatePattern.INSTANCE, null), style = typography.subtitle2, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            } ?: Text(text = "No Expiry", modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp), maxLines = 1, style = typography.caption.copy(fontWeight = FontWeight.Bold))
        }
        // vertical divider between the expiry and the offer details
        Box(modifier = modifier.fillMaxHeight().padding(vertical = 18.dp).width(1.dp).background(color = white.copy(alpha = 0.5f)))
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The partner name comes from the offer's non-raffle voucher product. If any link in
            // the chain is null, the text is an empty string and the row still lays out.
            Text(
                text = voucherUiOrder.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER)?.partnerName.orEmpty(),
                style = typography.h4,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(5.dp))
            // Uses the offer's displayName first, then orderSummary.offerName. If orderSummary is
            // null, the text is an empty string.
            Text(
                text = voucherUiOrder.orderSummary?.offer?.displayName ?: voucherUiOrder.orderSummary?.offerName.orEmpty(),
                style = typography.body1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
