package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlin.jvm.internal.Ref

/**
 * Records where the field sits in the scrolled form under its key, so a failed submit can scroll
 * back to it.
 */
fun scrollToField(
    layoutCoordinates: LayoutCoordinates,
    scrollToPositionMap: SnapshotStateMap<String, Float>,
    field: String
) {
    scrollToPositionMap[field] = layoutCoordinates.positionInParent().y
}

/**
 * Scrolls to the recorded position of the field named by scrollToIndex, then clears the request.
 */
suspend fun scrollToInvalidField(
    scrollState: ScrollState,
    scrollToPositionMap: SnapshotStateMap<String, Float>,
    scrollToIndex: Ref.ObjectRef<String>
) = ScrollToIndexEffect(scrollState, scrollToPositionMap, scrollToIndex).scrollAndReset()
