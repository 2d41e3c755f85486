/*
 * Four-field result whose request_id may be null; Moshi builds its JSON adapter.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogoutResponse(
  val request_id: String?,
  val code: Int,
  val module: String,
  val server_time: Long,
)
