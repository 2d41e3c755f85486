/*
 * Pairs a delivery area with its delivery time, both held as plain strings.
 */
package ph.com.talribex.gomo.ui.shop

data class DeliveryEntry(
    val area: String,
    val deliveryTime: String
)
