package otp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Resend countdown and failed-verify count of one OTP screen, held as Compose state so the screen
 * redraws on each tick. Resend is allowed once the countdown text is empty.
 */
class OtpStatus {
    private var countdown by mutableStateOf("")
    private var verifyFailed by mutableIntStateOf(0)

    fun setCountdownText(text: String) {
        countdown = text
    }

    fun canResend(): Boolean = countdown.isEmpty()

    fun resendCountdown(): String = countdown

    fun onVerifyFailed() {
        verifyFailed++
    }

    fun onVerifySucceeded() {
        verifyFailed = 0
    }

    fun verifyFailedCount(): Int = verifyFailed

    fun reset() {
        countdown = ""
        verifyFailed = 0
    }
}
