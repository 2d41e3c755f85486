/*
 * Holds the nested OtpCode under the JSON key result. It may be null.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOtpCodeResponse(
  val result: OtpCode?
)
