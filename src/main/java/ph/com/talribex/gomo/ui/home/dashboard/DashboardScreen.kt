/*
 * Chooses between the loading screen and a three-page pager of balance plates. DashboardScreen
 * shows the loader only while a load runs and no balances have arrived yet. DashboardPager builds
 * its pages from DashboardState and hands its callbacks to each DashboardPlate under different
 * parameter names. The private currentPromo extension reduces a single or multi promo state to the
 * one result a plate shows.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.home.BalancesUiState

/**
 * The balances dashboard of the selected region: the pager of plates, or the loading screen while
 * the first balances are on their way.
 */
@Composable
fun DashboardScreen(
    balances: BalancesUiState,
    dashboardState: DashboardState?,
    eyeGuideStates: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    onRefresh: () -> Unit,
    onFieldMapped: (String) -> Unit,
    onActionRequested: () -> Unit,
    onVisibilityChanged: (Int) -> Unit,
) {
    // Both conditions are needed: once balances exist, a reload keeps the pager on screen instead
    // of flashing the loader.
    if (balances.loading && balances.balances == null) {
        LoadingScreen()
    } else {
        // onRefresh is wired to the 'Mo Creds button of every plate.
        DashboardPager(
            balances = balances,
            eyeGuideStates = eyeGuideStates,
            dashboardState = dashboardState,
            onFieldMapped = onFieldMapped,
            onActionRequested = onActionRequested,
            onGoMoCredsClick = onRefresh,
            onVisibilityChanged = onVisibilityChanged
        )
    }
}

/**
 * Text, data and voice plates (pages 0, 1, 2, the page numbers the balance promos screen takes),
 * opening on data.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DashboardPager(
    balances: BalancesUiState,
    eyeGuideStates: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    dashboardState: DashboardState?,
    densityScale: Double = 0.0,
    onFieldMapped: (String) -> Unit = {},
    onActionRequested: () -> Unit = {},
    onGoMoCredsClick: () -> Unit = {},
    onVisibilityChanged: (Int) -> Unit = {},
) {
    // The list order fixes the page indices: text 0, data 1, voice 2. A null dashboardState still
    // gives three null entries, so the pager keeps three pages and draws them as empty plates.
    val plates = listOf(dashboardState?.activeTextPromos, dashboardState?.activeDataPromos, dashboardState?.activeVoicePromos)
    // Page 1 is the data plate in the order above; rememberPagerState keeps the current page
    // across recompositions.
    val pagerState = rememberPagerState(initialPage = 1)
    // The 40 dp horizontal content padding leaves room for the neighbouring plates to show at both
    // edges.
    HorizontalPager(
        count = plates.size,
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 40.dp),
        modifier = Modifier.fillMaxWidth()
    ) { page ->
        Box(modifier = Modifier.padding(horizontal = 5.dp)) {
            // onActionRequested receives the Unsubscribe taps, onVisibilityChanged receives the
            // header's roaming callback with its Int, and onFieldMapped receives the add-more taps
            // with an empty string.
            DashboardPlate(
                dashboardPromo = plates[page].currentPromo(),
                guideMap = eyeGuideStates,
                modifier = Modifier.fillMaxWidth(),
                plateWidth = densityScale,
                onOpenActiveDataPromosListener = onActionRequested,
                onOpenActiveRoamingPromosListener = onVisibilityChanged,
                onGoMoCredsClick = onGoMoCredsClick,
                onAddDataMoreClick = onFieldMapped
            )
        }
    }
}

/**
 * A single state gives its one result, a multi state gives the value of its current selection, and
 * null or any other state gives null, which DashboardPlate turns into an empty plate.
 */
private fun ActivePromosState?.currentPromo(): ActivePromosResult? = when (this) {
    is ActivePromosState.SinglePromoState -> activePromoResult
    is ActivePromosState.MultiPromosState -> currentSelectedPromo.value
    else -> null
}
