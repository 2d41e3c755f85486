/*
 * Supplies factory methods that return NavDirections for the global actions reachable from this
 * screen. Actions without arguments wrap a resource id in ActionOnlyNavDirections. The rest hand
 * their parameters unchanged to classes imported from app.di. The private constructor leaves the
 * companion object as the only way to get these values.
 */
package ph.com.talribex.gomo.ui.biometric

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

class LoginBiometricSettingFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAccountTerminatedFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)



        /**
         * Omitting the argument yields directions with isAppMaintenance set to true.
         */
        fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
                ActionGlobalAppMaintenanceFragment(isAppMaintenance)



        /**
         * A null selectedBirthday is accepted and passed through as is; the gender and country
         * factories below behave the same way.
         */
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
                ChooseBirthdayDirections(selectedBirthday)



        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
                ChooseGenderDirections(selectedGender)



        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
                ChooseCountryDirections(selectedCountry)



        /**
         * All three strings are required and passed by position in the order email, otpCode,
         * challengeId, so swapped arguments still compile.
         */
        fun actionGlobalDeeplinkEmailVerificationFragment2(
            email: String,
            otpCode: String,
            challengeId: String
        ): NavDirections =
                ActionGlobalDeeplinkEmailVerificationFragment2(email,otpCode,challengeId)


        fun actionGlobalForceUpdateFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)



        /**
         * isForceRefresh is false unless the caller passes true.
         */
        fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
                ActionGlobalHome(isForceRefresh)



        fun actionGlobalSendEmailLinkFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)



        fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
                ActionGlobalWebViewFragment(title, url)


    }
}
