/*
 * Builds the NavDirections for the global navigation actions this fragment can take. Each
 * companion function either wraps its arguments in a dedicated directions class or returns an
 * ActionOnlyNavDirections that carries only a global action id and an empty arguments bundle.
 */
package ph.com.talribex.gomo.ui.account.update_pin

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
 * The private constructor keeps the class from being instantiated, so callers use only the
 * companion functions.
 */
class UpdatePinResultFragmentDirections private constructor() {
  companion object {
    /**
     * All three arguments are Strings passed on in this order, so swapping them at a call site
     * would still compile.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * With no argument, the action is built with isAppMaintenance set to true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(
      selectedBirthday: String
    ): NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * With no argument, isForceRefresh is false and is passed unchanged to ActionGlobalHome.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * Like the other action-only directions, this carries no arguments.
     */
    fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
