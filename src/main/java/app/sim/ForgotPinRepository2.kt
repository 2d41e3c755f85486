/*
 * Verifies the forgot-PIN challenge and turns the outcome into a result typed with VerifyOtpError.
 * The request runs inside runCatching, so a thrown exception goes through toNetworkResult while a
 * returned response goes through toLfResult. Both paths yield one result, and its error field
 * picks the branch. A failure is mapped first by network error kind, then for HTTP errors by
 * server code and module.
 */
package app.sim

import app.offers.OffersAndSimApi
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.sim.forgot_pin.response.VerifyForgotPinChallengeParams

class ForgotPinRepository2(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun verifyForgotPinChallenge(params: VerifyForgotPinChallengeParams): LfResult<Any, VerifyOtpError> {
        // Headers are built from preferencesManager on each call, so stored values are read at
        // request time.
        val result = runCatching {
            simApiService.verifyForgotPinChallenge(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        return if (result.error == null) {
            LfResult.success(result.value)
        } else {
            // Code 2 from SERVICE_BLOCKER means the service is locked;
            // code 30 means the new PIN is the same as the current one.
            val error = result.error as NetworkError
            when (error) {
                is NetworkError.NoInternet -> LfResult.failure(VerifyOtpError.NoInternet)
                is NetworkError.Timeout -> LfResult.failure(VerifyOtpError.Timeout)
                is NetworkError.Http -> {
                    // A missing error body or code becomes -1, which matches no branch below and
                    // ends in GeneralError.
                    val errorCode = error.errorResponse?.code ?: -1
                    val module = error.errorResponse?.module

                    // Branches are tried in order, so codes 30, 25 and 23 win whatever the module
                    // is. Code 11 from SERVICE_BLOCKER matches neither code-2 branch and falls to
                    // GeneralError, while code 2 or 11 with a null module counts as invalid.
                    when {
                        errorCode == 30 -> LfResult.failure(VerifyOtpError.ForgotPinOtpError.SamePin)
                        errorCode == 25 -> LfResult.failure(VerifyOtpError.VerifyOtpExpire)
                        errorCode == 23 -> LfResult.failure(VerifyOtpError.VerifyOtpAlreadyUsed)
                        errorCode == 2 && module == "SERVICE_BLOCKER" -> LfResult.failure(
                            VerifyOtpError.VerifyOtpLocked
                        )
                        (errorCode == 2 || errorCode == 11) && module != "SERVICE_BLOCKER" -> LfResult.failure(
                            VerifyOtpError.VerifyOtpInvalid
                        )
                        else -> LfResult.failure(VerifyOtpError.GeneralError)
                    }
                }
                else -> LfResult.failure(VerifyOtpError.GeneralError)
            }
        }
    }
}
