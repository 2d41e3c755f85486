/*
 * Runs when submit is tapped: an unchecked terms box only turns on the tip; otherwise the shared
 * counter rises, submit fires, and a countdown of 3 or 180 starts.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.MutableState

private class ReviewScreenSubmitClickListener(
    private val submitStatus: ScrSubmitStatus,
    private val onSubmitClickListener: () -> Unit,
    private val onStartCountdownListener: (Long) -> Unit,
    private val isTermsChecked: MutableState<Boolean>,
    private val shouldShowTermsUnCheckTip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!isTermsChecked.value) {
            shouldShowTermsUnCheckTip.value = true
            return
        }
        // Counting before the check lets the fifth tap itself start the long wait, since 4 becomes
        // 5 and 5 >= 5.
        submitStatus.increaseScrSubmitTimes()
        onSubmitClickListener()
        // After 5 submissions a long cooldown (seconds) starts and the counter resets
        if (submitStatus.currentSubmitTimes >= 5) {
            onStartCountdownListener(180L)
            submitStatus.resetScrSubmitTimes()
        } else {
            onStartCountdownListener(3L)
        }
    }
}
