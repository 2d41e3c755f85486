/*
 * Builds the NavDirections values for the global navigation actions available from the claim
 * result screen. Each companion factory either hands its arguments to a dedicated directions class
 * or, when the action takes no arguments, wraps only the action id in ActionOnlyNavDirections.
 */
package ph.com.talribex.gomo.ui.priladex.result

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

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * functions.
 */
class PriladexClaimResultFragmentDirections private constructor() {
    companion object {
        fun actionGlobalDeeplinkEmailVerificationFragment2(email: String, otpCode: String, challengeId: String): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)
        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections = ActionGlobalWebViewFragment(title, url)
        /**
         * No arguments are passed, so only the action id is carried.
         */
        fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)
        /**
         * Calling this with no argument passes true, so the maintenance flag is on unless false is
         * given.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections = ChooseBirthdayDirections(selectedBirthday)
        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections = ChooseGenderDirections(selectedGender)
        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections = ChooseCountryDirections(selectedCountry)
        fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)
        /**
         * Calling this with no argument passes false, so home is not force-refreshed unless
         * requested.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections = ActionGlobalHome(isForceRefresh)
        fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
    }
}
