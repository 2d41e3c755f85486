/*
 * Fetches a login OTP using client headers rather than auth headers. It returns only the code
 * string and turns every failure into GeneralError.General.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.GetLoginOtpCodeResponse
import ph.com.talribex.model.auth.response.GetLoginOtpParams

class GetLoginOtpService(
    private val authApi: AuthApiService,
    private val preferences: PreferencesManager
) {
    suspend fun getLoginOtp(params: GetLoginOtpParams): LfResult<String, GeneralError> {
        val res = runCatching {
            val headers = buildClientHeaders(preferences)
            authApi.getLoginOtp(headers, params)
        }.fold(onSuccess = { it.toLfResult() }, onFailure = { it.toNetworkResult() })

        // The specific network error is dropped here, so callers cannot tell a timeout from an
        // HTTP failure.
        if (res.error != null) return LfResult.failure(GeneralError.General)
        val data: GetLoginOtpCodeResponse = res.value
        // A null result or a null otp_code still yields success, carrying an empty string.
        return LfResult.success(data.result?.otp_code ?: "")
    }
}
