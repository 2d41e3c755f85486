/*
 * Builds the navigation directions this screen can follow, both its own actions and app-wide
 * global actions. Each factory in the companion object returns a NavDirections: either an
 * ActionOnlyNavDirections holding just an action id, or an object that also carries arguments. The
 * argument-carrying objects are built from the caller's values, so nothing is stored between
 * calls.
 */
package ph.com.talribex.gomo.ui.mocreds

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

/**
 * The private constructor stops anyone creating an instance, so every direction is obtained
 * through the companion object's functions.
 */
class MoCredsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same offerId compare equal. Omitting offerId gives
   * an empty string, which is still written into the bundle.
   */
  data class ActionMoCredsFragmentToVoucherOfferDetailsFragment(
    val offerId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_moCredsFragment_to_voucherOfferDetailsFragment

    /**
     * The getter builds a new Bundle on every read, so editing one returned Bundle does not affect
     * later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }
  }

  companion object {
    public fun actionMoCredsFragmentToVoucherOfferDetailsFragment(offerId: String = ""):
        NavDirections = ActionMoCredsFragmentToVoucherOfferDetailsFragment(offerId)

    public
        fun actionMoCredsFragmentToMyRaffleTicketsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moCredsFragment_to_myRaffleTicketsFragment)

    public
        fun actionMoCredsFragmentToRaffleDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moCredsFragment_to_raffleDetailFragment)

    public
        fun actionMoCredsFragmentToSearchWinnersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moCredsFragment_to_searchWinnersFragment)

    public
        fun actionMoCredsFragmentToTransferSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moCredsFragment_to_transferSuccessFragment)

    /**
     * All three parameters are Strings and are forwarded in order, so swapping email, otpCode or
     * challengeId at a call site would not be caught by the compiler.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * This defaults to true, whereas actionGlobalHome below defaults isForceRefresh to false.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * A null selection is accepted and passed on unchanged.
     */
    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * Action-only directions carry no arguments, so their arguments are an empty Bundle.
     */
    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
