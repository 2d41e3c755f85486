/*
 * Calls the email verification endpoint with client headers and reduces the outcome to an LfResult
 * whose failure is a VerifyEmailVerificationError. Exceptions from building headers or calling the
 * API go through toNetworkResult and returned values through toLfResult, so both paths end in one
 * result whose error field picks the branch. Errors are mapped by kind, and HTTP errors further by
 * their error body.
 */
package app.auth5

import app.auth2.buildClientHeaders
import app.auth.AuthApiService
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.auth.VerifyEmailVerificationError
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class VerifyEmailVerificationUseCase(
    private val authApiService: AuthApiService,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun verifyEmail(params: VerifyEmailVerificationParams): LfResult<Any, VerifyEmailVerificationError> {
        val result = runCatching {
            val headers = buildClientHeaders(preferencesManager)
            authApiService.verifyEmailVerification(headers, params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = result.error
        if (networkError == null) {
            // The value is passed on without a cast, matching the Any success type.
            return LfResult.success(result.value)
        }

        val mappedError = when (networkError) {
            is NetworkError.NoInternet -> VerifyEmailVerificationError.NoInternet
            is NetworkError.Timeout -> VerifyEmailVerificationError.Timeout
            is NetworkError.Http -> {
                val error = networkError.errorResponse
                // Mapping keys on module first and then on code, so one code can mean different
                // things: code 2 under SERVICE_BLOCKER is Locked, but code 2 under OTP is General.
                // A null errorResponse gives a null module and lands on General.
                when (error?.module) {
                    "OTP" -> when (error?.code) {
                        20, 25 -> VerifyEmailVerificationError.Expired
                        23 -> VerifyEmailVerificationError.Already
                        else -> VerifyEmailVerificationError.General
                    }

                    "SERVICE_BLOCKER" -> when (error?.code) {
                        2 -> VerifyEmailVerificationError.Locked
                        else -> VerifyEmailVerificationError.General
                    }
                    else -> VerifyEmailVerificationError.General
                }
            }
            else -> VerifyEmailVerificationError.General
        }
        return LfResult.failure(mappedError)
    }
}
