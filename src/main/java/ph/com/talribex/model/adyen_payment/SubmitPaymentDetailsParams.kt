/*
 * Request body for submitting payment details; target_type is the only optional field and defaults
 * to 101.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentDetailsParams(
    val application_id: String,
    val target_id: String,
    val target_type: Int = 101,
    val payment_session_id: String,
    val details: Details
)
