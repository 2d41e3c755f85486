/*
 * Holds an msisdn and an OTP reference id, each defaulting to an empty string.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSimRegistrationStatusParams(
    val msisdn: String = "",
    val otp_reference_id: String = ""
)
