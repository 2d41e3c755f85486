/*
 * Wrapper whose single required result field holds the payment session result.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPaymentSessionResponse(
    val result: GetPaymentSessionResult,
)
