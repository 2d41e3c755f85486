/*
 * Holds one order-details record with seven nullable fields, each read from the snake_case JSON
 * key of the same name.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersDetails(
    val entities: EntityOrders?,
    val state: Int?,
    val operator_name: String?,
    val target_id: String?,
    val order_data: OrderData?,
    val order_id: String?,
    val target_type: Int?
)
