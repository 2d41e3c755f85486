/*
 * Reads the mobile number and PIN from Compose state at click time. The login callback runs only
 * when both pass the local format checks; otherwise error state is set instead.
 */
package ph.com.talribex.gomo.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.datetime.CredentialValidator

/** Validates credentials before triggering login action. */
class LoginButtonClickAction(
    private val viewModel: LoginViewModel,
    private val onLoginClickListener: () -> Unit,
    private val mobileNumber: State<String>,
    private val pin: State<String>,
    private val isMobileNumberInvalid: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val isValid = CredentialValidator.isValidMobileNumber(mobileNumber.value)
            && CredentialValidator.isValidPin(pin.value)
        if (isValid) {
            onLoginClickListener()
        } else {
            // If either check fails, both fields are flagged with one combined message, so the
            // user is not told which of the two was wrong.
            isMobileNumberInvalid.value = true
            viewModel.run {
                updatePasswordError(true)
                updatePinError(true)
                updatePinErrorMessage("The mobile number or PIN you entered is incorrect")
            }
        }
    }
}
