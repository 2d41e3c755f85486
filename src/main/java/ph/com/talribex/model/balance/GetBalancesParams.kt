/*
 * Request body for fetching balances; only target_id has no default.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBalancesParams(
    val target_id: String,
    val target_type:Int = 1,
    val ignore_inactive:Boolean = true
)
