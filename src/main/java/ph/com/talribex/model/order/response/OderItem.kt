/*
 * Price and currency pair for an order item, with both values optional and null by default.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OderItem(
    val price: String? = null,
    val currency: String? = null
)
