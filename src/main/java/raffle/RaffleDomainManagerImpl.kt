package raffle

import app.auth4.NetworkService
import ph.com.talribex.model.raffle.GetRaffleTicketsParams

/**
 * The raffle domain manager behind MyRaffleTicketsViewModel: the raffle service of NetworkService.
 */
class RaffleDomainManagerImpl(networkService: NetworkService) : RaffleRepository {
    private val raffleService = networkService.getRaffleService()

    override suspend fun getRaffleTickets(getRaffleTicketsParams: GetRaffleTicketsParams) =
        raffleService.getRaffleTickets(getRaffleTicketsParams)
}
