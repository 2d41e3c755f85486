/*
 * Reply to OTP verification: a nullable certificate, and a code of -1 unless given.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyInternalOtpResponse(
  val otp_certificate: String?,
  val code:Int = -1
)
