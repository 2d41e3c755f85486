/*
 * Login reply fields; code defaults to 0, and challenge_id, encoded_email and remaining_retries
 * default to null when omitted.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val module: String? = null,
    val code: Int? = 0,
    val access_token: String?,
    val refresh_token: String?,
    val user_id: String?,
    val challenge_id: String? = null,
    val encoded_email: String? = null,
    val remaining_retries: Int? = null
)
