/*
 * Builds the NavDirections that a navigation controller uses to leave the guest voucher detail
 * screen through a global action. Actions without arguments wrap a resource id in
 * ActionOnlyNavDirections. The rest pass their arguments to direction classes that carry them to
 * the destination.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R

/**
 * The private constructor leaves the companion's factory functions as the only entry point, so no
 * instance is ever made.
 */
class GuestVoucherDetailFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

        /**
         * This action carries no arguments; only the action id goes to the navigation controller.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * A call with no argument sends true to the destination.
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
         * isForceRefresh defaults to false, so a plain call to home does not ask for a forced
         * refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
