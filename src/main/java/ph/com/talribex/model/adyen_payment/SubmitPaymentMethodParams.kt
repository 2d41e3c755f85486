/*
 * Carries four required values plus target_type, which takes 101 when a caller or the JSON input
 * omits it.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentMethodParams(
    val application_id: String,
    val target_id: String,
    val target_type: Int = 101,
    val payment_session_id: String,
    val payment_method: PaymentMethodParams,
)
