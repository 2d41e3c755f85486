/*
 * Response to a reward redemption, holding nullable code and server_time values.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemRewardResponse(
    val code: Int?,
    val server_time: Long?
)
