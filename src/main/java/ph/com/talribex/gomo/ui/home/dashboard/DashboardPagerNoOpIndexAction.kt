/*
 * Ignores its Int argument and does nothing, usable as an empty pager callback.
 */
package ph.com.talribex.gomo.ui.home.dashboard

private val DashboardPagerNoOpIndexAction: (Int) -> Unit = {}
