/*
 * Calls getRaffleWinnerPageConfigs on the injected PageConfigsApi and returns either its
 * GetStrapiAllPageConfigsResponse or a GeneralError inside an LfResult. A returned value goes
 * through toLfResult and a thrown exception through toNetworkResult. Any resulting network error
 * is then converted with toGeneralError.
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

class PageConfigsFetcherAlt(
    private val strapiApi: PageConfigsApi
) {

    suspend fun fetchAllPageConfigs(
    ): LfResult<GetStrapiAllPageConfigsResponse, GeneralError> {
        // CancellationException is rethrown rather than turned into a result, so cancelling the
        // calling coroutine still ends it instead of yielding a failure.
        val response = strapiApi
            .runCatching { getRaffleWinnerPageConfigs() }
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
