/*
 * Builds the NavDirections the checkout screen navigates with. The address action carries no
 * arguments. The other two are data classes that pack their constructor values into a new Bundle,
 * under fixed keys, each time arguments is read. Callers start from the companion functions and
 * hand the result to a NavController, which resolves actionId in the navigation graph and delivers
 * the bundle to the destination.
 */
package ph.com.talribex.gomo.ui.sim

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.payment.PaymentParams

/**
 * The checkout's actions: the address form, the payment graph (argument "paymentParam") and the
 * result screen (arguments "paymentParams" and "items").
 */
class OfferCheckoutFragmentDirections private constructor() {
  data class ActionOfferCheckoutFragmentToAdyenPayment(
    val paymentParam: PaymentParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_offerCheckoutFragment_to_adyen_payment

    /**
     * The key is "paymentParam" in the singular. The payment graph must read its argument under
     * exactly this name.
     */
    override val arguments: Bundle
      get() = Bundle().apply { putParcelable("paymentParam", paymentParam) }
  }

  data class ActionOfferCheckoutFragmentToSimPaymentResultFragment(
    val paymentParams: PaymentParams,
    val items: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_offerCheckoutFragment_to_simPaymentResultFragment

    override val arguments: Bundle
      get() = Bundle().apply {
        // This key is the plural "paymentParams", unlike the payment action's key, and the result
        // screen must read it under that name.
        putParcelable("paymentParams", paymentParams)
        putString("items", items)
      }
  }

  companion object {
    /**
     * With no arguments, the library's ActionOnlyNavDirections is enough, and its bundle is empty.
     */
    fun actionOfferCheckoutFragmentToAddAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_offerCheckoutFragment_to_addAddressFragment)

    fun actionOfferCheckoutFragmentToAdyenPayment(paymentParam: PaymentParams): NavDirections =
        ActionOfferCheckoutFragmentToAdyenPayment(paymentParam)

    fun actionOfferCheckoutFragmentToSimPaymentResultFragment(paymentParams: PaymentParams, items: String):
        NavDirections = ActionOfferCheckoutFragmentToSimPaymentResultFragment(paymentParams, items)
  }
}
