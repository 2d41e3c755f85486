/*
 * Renders DashboardPager with default-constructed balances and dashboard state, an empty state map
 * and two no-op callbacks, so the pager can be drawn without any live data source.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ph.com.talribex.gomo.ui.home.BalancesUiState

@Composable
fun DashboardPagerPreview() {
    DashboardPager(
        balances = BalancesUiState(),
        eyeGuideStates = SnapshotStateMap(),
        dashboardState = DashboardState(),
        densityScale = 500.0,
        onFieldMapped = DashboardPagerStringAction,
        onActionRequested = DashboardPagerAction
    )
}
