/*
 * Asks the auth service for a login OTP and hands back either the resulting string or the
 * GeneralError it reported, wrapped in an LfResult.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.GetLoginOtpParams

class GetLoginOtpUseCase constructor(
    private val authService: AuthApiService2
) {
    suspend fun getLoginOtp(params: GetLoginOtpParams): LfResult<String, GeneralError> {
        val result = authService.getLoginOtp(params)
        val error = result.error
        // Only a null error selects success; the value itself is not checked here.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
