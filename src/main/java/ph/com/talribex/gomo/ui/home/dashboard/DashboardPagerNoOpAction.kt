/*
 * Does nothing when called with no arguments, usable as an empty pager callback.
 */
package ph.com.talribex.gomo.ui.home.dashboard

private val DashboardPagerNoOpAction: () -> Unit = {}
