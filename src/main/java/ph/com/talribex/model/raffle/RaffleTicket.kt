/*
 * One raffle ticket; assignment_timestamp, order_id and ticket all default to null.
 */
package ph.com.talribex.model.raffle

import com.squareup.moshi.JsonClass

/**
 * Raffle ticket model data
 */
@JsonClass(
    generateAdapter = true
)
data class RaffleTicket(
    val assignment_timestamp: Long? = null,
    val order_id: String? = null,
    val ticket: String? = null
)
