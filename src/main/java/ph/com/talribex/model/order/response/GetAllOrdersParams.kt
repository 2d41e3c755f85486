/*
 * Moshi request parameters for fetching orders, defaulting target_type to 2, with sub-orders
 * disabled and no order id filter.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAllOrdersParams(
    val target_id: String,
    val target_type: Int = 2,
    val sub_orders_disabled: Boolean = true,
    val order_ids: List<String>? = null
)
