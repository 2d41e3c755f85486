/*
 * Holds the pager and screen previews as composable lambda values, so other code can pass them
 * around or invoke them.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

val dashboardPagerPreviewLambda: @Composable () -> Unit = { DashboardPagerPreview() }
val dashboardScreenPreviewLambda: @Composable () -> Unit = { DashboardScreenPreview() }
