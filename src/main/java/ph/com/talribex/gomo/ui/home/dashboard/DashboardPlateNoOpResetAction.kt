/*
 * Does nothing when called with no arguments, usable as an empty plate reset callback.
 */
package ph.com.talribex.gomo.ui.home.dashboard

private val DashboardPlateNoOpResetAction: () -> Unit = {}
