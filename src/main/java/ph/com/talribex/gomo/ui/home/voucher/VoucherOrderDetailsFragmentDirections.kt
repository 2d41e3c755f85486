/*
 * Gives this screen's code one factory per global navigation action, each returning a
 * NavDirections for a NavController to follow. Actions with arguments build a dedicated directions
 * object that carries them. The account-terminated, force-update and send-email-link actions wrap
 * only an action id in ActionOnlyNavDirections and pass no arguments. The private constructor
 * leaves the companion functions as the only way to use the class.
 */
package ph.com.talribex.gomo.ui.home.voucher

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class VoucherOrderDetailsFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * With no argument, actionGlobalAppMaintenanceFragment() passes true, while actionGlobalHome()
     * below passes isForceRefresh false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean =
        true): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
