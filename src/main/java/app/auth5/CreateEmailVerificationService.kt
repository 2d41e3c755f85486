/*
 * Requests an email verification and checks target_id before any network call. Failures are mapped
 * to CreateEmailVerificationError cases: transport errors become NoInternet or Timeout, HTTP
 * errors are sorted by the module and code in the error body, and anything else becomes
 * GeneralError.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildAuthHeaders
import app.auth4.ConnectionStatusFlow
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.CreateEmailVerificationResponse

class CreateEmailVerificationService(
    private val authApi: AuthApiService,
    private val preferences: PreferencesManager
) {
    suspend fun createEmailVerification(
        params: CreateEmailVerificationParams
    ): LfResult<CreateEmailVerificationResponse, CreateEmailVerificationError> {
        // When ConnectionStatusFlow.hasMissingValue flags target_id, the method fails with
        // GeneralError and sends no request.
        if (ConnectionStatusFlow.hasMissingValue(params.target_id)) {
             return LfResult.failure(CreateEmailVerificationError.GeneralError)
        }

        val res = runCatching {
            val headers = buildAuthHeaders(preferences)
            authApi.createEmailVerification(headers, params)
        }.fold(onSuccess = { it.toLfResult() }, onFailure = { it.toNetworkResult() })

        res.error?.let { e ->
            val err = when (e) {
                is NetworkError.NoInternet -> CreateEmailVerificationError.NoInternet
                is NetworkError.Timeout -> CreateEmailVerificationError.Timeout
                is NetworkError.Http -> {
                    val body = e.errorResponse
                    // Module and code must both match. An OTP body with code 27 gives
                    // GenerateLimit and code 19 gives Locked; a null body or any other pair falls
                    // through to GeneralError.
                    if (body?.module == "OTP" && (body?.code == 27)) {
                        CreateEmailVerificationError.GenerateLimit
                    } else if (body?.module == "OTP" && (body?.code == 19)) {
                        CreateEmailVerificationError.Locked
                    } else {
                        CreateEmailVerificationError.GeneralError
                    }
                }
                else -> CreateEmailVerificationError.GeneralError
            }
            // This returns early, so the success path below is reached only when res.error is
            // null.
            return LfResult.failure(err)
        }

        return LfResult.success(res.value)
    }
}
