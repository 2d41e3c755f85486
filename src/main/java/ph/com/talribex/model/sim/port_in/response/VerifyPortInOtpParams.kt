/*
 * Data holder for three required strings and an optional action that defaults to null.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPortInOtpParams(
  val msisdn: String,
  val reference_id: String,
  val code: String,
  val action: String? = null
)
