/*
 * Lists the navigation actions that can be taken from this fragment; every one is a global action.
 * The four calls without parameters return ActionOnlyNavDirections built from an R.id action id.
 * The other calls wrap their arguments in direction classes and pass them through unchanged. The
 * private constructor leaves the companion functions as the only way to use this class.
 */
package ph.com.talribex.gomo.ui.verify_email

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

class UpdateEmailOtpFragmentDirections private constructor() {
  companion object {
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * With no argument, the maintenance screen opens with isAppMaintenance set to true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * Passes the email, the code and the challenge id in that order.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
        email: String,
        otpCode: String,
        challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false, so home opens without a forced refresh unless asked.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * The title and the URL are passed as given.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)
  }
}
