/*
 * Holds the msisdn and action fields for JSON. Both have defaults, and action defaults to
 * activation.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InitialSCRParams(
  val msisdn: String = "",
  val action: String? = "activation"
)
