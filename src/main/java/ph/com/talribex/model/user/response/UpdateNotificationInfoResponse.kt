/*
 * Holds one nullable integer code for JSON conversion by a generated adapter.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationInfoResponse (
    val code: Int?
)
