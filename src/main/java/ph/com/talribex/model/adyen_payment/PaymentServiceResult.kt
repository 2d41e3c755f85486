/*
 * Response wrapper holding timestamp and message strings and a nested PaymentServiceData.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentServiceResult(
    val timestamp: String,
    val message: String,
    val data: PaymentServiceData
)
