/*
 * Registers through the auth service and maps its reply to an LfResult of RegisterResponse or
 * RegisterError, sharing its params and error types with RegisterLoginUseCase.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.auth.response.RegisterParams
import ph.com.talribex.model.auth.response.RegisterResponse

class RegisterUseCase constructor(
    private val authService: AuthApiService2,
) {
    suspend fun register(
        params: RegisterParams,
    ): LfResult<RegisterResponse, RegisterError> {
        val result = authService.register(params)
        // Reading error once keeps the check and the failure branch on the same value.
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
