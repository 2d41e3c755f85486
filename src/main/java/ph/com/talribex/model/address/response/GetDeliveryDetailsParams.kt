/*
 * Request parameters for delivery details; target_type falls back to 1 when a Kotlin caller omits
 * it.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeliveryDetailsParams(
    val target_id: String,
    val target_type: Int = 1,
    val order_id: String) {
    override fun toString(): String {
        return "GetDeliveryDetailsParams(target_id=$target_id, target_type=$target_type, order_id=$order_id)"
    }
}
