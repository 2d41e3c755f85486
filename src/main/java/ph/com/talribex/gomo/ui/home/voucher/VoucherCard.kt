package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.filter.VoucherUiOrder

/**
 * One voucher of the wallet list: expiry, partner and offer name; a tap reports the order id.
 */
@Composable
fun VoucherCard(item: VoucherUiOrder, onVoucherClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clickable { VoucherCardItemClickAction(onVoucherClick, item)() },
        shape = RoundedCornerShape(10.dp)
    ) {
        VoucherCardContent(Modifier, item)()
    }
}
