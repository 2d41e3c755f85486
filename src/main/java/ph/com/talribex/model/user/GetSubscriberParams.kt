/*
 * Request body naming a subscriber by target_id, where target_type defaults to 1.
 */
package ph.com.talribex.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriberParams(
    val target_id: String,
    val target_type: Int = 1,
)
