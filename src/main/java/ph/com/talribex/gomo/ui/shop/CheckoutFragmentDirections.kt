/*
 * Builds the NavDirections for every navigation action that leaves the checkout screen. The
 * companion factories return a plain ActionOnlyNavDirections for actions without arguments, or a
 * data class whose arguments getter packs its fields into a Bundle. Global actions delegate to
 * direction classes imported from app.di. PaymentParams is stored as Parcelable when its class
 * implements that interface, otherwise as Serializable. Any other type throws
 * UnsupportedOperationException when arguments is read, not when the direction is constructed.
 */
package ph.com.talribex.gomo.ui.shop

import android.os.Bundle
import android.os.Parcelable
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
import ph.com.talribex.gomo.ui.payment.PaymentParams
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested
 * direction types and the companion factories.
 */
class CheckoutFragmentDirections private constructor() {
  data class ActionCheckoutFragmentToAddress(
    val isInSelectMode: Boolean = false
  ) : NavDirections {
    /**
     * actionId is declared in the body, so data-class equality and hashCode compare only
     * isInSelectMode.
     */
    override val actionId: Int = R.id.action_checkoutFragment_to_address

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle, so changing a returned Bundle does not
        // affect later reads.
        val result = Bundle()
        result.putBoolean("isInSelectMode", this.isInSelectMode)
        return result
      }
  }

  data class ActionCheckoutFragmentToAdyenPayment(
    val paymentParam: PaymentParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_checkoutFragment_to_adyen_payment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test runs on the declared class PaymentParams, not on the runtime instance, so every
        // call takes the same branch. Parcelable wins if the type implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putParcelable("paymentParam", this.paymentParam as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putSerializable("paymentParam", this.paymentParam as Serializable)
        } else {
          // This is reached only while arguments is being read during navigation, so constructing
          // the direction object never throws.
          throw UnsupportedOperationException(PaymentParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionCheckoutFragmentToShopPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String,
    val isSim: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_checkoutFragment_to_shopPaymentResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The same Parcelable-then-Serializable rule applies here, but this action's key is
        // "paymentParams", while the Adyen action uses "paymentParam".
        if (Parcelable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putParcelable("paymentParams", this.paymentParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentParams::class.java)) {
          result.putSerializable("paymentParams", this.paymentParams as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("items", this.items)
        // isSim is always written, so the destination receives false when the caller relies on the
        // default.
        result.putBoolean("isSim", this.isSim)
        return result
      }
  }

  companion object {
    /**
     * This action carries only its id, so the destination receives an empty argument Bundle.
     */
    fun actionCheckoutFragmentToAddAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkoutFragment_to_addAddressFragment)

    /**
     * The default matches the data class default, so calling this with no argument gives
     * isInSelectMode = false.
     */
    fun actionCheckoutFragmentToAddress(isInSelectMode: Boolean = false): NavDirections =
        ActionCheckoutFragmentToAddress(isInSelectMode)

    fun actionCheckoutFragmentToAdyenPayment(paymentParam: PaymentParams): NavDirections =
        ActionCheckoutFragmentToAdyenPayment(paymentParam)

    fun actionCheckoutFragmentToShopPaymentResultFragment(
      paymentParams: PaymentParams,
      items: String,
      isSim: Boolean = false
    ): NavDirections = ActionCheckoutFragmentToShopPaymentResultFragment(paymentParams, items, isSim)

    fun actionGlobalAccountTerminatedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_accountTerminatedFragment)

    /**
     * Unlike the other boolean flags in this class, this one defaults to true.
     */
    fun actionGlobalAppMaintenanceFragment(isAppMaintenance: Boolean = true): NavDirections =
        ActionGlobalAppMaintenanceFragment(isAppMaintenance)

    /**
     * The nullable selection is passed through unchanged, so null can stand for no current choice.
     */
    fun actionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday: String?): NavDirections =
        ChooseBirthdayDirections(selectedBirthday)

    fun actionGlobalCommonBottomChooseGenderFragment(selectedGender: String?): NavDirections =
        ChooseGenderDirections(selectedGender)

    fun actionGlobalCommonChooseCountryFragment(selectedCountry: String?): NavDirections =
        ChooseCountryDirections(selectedCountry)

    /**
     * All three strings are required and non-null, and they are forwarded in the same order.
     */
    fun actionGlobalDeeplinkEmailVerificationFragment2(
      email: String,
      otpCode: String,
      challengeId: String
    ): NavDirections = ActionGlobalDeeplinkEmailVerificationFragment2(email, otpCode, challengeId)

    fun actionGlobalForceUpdateFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forceUpdateFragment)

    fun actionGlobalHome(isForceRefresh: Boolean = false): NavDirections =
        ActionGlobalHome(isForceRefresh)

    fun actionGlobalSendEmailLinkFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sendEmailLinkFragment)

    /**
     * Both title and url are required, and they are passed in that order.
     */
    fun actionGlobalWebViewFragment(title: String, url: String): NavDirections =
        ActionGlobalWebViewFragment(title, url)
  }
}
