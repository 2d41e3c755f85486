/*
 * Describes one notification identifier and its type; verified defaults to false when absent.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationIdentifiers(
    val identifier_type: String?,
    val identifier: String?,
    val verified: Boolean = false
)
