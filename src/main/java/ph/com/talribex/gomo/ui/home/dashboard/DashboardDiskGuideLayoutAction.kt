/*
 * Registers a dashboard step in the shared guide map each time it receives the plate's
 * LayoutCoordinates. It works on the list stored under key 4 and first calls removeBySubIndex(4)
 * on it. It then builds a GuideCaseInfo whose content draws the active plate image over the plate
 * and appends a copy with index 4. If the map has no key 4, both the removal and the append are
 * skipped.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.datetime.removeBySubIndex
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

private class DashboardDiskGuideLayoutAction(private val eyeGuideMap : SnapshotStateMap<Int, MutableList<GuideCaseInfo>>): (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        eyeGuideMap[4]?.let {
            it.removeBySubIndex(4)
        }

        // The content lambda reads position and size from the captured coordinates only when it is
        // composed. Start and top padding place the icon at the plate's root offset, so it lines
        // up only when drawn from the root's top-left corner.
        val guideCase = GuideCaseInfo(
            index = 2,
            label = "dashboard",
            subIndex = 4,
            coordinate = layoutCoordinates,
            content = {
                val plateTopPosition = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                val plateStartPosition = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                val plateHeight = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                val plateWidth = layoutCoordinates.getDpWidth(LocalDensity.current)

                // Nothing is drawn while the plate is outside the visible area
                if (plateTopPosition < 0.dp || plateStartPosition < 0.dp) {
                    return@GuideCaseInfo
                }

                Icon(
                    painter = painterResource(id = R.drawable.bg_plate_active),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = plateStartPosition,
                            top = plateTopPosition
                        )
                        .size(width = plateWidth, height = plateHeight)
                    , tint = Color.Unspecified)
            }
        )

        // The object is built with index 2, but the stored copy carries index 4, the same number
        // as its map key.
        eyeGuideMap[4]?.add(guideCase.copy(index = 4))
    }
}
