/*
 * Animates the scroll state to the offset recorded for the requested key, then clears that key so
 * the request is used once.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal suspend fun scrollToSelectedIndex13(
    scrollState: ScrollState,
    scrollToPositionMap: SnapshotStateMap<String, Float>,
    scrollToIndex: Ref.ObjectRef<String>
) {
    // A key with no recorded offset scrolls to 0; an offset of 12.6F rounds to 13.
    val position = scrollToPositionMap[scrollToIndex.element] ?: 0F
    scrollState.animateScrollTo(position.roundToInt())
    scrollToIndex.element = ""
}
