/*
 * Gathers factory functions for the global navigation actions reachable from the inbox detail
 * screen, each returning a NavDirections for NavController.navigate. The private constructor
 * leaves the companion object as the only way in. Actions without arguments wrap just an action id
 * in ActionOnlyNavDirections, and the rest hand their values to helper types that carry them.
 */
package ph.com.talribex.gomo.ui.inbox

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.compose.helpers.ComposeHelpers
import app.compose.helpers.DynamicLinkComponent
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class InboxDetailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections {
      return ComposeHelpers.createRecord(email, "email", otpCode, "otpCode", challengeId, "challengeId", email,
          "email", otpCode, "otpCode", challengeId, "challengeId", email, "email", otpCode, "otpCode",
          challengeId, "challengeId", email, "email", otpCode, "otpCode", challengeId, "challengeId", email,
          otpCode, challengeId)
    }

    /**
     * Delegates to DynamicLinkComponent, passing the title and url together with their key names.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections {
      return DynamicLinkComponent.createWebViewFragmentDirections(title, "title", url, "url", title, "title", url, "url", title, "title",
          url, "url", title, "title", url, "url", title, url)
    }

    /**
     * Default arguments let callers omit the flag: maintenance defaults to true, and the home
     * action defaults to no forced refresh.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * Carries no arguments, so the destination receives an empty argument set.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String):
        NavDirections = ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String):
        NavDirections = ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
