/*
 * Request body carrying one required phone number string, msisdn.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckMsisdnVerifiedParams(
    val msisdn: String
)
