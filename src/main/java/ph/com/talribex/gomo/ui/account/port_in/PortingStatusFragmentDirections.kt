/*
 * Builds the navigation directions for global actions that can be reached from the porting status
 * screen. Each companion function either wraps its arguments in a directions type from app.di or
 * returns an ActionOnlyNavDirections that holds only an action id from R. Callers hand the result
 * to a NavController. The functions keep no state, so they can be called in any order.
 */
package ph.com.talribex.gomo.ui.account.port_in

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2 as ActionGlobalDeeplinkEmailVerificationFragmentDirections
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment as ActionGlobalWebViewFragmentDirections
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

/**
 * The private constructor leaves only the companion functions usable.
 */
class PortingStatusFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragmentDirections(email,
        otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragmentDirections(title, url)

    /**
     * Defaults to true, so a call with no argument passes isAppMaintenance = true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections  =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections  = ActionGlobalHome(
        isForceRefresh)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The nullable selection is passed through unchanged, so null may be given when nothing has
     * been chosen yet.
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
