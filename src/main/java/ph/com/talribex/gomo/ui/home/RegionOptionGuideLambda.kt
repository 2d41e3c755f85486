package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import app.datetime.removeBySubIndex
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo
import ph.com.talribex.gomo.R

class RegionOptionGuideLambda(
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    private val currentCountryOrRegion: String
) : (LayoutCoordinates) -> Unit {
    override fun invoke(regionOptionLayoutCoordinates: LayoutCoordinates) {
        val newCase = GuideCaseInfo(
            index = 2,
            label = "region option",
            subIndex = 0,
            contentTextId = R.string.eye_guide_dashboard_region_option,
            coordinate = regionOptionLayoutCoordinates,
            content = {
                RegionOptionComposable(
                    currentCountryOrRegion,
                    regionOptionLayoutCoordinates
                ).invoke()
            }
        )

        // An absent or empty list is replaced with a new one; in a non-empty list this case
        // replaces the earlier one, so layout passes pile up no copies.
        if (eyeGuideMap[2].isNullOrEmpty()) {
            eyeGuideMap[2] = mutableListOf()
        }

        eyeGuideMap[2]?.removeBySubIndex(0)
        eyeGuideMap[2]?.add(newCase)
    }
}
