package ph.com.talribex.model.user

import com.squareup.moshi.JsonClass

/**
 * created is required; parsing fails if it is missing or null.
 */
@JsonClass(generateAdapter = true)
data class SubscriberInfo(
    val created: Long
)
