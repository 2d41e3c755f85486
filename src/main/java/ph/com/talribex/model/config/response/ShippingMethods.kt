/*
 * Wraps the shipping_methods map of key to ShippingMethodInfo, null if absent.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingMethods(
    val shipping_methods: Map<String, ShippingMethodInfo>?,
)
