/*
 * Builds NavDirections for global navigation actions. Each factory either wraps its arguments in
 * an action class from app.di, or returns an ActionOnlyNavDirections that carries only an action
 * id from R when the action takes no arguments.
 */
package ph.com.talribex.gomo.ui.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseGenderDirections
import app.di.ChooseCountryDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import ph.com.talribex.gomo.R

/**
 * With a private constructor, the companion's factories are the only entry point, and the class
 * itself is never instantiated.
 */
public class MenuFragmentDirections private constructor() {
  public companion object {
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
     * Defaults to true, so a call with no argument builds the action with isAppMaintenance set.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is passed through unchanged, the same as in the gender and country
     * factories below.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults to false, so a plain call passes isForceRefresh = false.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
