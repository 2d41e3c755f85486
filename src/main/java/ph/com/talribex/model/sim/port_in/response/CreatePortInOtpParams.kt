package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonClass

/**
 * @param[msisdn] A [String] type representing the MSISDN to request for Port-In OTP.
 * @param[action] An optional [String] action sent with the request.
 *
 * @constructor Creates the parameters of a Port-In OTP request.
 */
@JsonClass(generateAdapter = true)
data class CreatePortInOtpParams(
  val msisdn: String,
  val action: String?
)
