/*
 * Requests the remote configuration with client headers and converts the outcome into an LfResult
 * carrying either the response or a GeneralError.
 */
package app.config2

import app.auth2.buildClientHeaders
import app.config.GetConfigurationApiService
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

class ConfigFetcher(
    private val configApiService: GetConfigurationApiService,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun fetchConfiguration(params: GetConfigurationParams): LfResult<GetConfigurationResponse, GeneralError> {
        // Header building and the API call are both inside runCatching, so an exception from
        // either one is captured instead of propagating.
        val result = runCatching {
            val headers = buildClientHeaders(preferencesManager)
            configApiService.getConfiguration(headers, params)
        }

        // A thrown exception is mapped through toNetworkResult; otherwise the returned response is
        // converted with toLfResult.
        val networkResult = result.exceptionOrNull()?.toNetworkResult()
            ?: result.getOrThrow().toLfResult()

        // A null error marks success. Any error is mapped to GeneralError for the caller.
        val error = networkResult.error
        return if (error == null) {
            LfResult.success(networkResult.value as GetConfigurationResponse)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
