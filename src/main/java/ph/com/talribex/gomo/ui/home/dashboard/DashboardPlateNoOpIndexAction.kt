/*
 * Ignores its Int argument and does nothing, usable as an empty plate callback.
 */
package ph.com.talribex.gomo.ui.home.dashboard

private val DashboardPlateNoOpIndexAction: (Int) -> Unit = {}
