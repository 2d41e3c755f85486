/*
 * Holds a message and a payload, both nullable.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentMethodResult(
    val message: String?,
    val data: SubmitPaymentMethodData?
)
