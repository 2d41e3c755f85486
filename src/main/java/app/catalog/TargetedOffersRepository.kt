/*
 * Fetches offers through OffersApi.getAllOffersAgain with auth headers from PreferencesManager,
 * using a runCatching-then-fold flow to turn the response or a thrown exception into an LfResult.
 * A targeted request that fails the check at the top returns early and never builds headers or
 * touches the network. Any remaining error is converted with toGeneralError.
 */
package app.catalog

import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers2.OffersApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.offers.response.GetAllOffersParams
import ph.com.talribex.model.offers.response.GetAllOffersResponse

class TargetedOffersRepository(
    private val catalogApiService: OffersApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun getAllOffers(params: GetAllOffersParams): LfResult<GetAllOffersResponse, GeneralError> {
        // Returns GeneralError.General with no network call when target_type is set and
        // ConnectionStatusFlow.hasMissingValue(target_id) is true.
        if (params.target_type != null && ConnectionStatusFlow.hasMissingValue(params.target_id)) {
            return LfResult.failure(GeneralError.General)
        }

        val result = runCatching {
            // A failure while building the auth headers is caught by runCatching and reported
            // through toNetworkResult, like a failed call.
            val headerMap = buildAuthHeaders(preferencesManager)
            catalogApiService.getAllOffersAgain(
                headerMap = headerMap,
                body = params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        // Only a result with a null error counts as success.
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
