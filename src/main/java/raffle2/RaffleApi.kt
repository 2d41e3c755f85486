/*
 * Raffle ticket lookup as one suspend call, returning an LfResult of the tickets response or a
 * GeneralError.
 */
package raffle2

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse

interface RaffleApi {
    suspend fun getRaffleTickets(params: GetRaffleTicketsParams): LfResult<GetRaffleTicketsResponse, GeneralError>
}
