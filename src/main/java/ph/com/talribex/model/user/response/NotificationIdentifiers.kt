package ph.com.talribex.model.user.response

import t8.JsonClass

/**
 * verified falls back to false when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class NotificationIdentifiers(
    val identifier_type: String?,
    val identifier: String?,
    val verified: Boolean = false
)
