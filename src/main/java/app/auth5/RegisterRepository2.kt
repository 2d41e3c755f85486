/*
 * Registers an account and logs in with one call, then turns the outcome into a typed registration
 * result. register sends the caller's parameters with the stored device ID and client headers. It
 * folds the response, or any thrown exception, into an LfResult and maps a network error to a
 * RegisterError by HTTP status, module and code. On success it either reports that two-factor
 * verification is needed or stores the returned tokens and hands back the response.
 */
package app.auth5

import app.auth.AuthApiService
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.auth.CreateOtpStatus
import ph.com.talribex.common.errors.auth.RegisterError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.RegisterParams

class RegisterRepository2(
    private val authApiService: AuthApiService,
    private val preferencesManager: PreferencesManager,
) {
    /**
     * The fold decides which branch runs: the error branch returns a failure from inside let, and
     * otherwise the run block returns either a two-factor failure or a success.
     */
    suspend fun register(
        registerParams: RegisterParams,
    ): LfResult<LoginResponse, RegisterError> {
        // input
        val result = kotlin.runCatching {
            // The device_id sent is always the stored device ID, overriding whatever the caller put in
            // registerParams.
            return@runCatching authApiService.registerAndLogin(
                headers = buildClientHeaders(preferencesManager),
                body = registerParams.copy(
                    device_id = preferencesManager.deviceIdRepository.getDeviceId(),
                ),
            )
        }.fold(
            onSuccess = {
                it.toLfResult()
            },
            onFailure = {
                it.toNetworkResult()
            }
        )

        // output
        result.error?.let { networkError ->
            val registerError = when (networkError) {
                is NetworkError.NoInternet -> RegisterError.NoInternet
                is NetworkError.Http -> {
                    // Both are null when the error has no parsed body; then no branch can match
                    // and the result is General.
                    val module = networkError.errorResponse?.module
                    val code = networkError.errorResponse?.code
                    when {
                        // Branches are tried top to bottom, and this one ignores the module, so a
                        // 400 with code 9 from any module is an invalid password; with no retry
                        // count the result reports 2 remaining.
                        networkError.httpStatusCode == 400 && code == 9 ->
                            RegisterError.InvalidPassword(
                                networkError.errorResponse?.remaining_retries ?: 2
                            )

                        module == "OSS_GOMO" && code == 4 ->
                            RegisterError.Unregistered

                        // This branch also ignores the module; a missing remaining time falls back
                        // to 300000 ms, which is five minutes.
                        networkError.httpStatusCode == 403 && code == 102 ->
                            RegisterError.Blocked(networkError.errorResponse?.remaining_time_ms ?: 300000L)

                        // Codes 18 and 2 share one outcome here, while code 2 from the
                        // service-blocker module is handled separately below.
                        module == "OSS_GOMO" && (code == 18 || code == 2) ->
                            RegisterError.NonGomoNumber

                        module == "USER" && code == 28 ->
                            RegisterError.PortedOut

                        module == "OSS_GOMO" && code == 35 ->
                            RegisterError.SimReplacement

                        module == "OSS_GOMO" && code == 45 ->
                            RegisterError.Terminated

                        module == "OSS_GOMO" && code == 30 ->
                            RegisterError.Expired

                        module == "USER" && code == 142 ->
                            RegisterError.Fraud

                        module == "USER" && code == 143 ->
                            RegisterError.AccountDeleted

                        // Code 1 is listed so that it yields General rather than the module-wide
                        // error on the next branch.
                        module == "OSS_GOMO" && code == 1 ->
                            RegisterError.General

                        // Any other code from this module, a null code included, ends here, so new
                        // codes for this module must be added above this line.
                        module == "OSS_GOMO" -> RegisterError.OSSGOMOGeneral

                        // The three Need2FA cases carry a failed CreateOtpStatus with no challenge
                        // ID, each naming why an OTP could not be created.
                        module == "SERVICE_BLOCKER" && code == 2 ->
                            RegisterError.Need2FA(
                                CreateOtpStatus(
                                    false,
                                    CreateOtpError.CreateOtpLocked
                                )
                            )

                        module == "OTP" && code == 19 ->
                            RegisterError.Need2FA(
                                CreateOtpStatus(
                                    false,
                                    CreateOtpError.OtpGenerateLimit
                                )
                            )

                        module == "OTP" && code == 27 ->
                            RegisterError.Need2FA(
                                CreateOtpStatus(
                                    false,
                                    CreateOtpError.OtpRegeneratePeriodLimit
                                )
                            )

                        else -> RegisterError.General
                    }
                }

                is NetworkError.Timeout -> RegisterError.Timeout
                else -> RegisterError.General
            }
            // Returning here skips token storage, so a failed registration never overwrites stored
            // tokens.
            return LfResult.failure(registerError)
        } ?: run {
            // A successful response with code 128 from the USER module means two-factor verification is needed
            result.value.let { legacyLoginResponse ->
                if (legacyLoginResponse.code == 128 && legacyLoginResponse.module == "USER") {
                    // A challenge response is returned as a failure so that callers start
                    // verification; success follows whether a challenge_id came back, a missing
                    // one is reported as GeneralError, and no tokens are saved on this path.
                    return LfResult.failure(
                        RegisterError.Need2FA(
                            CreateOtpStatus(
                                success = legacyLoginResponse.challenge_id != null,
                                error = if (legacyLoginResponse.challenge_id != null)
                                    null else CreateOtpError.GeneralError,
                                challengeId = legacyLoginResponse.challenge_id,
                                encodedEmail = legacyLoginResponse.encoded_email,
                            )
                        )
                    )
                }
                // save access token and refresh token
                legacyLoginResponse.access_token?.let {
                    // A null token leaves the previously stored value in place rather than
                    // clearing it.
                    preferencesManager.tokenPrefsRepository.setApiToken(it)
                }
                legacyLoginResponse.refresh_token?.let {
                    preferencesManager.tokenPrefsRepository.setRefreshToken(it)
                }
                return LfResult.success(legacyLoginResponse)
            }
        }

    }
}
