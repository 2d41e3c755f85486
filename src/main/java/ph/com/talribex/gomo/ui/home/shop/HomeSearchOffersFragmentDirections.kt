/*
 * Builds navigation directions out of the offer-search screen. Each companion factory returns a
 * NavDirections that pairs an action id with an argument Bundle for the navigation controller.
 * Because the constructor is private, the companion functions are the only entry point. Local
 * actions are data classes that rebuild their Bundle every time arguments is read. They store
 * PaymentParams as Parcelable or Serializable, checked in that order, under keys the receiving
 * destinations must read. Global actions either carry no arguments through ActionOnlyNavDirections
 * or delegate to classes imported from app.di.
 */
package ph.com.talribex.gomo.ui.home.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import app.di.ActionGlobalHome
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams
import java.io.Serializable

class HomeSearchOffersFragmentDirections private constructor() {
  /**
   * The key here is "paymentParam" (singular), unlike "paymentParams" in the payment-result
   * action, so each destination must read its own spelling.
   */
  data class ActionHomeSearchOffersFragmentToAdyenPayment(
    val paymentParam: PaymentParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeSearchOffersFragment_to_adyen_payment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If PaymentParams implements neither interface, the exception is thrown when this getter
        // runs, not when the object is built.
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

  data class ActionHomeSearchOffersFragmentToPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeSearchOffersFragment_to_paymentResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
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
        // items is stored as a plain String next to the payment parameters; an empty string is not
        // rejected.
        result.putString("items", this.items)
        return result
      }
  }

  data class ActionHomeSearchOffersFragmentToRoamingDetailsFragment(
    val offerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeSearchOffersFragment_to_roamingDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // offerId is the only argument; for example, offerId "R1" gives a Bundle holding just
        // "offerId" -> "R1".
        result.putString("offerId", this.offerId)
        return result
      }

    /**
     * Produces the same format as a data class toString, for example
     * "ActionHomeSearchOffersFragmentToRoamingDetailsFragment(offerId=R1)".
     */
    override fun toString(): String {
      return "ActionHomeSearchOffersFragmentToRoamingDetailsFragment(offerId=$offerId)"
    }
  }

  companion object {
    /**
     * ActionOnlyNavDirections supplies the action id with an empty argument Bundle.
     */
    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Defaults to true, so a call with no argument passes true to
     * ActionGlobalAppMaintenanceFragment.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true):
        NavDirections = ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * Null selections are passed through unchanged to the app.di classes.
     */
    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?):
        NavDirections = ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?):
        NavDirections = ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    /**
     * Defaults isForceRefresh to false, the opposite of the maintenance default above.
     */
    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)

    /**
     * The factories return the NavDirections interface, so callers see only actionId and
     * arguments, not the data class fields.
     */
    fun actionHomeSearchOffersFragmentToAdyenPayment(paymentParam: PaymentParams):
        NavDirections = ActionHomeSearchOffersFragmentToAdyenPayment(paymentParam)

    fun actionHomeSearchOffersFragmentToPaymentResultFragment(
      paymentParams: PaymentParams,
      items: String
    ): NavDirections = ActionHomeSearchOffersFragmentToPaymentResultFragment(paymentParams, items)

    fun actionHomeSearchOffersFragmentToRoamingDetailsFragment(offerId: String): NavDirections =
        ActionHomeSearchOffersFragmentToRoamingDetailsFragment(offerId)
  }
}
