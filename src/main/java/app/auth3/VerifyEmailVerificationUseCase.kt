/*
 * Sends email verification params to the auth service and reports the outcome as an LfResult whose
 * success value is typed only as Any.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.auth.VerifyEmailVerificationError
import ph.com.talribex.model.auth.response.VerifyEmailVerificationParams

class VerifyEmailVerificationUseCase constructor(
    private val authService: AuthApiService2
) {
    suspend fun verifyEmailVerification(
        params: VerifyEmailVerificationParams
    ): LfResult<Any, VerifyEmailVerificationError> {
        val result = authService.verifyEmailVerification(params)
        val error = result.error
        // Success carries result.value as Any, so any use beyond telling success from failure
        // needs a cast by the caller.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
