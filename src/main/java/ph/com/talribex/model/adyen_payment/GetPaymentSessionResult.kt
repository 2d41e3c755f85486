package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

/**
 * tokenPaymentId and accounts are required; paymentMethods holds the raw JSON object as text.
 */
@JsonClass(generateAdapter = true)
data class GetPaymentSessionResult(
    val tokenPaymentId: String,
    val paymentSession: String?,
    val checkoutUrl: String?,
    val accounts: List<GetPaymentSessionAccount>,
    val paymentMethods: String?,
    val merchantAccount: String?,
    val paymentResult: PaymentResult?,
)
