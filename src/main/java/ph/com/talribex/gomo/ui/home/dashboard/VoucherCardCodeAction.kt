/*
 * A string callback that ignores its argument, supplied as the voucher card preview's first
 * handler.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherCardCodeAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
