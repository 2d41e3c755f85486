/*
 * Wraps a single nullable result of type SubmitPaymentMethodResult.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitPaymentMethodResponse(
    val result: SubmitPaymentMethodResult?
)
