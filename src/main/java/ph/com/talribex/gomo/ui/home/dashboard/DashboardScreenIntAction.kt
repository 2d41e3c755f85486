/*
 * An Int callback that discards its value, supplied as the screen preview's onVisibilityChanged.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardScreenIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
