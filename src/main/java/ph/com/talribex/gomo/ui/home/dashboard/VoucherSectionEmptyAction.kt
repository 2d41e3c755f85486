/*
 * Singleton () -> Unit callback; its invoke body is empty, so calling it has no effect.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object VoucherSectionEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
