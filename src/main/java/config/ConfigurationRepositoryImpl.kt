/*
 * Serves configuration requests by passing the params straight to a fetcher and returning its
 * result, success or general error, unchanged. No caching or dispatcher switch happens here.
 */
package config

import app.config3.ConfigurationFetcher
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

class ConfigurationRepositoryImpl(private val getConfigurationUseCase: ConfigurationFetcher) : ConfigDomainManager {
    override suspend fun getConfiguration(params: GetConfigurationParams): LfResult<GetConfigurationResponse, GeneralError> =
        getConfigurationUseCase.fetchConfiguration(params)
}
