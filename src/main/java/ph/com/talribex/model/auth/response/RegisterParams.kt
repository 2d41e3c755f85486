/*
 * Carries the registration request fields for Moshi JSON; mfa_channel, session_id and
 * otp_certificate fall back to defaults when omitted.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterParams(
    val login_id: String,
    val login_secret: String,
    val device_id: String,
    val application_id: String,
    val user_properties: UserProperty?,
    val mfa_channel: Int = 0,
    val session_id: String? = null,
    val otp_certificate: String? = null
)
