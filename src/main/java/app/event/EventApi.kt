/*
 * Declares Retrofit POST endpoints for submitting client events and unregistered events, each with
 * caller-supplied headers and a JSON body.
 */
package app.event

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.event.SubmitEventParams
import ph.com.talribex.model.event.SubmitEventResponse
import ph.com.talribex.model.event.SubmitUnregisterEventParams

interface EventApi {

    /**
     * Returning Response lets callers read non-2xx status codes without Retrofit throwing.
     */
    @POST("api/v3/event/submit/client")
    suspend fun submitClientEvent(
        @HeaderMap headers: Map<String, String>,
        @Body params: SubmitEventParams
    ): Response<SubmitEventResponse>

    @POST("api/v3/event/submit/unregistered")
    suspend fun submitUnregisteredEvent(
        @HeaderMap headers: Map<String, String>,
        @Body params: SubmitUnregisterEventParams
    ): Response<SubmitEventResponse>
}
