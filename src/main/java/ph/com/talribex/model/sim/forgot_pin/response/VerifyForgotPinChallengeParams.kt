/*
 * Moshi-serialized data with application, challenge, OTP and new secret strings, plus two int
 * codes that default to 0 and 4.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyForgotPinChallengeParams(
    val application_id: String,
    val challenge_id: String,
    val otp_code: String,
    val challenge_type: Int = 0,
    val context_type: Int = 4,
    val new_secret: String
)
