/*
 * Ignores its String argument and does nothing, usable as an empty plate text callback.
 */
package ph.com.talribex.gomo.ui.home.dashboard

private val DashboardPlateNoOpTextAction: (String) -> Unit = {}
