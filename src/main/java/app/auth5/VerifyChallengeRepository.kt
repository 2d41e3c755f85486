/*
 * Verifies a two-factor challenge and stores the tokens it returns. verifyChallenge posts the
 * caller's parameters with the stored device ID and client headers. It wraps the response or a
 * thrown exception as an LfResult and maps a network error to a VerifyOtpError, mostly by error
 * code alone.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.auth.response.VerifyChallengeParams
import ph.com.talribex.model.auth.response.VerifyChallengeResponse

class VerifyChallengeRepository(
    private val authApiService: AuthApiService,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun verifyChallenge(
        verifyChallengeParams: VerifyChallengeParams,
    ): LfResult<VerifyChallengeResponse, VerifyOtpError> {
        // An exception thrown by the call does not propagate; it is passed to toNetworkResult and
        // handled as an error below.
        val result = kotlin.runCatching {
            authApiService.verifyChallenge(
                headers = buildClientHeaders(preferencesManager),
                body = verifyChallengeParams.copy(
                    device_id = preferencesManager.deviceIdRepository.getDeviceId(),
                )
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        // Returning early with the mapped error means tokens are stored only on success.
        result.error?.let { networkError ->
            return LfResult.failure(
                when (networkError) {
                    is NetworkError.NoInternet -> VerifyOtpError.NoInternet
                    is NetworkError.Timeout -> VerifyOtpError.Timeout
                    is NetworkError.Http -> when (networkError.errorResponse?.code) {
                        // Codes 25 and 23 are matched whatever the module; only codes 2 and 11
                        // depend on it.
                        25 -> VerifyOtpError.VerifyOtpExpire
                        23 -> VerifyOtpError.VerifyOtpAlreadyUsed
                        // Code 2 from SERVICE_BLOCKER means the OTP is locked, while code 2 from
                        // any other module, or with no module, means an invalid OTP.
                        2 -> if (networkError.errorResponse?.module == "SERVICE_BLOCKER")
                            VerifyOtpError.VerifyOtpLocked else VerifyOtpError.VerifyOtpInvalid
                        // Invalid otp error codes are 2 and 11
                        11 -> when (networkError.errorResponse?.module) {
                            "SERVICE_BLOCKER" -> VerifyOtpError.GeneralError
                            else -> VerifyOtpError.VerifyOtpInvalid
                        }
                        else -> VerifyOtpError.GeneralError
                    }

                    else -> VerifyOtpError.GeneralError
                }
            )
        } ?: run {
            // A null access or refresh token leaves the stored one unchanged, and the response
            // itself is returned as received.
            return result.value.let { verifyChallengeResponse: VerifyChallengeResponse ->
                verifyChallengeResponse.access_token?.let {
                    preferencesManager.tokenPrefsRepository.setApiToken(it)
                }
                verifyChallengeResponse.refresh_token?.let {
                    preferencesManager.tokenPrefsRepository.setRefreshToken(it)
                }
                LfResult.success(verifyChallengeResponse)
            }
        }
    }
}
