/*
 * Fetches an OTP code from the SIM business service using port-in parameters, returning the
 * service value cast to String on success or the service's GeneralError on failure.
 */
package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams

/**
 * Api call that fetches an otp code via [SimActivationApi]
 */
class OtpCodeFetcher(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun getOtpCode(params: GetOtpCodeParams): LfResult<String, GeneralError> {
        val result = otpApi.getOtpCode(params)
        val error = result.error
        return if (error == null) {
            // The value is used as it comes back, with no response type in between.
            LfResult.success(result.value as String)
        } else {
            LfResult.failure(error)
        }
    }
}
