/*
 * Singleton (String) -> Unit callback; invoke receives the string and does nothing with it.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionItemClick : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
