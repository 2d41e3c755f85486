/*
 * Sends an add-account request with auth headers built from preferences and returns either the
 * AddAccountResponse or a GeneralError. The Authorization header is checked first, and a missing
 * value ends the call before any request. A returned response and a thrown exception are both
 * turned into one network result. The error field of that result picks the branch, and any
 * NetworkError is mapped through toGeneralError.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.auth.response.AddAccountParams
import ph.com.talribex.model.auth.response.AddAccountResponse

class AddAccountRepository(
    private val authApiService: AuthApiService,
    private val preferencesManager: PreferencesManager
) {
    suspend fun addAccount(params: AddAccountParams): LfResult<AddAccountResponse, GeneralError> {
        val headers = buildAuthHeaders(preferencesManager)
        // When hasMissingValue reports true for the Authorization header, this returns General
        // with no network call.
        if (ConnectionStatusFlow.hasMissingValue(headers["Authorization"])) {
            return LfResult.failure(GeneralError.General)
        }

        // runCatching turns an exception from the API call into a failure value, so it reaches
        // toNetworkResult instead of leaving this method.
        val result = runCatching {
            authApiService.addAccount(headers = headers, body = params)
        }
        val networkResult = result.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() },
        )

        val error = networkResult.error
        return if (error == null) {
            // A null error means the value holds the API's response, so the cast takes the success
            // branch.
            LfResult.success(networkResult.value as AddAccountResponse)
        } else {
            LfResult.failure((error as NetworkError).toGeneralError())
        }
    }
}
