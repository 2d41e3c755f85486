/*
 * Submits a SIM swap request and reduces the outcome to success or a GeneralError. Unlike the
 * other SIM calls here, it sends headers from buildAuthHeaders. Thrown exceptions become network
 * errors through toNetworkResult, and responses go through toLfResult.
 */
package app.sim

import app.offers.OffersAndSimApi
import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.sim.activation.response.SwapSimParams

class SwapSimRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun swapSim(
        params: SwapSimParams
    ): LfResult<Any, GeneralError> {
        val result = runCatching {
            simApiService.swapSim(
                buildAuthHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        return if (result.error == null) {
            // The success value is passed on as Any without a cast, so no response type is checked
            // here.
            LfResult.success(result.value)
        } else {
            val error = result.error
            LfResult.failure((error as NetworkError).toGeneralError())
        }
    }
}
