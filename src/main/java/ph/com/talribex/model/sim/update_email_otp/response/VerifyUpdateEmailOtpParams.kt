/*
 * Holds five fields: both ints default to 0, and the three strings have no default and must be
 * supplied.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VerifyUpdateEmailOtpParams(
    public val challenge_type: Int = 0,
    public val challenge_id: String,
    public val context_type: Int = 0,
    public val otp_code: String,
    public val application_id: String
)
