/*
 * Verifies a port-in OTP through the SIM API and returns the response or a VerifyOtpError inside
 * an LfResult. Headers come from the preferences on each call. Exceptions are caught and turned
 * into a network error, and HTTP failures are mapped by error code. Unlike the internal OTP path,
 * a successful response is passed through as it is, with no check on its content.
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
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpParams
import ph.com.talribex.model.sim.port_in.response.VerifyPortInOtpResponse

public class VerifyPortInOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {
    public suspend fun verifyPortInOtp(request: VerifyPortInOtpParams): LfResult<VerifyPortInOtpResponse, VerifyOtpError> {
        val result = runCatching {
            val clientHeaders=buildClientHeaders(preferencesManager)
            simApiService.verifyPortInOtp(
                headers = clientHeaders,
                verifyPortInOtpParams = request
            )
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
            val value = result.value
            return LfResult.success(value)
        }
        return LfResult.failure(
                    when (error) {
                        is NetworkError.NoInternet -> VerifyOtpError.NoInternet
                        is NetworkError.Http -> {
                            val module = error.errorResponse?.module
                            // Only the error code is compared here, never the module, so code 11
                            // from any module counts as invalid, and the first matching branch
                            // wins. Code 23 is treated as already used only when the HTTP status
                            // is 409, so code 23 with status 400 ends as GeneralError.
                            when {
                                error.errorResponse?.code == 20  -> VerifyOtpError.VerifyOtpExpire
                                error.errorResponse?.code == 11  -> VerifyOtpError.VerifyOtpInvalid
                                error.errorResponse?.code == 21 -> VerifyOtpError.VerifyOtpLocked
                                error.httpStatusCode  == 409 && error.errorResponse?.code == 23 -> VerifyOtpError.VerifyOtpAlreadyUsed
                                else -> VerifyOtpError.GeneralError
                            }
                        }
                        is NetworkError.Timeout -> VerifyOtpError.Timeout
                        else -> VerifyOtpError.GeneralError
                    }
                )

    }


}
