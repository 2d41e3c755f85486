package ph.com.talribex.model.sim.activation.response

import t8.JsonClass

/**
 * code is nullable, so a missing or null code reads as null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class CheckMsisdnVerifiedResponse(
    val code:Int?
)
