/*
 * Start and end bounds of a range; every range in the shown map has start below end.
 */
package ph.com.talribex.model.address.domin

data class DeliveryTimeRange(
    val start: Int,
    val end: Int
)
