/*
 * Singleton (String) -> Unit callback that takes an order string; invoke has an empty body.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionOrderSelect : (String) -> Unit {
    override fun invoke(order: String) {

    }
}
