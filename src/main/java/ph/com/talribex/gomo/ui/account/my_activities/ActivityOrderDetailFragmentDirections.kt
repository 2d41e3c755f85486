/*
 * Builds NavDirections for the global navigation actions reachable from the order-detail screen.
 * The private constructor leaves only the companion functions for callers to use. Actions without
 * arguments wrap a fixed action id in ActionOnlyNavDirections. Actions with arguments hand their
 * values to direction classes that carry them.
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

class ActivityOrderDetailFragmentDirections private constructor() {
  companion object {
    /**
     * Passes email, otpCode and challengeId in that order to the direction class.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
        email: String,
        otpCode: String,
        challengeId: String
    ): NavDirections = app.di.ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        app.di.ActionGlobalWebViewFragment(title, url)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * isAppMaintenance defaults to true, so a call with no argument passes true.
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

    /**
     * isForceRefresh defaults to false, so a call with no argument passes false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
