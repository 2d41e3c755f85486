/*
 * Stores the LayoutSlot it receives under key 1 in the itemsById of the current guide state.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.MutableState
import app.offer.LayoutSlot
import app.offer.OfferSelectionState

internal class ExpandConfirmScreenLambda12(guideCaseState: MutableState<OfferSelectionState>) :
        (LayoutSlot) -> Unit {
    val guideCaseState = guideCaseState

    override fun invoke(it: LayoutSlot) {
        // Reads the value at call time and mutates that object's map, rather than assigning a new
        // value to guideCaseState.
        val guideCase = guideCaseState.value
        guideCase.itemsById[1] = it
    }
}
