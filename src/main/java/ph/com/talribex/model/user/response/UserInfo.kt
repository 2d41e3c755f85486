/*
 * Holds a user's decoded profile; every property is nullable, so an absent or null JSON key leaves
 * it null.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val user_id: String?,
    val creds: List<Creds>?,
    val account_ids: List<String>?,
    val properties: Properties?,
    val owned_resources: Map<String, Int>?,
    val notification_identifiers: List<NotificationIdentifiers>?,
    val flags: Flags?
)
