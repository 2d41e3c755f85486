/*
 * A confirm-click callback that passes onEyeGuideFinished and guideCaseState to
 * expandConfirmScreenHandleEyeGuideClicked each time it is invoked.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import app.offer.OfferSelectionState
import androidx.compose.runtime.MutableState

internal class ExpandConfirmScreenLambda11Lambda3 (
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
