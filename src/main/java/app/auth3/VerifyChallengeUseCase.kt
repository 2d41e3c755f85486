/*
 * Sends challenge verification params to the auth service and returns a VerifyChallengeResponse or
 * a VerifyOtpError wrapped in an LfResult.
 */
package app.auth3

import authservice.AuthApiService2
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyChallengeResponse

class VerifyChallengeUseCase constructor(
    private val authService: AuthApiService2
) {
    suspend fun verifyChallenge(
        params: VerifyChallengeParams
    ): LfResult<VerifyChallengeResponse, VerifyOtpError> {
        val result = authService.verifyChallenge(params)
        val error = result.error
        // A set error always wins, so any value that came back with it is dropped.
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            LfResult.failure(error)
        }
    }
}
