package raffle2

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse

interface RaffleTicketsApi {
    /**
     * Suspending, so it can only be called from a coroutine.
     */
    @o_2("api/v3/ossgomo/get_raffle_tickets")
    suspend fun getRaffleTickets(
        @j_2 headerMap: Map<String, String>,
        @a_2 getRaffleTicketsParams: GetRaffleTicketsParams
    ): a0_2<GetRaffleTicketsResponse>
}
