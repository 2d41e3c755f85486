/*
 * Adapts a MutableState into a LayoutSlot callback that stores each slot it receives, replacing
 * any previously stored slot.
 */
package ph.com.talribex.gomo.ui.mocreds.result

import androidx.compose.runtime.MutableState

import app.offer.LayoutSlot

private class GuideAnchorTargetSetter(
    private val guideAnchorTargetState: MutableState<LayoutSlot?>,
) : (LayoutSlot) -> Unit {
    override fun invoke(layoutSlot: LayoutSlot) {
        guideAnchorTargetState.value = layoutSlot
    }

}
