/*
 * Acts as a layout callback that adds a GuideCaseInfo to the list stored under key 5 of the shared
 * eye-guide map. The entry carries the layout coordinates and a composable that redraws the
 * voucher. Nothing is added if key 5 holds no list. The composable converts the coordinates to dp
 * positions and sizes when it is drawn, not when the entry is registered.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity

import app.filter.VoucherUiOrder

import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth

import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

// Registers a copy of the voucher card, drawn at the card's on-screen position, for the eye guide.
class VoucherCardPlacer(
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    private val item: VoucherUiOrder
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Each invocation appends a new entry, and nothing is removed from the list here.
        eyeGuideMap[5]?.add(GuideCaseInfo(5, "voucher&dac", 2, coordinate = layoutCoordinates, content = {

            val density = LocalDensity.current
            val yDp = layoutCoordinates.getDpFromRootY(density)
            val xDp = layoutCoordinates.getDpFromRootX(density)
            val hdp = with(density) { layoutCoordinates.size.height.toDp() }
            val wdp = layoutCoordinates.getDpWidth(density)

            if (xDp.value >= 0f && yDp.value >= 0f) {
                // The copy is drawn only when both root offsets are non-negative, so a card pushed
                // above or left of the root is skipped. Both click handlers of the copy do
                // nothing.
                VoucherCard(
                    item,
                    {},
                    {},
                    modifier = Modifier
                        .padding(start = xDp, top = yDp)
                        .size(wdp, hdp)
                )
            }
        }))
    }
}
