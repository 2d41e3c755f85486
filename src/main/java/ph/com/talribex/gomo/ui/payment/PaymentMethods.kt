/*
 * Models a payment-methods result as either a success with optional data or a failure.
 */
package ph.com.talribex.gomo.ui.payment

import ph.com.talribex.model.adyen_payment.PaymentMethodsResponse

sealed class PaymentMethods {
    data class Succeed(val paymentMethods: List<PaymentMethodsResponse>?, val checkoutUrl: String?): PaymentMethods() {
        override fun toString(): String {
            // Omits checkoutUrl, and a null list renders as null.
            return """{"payment":$paymentMethods}"""
        }
    }
    object Failed: PaymentMethods()
}
