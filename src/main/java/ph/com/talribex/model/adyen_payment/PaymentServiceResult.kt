package ph.com.talribex.model.adyen_payment

import t8.JsonClass

/**
 * All three fields are required; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PaymentServiceResult(
    val timestamp: String,
    val message: String,
    val data: PaymentServiceData
)
