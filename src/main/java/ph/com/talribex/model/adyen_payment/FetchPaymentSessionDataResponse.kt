/*
 * Moshi-parsed payment-session fetch response; status and data may be null.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FetchPaymentSessionDataResponse(
    val status: Int?,
    val data: PaymentSessionData?
)
