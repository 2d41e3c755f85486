/*
 * Registers a second dashboard guide entry when its element is laid out, and keeps it in the
 * shared snapshot map under key 4. Each call runs removeBySubIndex(3) on that list and then
 * appends a new entry. The entry draws the signal icon exactly over the element's bounds.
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
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import app.datetime.removeBySubIndex
import app.compose.helpers.getDpFromRootX
import app.compose.helpers.getDpFromRootY
import app.compose.helpers.getDpWidth
import ph.com.talribex.gomo.R

internal class GuideCaseInfoPlateAdder(
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // The 3 passed here matches the third argument of the entry built below. A missing key-4
        // list skips both this removal and the add.
        eyeGuideMap[4]?.let { it.removeBySubIndex(3) }

        val guideCaseInfoPlate = GuideCaseInfo(
            1,
            "dashboard",
            3,
            coordinate = layoutCoordinates,
            content = {
                val top = layoutCoordinates.getDpFromRootY(LocalDensity.current)
                val start = layoutCoordinates.getDpFromRootX(LocalDensity.current)
                val height = with(LocalDensity.current) { layoutCoordinates.size.height.toDp() }
                val width = layoutCoordinates.getDpWidth(LocalDensity.current)
                // Only drawn once the element has a non-negative position
                if (top >= 0.dp && start >= 0.dp) {
                    Icon(
                        painterResource(R.drawable.ic_signal_selected),
                        null,
                        Modifier
                            .padding(start = start, top = top)
                            .size(width, height),
                        tint = Color.Unspecified
                    )
                }
            }
        )

        // The appended copy has index 4, the same as the key it is stored under.
        eyeGuideMap[4]?.add(
            guideCaseInfoPlate.copy(
                index = 4
            )
        )
    }
}
