/*
 * Singleton (String) -> Unit callback that takes an order string; its invoke body is empty.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionOrderClick : (String) -> Unit {
    override fun invoke(order: String) {

    }
}
