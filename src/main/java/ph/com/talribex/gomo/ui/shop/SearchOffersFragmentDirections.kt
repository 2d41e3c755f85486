/*
 * Builds the navigation actions that leave the search-offers screen, each pairing a destination
 * action id with a Bundle of its arguments. Nested data classes implement NavDirections for the
 * screen's own actions, and the companion object exposes factory functions that return them, along
 * with global actions. Each arguments getter writes every constructor value under a fixed string
 * key, and the receiving destination must read it back under the same name.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import java.io.Serializable
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams

class SearchOffersFragmentDirections private constructor() {
  /**
   * Carries payment parameters to the payment destination under the singular key "paymentParam",
   * unlike the plural key used by the payment-result action.
   */
  data class ActionSearchOffersFragmentToAdyenPayment(
    val paymentParam: PaymentParams,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchOffersFragment_to_adyen_payment

    override val arguments: Bundle
      /**
       * Each cast below runs only after a runtime check shows that PaymentParams implements the
       * target interface, so the compiler warning about the cast is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
          val result = Bundle()
          // Parcelable is tried first, so a type that implements both interfaces is stored as a
          // Parcelable; if it implements neither, reading arguments throws instead of returning a
          // Bundle.
          if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
              result.putParcelable("paymentParam", this.paymentParam as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
              result.putSerializable("paymentParam", this.paymentParam as Serializable)
          } else {
              throw UnsupportedOperationException(PaymentParams::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          return result
      }
  }

  data class ActionSearchOffersFragmentToRoamingDetailsFragment(
    val offerId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchOffersFragment_to_roamingDetailsFragment

    override val arguments: Bundle
      get() {
          // Every read builds a new Bundle, so changes made to a returned Bundle do not affect
          // this object or later reads.
          val result = Bundle()
          result.putString("offerId", this.offerId)
          return result
      }
  }

  data class ActionSearchOffersFragmentToShopCartFragment(
    val offerId: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchOffersFragment_to_shopCartFragment

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putString("offerId", this.offerId)
          return result
      }
  }

  /**
   * Along with the payment parameters, this action passes an items string and a flag that is false
   * when not given.
   */
  data class ActionSearchOffersFragmentToShopPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String,
    val isSim: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchOffersFragment_to_shopPaymentResultFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
          val result = Bundle()
          if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
              result.putParcelable("paymentParams", this.paymentParams as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
              result.putSerializable("paymentParams", this.paymentParams as Serializable)
          } else {
              throw UnsupportedOperationException(PaymentParams::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          // These keys are written after the payment parameters, so for an unsupported
          // PaymentParams type the getter throws before they are added.
          result.putString("items", this.items)
          result.putBoolean("isSim", this.isSim)
          return result
      }
  }

  data class ActionSearchOffersFragmentToSimOfferDetailsFragment(
    val offerId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchOffersFragment_to_simOfferDetailsFragment

    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putString("offerId", this.offerId)
          return result
      }
  }

  companion object {
    /**
     * Each factory returns the NavDirections interface, so callers depend only on the action id
     * and arguments, not on the concrete class.
     */
    fun actionSearchOffersFragmentToAdyenPayment(paymentParam: PaymentParams): NavDirections =
        ActionSearchOffersFragmentToAdyenPayment(paymentParam)

    fun actionSearchOffersFragmentToRoamingDetailsFragment(offerId: String): NavDirections =
        ActionSearchOffersFragmentToRoamingDetailsFragment(offerId)

    fun actionSearchOffersFragmentToShopCartFragment(offerId: String = ""): NavDirections =
        ActionSearchOffersFragmentToShopCartFragment(offerId)

    fun actionSearchOffersFragmentToShopPaymentResultFragment(
      paymentParams: PaymentParams,
      items: String,
      isSim: Boolean = false,
    ): NavDirections = ActionSearchOffersFragmentToShopPaymentResultFragment(paymentParams, items,
        isSim)

    fun actionSearchOffersFragmentToSimOfferDetailsFragment(offerId: String): NavDirections =
        ActionSearchOffersFragmentToSimOfferDetailsFragment(offerId)

    /**
     * Global actions can also be reached from this screen; how their arguments are packed is left
     * to the classes they build.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * ActionOnlyNavDirections carries only the action id with an empty argument Bundle, for
     * destinations that need no input.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * The flag defaults to true, unlike actionGlobalHome, whose flag defaults to false.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)
  }
}
