/*
 * Holds the fields of an order read from JSON by Moshi; charged_to and order_creation_time have no
 * default and must be passed, while the other eight default to null.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderData(
    val charged_to: String?,
    val total_amount: String? = null,
    val order_creation_time: Long?,
    val delivery_fee: Double? = null,
    val friendly_order_id: String? = null,
    val fulfilment_result: Any? = null,
    val order_items: Map<String, OderItem>? = null,
    val delivery_user_info: OrderDeliveryUserInfo? = null,
    val delivery_address_info: OrderDeliveryAddressInfo? = null,
    val expiry_time: Long? = null,
)
