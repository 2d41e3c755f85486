/*
 * A no-argument callback that does nothing, supplied as onActionRequested in the screen preview.
 */
package ph.com.talribex.gomo.ui.home.dashboard

object DashboardScreenSecondAction : () -> Unit {
    override fun invoke() {}
}
