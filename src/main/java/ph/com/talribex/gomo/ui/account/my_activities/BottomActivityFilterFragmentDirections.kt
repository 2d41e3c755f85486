/*
 * Gathers the navigation actions that can be taken from the filter sheet, each exposed as a
 * factory returning NavDirections. Actions without arguments are built as ActionOnlyNavDirections
 * around a resource id. Actions with arguments pass their values straight to a constructor of the
 * matching class. The private constructor leaves the companion object as the only way to reach
 * these factories.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class BottomActivityFilterFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and no arguments.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Unless the caller passes false, the maintenance flag is true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections {
      // The three strings are passed on in the same order as the parameters: email, then otpCode,
      // then challengeId.
      return app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)
    }

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Leaves isForceRefresh false unless the caller asks for a refresh.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Hands the title and url on unchanged to the action object.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections {
      return app.di.ActionGlobalWebViewFragment(title, url)
    }
  }
}
