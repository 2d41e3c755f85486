/*
 * Moshi-serialized pair of required string ids, without the type field.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchPaymentSessionDataRequest(
    val application_id: String,
    val payment_session_id: String
)
