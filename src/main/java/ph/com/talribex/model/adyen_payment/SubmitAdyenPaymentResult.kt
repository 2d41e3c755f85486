/*
 * Payment submission outcome: either an action still pending, given as a string, or a final result
 * code.
 */
package ph.com.talribex.model.adyen_payment

sealed class SubmitAdyenPaymentResult {
    data class SubmitAdyenPaymentSuccessNeedAction(val actionObject: String) :
        SubmitAdyenPaymentResult()

    class SubmitAdyenPaymentFinished(val resultCode: ThirdPartyPaymentResult.AdyenResult) : SubmitAdyenPaymentResult()
}
