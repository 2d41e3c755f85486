/*
 * Acts as a composable lambda object that draws DashboardPlate for one pager page. It passes the
 * promo, which may be null, the guide map, the plate width and all four callbacks through
 * unchanged. The only logic it adds is the order of the modifier chain. The page's graphics-layer
 * modifier comes first, then full width, then the click modifier, so the click handling is
 * attached to the transformed, full-width node.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

private class DashboardPagerPlateContent(
    private val graphicsLayerModifier: Modifier,
    private val clickModifier: Modifier,
    private val currentDashboardPromo: ActivePromosResult?,
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    private val plateWidth: Double,
    private val onOpenActiveDataPromosListener: () -> Unit,
    private val onOpenActiveRoamingPromosListener: (Int) -> Unit,
    private val onGoMoCredsClick: () -> Unit,
    private val onAddDataMoreClick: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Starting from an empty Modifier and using then() lets callers pass any prebuilt
        // modifier, including Modifier itself when no effect is wanted.
        val modifier = Modifier
            .then(graphicsLayerModifier)
            .fillMaxWidth()
            .then(clickModifier)

        DashboardPlate(
            dashboardPromo = currentDashboardPromo,
            guideMap = eyeGuideMap,
            modifier = modifier,
            plateWidth = plateWidth,
            onOpenActiveDataPromosListener = onOpenActiveDataPromosListener,
            onOpenActiveRoamingPromosListener = onOpenActiveRoamingPromosListener,
            onGoMoCredsClick = onGoMoCredsClick,
            onAddDataMoreClick = onAddDataMoreClick
        )
    }
}
