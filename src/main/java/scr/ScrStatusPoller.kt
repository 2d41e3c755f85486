/*
 * Fetches an SCR status and, when autoRetry is set, keeps polling while the status is pending,
 * waiting longer before each retry. The retry counter is instance state, so polls running at the
 * same time on one instance advance the same count. It is reset whenever a poll returns after
 * reaching the server. Errors end polling at once and map to status-specific cases, with one HTTP
 * case singled out as NotFound.
 */
package scr

import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.scr2.ScrApi
import kotlinx.coroutines.delay
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.scr.GetSCRStatusError
import ph.com.talribex.model.scr.SCRStatusParams
import ph.com.talribex.model.scr.SCRStatusResponse

public class ScrStatusPoller(
    private val scrApiService: ScrApi,
    private val preferencesManager: PreferencesManager,
) {
    /**
     * Shared by every call on this instance and reset whenever a poll ends.
     */
    private var retryCount = 0
    private val maxRetries = 10
    /**
     * With this base, ten retries wait 2000 × (1+2+…+10) = 110000 ms in total before giving up.
     */
    private val delayMillis = 2000L

    suspend fun pollScrStatus(
        params: SCRStatusParams,
        autoRetry: Boolean,
    ): LfResult<SCRStatusResponse, GetSCRStatusError> {
        // Returns General before any request when hasMissingValue flags target_id. The retry count
        // is left unchanged on this path.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id)) return LfResult.failure(GetSCRStatusError.General)

        val result = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            scrApiService.getScrStatus(headers, params)
        }
            .fold(
                onSuccess = { it.toLfResult() },
                onFailure = { throwable -> throwable.toNetworkResult() }
            )

        val error = result.error
        if (error != null) {
            // Reset so a later poll starts from zero, even when this one ended partway through its
            // retries.
            retryCount = 0
            return LfResult.failure(
                when (error) {
                    is NetworkError.NoInternet -> GetSCRStatusError.NoInternet
                    is NetworkError.Http -> {
                        // NotFound needs all three: HTTP 400, error code 10 and module EKYC. A 400
                        // with code 10 from any other module, or with no error body, is General.
                        if (error.httpStatusCode == 400 && error.errorResponse?.code == 10)
                            if (error.errorResponse?.module == "EKYC")
                                GetSCRStatusError.NotFound
                            else
                                GetSCRStatusError.General
                        else
                            GetSCRStatusError.General
                    }
                    is NetworkError.Timeout -> GetSCRStatusError.Timeout
                    else -> GetSCRStatusError.General
                }
            )
        }

        val status = result.value
        // While pending, poll again with a delay that grows with each attempt.
        return when {
            // Any non-pending status, or a caller that did not ask for retries, returns at once.
            status.status != "pending" || !autoRetry -> {
                retryCount = 0
                LfResult.success(status)
            }
            // For example, on the third retry retryCount becomes 3 and the poller waits 6000 ms
            // before recursing. Recursion depth grows by one per retry, up to maxRetries.
            retryCount < maxRetries -> {
                retryCount++
                delay(delayMillis * retryCount)
                pollScrStatus(params, true)
            }
            else -> {
                // After ten retries, a status that is still pending is returned as a success, not
                // an error.
                retryCount = 0
                LfResult.success(status)
            }
        }
    }
}
