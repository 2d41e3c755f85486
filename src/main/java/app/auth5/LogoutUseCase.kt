package app.auth5

import app.auth2.buildAuthHeaders
import app.auth.AuthApiService
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.model.auth.response.LogoutParams
import ph.com.talribex.model.auth.response.LogoutResponse
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class LogoutUseCase(
    private val authApiService: AuthApiService,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun logout(params: LogoutParams): LfResult<LogoutResponse, GeneralError> {
        val msisdn = preferencesManager.userPrefsRepository.getUser()?.msisdn
        // Logging out needs a stored number; without one there is nothing to log out.
        if(msisdn.isNullOrEmpty())
            return LfResult.failure(GeneralError.General)

        // Header building sits inside runCatching too, so a failure there becomes an error result
        // like a failed request instead of escaping this suspend call.
        val result = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            authApiService.logout(headers, params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val error = result.error
        return if (error == null) {
            LfResult.success(result.value as LogoutResponse)
        } else {
            // Errors are not mapped case by case here; the whole network error is handed to
            // toGeneralError.
            LfResult.failure((error as NetworkError).toGeneralError())
        }
    }
}
