/*
 * Holds values for a notification update; target_type defaults to 3, and push_token and
 * application_id default to null.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationInfoParams(
    val target_id: String,
    val target_type: Int = 3,
    val notification_identifier: String,
    val notification_identifier_type: String,
    val push_token: String? = null,
    val application_id: String? = null
)
