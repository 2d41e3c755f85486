/*
 * Builds the NavDirections used to navigate away from the my-raffle-tickets destination. Actions
 * that take arguments return typed direction objects built from those values. Actions without
 * arguments return ActionOnlyNavDirections that hold only their action id, with no arguments. The
 * fragment in this package uses only the search-tickets action.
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

/**
 * The private constructor allows no instances, so every direction is obtained through the
 * companion, for example
 * MyRaffleTicketsFragmentDirections.actionMyRaffleTicketsFragmentToSearchTicketsFragment().
 */
class MyRaffleTicketsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections
        = ActionGlobalWebViewFragment(title, url)

    /**
     * Defaults to true when the caller passes no flag.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * Carries only the action id. The destination has to be reachable without arguments.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false, so a plain call does not ask for a forced refresh.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * The one action specific to this destination. The fragment's search button navigates with it
     * through navigateSafelyToDirections.
     */
    public fun actionMyRaffleTicketsFragmentToSearchTicketsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myRaffleTicketsFragment_to_searchTicketsFragment)
  }
}
