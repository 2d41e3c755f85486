package ph.com.talribex.gomo.ui.home

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import app.datetime.removeBySubIndex
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

class NotificationGuideLambda(
    private val eyeGuideMap: SnapshotStateMap<Int, MutableList<GuideCaseInfo>>,
    private val count: State<Int>
): (LayoutCoordinates) -> Unit {
    override fun invoke(notificationLayoutCoordinate: LayoutCoordinates) {
        // Inserted at index 0 so this case comes first under key 1, in place of its earlier
        // copy; if that key holds no list, nothing is recorded.
        eyeGuideMap[1]?.removeBySubIndex(1)
        eyeGuideMap[1]?.add(
            0,
            GuideCaseInfo(
                index = 1,
                label = "notification",
                subIndex = 1,
                coordinate = notificationLayoutCoordinate,
                content = { NotificationCountComposable(notificationLayoutCoordinate, count).invoke() }
            ))
    }
}
