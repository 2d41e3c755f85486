package ph.com.talribex.gomo

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.datetime.navigateSafely
import app.datetime.navigateSafelyWithArgs
import app.di.UserSession
import ph.com.talribex.gomo.ui.otp.OtpVerificationWay

/**
 * A lambda expression that handles the SCR navigation from the home loading flow.
 *
 * The navigation flow:
 * 1. Pops the back stack up to and including the SCR start destination
 * 2. Navigates to the dashboard if the user has an account id, otherwise back to the main screen
 * 3. Determines if this is an old user scenario and if SCR should be skipped
 * 4. Checks if termination date has passed
 * 5. Navigates to OTP verification, enabling back navigation only for an old user
 *    who may skip SCR before the termination date
 *
 * @property activity The main activity instance used for navigation operations
 */
class ScrNavigationLambda (
    private val activity: MainActivity
)
 : () -> Unit {
    override fun invoke() {
        // Does nothing while the activity is resumed or a deep link is pending.
        if (activity.isResumed || activity.hasPendingDeepLink) {
            return
        }
        // Clear all previous destinations up to and including the SCR start destination
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.enterSCRFragment, true)
        // With an account id the dashboard is pushed. Otherwise the stack is popped back to
        // the home screen, which is kept.
        if (!UserSession.user?.accountId.isNullOrEmpty()) {
            activity.findNavController(R.id.nav_host_fragment).navigateSafely(R.id.nav_home)
        } else {
            activity.findNavController(R.id.nav_host_fragment)
                .popBackStack(R.id.gomoHomeFragment, false)
        }


        // Check if this is an old user based on migration date
        val isOldUser = activity.scrServiceViewModel.isOldUser(
            activity.configViewModel.configUiState.value.migrationDate
        )
        val scrSkip = activity.configViewModel.configUiState.value.scrSetup?.isSkip == true
        // terminationDate is in seconds and is scaled to milliseconds, e.g. 1,000 becomes
        // 1,000,000. With no SCR setup it is 0, so termination counts as passed.
        val terminationDate =
            (activity.configViewModel.configUiState.value.scrSetup?.terminationDate?.times(1000)
                ?: 0L)

        // Server time is used, and the device clock only when server time is null.
        val isTerminationPassed = (activity.configViewModel.configUiState.value.currentServerTime
            ?: System.currentTimeMillis()) > terminationDate
        // Back navigation is enabled only for an old user with skip enabled and termination not
        // yet passed.
        val shouldBypassVerification = isOldUser && scrSkip && !isTerminationPassed
        activity.findNavController(R.id.nav_host_fragment).navigateSafelyWithArgs(
            R.id.nav_msisdn_verification,
            bundleOf(
                "msisdn" to UserSession.user?.msisdn,
                "otpVerificationWay" to OtpVerificationWay.SCR_FROM_HOME_LOADING,
                "enableBack" to shouldBypassVerification
            )
        )
    }
}
