/*
 * Groups order entries into product and offer maps; each map is keyed by string and is optional.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityOrders(
    val product: Map<String, EntityOrderDetails>?,
    val offer: Map<String, EntityOrderDetails>?
)
