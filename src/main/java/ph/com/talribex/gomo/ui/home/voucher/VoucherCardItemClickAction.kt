/*
 * Passes the voucher's order id to the click callback, using an empty string when the order
 * summary or its id is null.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.filter.VoucherUiOrder

class VoucherCardItemClickAction(
    private val onVoucherItemClick: (String) -> Unit,
    private val voucherUiOrder: VoucherUiOrder
) {

    operator fun invoke(){
        val orderId = voucherUiOrder.orderSummary?.orderId ?: ""
        onVoucherItemClick.invoke(orderId)
    }
}
