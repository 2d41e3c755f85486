/*
 * Submit click handler that counts the attempt on the shared ScrSubmitStatus, forces the terms
 * flag on, hides the tip, fires the submit callback, and then starts a countdown whose length
 * depends on the count.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.MutableState

internal class ReviewScreen6_1_5_1_1_2_1(
    private val submitStatus: ScrSubmitStatus,
    private val onSubmitClickListener: () -> Unit,
    private val onStartCountdownListener: (Long) -> Unit,
    private val isTermsCheckedDelegate: MutableState<Boolean>,
    private val shouldShowTermsUnCheckTipDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The count goes up before the check below, so the fifth click itself starts the long
        // countdown. For example, clicks 1 through 4 each start 3, while click 5 reaches 5, starts
        // 180 and resets.
        submitStatus.increaseScrSubmitTimes()

        // Submitting is treated as acceptance, so the checked flag is set and the tip hidden
        // before onSubmitClickListener runs.
        isTermsCheckedDelegate.value = true
        shouldShowTermsUnCheckTipDelegate.value = false
        onSubmitClickListener.invoke()

        // After 5 submits a long countdown starts and the counter is reset
        if (submitStatus.currentSubmitTimes >= 5) {
            onStartCountdownListener.invoke(180L)
            // The reset comes after the 180 countdown has started, so the count restarts and the
            // next long wait needs another run of submits.
            submitStatus.resetScrSubmitTimes()
            return
        }

        // Attempts below the threshold get only the short countdown of 3.
        onStartCountdownListener.invoke(3L)
    }

}
