/*
 * A no-argument callback that does nothing, supplied as onRefresh in the screen preview.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardScreenAction : () -> Unit {
    override fun invoke() {}
}
