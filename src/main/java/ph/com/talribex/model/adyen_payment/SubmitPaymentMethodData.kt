/*
 * Holds a nullable message and payment_id, both handled by SubmitPaymentMethodDataJsonAdapter.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentMethodData(
    val message: String?,
    val payment_id: String?,
)
