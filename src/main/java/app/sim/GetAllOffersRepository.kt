/*
 * Fetches the full offer list using client headers and a default-constructed GetAllOffersParams,
 * returning the response on success. Unlike the OTP repositories, every failure is reduced by
 * toGeneralError, with no mapping per error code.
 */
package app.sim

import app.auth2.buildClientHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

class GetAllOffersRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager

) {

    suspend fun getAllOffers(): LfResult<GetAllOffersResponse, GeneralError> {
        val networkResult = runCatching {
            val headers = buildClientHeaders(preferencesManager)
            simApiService.getAllOffers(headers, GetAllOffersParams())
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = networkResult.error
        if (networkError != null) {
            return LfResult.failure(networkError.toGeneralError())
        }

        // This line is reached only when error is null. The cast runs outside runCatching, so a
        // value of another type throws to the caller.
        return LfResult.success(networkResult.value as GetAllOffersResponse)
    }

}
