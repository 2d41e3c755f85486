/*
 * Immutable snapshot of a ticket screen; isEmpty stays null until a load finishes.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.raffle.RaffleTicket

data class MyTicketsUiState(
    val loading: Boolean = false,
    val myTickets: List<RaffleTicket>? = null,
    val error: GeneralError? = null,
    val isEmpty: Boolean? = null,
)
