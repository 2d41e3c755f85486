/*
 * Supplies factory methods for the app-wide navigation actions that can be started from the
 * payment result screen. Each returns a NavDirections, which pairs an action id with its argument
 * Bundle. Actions with no arguments wrap a resource id in ActionOnlyNavDirections. The others pass
 * their parameters unchanged to a direction class from app.di.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

/**
 * The private constructor leaves the companion methods as the only entry point.
 */
class DataPaymentResultFragmentDirections private constructor() {
    companion object {
        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * With no argument, false is passed to ActionGlobalHome.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
                ActionGlobalHome(isForceRefresh)

        fun
                actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String,
                challengeId: String):
                NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode,
                challengeId)

        /**
         * Unlike the Home action, the default here is true, so a bare call passes isAppMaintenance
         * = true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * The three chooser actions accept a null selection and pass it on as is.
         */
        fun
                actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
                NavDirections = ChooseBirthdayDirections(selectedBirthday)

        fun
                actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
                NavDirections = ChooseGenderDirections(selectedGender)

        fun
                actionGlobalCommonChooseCountryFragment(selectedCountry: String?):
                NavDirections = ChooseCountryDirections(selectedCountry)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * Both title and url are required and non-null.
         */
        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                ActionGlobalWebViewFragment(title, url)
    }
}
