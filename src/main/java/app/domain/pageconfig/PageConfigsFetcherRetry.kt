/*
 * Calls getRoamingConfigs on the injected PageConfigsApi and wraps the outcome as an LfResult of
 * GetStrapiAllPageConfigsResponse or GeneralError. Exceptions from the call other than
 * CancellationException become network errors through toNetworkResult and are then mapped with
 * toGeneralError.
 */
package app.domain.pageconfig

import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.pageconfig.PageConfigsApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse
import kotlin.coroutines.cancellation.CancellationException

class PageConfigsFetcherRetry(
    private val strapiApi: PageConfigsApi
) {

    suspend fun fetchAllPageConfigs(
    ): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        val response = strapiApi
            .runCatching { getRoamingConfigs() }
            .fold(
                onSuccess = { it.toLfResult() },
                onFailure = {
                    if (it is CancellationException) throw it
                    it.toNetworkResult()
                }
            )

        // Network errors are mapped to general errors for callers
        val error = response.error
        // A null error marks success, so response.value becomes the success value. Otherwise only
        // the error is kept and any value is dropped.
        return if (error == null) {
            LfResult.success(response.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
