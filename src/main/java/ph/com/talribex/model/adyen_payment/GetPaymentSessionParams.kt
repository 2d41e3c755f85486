/*
 * Parameters for fetching a payment session, keyed by a token payment id.
 */
package ph.com.talribex.model.adyen_payment

data class GetPaymentSessionParams(
    val tokenPaymentId: String
)
