/*
 * Request parameters: required target_id, target_type defaulting to 2, optional order_id.
 */
package ph.com.talribex.model.raffle

import com.squareup.moshi.JsonClass

/**
 * Raffle tickets parameters
 */
@JsonClass(
    generateAdapter = true
)
data class GetRaffleTicketsParams(
    val target_id: String,
    val target_type: Int = 2,
    val order_id: String? = null
)
