/*
 * Builds NavDirections for the actions reachable from the offers fragment; the private constructor
 * leaves the companion factories as the only entry point. Action-only directions carry just an
 * action id and no arguments, while the others wrap argument-bearing direction classes built from
 * the caller's values.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections

import ph.com.talribex.gomo.R

public class PriladexFragmentDirections private constructor() {
  public companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The default true means a bare call shows the maintenance state.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        app.di.ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * The default false means home is not forced to refresh unless asked.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        app.di.ActionGlobalHome(isForceRefresh)

    /**
     * Used by the fragment's claim callback; it carries no arguments, so the destination must get
     * the claim data elsewhere.
     */
    public fun actionGiftFragmentToPriladexClaimResultFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_giftFragment_to_priladexClaimResultFragment)

    /**
     * Used by the fragment's detail callback; it takes no arguments, so the offer is not passed
     * through navigation.
     */
    public fun actionGiftFragmentToPriladexOfferDetailFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_giftFragment_to_priladexOfferDetailFragment)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections = ActionOnlyNavDirections(
        R.id.action_global_sendEmailLinkFragment)
  }
}
