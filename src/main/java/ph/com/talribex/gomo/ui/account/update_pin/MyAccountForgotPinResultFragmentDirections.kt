package ph.com.talribex.gomo.ui.account.update_pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import helpers.EmailVerificationDirectionsHelper
import helpers.WebViewDirectionsHelper
import app.di.ActionGlobalAppMaintenanceFragment
import navgraph.ActionGlobalCommonBottomChooseBirthdayFragment
import navgraph.ActionGlobalCommonBottomChooseGenderFragment
import navgraph.ActionGlobalCommonChooseCountryFragment
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
class MyAccountForgotPinResultFragmentDirections private constructor() {
    companion object {
        // Each value is passed along with its parameter name.
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = EmailVerificationDirectionsHelper.create(
            email, "email", otpCode, "otpCode", challengeId, "challengeId",
            email, "email", otpCode, "otpCode", challengeId, "challengeId",
            email, "email", otpCode, "otpCode", challengeId, "challengeId",
            email, "email", otpCode, "otpCode", challengeId, "challengeId",
            email,
            otpCode,
            challengeId
        )

        // Each value is passed along with its parameter name.
        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            WebViewDirectionsHelper.create(
                title, "title", url, "url",
                title, "title", url, "url",
                title, "title", url, "url",
                title, "title", url, "url",
                title,
                url
            )

        /**
         * Action-only directions carry nothing but the action id, so the destination gets no
         * arguments.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * isAppMaintenance defaults to true, so a call without arguments builds the maintenance
         * case.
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
         * isForceRefresh defaults to false; callers must pass true explicitly to request a
         * refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
