/*
 * Session reply whose three fields may each be null or absent.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSessionData(
    val async_transaction_state: Int?,
    val session_data: PaymentSessionDataDetail?,
    val transaction_status: Int?
)
