/*
 * Loads raffle tickets by passing the params to a fetcher and returning its success-or-error
 * result as it is.
 */
package raffle2

import app.raffle.RaffleTicketFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse

class GetRaffleTicketsImpl(private val getRaffleTicketsNetworkCall: RaffleTicketFetcher) : RaffleApi {
    override suspend fun getRaffleTickets(
        params: GetRaffleTicketsParams
    ): LfResult<GetRaffleTicketsResponse, GeneralError> = withContext(Dispatchers.IO) {
        getRaffleTicketsNetworkCall.fetchRaffleTickets(params)
    }
}
