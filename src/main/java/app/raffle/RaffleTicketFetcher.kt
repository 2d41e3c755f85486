/*
 * Fetches raffle tickets for a target, using auth headers built from the stored preferences, once
 * the request's target_id passes a presence check. Exceptions thrown while building the headers or
 * calling the API are caught and turned into network results. Any network error is then converted
 * to a GeneralError, so callers only ever handle that one error type.
 */
package app.raffle

import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.auth4.hasMissingValue
import raffle2.RaffleTicketsApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.raffle.GetRaffleTicketsParams
import ph.com.talribex.model.raffle.GetRaffleTicketsResponse

class RaffleTicketFetcher(
    private val raffleApiService: RaffleTicketsApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun fetchRaffleTickets(
        raffleTicketParams: GetRaffleTicketsParams
    ): LfResult<GetRaffleTicketsResponse, GeneralError> {
        // When hasMissingValue flags target_id, the method returns at once, before any headers are
        // built or any call is made.
        if (
            arrayOf(
                raffleTicketParams.target_id
            ).hasMissingValue()
        ) {
            return LfResult.failure(error = GeneralError.General)
        }
        // runCatching wraps both buildAuthHeaders and the API call, so a throw from either becomes
        // a failure result instead of propagating.
        val networkResult = runCatching {
            buildAuthHeaders(preferencesManager)
                .let { headers ->
                    raffleApiService.getRaffleTickets(headers, raffleTicketParams)
                }
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        // Success depends only on error being null; the value is then cast to the response type,
        // and any error is cast to NetworkError before it is mapped.
        return if (networkResult.error == null) {
            LfResult.success(value = networkResult.value as GetRaffleTicketsResponse)
        } else {
            LfResult.failure(
                error = (networkResult.error as NetworkError).toGeneralError()
            )
        }
    }
}
