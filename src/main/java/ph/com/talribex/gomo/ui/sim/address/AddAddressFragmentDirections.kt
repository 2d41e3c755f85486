/*
 * Builds the NavDirections for the global actions that can be started from the add-address screen.
 * Each function either wraps its arguments in a directions type from app.di or returns an
 * ActionOnlyNavDirections that carries just the action id from R. The private constructor means
 * callers only use the companion functions.
 */
package ph.com.talribex.gomo.ui.sim.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import ph.com.talribex.gomo.R

class AddAddressFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    /**
     * AddAddressFragment calls this for the privacy page and passes the title and url through
     * unchanged.
     */
    fun actionGlobalWebViewFragment(
      title: String,
      url: String
    ): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * A bare call passes true.
     */
    fun actionGlobalAppMaintenanceFragment(
      isAppMaintenance: Boolean = true
    ): NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A bare call passes false for isForceRefresh.
     */
    fun actionGlobalHome(
      isForceRefresh: Boolean = false
    ): NavDirections = ActionGlobalHome(isForceRefresh)

    /**
     * This action carries no arguments, only its id.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
