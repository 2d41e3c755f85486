/*
 * Submits a password change through UserApi and returns the outcome as an LfResult whose error is
 * an UpdateSecretError. The request runs with auth headers built from the stored preferences. The
 * raw result is first folded into a success or a NetworkError, and then each NetworkError kind is
 * mapped to the matching UpdateSecretError.
 */
package user.repository

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.user.network.UserApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.user.UpdateSecretError
import ph.com.talribex.model.user.response.UpdateSecretParams

class SecretRepository(
    private val userApiService: UserApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun updateSecret(
        request : UpdateSecretParams
    ): LfResult<Any, UpdateSecretError>{
        return runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            userApiService.updateSecret(headers, request)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        ).fold(
            onSuccess = {
                LfResult.success(it)
            },
            onFailure = {
                when(it) {
                    is NetworkError.NoInternet -> {
                        LfResult.failure(UpdateSecretError.NoInternet)
                    }
                    is NetworkError.Http -> {
                        // The backend tells these cases apart by its own error code
                        when(it.errorResponse?.code) {
                            // Only the backend code is checked here, never the HTTP status: 30
                            // gives SamePassword and 9 gives OldPasswordIncorrect. Any other code,
                            // or a null code from a missing error body, gives General.
                            30 ->
                                LfResult.failure(UpdateSecretError.SamePassword)
                            9 ->
                                LfResult.failure(UpdateSecretError.OldPasswordIncorrect)
                            else ->
                                LfResult.failure(UpdateSecretError.General)
                        }
                    }
                    is NetworkError.Timeout -> {
                        LfResult.failure(UpdateSecretError.Timeout)
                    }
                    else -> {
                        // Any NetworkError kind not matched above also becomes General.
                        LfResult.failure(UpdateSecretError.General)
                    }
                }
            }
        )
    }
}
