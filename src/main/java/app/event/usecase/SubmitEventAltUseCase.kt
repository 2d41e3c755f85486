/*
 * Posts client events to the event API with headers from buildAuthHeaders and writes one error log
 * line for each returned event whose status is not 200. Exceptions from header building or the
 * request are caught by runCatching and turned into a NetworkError result, which then leads to no
 * logging and no return value.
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

class SubmitEventAltUseCase(private val eventApiService: EventApi, private val preferencesManager: PreferencesManager) {
    suspend fun submitEvent(params: SubmitEventParams) {
        // Execute API call and convert result
        val result: LfResult<SubmitEventResponse, NetworkError> = runCatching {
            // Built inside runCatching, so a failure here takes the same error path as a failed
            // request.
            val headers = buildAuthHeaders(preferencesManager)
            eventApiService.submitClientEvent(
                headers = headers, params = params,
            )
        }.fold(
            onSuccess = { apiResult -> apiResult.toLfResult() },
            onFailure = { err -> err.toNetworkResult() },
        )

        if (result.error == null) {
            for (event in result.value.response ?: listOf()) {
                if (event.status != 200) {
                    val message =  "event_type: " + event.event_type + ", status: " + event.status
                    CompositeLogger.eLog("SubmitEventFailed", message)
                }
            }
        }
    }
}
