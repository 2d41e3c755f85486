/*
 * Fetches a GetConfigurationResponse for the given params in a coroutine, returning failure as a
 * GeneralError inside LfResult.
 */
package app.config

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

interface GetConfigurationRepository {
    suspend fun getConfiguration(params: GetConfigurationParams): LfResult<GetConfigurationResponse, GeneralError>
}
