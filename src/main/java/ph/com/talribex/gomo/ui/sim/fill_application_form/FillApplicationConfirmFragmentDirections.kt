/*
 * Supplies one factory per navigation action reachable from the fill-application confirm screen,
 * and each factory returns a NavDirections for a NavController to follow. Actions without
 * arguments wrap an R.id action in ActionOnlyNavDirections, while actions with arguments hand
 * their values to the app.di classes. The private constructor leaves the companion functions as
 * the only way to use the class.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R

class FillApplicationConfirmFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only action tied to this screen, and it leads to the offer list; the others are
     * global actions.
     */
    fun actionFillApplicationConfirmFragmentToOfferListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fillApplicationConfirmFragment_to_offerListFragment)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * isAppMaintenance defaults to true, so a call with no argument passes true.
     */
    fun actionGlobalAppMaintenanceFragment(
      isAppMaintenance: Boolean = true
    ): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * All three parameters are String, so the compiler cannot catch email, otpCode and challengeId
     * passed in the wrong order.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * isForceRefresh defaults to false, so a call with no argument passes false to
     * ActionGlobalHome.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)
  }
}
