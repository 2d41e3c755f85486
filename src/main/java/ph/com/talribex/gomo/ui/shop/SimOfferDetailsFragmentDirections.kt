/*
 * Builds the NavDirections a navigation controller uses to leave the SIM offer details screen,
 * either through global actions or through two screen-specific actions that carry an offer id.
 * Companion functions return one of three kinds of object: an argument-free
 * ActionOnlyNavDirections for a resource id, an imported direction class, or one of the two nested
 * data classes. The private constructor means callers use only the companion functions.
 */
package ph.com.talribex.gomo.ui.shop

import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

class SimOfferDetailsFragmentDirections private constructor() {
  companion object {
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The default of true means a bare call requests the maintenance screen with the flag set.
     */
    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    /**
     * An omitted offerId is sent as an empty string, so the key is always present in the Bundle.
     */
    public fun actionSimOfferDetailsFragmentToCheckoutFragment(offerId: String = ""): NavDirections
        = ActionSimOfferDetailsFragmentToCheckoutFragment(offerId)

    public fun actionSimOfferDetailsFragmentToShopCartFragment(offerId: String = ""): NavDirections
        = ActionSimOfferDetailsFragmentToShopCartFragment(offerId)

    /**
     * ActionOnlyNavDirections carries only the action id and supplies an empty arguments Bundle.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }

  /**
   * Being a data class, two instances with the same offerId are equal and share a hashCode.
   */
  data class ActionSimOfferDetailsFragmentToCheckoutFragment(
    val offerId: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_simOfferDetailsFragment_to_checkoutFragment

    /**
     * The getter builds a new Bundle on every read, so a change to one returned Bundle does not
     * affect later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }
  }

  data class ActionSimOfferDetailsFragmentToShopCartFragment(
    val offerId: String = ""
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_simOfferDetailsFragment_to_shopCartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key matches the one used by the checkout action.
        result.putString("offerId", this.offerId)
        return result
      }
  }
}
