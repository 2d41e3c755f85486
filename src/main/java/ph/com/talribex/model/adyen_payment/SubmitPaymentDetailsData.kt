/*
 * Carries the result of a payment-details submission; every field is nullable, so keys missing
 * from the JSON become null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentDetailsData(
    val message: String?,
    val paymentId: String?,
    val resultCode: String?,
    val pspReference: String?,
    val refusalReason: String?
)
