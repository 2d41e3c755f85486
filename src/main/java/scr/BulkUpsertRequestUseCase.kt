/*
 * Sends a bulk upsert request with auth headers and reduces the outcome to an LfResult carrying
 * either the typed response or a BulkUpsertRequestError. Exceptions and returned values are both
 * folded into one result through toNetworkResult and toLfResult, and only its error field decides
 * the branch. Network errors are mapped by kind, with HTTP errors narrowed by status, code and
 * module.
 */
package scr

import app.auth2.buildAuthHeaders
import app.prefs.PreferencesManager
import app.scr2.ScrApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.scr.BulkUpsertRequestError
import ph.com.talribex.model.scr.BulkUpsertRequestParams
import ph.com.talribex.model.scr.BulkUpsertRequestResponse
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class BulkUpsertRequestUseCase(
    private val service: ScrApi,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun bulkUpsert(params: BulkUpsertRequestParams): LfResult<BulkUpsertRequestResponse, BulkUpsertRequestError> {
        val result = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            service.bulkUpsertRequest(headers, params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = result.error
        if (networkError == null) {
            return LfResult.success(result.value as BulkUpsertRequestResponse)
        }

        val mappedError = when (networkError) {
            is NetworkError.NoInternet -> BulkUpsertRequestError.NoInternet
            is NetworkError.Timeout -> BulkUpsertRequestError.Timeout
            is NetworkError.Http -> {
                val error = networkError.errorResponse
                // Each special case needs status 400, the code and the module all to match; for
                // example status 400 with code 11 from OSA matches neither case and becomes
                // General, as does any status other than 400.
                when {
                    (networkError.httpStatusCode == 400 && error?.code == 11 && error?.module == "EKYC")
                        -> BulkUpsertRequestError.NotAllowed
                    (networkError.httpStatusCode == 400 && error?.code == 2 && error?.module == "OSA")
                        -> BulkUpsertRequestError.Failed
                    else -> BulkUpsertRequestError.General
                }
            }
            else -> BulkUpsertRequestError.General
        }
        return LfResult.failure(mappedError)
    }
}
