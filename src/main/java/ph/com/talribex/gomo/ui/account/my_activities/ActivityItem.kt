/*
 * One activity row: orderId defaults to an empty string and price may be absent.
 */
package ph.com.talribex.gomo.ui.account.my_activities

data class ActivityItem(
    val title: String,
    val time: Long,
    val orderId: String = "",
    val price: String? = null
)
