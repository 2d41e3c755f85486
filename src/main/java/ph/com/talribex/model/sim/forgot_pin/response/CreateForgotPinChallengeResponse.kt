/*
 * Moshi-serialized pair of optional strings, a challenge id and an OTP code.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateForgotPinChallengeResponse(
    val challenge_id: String?,
    val otp_code: String?
)
