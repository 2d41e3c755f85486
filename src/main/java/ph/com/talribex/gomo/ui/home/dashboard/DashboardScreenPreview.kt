/*
 * Renders DashboardScreen with default balances and dashboard state, an empty state map and four
 * callbacks, so the screen draws without a data source. Each callback ignores its input, so
 * refreshes, field mappings, action requests and visibility changes have no effect.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ph.com.talribex.gomo.ui.home.BalancesUiState

@Composable
fun DashboardScreenPreview() {
    DashboardScreen(
        balances = BalancesUiState(),
        dashboardState = DashboardState(),
        eyeGuideStates = SnapshotStateMap(),
        onRefresh = DashboardScreenAction,
        onFieldMapped = DashboardScreenStringAction,
        onActionRequested = DashboardScreenSecondAction,
        onVisibilityChanged = DashboardScreenIntAction
    )
}
