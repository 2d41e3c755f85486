/*
 * A string callback that ignores its argument, supplied as the voucher card preview's second
 * handler.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherCardNameAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
