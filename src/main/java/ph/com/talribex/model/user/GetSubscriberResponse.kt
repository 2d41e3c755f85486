/*
 * Response wrapper whose subscriber_info may be absent or null.
 */
package ph.com.talribex.model.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriberResponse(
    val subscriber_info: SubscriberInfo?,
)
