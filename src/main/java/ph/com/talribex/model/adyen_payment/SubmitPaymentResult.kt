/*
 * Holds a result code string and an Action, each nullable.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentResult(
    val resultCode: String?,
    val action: Action?
)
