/*
 * Starts an email verification through the auth service and returns its reply as an LfResult whose
 * failure side is CreateEmailVerificationError.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.auth.CreateEmailVerificationError
import ph.com.talribex.model.auth.response.CreateEmailVerificationParams
import ph.com.talribex.model.auth.response.CreateEmailVerificationResponse

class CreateEmailVerificationUseCase constructor(
    private val authService: AuthApiService2
) {
    suspend fun createEmailVerification(
        params: CreateEmailVerificationParams
    ): LfResult<CreateEmailVerificationResponse, CreateEmailVerificationError> {
        val result = authService.createEmailVerification(params)
        // Copying error into a local lets Kotlin smart-cast it after the null check, which a
        // repeated property read would not allow.
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
