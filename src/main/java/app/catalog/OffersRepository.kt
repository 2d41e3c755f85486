/*
 * Fetches all offers through OffersApi using client headers built from PreferencesManager, and
 * turns both the response and any thrown exception into one LfResult. The header build and the
 * call run inside runCatching, so their failures become results instead of escaping to the caller.
 */
package app.catalog

import app.auth2.buildClientHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers2.OffersApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

class OffersRepository(
    private val catalogApiService: OffersApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun getAllOffers(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError> {
        val result = kotlin.runCatching {
            val headerMap = buildClientHeaders(preferencesManager)
            catalogApiService.getAllOffers(
                headerMap = headerMap,
                body = params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        // Errors from either toLfResult or toNetworkResult pass through toGeneralError, so callers
        // only ever see GeneralError; a result with no error is rewrapped as success with its
        // value.
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
