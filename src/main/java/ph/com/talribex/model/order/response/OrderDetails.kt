/*
 * Holds an order's optional fields: nested EntityOrders and OrderData parts, strings, and integer
 * state and target type codes.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetails(
    val entities: EntityOrders?,
    val state: Int?,
    val operator_name: String?,
    val target_id: String?,
    val order_data: OrderData?,
    val order_id: String?,
    val target_type: Int?
)
