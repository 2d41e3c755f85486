package ph.com.talribex.gomo.ui.scr

import androidx.compose.runtime.State

/** Runs the next action once registration has completed, otherwise the retry action. */
internal class RegistrationCompleteClick(
    private val onNextClick: () -> Unit,
    private val onTryAgainClick: () -> Unit,
    private val completed: State<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Reads the completed state on every click, so the branch follows its latest value.
        if (completed.value) {
            onNextClick()
        } else {
            onTryAgainClick()
        }
    }
}
