/*
 * Calls the Strapi service from the network service for all page configs and turns the response
 * into a result: failure with its error, or success with its value.
 */
package app.strapi.pageconfig

import app.auth4.NetworkService
import app.pageconfig.StrapiApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse

class PageConfigFetcher(networkService: NetworkService) {

    val api: StrapiApi = networkService.getStrapiService()

    suspend fun fetchAllPageConfigs(): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        val response = api.getPageConfigs()
        val error = response.error
        // A null error is the only success test; the value is passed on unchanged.
        return if (error == null) LfResult.success(response.value)
        else LfResult.failure(error)
    }
}
