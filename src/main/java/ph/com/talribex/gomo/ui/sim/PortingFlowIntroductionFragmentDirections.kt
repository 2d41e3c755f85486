/*
 * Supplies the NavDirections for the porting introduction screen. One argument-free action leads
 * to the transfer-and-buy screen, and the rest are the same global actions offered by the offer
 * list's directions. Each function only builds a value, which the fragment then passes to its
 * NavController.
 */
package ph.com.talribex.gomo.ui.sim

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

/**
 * Not instantiable, so callers use the companion's functions.
 */
class PortingFlowIntroductionFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * isAppMaintenance defaults to true and is passed unchanged to
     * ActionGlobalAppMaintenanceFragment.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun
        actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    public fun
        actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * isForceRefresh defaults to false and is passed unchanged to ActionGlobalHome.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * All three strings are required and are passed in this order. Swapping email and otpCode
     * would still compile, because both are String.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * PortingFlowIntroductionFragment uses this when the instruction steps finish, and it carries
     * only the action id.
     */
    public fun actionPortingFlowIntroductionFragmentToTransferAndBuyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_portingFlowIntroductionFragment_to_transferAndBuyFragment)
  }
}
