/*
 * Request body for redeeming rewards, carrying a nullable list of offer IDs.
 */
package ph.com.talribex.model.priladex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemRewardParams(
    val offer_ids: List<String>?,
)
