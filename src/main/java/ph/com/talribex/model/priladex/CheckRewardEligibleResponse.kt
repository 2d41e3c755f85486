package ph.com.talribex.model.priladex

import moshi.JsonClass

/**
 * Moshi generates the adapter; a missing "result" key leaves result null.
 */
@JsonClass(generateAdapter = true)
data class CheckRewardEligibleResponse(
    val result: Result? = null,
)
