/*
 * A request body of three non-null strings, with a Moshi adapter generated for it.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySCROtpParams(
    val msisdn: String,
    val otp_id: String,
    val otp_code: String
)
