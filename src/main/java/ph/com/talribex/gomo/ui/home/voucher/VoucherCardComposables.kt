/*
 * Shows one VoucherCard for a VoucherUiOrder built from three nulls and false, with a click
 * handler that does nothing.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.runtime.Composable
import app.filter.VoucherUiOrder

object VoucherCardComposables {
    internal val content: @Composable () -> Unit = {
        VoucherCard(
            item = VoucherUiOrder(null, null, null, false),
            onVoucherClick = { })
    }
}
