/*
 * Builds the NavDirections used to leave the email-link verification result screen. Each function
 * either wraps a bare action id in ActionOnlyNavDirections or delegates to an app.di type that
 * carries the given arguments. Callers reach the functions only through the companion, because the
 * class cannot be instantiated.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R

/**
 * The private constructor blocks instances, so these factories are used as static-style calls.
 */
class VerifyEmailLinkResultFragmentDirections private constructor() {

    companion object {

        fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String,
                challengeId: String): NavDirections =
                ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                ActionGlobalWebViewFragment(title, url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * The default is true, so callers that pass no argument navigate with isAppMaintenance set
         * to true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
                ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
                ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
                ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * The default is false, so a plain actionGlobalHome() asks for no forced refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        /**
         * Unlike the global actions above, this one uses the action id tied to this screen's own
         * route to the send-link screen.
         */
        fun actionVerifyEmailLinkResultFragmentToSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_verifyEmailLinkResultFragment_to_sendEmailLinkFragment)
    }
}
