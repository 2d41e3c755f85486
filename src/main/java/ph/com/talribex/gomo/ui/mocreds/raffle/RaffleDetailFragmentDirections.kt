/*
 * Builds NavDirections for app-wide navigation actions through companion functions. Actions with
 * arguments wrap dedicated direction classes that carry those values. Actions without arguments
 * use ActionOnlyNavDirections with a resource action id. handleMarketLinkClick reaches the in-app
 * web view through actionGlobalWebViewFragment.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle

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
 * The private constructor leaves the companion functions as the only way to use the class.
 */
class RaffleDetailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    /**
     * Argument order is title then url, and handleMarketLinkClick passes them in that order.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Called with no argument, the maintenance flag defaults to true, while actionGlobalHome below
     * defaults its refresh flag to false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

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
  }
}
