/*
 * Holds a delivery price string and an optional map of named custom charges.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryCost(
    val shipping_method_price: String?,
    val customize_charge: Map<String, String?>?
)
