/*
 * JSON body holding an OTP id, with type defaulting to challenge.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoginOtpParams(
    val type: String = "challenge",
    val otp_id: String
)
