/*
 * Request body for adding a subscriber; target_type defaults to 2.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddSubscriberParams(
    val target_id: String,
    val target_type: Int = 2,
    val subscriber_info: SubscriberInfo
)
