/*
 * Lists the global navigation actions reachable from the process SIM replacement screen, each as a
 * factory that returns NavDirections. Actions without arguments wrap a resource action id in
 * ActionOnlyNavDirections. Actions with arguments pass their values unchanged to the directions
 * classes imported from app.di. The private constructor leaves the companion functions as the only
 * entry point.
 */
package ph.com.talribex.gomo.ui.account.sim_replacement

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class ProcessSimReplacementFragmentDirections private constructor() {
    companion object {
        /**
         * Only the action id is carried here, so the destination gets no arguments from this call.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

        /**
         * isAppMaintenance defaults to true, so a call with no argument passes true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections = ChooseBirthdayDirections(selectedBirthday)

        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections = ChooseGenderDirections(selectedGender)

        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections = ChooseCountryDirections(selectedCountry)

        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

        fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

        /**
         * isForceRefresh defaults to false, so a plain call does not ask for a forced refresh.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)

        fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections = ActionGlobalWebViewFragment(title, url)
    }
}
