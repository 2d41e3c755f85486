/*
 * Holds the code string for JSON. It is null when not given.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpCode(
  val code: String? = null
)
