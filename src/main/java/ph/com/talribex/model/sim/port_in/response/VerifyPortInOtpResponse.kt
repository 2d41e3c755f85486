/*
 * Data holder whose code defaults to -1 when not supplied, alongside two nullable fields without
 * defaults.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPortInOtpResponse(
  val otp_certificate: String?,
  val is_application_exist:Boolean?,
  val code:Int = -1
)
