/*
 * A click callback that passes its two captured values to expandConfirmScreenHandleEyeGuideClicked
 * each time it is invoked, with no other effect.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import app.offer.OfferSelectionState
import androidx.compose.runtime.MutableState

internal class ExpandConfirmScreenLambda11Lambda2 (
        val onEyeGuideFinished: () -> Unit,
        val guideCaseState:
                MutableState<OfferSelectionState>
) : () -> Unit {
    override fun invoke() {
        expandConfirmScreenHandleEyeGuideClicked(
                onEyeGuideFinished,
                guideCaseState
        )
    }
}
