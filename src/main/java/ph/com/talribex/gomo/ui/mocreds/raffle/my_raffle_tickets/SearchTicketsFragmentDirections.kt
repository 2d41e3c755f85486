/*
 * Gives this screen a typed way to build NavDirections for global navigation actions. The private
 * constructor leaves only the companion functions to call. Actions that carry arguments wrap them
 * in the app.di direction classes. Actions without arguments use ActionOnlyNavDirections with just
 * the action id.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R

class SearchTicketsFragmentDirections private constructor() {
    companion object {
        /**
         * The three strings are passed through to the direction object in the same order.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
            ActionGlobalWebViewFragment(title, url)

        fun actionGlobalAccountTerminatedFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * The flag defaults to true, so a call without an argument still passes isAppMaintenance =
         * true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
            ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        /**
         * The selected value may be null when nothing has been chosen yet. It is handed on
         * unchanged, like the gender and country variants.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
            ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
            ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
            ChooseCountryDirections(selectedCountry)

        fun actionGlobalForceUpdateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * The flag defaults to false, so a call without an argument does not ask for a forced
         * refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
            ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
