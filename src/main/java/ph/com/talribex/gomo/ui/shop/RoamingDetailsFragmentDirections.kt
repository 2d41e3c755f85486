/*
 * Builds the navigation actions available from the roaming details screen, where each companion
 * factory returns a NavDirections that pairs a destination action id with a Bundle of arguments.
 * The two nested data classes hold payment parameters, and for the result screen also item text
 * and a SIM flag. They write these into a fresh Bundle each time arguments is read. The remaining
 * factories hand off to shared global direction classes, or to ActionOnlyNavDirections for actions
 * that take no arguments. The private constructor leaves the companion as the only way to obtain
 * directions.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import app.di.ActionGlobalAppMaintenanceFragment
import app.di.ActionGlobalDeeplinkEmailVerificationFragment2
import app.di.ActionGlobalHome
import app.di.ActionGlobalWebViewFragment
import app.di.ChooseBirthdayDirections
import app.di.ChooseCountryDirections
import app.di.ChooseGenderDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams

class RoamingDetailsFragmentDirections private constructor() {
  public data class ActionRoamingDetailsFragmentToAdyenPayment(
    val paymentParam: PaymentParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_roamingDetailsFragment_to_adyen_payment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is made on the PaymentParams class, not on the value, so the branch taken is
        // the same for every instance, and Parcelable wins when both interfaces apply. If the type
        // implements neither, reading arguments throws instead of the value being left out of the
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

  public data class ActionRoamingDetailsFragmentToShopPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String,
    val isSim: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_roamingDetailsFragment_to_shopPaymentResultFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
        // The receiving side looks up the keys "items" and "isSim". isSim is written even when it
        // keeps its default of false, so the receiver always finds it.
        result.putString("items", this.items)
        result.putBoolean("isSim", this.isSim)
        return result
      }
  }

  public companion object {
    public fun actionRoamingDetailsFragmentToAdyenPayment(paymentParam: PaymentParams):
        NavDirections = ActionRoamingDetailsFragmentToAdyenPayment(paymentParam)

    /**
     * isSim defaults to false here as well as in the class, so a caller that omits it gets false
     * on either path.
     */
    public fun actionRoamingDetailsFragmentToShopPaymentResultFragment(
      paymentParams: PaymentParams,
      items: String,
      isSim: Boolean = false,
    ): NavDirections = ActionRoamingDetailsFragmentToShopPaymentResultFragment(paymentParams,
        items, isSim)

    /**
     * Global actions are the same directions that other screens can use. The caller gets the
     * defaults shown, force refresh off and maintenance on, when it passes nothing.
     */
    public fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    public fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * An argument-only action carries just the action id, so its arguments Bundle is empty.
     */
    public fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    public fun actionGlobalCommonChooseCountryFragment(selectedCountry: String): NavDirections =
        ChooseCountryDirections(selectedCountry)

    public fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String): NavDirections
        = ChooseBirthdayDirections(selectedBirthday)

    public fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String): NavDirections
        = ChooseGenderDirections(selectedGender)

    public fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    public fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * The three strings are passed by position, so their order must match the constructor of
     * ActionGlobalDeeplinkEmailVerificationFragment2.
     */
    public fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String,
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    public fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)
  }
}
