/*
 * Wraps the outcome of confirming a payment, carrying a possibly null result code.
 */
package ph.com.talribex.model.adyen_payment

sealed class ConfirmAdyenPaymentResult {
    class SubmitAdyenPaymentFinished(
        val resultCode: ThirdPartyPaymentResult.AdyenResult?
    ): ConfirmAdyenPaymentResult()
}
