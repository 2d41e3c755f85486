/*
 * Describes an account-creation event whose defaults fill in the event type, platform fields and
 * creation timestamp, and flattens it into a string-keyed map for sending.
 */
package ph.com.talribex.model.event

/**
 * Event: Create Account Complete
 */
data class CreateAccountEvent(
    val id_value: String,
    val os_version: String,
    val device_used: String,
    val user_pseudo_id: String,
    val event_type: String = "create_account_complete",
    val device: String = "mobile",
    val epoch_millis: Long = System.currentTimeMillis(),
    val id_type: Int = 2,
    val `interface`: String = "Mobile APP",
    val os: String = "Android",
    val application_id: String = "com.example.mobileapp"
) {
    /**
     * Each field is keyed by its own name, and epoch_millis keeps the time set when the object was
     * built, not when it is mapped.
     */
    fun toMap(): Map<String, Any> = mapOf(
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
}
