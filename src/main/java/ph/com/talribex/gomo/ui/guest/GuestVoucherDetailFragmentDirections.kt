package ph.com.talribex.gomo.ui.guest

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import helpers.DeeplinkEmailVerificationDirections
import helpers.WebViewDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import navigation.ChooseBirthdayDirections
import navigation.ChooseCountryDirections
import navigation.ChooseGenderDirections
import ph.com.talribex.gomo.R

/**
 * Holds only factory functions in the companion; the private constructor keeps it from being
 * instantiated.
 */
class GuestVoucherDetailFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
            DeeplinkEmailVerificationDirections.create(
                email, "email", otpCode, "otpCode", challengeId, "challengeId",
                email, "email", otpCode, "otpCode", challengeId, "challengeId",
                email, "email", otpCode, "otpCode", challengeId, "challengeId",
                email, otpCode, challengeId
            )

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            WebViewDirections.create(
                title, "title", url, "url",
                title, "title", url, "url",
                title, "title", url, "url",
                title, url
            )

        /**
         * Action-only directions carry no arguments, so navigating passes just the action id.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Defaults to true, so a caller that omits the flag opens the screen in maintenance mode.
         */
        fun actionGlobalAppMaintenanceFragment(
            isAppMaintenance: Boolean = true
        ): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
            NavDirections = ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String):
            NavDirections = ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String):
            NavDirections = ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * Defaults to false, so home is not force-refreshed unless a caller asks for it.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
