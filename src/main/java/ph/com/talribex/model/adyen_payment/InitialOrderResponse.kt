/*
 * Holds three nullable JSON fields, so Moshi accepts replies that omit any of them.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialOrderResponse(
    val payment_id: String?,
    val friendly_order_id: String?,
    val order_creation_time: Long?
)
