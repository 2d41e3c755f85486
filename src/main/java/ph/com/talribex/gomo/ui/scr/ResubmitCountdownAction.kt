/*
 * A callback that passes a number of seconds to the SCR view model to start the resubmit
 * countdown.
 */
package ph.com.talribex.gomo.ui.scr

internal class ResubmitCountdownAction(val scrViewModel: SCRViewModel) : (Long) -> Unit {
    override fun invoke(seconds: Long) {
        scrViewModel.startResubmitCountdown(seconds)
    }
}
