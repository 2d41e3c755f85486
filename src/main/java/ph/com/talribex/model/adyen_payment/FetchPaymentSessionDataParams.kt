/*
 * Moshi-serialized parameters: two required string ids and a required integer type.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchPaymentSessionDataParams(
    val application_id: String,
    val payment_session_id: String,
    val type: Int
)
