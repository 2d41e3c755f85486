package ph.com.talribex.gomo.ui.verify_email

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import helpers.DeeplinkEmailVerificationActions
import helpers.WebViewActions
import app.di.ActionGlobalAppMaintenanceFragment
import navigation.ActionGlobalCommonBottomChooseBirthdayFragment
import navigation.ActionGlobalCommonBottomChooseGenderFragment
import navigation.ActionGlobalCommonChooseCountryFragment
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R

/**
 * Navigation actions reachable from the email link result screen. The class cannot be
 * instantiated, so use the companion functions.
 */
class VerifyEmailLinkResultFragmentDirections private constructor() {

    companion object {

        /**
         * Arguments are positional: each value is followed by its key name, then the values
         * repeat. Swapping two strings still compiles but sends the wrong data.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String,
                challengeId: String): NavDirections =
                DeeplinkEmailVerificationActions.create(email, "email", otpCode, "otpCode", challengeId,
                        "challengeId", email, "email", otpCode, "otpCode", challengeId, "challengeId", email,
                        otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                WebViewActions.create(title, "title", url, "url", title, "title", url, "url", title, url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Defaults to true, so a call without arguments passes isAppMaintenance = true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
                ActionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
                ActionGlobalCommonBottomChooseGenderFragment(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
                ActionGlobalCommonChooseCountryFragment(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * Home opens without a forced refresh unless the caller passes true.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        /**
         * Unlike the global send-email action, this one uses this screen's own action id.
         */
        fun actionVerifyEmailLinkResultFragmentToSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_verifyEmailLinkResultFragment_to_sendEmailLinkFragment)
    }
}
