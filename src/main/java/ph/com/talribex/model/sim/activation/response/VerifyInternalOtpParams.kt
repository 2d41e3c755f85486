/*
 * OTP verification request body; application_id falls back to a fixed string when omitted.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyInternalOtpParams(
  val otp_id: String,
  val otp_code: String,
  val application_id: String = "YOUR_APPLICATION_ID"
)
