/*
 * Handles the continue action on the phone-number step of an OTP flow. The number held in the
 * shared state is checked first, and a rejected number only raises the invalid flag that
 * PhoneNumberChange later clears. An accepted number either goes straight to PIN entry or restarts
 * the countdown and requests an OTP, depending on the verification way.
 */
package ph.com.talribex.gomo.ui.otp

import androidx.compose.runtime.MutableState
import app.datetime.CredentialValidator

internal class ContinueClick(
    private val otpWay: OtpVerificationWay,
    private val onGoEnterPin: (String) -> Unit,
    private val otpViewModel: OtpViewModel,
    private val phoneNumber: MutableState<String>,
    private val isMobileNumberInvalid: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (CredentialValidator.isValid(phoneNumber.value)) {
            // The forgot-PIN flow skips OTP creation here and passes the number on unchanged.
            if (otpWay == OtpVerificationWay.FORGOT_PIN) {
                onGoEnterPin(phoneNumber.value)
            } else {
                // The countdown is reset before the new OTP request, so the request starts from a
                // fresh timer.
                otpViewModel.resetCountdownTime()
                otpViewModel.createOtp(
                    phoneNumber.value, when (otpWay) {
                        // For example, TRACK_PORT_IN_LINK sends "get_port_in_info", while
                        // PORT_IN_FROM_BUY, PORT_IN_FROM_COMMON and PORT_OUT fall to the else
                        // branch and send null.
                        OtpVerificationWay.TRACK_PORT_IN,
                        OtpVerificationWay.TRACK_PORT_IN_LINK -> "get_port_in_info"
                        OtpVerificationWay.PROCESS_SIM_REPLACEMENT -> "sim_replacement"
                        OtpVerificationWay.SCR_FROM_ACTIVATE -> "activation"
                        OtpVerificationWay.SCR_FROM_HOME_LOADING,
                        OtpVerificationWay.SCR_FROM_PROFILE -> "login"
                        else -> null
                    }
                )
            }
        } else {
            isMobileNumberInvalid.value = true
        }
    }
}
