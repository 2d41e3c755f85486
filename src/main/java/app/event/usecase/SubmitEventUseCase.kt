/*
 * Sends client events through submitClientEvent with auth headers, then scans the per-event
 * statuses in the response and logs those other than 200 under the SubmitEventFailed tag. The call
 * and its header building are wrapped in runCatching and folded into one LfResult, so the method
 * does not throw from them and returns nothing.
 */
package app.event.usecase

import app.auth2.buildAuthHeaders
import app.event.EventApi
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitEventResponse

class SubmitEventUseCase(private val eventApiService: EventApi, private val preferencesManager: PreferencesManager) {
    suspend fun submitEvent(params: SubmitEventParams) {
        // Execute API call and convert result
        val result: LfResult<SubmitEventResponse, NetworkError> = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            eventApiService.submitClientEvent(
                headers = headers, params = params,
            )
        }.fold(
            onSuccess = { apiResult -> apiResult.toLfResult() },
            onFailure = { err -> err.toNetworkResult() },
        )

        if (result.error == null) {
            // A null response list is treated as empty; for a reply with statuses 200 and 500,
            // only the 500 entry is logged.
            for (event in result.value.response ?: listOf()) {
                if (event.status != 200) {
                    val message =  "event_type: " + event.event_type + ", status: " + event.status
                    CompositeLogger.eLog("SubmitEventFailed", message)
                }
            }
        }
    }
}
