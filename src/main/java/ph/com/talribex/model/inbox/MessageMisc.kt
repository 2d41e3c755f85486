package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

/**
 * model for message misc
 */
@JsonClass(generateAdapter = true)
data class MessageMisc(
    val campaign_id : String?
)
