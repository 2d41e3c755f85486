/*
 * Data class for Moshi JSON holding target and order ids, an optional transaction id, and
 * target_type defaulting to 2.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelPreProvisionedOrderParams(
    val target_id: String,
    val target_type: Int = 2,
    val order_id : String,
    val transaction_id: String?,
)
