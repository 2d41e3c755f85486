/*
 * Calls the update-email OTP endpoint with auth headers and turns a returned response or a thrown
 * exception into an LfResult. It then maps any failure to a VerifyOtpError.
 */
package app.sim

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.VerifyOtpError
import ph.com.talribex.model.sim.update_email_otp.response.VerifyUpdateEmailOtpParams

/**
 * Verifies the code of an update-email challenge; errors map as for the other OTP checks.
 */
class VerifyUpdateEmailOtpNetwork(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun verifyUpdateEmailOtp(params: VerifyUpdateEmailOtpParams): LfResult<Any, VerifyOtpError> {
        // runCatching also covers buildAuthHeaders, so an exception there becomes a network result
        // too.
        val result = runCatching {
            simApiService.verifyUpdateEmailOtp(buildAuthHeaders(preferencesManager), params)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        // On success the raw value passes through as Any.
        val error = result.error ?: return LfResult.success(result.value)
        return LfResult.failure(
            when (error) {
                is NetworkError.NoInternet -> VerifyOtpError.NoInternet
                is NetworkError.Timeout -> VerifyOtpError.Timeout
                is NetworkError.Http -> when (error.errorResponse?.code) {
                    // An Http error with a null errorResponse, or any code not listed, falls to
                    // GeneralError.
                    25 -> VerifyOtpError.VerifyOtpExpire
                    23 -> VerifyOtpError.VerifyOtpAlreadyUsed
                    // Codes 2 and 11 give VerifyOtpLocked only when the module is SERVICE_BLOCKER;
                    // for example, code 11 with a null module gives VerifyOtpInvalid.
                    2, 11 -> if (error.errorResponse?.module == "SERVICE_BLOCKER") VerifyOtpError.VerifyOtpLocked else VerifyOtpError.VerifyOtpInvalid
                    else -> VerifyOtpError.GeneralError
                }
                else -> VerifyOtpError.GeneralError
            }
        )
    }
}
