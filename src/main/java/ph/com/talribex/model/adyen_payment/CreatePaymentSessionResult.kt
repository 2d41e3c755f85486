/*
 * Sealed outcome of creating a payment session: a success holding a token string, or that success
 * paired with either a payment-methods string or a checkout URL.
 */
package ph.com.talribex.model.adyen_payment

sealed class CreatePaymentSessionResult {
    class CreatePaymentSessionSuccess(val token: String) : CreatePaymentSessionResult()
    class CreateAdyenDropInSessionSuccess(val createPaymentSessionResult: CreatePaymentSessionSuccess, val paymentMethods: String) : CreatePaymentSessionResult()
    class CreateSessionCheckOutUrlSuccess(val createPaymentSessionResult: CreatePaymentSessionSuccess, val checkoutUrl: String) : CreatePaymentSessionResult()
}
