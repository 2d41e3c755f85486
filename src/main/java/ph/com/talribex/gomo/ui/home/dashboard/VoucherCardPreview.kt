/*
 * Previews VoucherCard with an order built from three null values and a false flag, plus two no-op
 * string callbacks.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import app.filter.VoucherUiOrder

@Composable
fun VoucherCardPreview() {
    VoucherCard(voucherOrder = VoucherUiOrder(null, null, null, false), VoucherCardCodeAction, VoucherCardNameAction)
}
