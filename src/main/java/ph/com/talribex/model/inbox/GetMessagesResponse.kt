/*
 * Inbox message record in which every field may be null except is_read. is_read defaults to false
 * when the JSON omits it.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMessagesResponse(
  val display_on_client: Boolean?,
  val message: String?,
  val misc: MessageMisc?,
  val insert_timestamp: Long?,
  val message_id: String?,
  val caller_message_id: String?,
  val is_read: Boolean = false
)
