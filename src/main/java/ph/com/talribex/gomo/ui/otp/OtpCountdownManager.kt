/*
 * Owns up to three independent countdowns for the OTP screen: one for a locked OTP, one for
 * resending an OTP and one for resending SCR. Each start method stops and drops any running
 * handler of the same kind, then builds a new CountdownHandler with the given start time and
 * callbacks and starts it at once. As a result, at most one handler of each kind is referenced at
 * a time. removeCountdownTimer stops all three and clears them, so a later start always creates a
 * fresh handler.
 */
package ph.com.talribex.gomo.ui.otp

import app.datetime.CountdownHandler

class OtpCountdownManager {
    companion object {
        const val NUMBER_KEY = " "
    }

    /**
     * Each field stays null until its start method runs and again after removeCountdownTimer.
     */
    private var lockedOtpCountdown: CountdownHandler? = null
    private var resendOtpCountdown: CountdownHandler? = null
    private var resendScrCountdown: CountdownHandler? = null

    /**
     * Safe calls skip countdowns that were never started, so calling this again or before any
     * start is harmless.
     */
    fun removeCountdownTimer() {
        lockedOtpCountdown?.stopCountdown()
        resendOtpCountdown?.stopCountdown()
        resendScrCountdown?.stopCountdown()

        // Clearing the references after stopping lets the start methods treat the slots as empty.
        resendOtpCountdown = null
        lockedOtpCountdown = null
        resendScrCountdown = null
    }

    fun startLockedOtpCountdown(
        startTime: Long,
        onFinishCountdown: () -> Unit,
        onCallbackTime: (String) -> Unit
    ) {
        // Restarting while a countdown runs stops the old handler first, so its callbacks are not
        // left tied to a discarded reference.
        if (lockedOtpCountdown != null) {
            lockedOtpCountdown?.stopCountdown()
            lockedOtpCountdown = null
        }
        lockedOtpCountdown = CountdownHandler(
            startTime, onFinishCountdown, onCallbackTime
        ).also {
            it.startCountdown()
        }
    }

    fun startResendOtpCountdown(
        startTime: Long,
        onFinishCountdown: () -> Unit,
        onCallbackTime: (String) -> Unit
    ) {
        // This follows the same stop-then-replace rule as the locked countdown and affects only
        // the resend-OTP slot.
        if (resendOtpCountdown != null) {
            resendOtpCountdown?.stopCountdown()
            resendOtpCountdown = null
        }
        resendOtpCountdown = CountdownHandler(startTime, onFinishCountdown, onCallbackTime).also {
            it.startCountdown()
        }
    }

    fun startResendScrCountdown(
        startTime: Long,
        onFinishCountdown: () -> Unit,
        onCallbackTime: (String) -> Unit
    ) {
        // This follows the same stop-then-replace rule and affects only the resend-SCR slot.
        if (resendScrCountdown != null) {
            resendScrCountdown?.stopCountdown()
            resendScrCountdown = null
        }
        resendScrCountdown = CountdownHandler(startTime, onFinishCountdown, onCallbackTime).also {
            it.startCountdown()
        }
    }
}
