/*
 * Supplies the navigation directions reachable from the cart screen. A nested data class describes
 * the move to checkout and packs its offer id into the argument bundle. The companion's factories
 * return that move along with the global actions. Three of these are bare action ids with no
 * arguments, and the rest wrap their parameters in imported direction classes.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R

/**
 * The private constructor means the class is never instantiated, so the companion factories and
 * the nested class are the only way in.
 */
class ShopCartFragmentDirections private constructor() {
  data class ActionShopCartFragmentToCheckoutFragment(
    val offerId: String = ""
  ) : NavDirections {
    /**
     * The NavController resolves this action id against the navigation graph to reach checkout.
     */
    override val actionId: Int = R.id.action_shopCartFragment_to_checkoutFragment

    /**
     * A fresh Bundle is built on every read, carrying the current offer id.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("offerId", this.offerId)
        return result
      }

    override fun toString(): String =
        """ActionShopCartFragmentToCheckoutFragment(offerId=$offerId)"""
  }

  companion object {
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The cart's checkout callback calls this with no argument, so the resulting bundle holds
     * offerId as an empty string.
     */
    fun actionShopCartFragmentToCheckoutFragment(offerId: String = ""): NavDirections =
        ActionShopCartFragmentToCheckoutFragment(offerId)
  }
}
