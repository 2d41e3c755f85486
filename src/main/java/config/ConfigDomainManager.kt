/*
 * Declares the single configuration fetch, which returns the response or a GeneralError such as
 * NoInternet or Timeout.
 */
package config

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.config.response.GetConfigurationParams
import ph.com.talribex.model.config.response.GetConfigurationResponse

interface ConfigDomainManager {
    suspend fun getConfiguration(params: GetConfigurationParams): LfResult<GetConfigurationResponse, GeneralError>
}
