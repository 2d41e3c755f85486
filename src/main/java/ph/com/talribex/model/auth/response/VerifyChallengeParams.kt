/*
 * Groups challenge, OTP and device fields into one JSON-mapped record; session_id defaults to null
 * and context_type to 13.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyChallengeParams(
    val application_id: String,
    val challenge_type: Int,
    val challenge_id: String,
    val otp_code: String,
    val device_id: String,
    val session_id: String? = null,
    val context_type: Int = 13
)
