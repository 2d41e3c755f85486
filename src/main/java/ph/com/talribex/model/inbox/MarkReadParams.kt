/*
 * Request body for marking one message read; only target_id and message_id lack defaults, so both
 * are required.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkReadParams(
    val target_id:     String,
    val target_type:   Int     = 3,
    val channel_type:  Int     = 0,
    val message_id:    String,
    val is_read:       Boolean = true,
)
