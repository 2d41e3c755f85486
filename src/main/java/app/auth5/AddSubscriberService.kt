/*
 * Calls the add-subscriber endpoint with auth headers built from stored preferences. It returns
 * the response on success, or a GeneralError on failure.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildAuthHeaders
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.AddSubscriberParams
import ph.com.talribex.model.auth.response.AddSubscriberResponse

class AddSubscriberService(
    private val authApi: AuthApiService,
    private val preferences: PreferencesManager
) {
    suspend fun addSubscriber(
        params: AddSubscriberParams
    ): LfResult<AddSubscriberResponse, GeneralError> {
        // Header building sits inside runCatching along with the call, so an exception from either
        // becomes a network result instead of escaping.
        val res = runCatching {
            val headers = buildAuthHeaders(preferences)
            authApi.addSubscriber(headers, params)
        }.fold(onSuccess = { it.toLfResult() }, onFailure = { it.toNetworkResult() })

        res.error?.let { return LfResult.failure(it.toGeneralError()) }
        return LfResult.success(res.value)
    }
}
