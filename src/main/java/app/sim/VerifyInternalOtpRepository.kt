/*
 * Verifies an internal OTP through the SIM API and turns every outcome into an LfResult that holds
 * either the response or a VerifyOtpError. Client headers are built from the preferences on each
 * call. The call and its conversion run inside runCatching, and a null error is read as success.
 * Failures are sorted by network error kind and, for HTTP errors, by the module and code in the
 * error body.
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
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpParams
import ph.com.talribex.model.sim.activation.response.VerifyInternalOtpResponse

public class VerifyInternalOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {
    public suspend fun verifyInternalOtp(request: VerifyInternalOtpParams): LfResult<VerifyInternalOtpResponse, VerifyOtpError> {
        // Thrown exceptions are not passed up; fold turns them into a failed result through
        // toNetworkResult, while a returned response goes through toLfResult.
        val result = runCatching {
            val clientHeaders=buildClientHeaders(preferencesManager)
            simApiService.verifyInternalOtp(clientHeaders,request)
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
            // A response without an OTP certificate counts as a failed verification
            return if(!value.otp_certificate.isNullOrEmpty()){
                LfResult.success(value)
            }else{
                LfResult.failure(VerifyOtpError.GeneralError)
            }
        }
        return LfResult.failure(
                    when (error) {
                        is NetworkError.NoInternet -> VerifyOtpError.NoInternet
                        is NetworkError.Http -> {
                            // Branches are tried in order, and each one needs both the module and
                            // the code to match. For example, code 2 means an invalid OTP under
                            // module "OTP" but a locked one under "SERVICE_BLOCKER". A null error
                            // body falls through to GeneralError.
                            when {
                                error.errorResponse?.module == "OTP" && error.errorResponse?.code == 25  -> VerifyOtpError.VerifyOtpExpire
                                error.errorResponse?.module == "OTP" && (error.errorResponse?.code == 11 || error.errorResponse?.code == 2) -> VerifyOtpError.VerifyOtpInvalid
                                error.errorResponse?.module == "OTP" && error.errorResponse?.code == 23 -> VerifyOtpError.VerifyOtpAlreadyUsed
                                error.errorResponse?.module == "SERVICE_BLOCKER" && error.errorResponse?.code == 2 -> VerifyOtpError.VerifyOtpLocked
                                else -> VerifyOtpError.GeneralError
                            }
                        }
                        is NetworkError.Timeout -> VerifyOtpError.Timeout
                        else -> VerifyOtpError.GeneralError
                    }
                )

    }
}
