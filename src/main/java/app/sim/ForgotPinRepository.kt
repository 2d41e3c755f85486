/*
 * Requests a forgot-PIN challenge from OffersAndSimApi using client headers from
 * PreferencesManager, and turns the outcome into a result typed with CreateOtpError. A thrown
 * exception and a returned response both end in one result. Its NetworkError, if any, is mapped
 * case by case, and HTTP errors are further sorted by the server's module and code.
 */
package app.sim

import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeParams
import ph.com.talribex.model.sim.forgot_pin.response.CreateForgotPinChallengeResponse

class ForgotPinRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun createForgotPinChallenge(params: CreateForgotPinChallengeParams): LfResult<CreateForgotPinChallengeResponse, CreateOtpError> {
        // Exceptions thrown by the call are caught and routed through toNetworkResult instead of
        // reaching the caller.
        val response = runCatching {
            simApiService.createForgotPinChallenge(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold({ it.toLfResult() }, { it.toNetworkResult() })

        // A non-null error wins; the success branch runs only when error is null, and then value
        // must be non-null.
        return response.error?.let { error ->
            LfResult.failure(
                when (error) {
                    is NetworkError.NoInternet -> CreateOtpError.NoInternet
                    is NetworkError.Timeout -> CreateOtpError.Timeout
                    is NetworkError.Http -> {
                        // Map the server's module/code pair to a specific OTP error
                        val module = error.errorResponse?.module
                        // Both values are null when errorResponse is null; null equals none of the
                        // literals below, so such errors fall through to GeneralError.
                        val code = error.errorResponse?.code
                        when {
                            module == "SERVICE_BLOCKER" &&
                                    code == 2 -> {
                                CreateOtpError.CreateOtpLocked
                            }

                            module == "OTP" &&
                                    code == 19 -> {
                                CreateOtpError.OtpGenerateLimit
                            }

                            else -> CreateOtpError.GeneralError
                        }
                    }

                    else -> CreateOtpError.GeneralError
                }
            )
        } ?: LfResult.success(response.value!!)
    }
}
