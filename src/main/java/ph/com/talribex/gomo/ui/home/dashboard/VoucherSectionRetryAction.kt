/*
 * A no-argument callback that does nothing, supplied as the voucher section preview's
 * onSeeAllClick.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionRetryAction : () -> Unit {
    override fun invoke() {}
}
