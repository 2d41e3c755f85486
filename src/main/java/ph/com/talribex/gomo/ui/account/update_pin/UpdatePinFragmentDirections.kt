/*
 * Supplies the NavDirections for leaving the update-PIN screen. It offers the same global actions
 * as the forgot-PIN result screen plus one local action to the update-PIN result screen. The
 * constructor is private, so callers use only the companion functions. Actions without arguments
 * return an ActionOnlyNavDirections holding just the id, and the others wrap their arguments in
 * app.di classes.
 */
package ph.com.talribex.gomo.ui.account.update_pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R

class UpdatePinFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        app.di.ActionGlobalWebViewFragment(title, url)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The defaults match the other directions class: true here and false for actionGlobalHome.
     * Both classes therefore build the same directions for a call with no argument.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * UpdatePinFragment passes this to navigateSafelyToDirections once the view model reports
     * success. It carries no arguments, so the result screen receives nothing about the new PIN.
     */
    fun actionUpdatePinFragmentToUpdatePinResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_updatePinFragment_to_updatePinResultFragment)
  }
}
