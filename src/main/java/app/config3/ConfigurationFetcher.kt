/*
 * Turns the repository's configuration result into an LfResult that succeeds only when no error
 * came back and the response carries a non-null result with code 0.
 */
package app.config3

import app.config.GetConfigurationRepository
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

class ConfigurationFetcher(
    private val configurationService: GetConfigurationRepository,
) {

    suspend fun fetchConfiguration(
        configParams: GetConfigurationParams,
    ): LfResult<GetConfigurationResponse, GeneralError> = configurationService
        .getConfiguration(configParams).run {

            // A repository error is passed through unchanged and wins over any value returned with
            // it.
            error?.let { LfResult.failure(it) } ?: run {
                // A null value, a null result or any nonzero code, such as code 1 with a result
                // present, all become GeneralError.General.
                value?.takeIf {
                    it.result != null && it.code == 0
                }?.let { LfResult.success(value = it) } ?: LfResult.failure(
                    error = GeneralError.General
                )
            }
        }
}
