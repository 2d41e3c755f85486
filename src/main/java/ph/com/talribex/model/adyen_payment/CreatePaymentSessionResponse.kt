/*
 * Response body holding one required TokenPaymentId under the JSON key result.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePaymentSessionResponse(
    val result: TokenPaymentId
)
