/*
 * Asks the server whether an offer can be bought and returns the typed response or a GeneralError.
 * The call is wrapped in runCatching, so thrown exceptions become network errors through
 * toNetworkResult and responses pass through toLfResult. On success the value is cast to
 * ValidateOfferPurchasableResponse.
 */
package app.sim

import app.offers.OffersAndSimApi
import app.auth2.buildClientHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableParams
import ph.com.talribex.model.offers.response.ValidateOfferPurchasableResponse

class OfferPurchasableRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun validateOfferPurchasable(
        params: ValidateOfferPurchasableParams
    ): LfResult<ValidateOfferPurchasableResponse, GeneralError> {
        val result = runCatching {
            simApiService.validateOfferPurchasable(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        return if (result.error == null) {
            val response = result.value as ValidateOfferPurchasableResponse
            LfResult.success(response)
        } else {
            val error = result.error
            // Every failure is converted through toGeneralError, so callers get no cases here that
            // depend on the HTTP code.
            LfResult.failure((error as NetworkError).toGeneralError())
        }
    }
}
