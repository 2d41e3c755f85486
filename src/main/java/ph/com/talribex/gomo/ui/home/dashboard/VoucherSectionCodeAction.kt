/*
 * A string callback that ignores its argument, supplied as the voucher section preview's
 * onVoucherOrderClick.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionCodeAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
