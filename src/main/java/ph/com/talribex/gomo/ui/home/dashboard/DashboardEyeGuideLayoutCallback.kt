/*
 * Records where the dashboard sits on screen, for use in the eye guide. Each time it is invoked
 * with layout coordinates, it replaces the sub-index 0 entry in the guide list stored under key 4.
 * The new entry holds a composable that draws the plate image at the same position and size. The
 * guide map is a SnapshotStateMap shared with the caller, so the change is visible to whatever
 * composes the guide. If key 4 has no list yet, both calls are skipped through ?. and nothing is
 * recorded.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import app.datetime.removeBySubIndex
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.ui.theme.archCornerShape

class DashboardEyeGuideLayoutCallback(
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // removeBySubIndex(0) runs before add and matches the subIndex = 0 of the entry added
        // next.
        eyeGuideMap[4]?.removeBySubIndex(0)
        // The entry is built with index 2, then copy sets index 4 and the title string, so the
        // stored entry has index 4. Its content lambda captures these coordinates and converts
        // them to dp with the density current at composition time. It draws nothing if x or y is
        // negative. Padding comes before size, so the image is shifted by x and y and then given
        // the measured width and height.
        eyeGuideMap[4]?.add(
            GuideCaseInfo(
                index = 2,
                label = "dashboard",
                subIndex = 0,
                coordinate = layoutCoordinates,
                content = {
                    val density = LocalDensity.current
                    val y = layoutCoordinates.getDpFromRootY(density)
                    val x = layoutCoordinates.getDpFromRootX(density)
                    val height = with(density) { layoutCoordinates.size.height.toDp() }
                    val width = layoutCoordinates.getDpWidth(density)

                    if (y < 0.dp || x < 0.dp) return@GuideCaseInfo
                    Image(
                        painter = painterResource(id = R.drawable.img_plate),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer {
                                shape = archCornerShape
                                clip = true
                            }
                            .padding(start = x, top = y)
                            .size(width = width, height = height)
                    )
                }
            ).copy(index = 4, contentTextId = R.string.dashboard_eye_guide_title)
        )
    }

}
