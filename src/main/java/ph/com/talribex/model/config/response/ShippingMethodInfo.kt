/*
 * Holds a shipping price string plus optional per-area override prices, keyed by string.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingMethodInfo(
    val shipping_method_price: String?,
    val shipping_method_override_prices_by_area: Map<String, String>?
)
