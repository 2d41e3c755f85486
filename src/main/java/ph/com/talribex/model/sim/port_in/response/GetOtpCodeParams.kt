/*
 * Data holder for two required strings, a nullable registered flag and an otp_id that defaults to
 * null.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class GetOtpCodeParams(
  val receiver_id: String,
  val type: String,
  val registered: Boolean?,
  val otp_id: String? = null
)
