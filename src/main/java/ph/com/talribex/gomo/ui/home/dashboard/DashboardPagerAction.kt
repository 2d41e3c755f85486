/*
 * A no-argument callback that does nothing, supplied as the pager preview's onActionRequested.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardPagerAction : () -> Unit {
    override fun invoke() {}
}
