/*
 * Builds the NavDirections values that the offer list screen hands to a NavController. One action
 * carries an offer id to the details screen, one goes to checkout with no arguments, and the rest
 * are global actions. Each call only constructs a value, and nothing is navigated until a caller
 * passes it to the controller. No state is kept between calls.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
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
 * The private constructor leaves the companion's functions as the only entry point, and the class
 * itself is never instantiated.
 */
class OfferListFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same offerId compare equal.
   */
  public data class ActionOfferListFragmentToOfferDetailsFragment(
    public val offerId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offerListFragment_to_OfferDetailsFragment

    /**
     * A new Bundle is built on every read, so changing a returned bundle does not touch this
     * object. offerId is stored under the key "offerId", which the receiving side must use to read
     * it.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }
  }

  public companion object {
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * isAppMaintenance defaults to true, so a call with no argument passes true on.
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
     * isForceRefresh defaults to false unless the caller passes true.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections =
        ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    public fun actionOfferListFragmentToOfferDetailsFragment(offerId: String): NavDirections =
        ActionOfferListFragmentToOfferDetailsFragment(offerId)

    /**
     * Carries no arguments, so the checkout screen receives only the action id.
     */
    public fun actionOfferListFragmentToOfferCheckoutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_offerListFragment_to_offerCheckoutFragment)
  }
}
