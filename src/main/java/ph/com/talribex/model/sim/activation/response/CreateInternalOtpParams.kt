/*
 * Request body with a required msisdn and an optional action string.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateInternalOtpParams(
    val msisdn: String,
    val action: String?,
)
