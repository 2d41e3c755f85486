/*
 * Builds NavDirections for global navigation actions so code on the winners search screen can
 * trigger them by name. Actions without arguments wrap an R.id action id in
 * ActionOnlyNavDirections. Actions with arguments hand their values, unchanged, to
 * argument-carrying direction classes. The constructor is private, so every factory is reached
 * through the companion object.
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

public class SearchWinnersFragmentDirections private constructor() {
  public companion object {
    /**
     * The three strings are passed by position in email, otpCode, challengeId order, so swapped
     * arguments at a call site still compile.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * A call with no argument passes isAppMaintenance as true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public
        fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    public
        fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    public
        fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * A call with no argument passes isForceRefresh as false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
