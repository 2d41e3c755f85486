/*
 * JSON body of a reward eligibility check, wrapping one optional Result.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckRewardEligibleResponse(
    val result: Result? = null,
)
