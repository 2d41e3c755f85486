/*
 * A response holding an optional otp_certificate that defaults to null when absent.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifySCROtpResponse(
    val otp_certificate: String? = null
)
