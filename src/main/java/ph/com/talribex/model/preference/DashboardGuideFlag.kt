/*
 * Holds a single integer dashboard version counter that defaults to zero.
 */
package ph.com.talribex.model.preference

data class DashboardGuideFlag(val dashboardCurrentVersion: Int = 0)
