/*
 * A string callback that ignores its argument, supplied as the voucher section preview's
 * onDacItemClick.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionVoucherAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
