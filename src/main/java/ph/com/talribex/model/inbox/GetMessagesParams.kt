/*
 * Request parameters in which only target_id must be supplied.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMessagesParams(
  val target_id: String,
  val target_type: Int = 3,
  val channel_type: Int = 0
)
