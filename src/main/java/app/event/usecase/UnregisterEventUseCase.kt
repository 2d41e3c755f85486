/*
 * Sends unregistered events with client headers and logs every event in the reply whose status
 * differs from 200. The request runs in runCatching and is folded into an LfResult, so a failure
 * ends the method without output and success yields only log lines.
 */
package app.event.usecase

import app.auth2.buildClientHeaders
import app.event.EventApi
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.log.CompositeLogger
import ph.com.talribex.model.event.SubmitEventResponse
import ph.com.talribex.model.event.SubmitUnregisterEventParams

class UnregisterEventUseCase(private val eventApiService: EventApi, private val preferencesManager: PreferencesManager) {

    suspend fun unregisterEvent(params: SubmitUnregisterEventParams) {
        // Execute API call and convert result
        val result: LfResult<SubmitEventResponse, NetworkError> = runCatching {
            val headers = buildClientHeaders(preferencesManager)
            eventApiService.submitUnregisteredEvent(
                headers = headers, params = params,
            )
        }.fold(
            onSuccess = { apiResult -> apiResult.toLfResult() },
            onFailure = { err -> err.toNetworkResult() },
        )

        // Only a result without an error is inspected; a failed call leaves nothing logged.
        if (result.error == null) {
            for (event in result.value.response ?: listOf()) {
                if (event.status != 200) {
                    // An event with event_type click and status 404 produces the message
                    // "event_type: click, status: 404".
                    val message =  "event_type: " + event.event_type + ", status: " + event.status
                    CompositeLogger.eLog("SubmitEventFailed", message)
                }
            }
        }
    }
}
