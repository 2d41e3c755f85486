package ph.com.talribex.gomo.ui.account.port_in

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ScrollToIndexEffect(
    val scrollState: ScrollState,
    val scrollToPositionMap: SnapshotStateMap<String, Float>,
    val scrollToIndex: Ref.ObjectRef<String>
) {
    // Scrolls to the recorded position of the pending field, then clears the request.
    suspend fun scrollAndReset() {
        // Unrecorded keys scroll to the top; 240.6f rounds to 241.
        val position = scrollToPositionMap[scrollToIndex.element]?.roundToInt() ?: 0
        scrollState.animateScrollTo(position)
        // Runs only after the animation finishes; a cancelled scroll leaves the request set.
        scrollToIndex.element = ""
    }
}
