/*
 * Swap request body; target_type defaults to 1 whenever the JSON omits it.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SwapSimParams(
  val msisdn: String,
  val otp_certificate: String,
  val target_id: String,
  val target_type: Int = 1
)
