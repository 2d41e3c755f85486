/*
 * Retrofit declaration of a POST that sends raffle params as the request body with caller-supplied
 * headers. It returns the raw Response so status and error bodies stay visible.
 */
package raffle2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse

interface RaffleTicketsApi {
    @POST("api/v3/ossgomo/get_raffle_tickets")
    suspend fun getRaffleTickets(
        @HeaderMap headerMap: Map<String, String>,
        @Body getRaffleTicketsParams: GetRaffleTicketsParams
    ): Response<GetRaffleTicketsResponse>
}
