/*
 * Maps a JSON object with a numeric code, required OrderDetails, and nullable order_id and
 * payment_id.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateOrderResponse(
    val code: Int,
    val order_id: String?,
    val order: OrderDetails,
    val payment_id: String?
    )
