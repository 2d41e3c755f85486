/*
 * Fetches port-in info from PortingApi using auth headers built from PreferencesManager. It then
 * reduces every outcome to an LfResult that holds either the response or a GeneralError. Thrown
 * exceptions and returned responses both pass through one intermediate result, so a single error
 * check decides the outcome.
 */
package app.porting

import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.porting.response.GetPortInInfoParams
import ph.com.talribex.model.porting.response.GetPortInInfoResponse
import porting.PortingApi

class GetPortInInfoUseCase(
    private val portingApiService: PortingApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun getPortInInfo(params: GetPortInInfoParams): LfResult<GetPortInInfoResponse, GeneralError> {

        val coreResult = runCatching {
            portingApiService.getPortInInfo(
                headerMap = buildAuthHeaders(preferencesManager),
                params = params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = coreResult.error
        return if (error == null) {
            LfResult.success(coreResult.value)
        } else {
            // Every kind of error maps through toGeneralError alike; no error case is handled
            // separately here.
            val generalError = error.toGeneralError()
            LfResult.failure(generalError)
        }
    }
}
