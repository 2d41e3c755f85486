/*
 * Builds NavDirections for global actions that can be taken from the data promos screen. The
 * private constructor leaves only the companion's factory functions usable. Actions with arguments
 * wrap them in direction classes from app.di, while actions without arguments pass only their R.id
 * action id.
 */
package ph.com.talribex.gomo.ui.home.promos

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

class DataPromosFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * ActionOnlyNavDirections carries just the action id and an empty argument bundle.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Called without an argument, this targets maintenance mode, because the default is true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        app.di.ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        app.di.ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        app.di.ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        app.di.ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to no forced refresh unless the caller passes true.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        app.di.ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
