/*
 * Offers static factories for NavDirections objects for the global actions reachable from the
 * gender sheet. Actions without arguments wrap an R.id action in ActionOnlyNavDirections. Actions
 * with arguments pass their parameters unchanged to a matching class from app.di. The private
 * constructor leaves the companion functions as the only entry point.
 */
package ph.com.talribex.gomo.ui.bottom_choose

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

public class CommonBottomChooseGenderFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String):
        NavDirections = ActionGlobalWebViewFragment(title, url)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Calling this with no argument passes true, so actionGlobalAppMaintenanceFragment() is the
     * same as actionGlobalAppMaintenanceFragment(true).
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    /**
     * The selectedGender value is handed on unchanged, null included, to ChooseGenderDirections.
     */
    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?):
        NavDirections = ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Calling this with no argument passes false for isForceRefresh.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
