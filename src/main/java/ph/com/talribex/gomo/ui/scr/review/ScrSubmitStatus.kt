/*
 * Holds Compose-observable submit state: a submit count and a countdown string that allows
 * resubmitting only while empty. Private setters mean only these methods can change either value.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class ScrSubmitStatus(
    submitTimes: Int = 0,
    resubmitCountdownSeconds: String = ""
) {
    var currentSubmitTimes: Int by mutableStateOf(submitTimes)
        private set

    var resubmitCountdownSeconds: String by mutableStateOf(resubmitCountdownSeconds)
        private set

    /**
     * Any non-empty text, even "0", blocks resubmission until resetScrSubmitCountdownTimers
     * empties it.
     */
    fun allowResubmit(): Boolean {
        return resubmitCountdownSeconds == ""
    }

    fun increaseScrSubmitTimes() {
        currentSubmitTimes += 1
    }

    fun resetScrSubmitCountdownTimers(){
        resubmitCountdownSeconds = ""
    }

    fun resetScrSubmitTimes() {
        currentSubmitTimes = 0
    }

    fun setScrResubmitCountdownTimer(seconds: String) {
        resubmitCountdownSeconds = seconds
    }

}
