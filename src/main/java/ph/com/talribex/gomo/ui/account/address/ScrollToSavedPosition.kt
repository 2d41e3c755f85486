/*
 * Animates the scroll state to the offset saved under the key held in the ref, then resets that
 * key to an empty string. Because the function suspends, the reset waits until the animation
 * returns.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal suspend fun scrollToSavedPosition(
    state: ScrollState,
    scrollToPositionMap: SnapshotStateMap<String, Float>,
    scrollToIndex: Ref.ObjectRef<String>
) {
    state.animateScrollTo(
        scrollToPositionMap[scrollToIndex.element]?.roundToInt() ?: 0
    )
    scrollToIndex.element = ""
}
