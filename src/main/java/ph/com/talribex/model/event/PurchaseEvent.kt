/*
 * Describes a purchase event and turns it into a map, where the nullable account and channel_id
 * appear only when they hold a value.
 */
package ph.com.talribex.model.event

/**
 * Event: Purchase
 */
data class PurchaseEvent(
    val id_value: String,
    val os_version: String,
    val device_used: String,
    val user_pseudo_id: String,
    val account: String?,
    val channel_id: String? = null,
    val event_type: String = "purchase",
    val device: String = "mobile",
    val epoch_millis: Long = System.currentTimeMillis(),
    val id_type: Int = 101,
    val `interface`: String = "Mobile APP",
    val os: String = "Android",
    val application_id: String = "com.example.mobileapp"
) {
    fun toMap(): Map<String, Any> {
        // The map is mutable so the optional keys can be added after the fixed ones.
        val map = mutableMapOf<String, Any>(
            "id_value" to id_value,
            "os_version" to os_version,
            "device_used" to device_used,
            "user_pseudo_id" to user_pseudo_id,
            "device" to device,
            "epoch_millis" to epoch_millis,
            "id_type" to id_type,
            "interface" to `interface`,
            "os" to os,
            "application_id" to application_id,
            "event_type" to event_type
        )
        // A null is left out rather than stored, since the map's values are non-null Any.
        account?.let { map["account"] = it }
        channel_id?.let { map["channel_id"] = it }
        return map
    }
}
