/*
 * A checked-change callback that forwards onEyeGuideFinished and guideCaseState to
 * expandConfirmScreenHandleEyeGuideClicked.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import app.offer.OfferSelectionState
import androidx.compose.runtime.MutableState

internal class ExpandConfirmScreenLambda11Lambda1 (
        val onEyeGuideFinished: () -> Unit,
        val guideCaseState:
                MutableState<OfferSelectionState>
) : (Boolean) -> Unit {
    /**
     * The checked value is not passed on, so every toggle runs the same handling.
     */
    override fun invoke(checked: Boolean) {
        expandConfirmScreenHandleEyeGuideClicked(
                onEyeGuideFinished,
                guideCaseState
        )
    }
}
