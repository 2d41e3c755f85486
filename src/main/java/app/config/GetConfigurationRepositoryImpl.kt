/*
 * Exposes configuration loading as a repository by delegating to ConfigFetcher and adding only a
 * dispatcher switch, so the params and the LfResult pass through unchanged and any error comes
 * from the fetcher.
 */
package app.config

import app.config2.ConfigFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

internal class GetConfigurationRepositoryImpl(
    private val getConfigurationNetworkCall: ConfigFetcher
) : GetConfigurationRepository {

    /**
     * Runs the fetch on Dispatchers.IO so the caller's thread is not blocked.
     */
    override suspend fun getConfiguration(params: GetConfigurationParams):
            LfResult<GetConfigurationResponse, GeneralError> =
        withContext(Dispatchers.IO) {
            // Because withContext runs this block as a child, cancelling the calling coroutine
            // also cancels the fetch.
            getConfigurationNetworkCall.fetchConfiguration(params)
        }
}
