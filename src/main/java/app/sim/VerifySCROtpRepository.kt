/*
 * Verifies an SCR OTP through the SIM API and returns only the OTP certificate string on success,
 * or a VerifyOtpError on failure. Headers are built from the preferences for each call. Thrown
 * exceptions are turned into a network error rather than passed up. HTTP failures are sorted by
 * status and error code together.
 */
package app.sim

import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.sim.activation.response.VerifySCROtpParams
import ph.com.talribex.model.sim.activation.response.VerifySCROtpResponse

public class VerifySCROtpRepository (
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
){

    public suspend fun verifySCROtp(request: VerifySCROtpParams): LfResult<String, VerifyOtpError> {
        val result = runCatching {
            val clientHeaders=buildClientHeaders(preferencesManager)
            simApiService.verifyScrOtp(clientHeaders,request)
        }.fold(
                onSuccess = {
                 it.toLfResult()
            },
                onFailure = {
                    it.toNetworkResult()
                }
                )
        val error = result.error
        if (error == null) {
            val value: VerifySCROtpResponse = result.value
            // A response whose certificate is null still succeeds, with an empty string as the
            // value, so callers get no error for a missing certificate.
            return LfResult.success(value.otp_certificate ?: "")
        }
        return LfResult.failure(
                    when (error) {
                        is NetworkError.NoInternet -> VerifyOtpError.NoInternet
                        is NetworkError.Http -> {
                            val module = error.errorResponse?.module
                            // Each branch needs HTTP status 400. A matching code under any other
                            // status, such as 409 with code 39, falls to GeneralError, as does a
                            // missing error body.
                            when {
                                error.httpStatusCode == 400 && error.errorResponse?.code == 39 -> VerifyOtpError.VerifyOtpInvalid
                                error.httpStatusCode == 400 && error.errorResponse?.code == 40 -> VerifyOtpError.VerifyOtpLocked
                                error.httpStatusCode == 400 && error.errorResponse?.code == 37 -> VerifyOtpError.VerifyOtpAlreadyUsed
                                error.httpStatusCode == 400 && error.errorResponse?.code == 38 -> VerifyOtpError.VerifyOtpExpire
                                else -> VerifyOtpError.GeneralError
                            }
                        }
                        is NetworkError.Timeout -> VerifyOtpError.Timeout
                        else -> VerifyOtpError.GeneralError
                    }
                )

    }


}
