/*
 * Provides factory functions that return NavDirections for the actions reachable from the offer
 * details screen, so callers never handle action IDs or argument objects directly. Actions without
 * arguments wrap an R.id action in ActionOnlyNavDirections. Actions with arguments hand the values
 * to the matching classes imported from app.di.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections

import ph.com.talribex.gomo.R


import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome

/**
 * The private constructor stops the class from being instantiated, so every function is called
 * through the companion object.
 */
class DacOfferDetailsFragmentDirections private constructor() {
  public companion object {
    public fun actionVoucherOfferDetailsFragmentToTransferSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_voucherOfferDetailsFragment_to_transferSuccessFragment)

    /**
     * isForceRefresh is false unless the caller sets it.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Unlike actionGlobalHome, this flag defaults to true, so a call with no argument passes
     * isAppMaintenance = true.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections
        = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * All three strings are required and are passed in this same order to the action class.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
        email: String,
        otpCode: String,
        challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)
  }
}
