/*
 * Routes each login outcome status to a single side effect: raising a dialog flag, navigating
 * away, showing a toast, completing the login, or setting credential errors on the view model.
 * FAILED statuses are split further by the RegisterError carried in status.info. Each known error
 * maps to its own dialog flag, navigation or toast, and unknown errors fall back to a generic
 * toast. The handler only sets flags to true. Clearing them is left to other code, such as the
 * Hide…DialogAction classes, which write false to flags of the same kind.
 */
package ph.com.talribex.gomo.ui.login

import ph.com.talribex.gomo.R
import androidx.compose.runtime.MutableState

import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.gomo.ui.sharedelement.UserViewModel

import app.feedback.ToastManager

/** Maps login flow result statuses to user-facing UI decisions. */
class LoginUserStatusHandler(
    private val viewModel: LoginViewModel,
    private val userViewModel: UserViewModel,
    private val goToTerminated: () -> Unit,
    private val showEmailVerificationDialog: MutableState<Boolean>,
    private val shouldShowNonGomoNumberDialog: MutableState<Boolean>,
    private val shouldShowExpiredDialog: MutableState<Boolean>,
    private val shouldShowSimReplacementDialog: MutableState<Boolean>,
    private val shouldShowPortedOutDialog: MutableState<Boolean>,
    private val shouldShowFraudDialog: MutableState<Boolean>,
    private val shouldShowDeletedDialog: MutableState<Boolean>,
) : (UserStatus) -> Unit {
    /** Applies dialog and navigation side effects for the provided status. */
    override fun invoke(status: UserStatus) {
        // Any status without its own branch is caught by the final else and ignored.
        when (status) {
            UserStatus.UNVERIFIED -> showEmailVerificationDialog.value = true
            // status.info is matched by type, except OSSGOMOGeneral, which is matched by equality.
            // It shares the non-Gomo dialog with NonGomoNumber.
            UserStatus.FAILED ->
                when (status.info) {
                    is RegisterError.NonGomoNumber, RegisterError.OSSGOMOGeneral -> shouldShowNonGomoNumberDialog.value = true
                    is RegisterError.Expired -> shouldShowExpiredDialog.value = true
                    is RegisterError.SimReplacement -> shouldShowSimReplacementDialog.value = true
                    is RegisterError.PortedOut -> shouldShowPortedOutDialog.value = true
                    is RegisterError.Terminated -> goToTerminated()
                    is RegisterError.Fraud -> shouldShowFraudDialog.value = true
                    is RegisterError.AccountDeleted -> shouldShowDeletedDialog.value = true
                    is RegisterError.NoInternet -> ToastManager.showToast(R.string.post_gmy_027_an_error_may_have_occurred_when_processing_your_request_error_key)
                    is RegisterError.Timeout -> ToastManager.showToast(R.string.something_went_wrong_local)
                    else -> ToastManager.showToast(R.string.something_went_wrong_please_try_again_later_error_key)
                }
            UserStatus.SUCCESS, UserStatus.NO_ACCOUNT, UserStatus.NO_SUBSCRIBER -> {
                // Stores the view model's current PIN in LoginFragment's shared pin field before
                // userViewModel is asked to refresh, so the value is already set when updateStatus
                // runs.
                LoginFragment.pin = viewModel.pin.value
                userViewModel.updateStatus()
            }
            // Failing to fetch info gets only the generic toast, with no dialog and no navigation.
            UserStatus.GET_INFO_FAILED -> ToastManager.showToast(R.string.something_went_wrong_please_try_again_later_error_key)
            // This sets the same error state as a failed local check in LoginButtonClickAction:
            // both fields are flagged with one combined message.
            UserStatus.WRONG_PASSWORD -> viewModel.run {
                updatePasswordError(true)
                updatePinError(true)
                updatePinErrorMessage("The mobile number or PIN you entered is incorrect")
            }
            else -> {}
        }
    }
}
