package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonClass

/**
 * @param[code] A [Int] type representing the response code.
 *
 * @constructor Set parameters values of a Port-In OTP creation response.
 */
@JsonClass(generateAdapter = true)
data class CreatePortInOtpResponse(
  val code: Int = -1,
  val reference_id: String?,
  val state: Int? = 0
)
