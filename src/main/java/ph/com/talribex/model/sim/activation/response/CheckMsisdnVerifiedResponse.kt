/*
 * Response holding an optional integer code, null when absent.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckMsisdnVerifiedResponse(
    val code:Int?
)
