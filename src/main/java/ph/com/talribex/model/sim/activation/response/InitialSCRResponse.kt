/*
 * Holds the otp_id string for JSON. It is null when not given.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialSCRResponse(
  val otp_id: String? = null
)
