/*
 * Holds three nullable strings filled from the access_token, refresh_token and user_id keys.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyChallengeResponse(
  val access_token: String?,
  val refresh_token: String?,
  val user_id: String?,
)
