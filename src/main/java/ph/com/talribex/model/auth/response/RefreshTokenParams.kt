/*
 * Refresh token plus operator name; the name has a fixed default.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RefreshTokenParams(
  val refresh_token: String,
  val operator_name: String = "globegomo",
)
