/*
 * Builds NavDirections for global navigation actions through companion functions, since the
 * constructor is private. Actions with arguments wrap them in types from app.di. Actions without
 * arguments use ActionOnlyNavDirections, which carries only the action's resource id. The fragment
 * calls actionGlobalSendEmailLinkFragment to move to the send-link screen after a successful
 * resend.
 */
package ph.com.talribex.gomo.ui.verify_email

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

class NotMyEmailFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(
      email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * isAppMaintenance is true unless the caller passes false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * isForceRefresh defaults to false.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The nullable selection goes straight to the directions constructor; the gender and country
     * actions below work the same way.
     */
    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
