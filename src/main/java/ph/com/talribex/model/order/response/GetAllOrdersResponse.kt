/*
 * Response holding a nullable code and string-keyed order details, parsed by a generated Moshi
 * adapter.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllOrdersResponse(
    val code: Int?,
    val orders: Map<String, OrdersDetails>?
)
