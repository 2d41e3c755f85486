/*
 * Holds an optional list of raffle tickets, null when not supplied.
 */
package ph.com.talribex.model.raffle

import com.squareup.moshi.JsonClass

/**
 * Raffle tickets response model
 */
@JsonClass(
    generateAdapter = true
)
data class GetRaffleTicketsResponse(
    val raffle_tickets: List<RaffleTicket>? = null
)
