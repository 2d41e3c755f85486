/*
 * Holds a required identifier plus defaults: identifier_type "msisdn", challenge_type and
 * context_type 0, and a default-constructed CreateUpdateEmailOtpProperties.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateUpdateEmailOtpParams(
    val identifier: String,
    val identifier_type: String = "msisdn",
    val challenge_type: Int = 0,
    val context_type: Int = 0,
    val properties: CreateUpdateEmailOtpProperties = CreateUpdateEmailOtpProperties()
)
