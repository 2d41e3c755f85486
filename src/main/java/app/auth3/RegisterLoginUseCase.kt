/*
 * Registers and logs in with a single auth service call, giving a LoginResponse on success or a
 * RegisterError on failure.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.RegisterParams

class RegisterLoginUseCase constructor(
    private val authService: AuthApiService2
) {
    /**
     * The failure type is the registration error even though the success value is a login
     * response.
     */
    suspend fun registerAndLogin(params: RegisterParams): LfResult<LoginResponse, RegisterError> {
        val result = authService.registerAndLogin(params)
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
