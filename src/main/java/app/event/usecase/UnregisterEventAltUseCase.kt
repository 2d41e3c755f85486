/*
 * Reports unregistered events through submitUnregisteredEvent, using headers from
 * buildClientHeaders rather than the auth headers of the submit use cases. Any exception from
 * building headers or calling the API is captured by runCatching and mapped to a NetworkError, in
 * which case nothing is logged; otherwise each response entry with a non-200 status produces one
 * error log.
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

class UnregisterEventAltUseCase(private val eventApiService: EventApi, private val preferencesManager: PreferencesManager) {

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

        if (result.error == null) {
            for (event in result.value.response ?: listOf()) {
                if (event.status != 200) {
                    val message =  "event_type: " + event.event_type + ", status: " + event.status
                    // Uses the same SubmitEventFailed tag as the submit use cases, so log entries
                    // from both paths share one tag.
                    CompositeLogger.eLog("SubmitEventFailed", message)
                }
            }
        }
    }
}
