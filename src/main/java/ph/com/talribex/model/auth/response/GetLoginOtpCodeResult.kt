/*
 * Holds the otp_code from a login OTP response; it may be null.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoginOtpCodeResult(
    val otp_code: String?
)
