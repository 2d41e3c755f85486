/*
 * Holds a default price plus optional prices keyed by area string.
 */
package ph.com.talribex.gomo.ui.manager

data class ShippingMethod(
    val defaultPrice: Double? = 0.0,
    val priceByArea: Map<String, Double>? = null
)
