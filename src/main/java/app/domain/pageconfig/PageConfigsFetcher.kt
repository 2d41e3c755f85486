package app.domain.pageconfig

import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.pageconfig.PageConfigsApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.strapi.GetStrapiAllPageConfigsResponse
import kotlin.coroutines.cancellation.CancellationException

class PageConfigsFetcher(
    private val strapiApi: PageConfigsApi
) {

    suspend fun fetchAllPageConfigs(
    ): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        // Any exception from getPageConfigs other than cancellation is caught and turned into a
        // network failure, so this method returns a GeneralError result instead of throwing.
        val response = strapiApi
            .runCatching { getPageConfigs() }
            .fold(
                onSuccess = { it.toLfResult() },
                onFailure = {
                    if (it is CancellationException) throw it
                    it.toNetworkResult()
                }
            )

        // Network errors are mapped to general errors for callers
        val error = response.error
        return if (error == null) {
            LfResult.success(response.value)
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
