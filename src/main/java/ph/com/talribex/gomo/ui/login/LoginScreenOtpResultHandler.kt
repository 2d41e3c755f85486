/*
 * Turns the current 2FA OTP creation state into UI effects. An error raises a reminder dialog with
 * a message chosen by error type, and success runs the completion callback. An error takes
 * precedence over success. State is read at call time and the handler keeps none of its own. The
 * error state is reset in the view model only after the message has been built from it.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.gomo.R
import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import ph.com.talribex.common.errors.sim.CreateOtpError

/** Handles the 2FA OTP creation result. */
class LoginScreenOtpResultHandler(
    private val context: Context,
    private val viewModel: LoginViewModel,
    private val onCreateLogin2FAOtpSuccess: () -> Unit,
    private val create2FAOtpUiState: State<TwoFACreateOtpUiState>,
    private val showErrorRemindDialog: MutableState<Boolean>,
    private val remindMessage: MutableState<String>,
) {
    /** Displays error reminder or invokes completion callback based on otp creation state. */
    fun handle() {
        // When the state has neither an error nor success set, the call does nothing.
        if (create2FAOtpUiState.value.error != null) {
            showErrorRemindDialog.value = true
            // The error is read again at this point. The three lock and limit errors get their own
            // strings, and any other error falls through to a generic message.
            remindMessage.value = when (create2FAOtpUiState.value.error) {
                CreateOtpError.CreateOtpLocked -> context.getString(R.string.errr_501_you_have_reached_your_number_of_allowed_attempts_please_retry_again)
                // This message embeds a wait time formatted from the view model's twoFAOtpConfig
                // into the string's placeholder.
                CreateOtpError.OtpGenerateLimit ->
                    context.getString(
                        R.string.errr_204_you_have_reached_your_number_of_allowed_attempts_please_wait_for_xxx_minutes_and_try_again,
                        viewModel.twoFAOtpConfig.toFriendlyGenerateLimitTime(),
                    )
                CreateOtpError.OtpRegeneratePeriodLimit -> context.getString(R.string.errr_505_too_many_request_to_regenerate_please_wait_for_the_previous_otp_is_expired)
                else -> context.getString(R.string.something_went_wrong_please_try_again_later_error_key)
            }
            // The reset comes after the message is computed, because the message depends on the
            // error held in this state.
            viewModel.resetCreateOtpUiState()
        } else if (create2FAOtpUiState.value.success) {
            onCreateLogin2FAOtpSuccess()
        }
    }
}
