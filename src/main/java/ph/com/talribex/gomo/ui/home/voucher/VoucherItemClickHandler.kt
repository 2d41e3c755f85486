/*
 * Wraps a click callback, passing each voucher card's string unchanged to it.
 */
package ph.com.talribex.gomo.ui.home.voucher

internal class VoucherItemClickHandler(
    private val onVoucherItemClick: (String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        return onVoucherItemClick(p1)
    }
}
