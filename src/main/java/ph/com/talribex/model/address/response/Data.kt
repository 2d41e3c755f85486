/*
 * Delivery record read from JSON that ties operator, order, target and tracking identifiers to
 * nested DeliveryInfo and AddressInfo.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val operator_name: String,
    val delivery_id: String,
    val order_id: String,
    val target_id: String,
    val target_type: String,
    val delivery_info: DeliveryInfo,
    val delivery_status: Int,
    val tracking_id: String,
    val address_info: AddressInfo,
    val courier: String
)
