/*
 * Requests an initial SCR from the SIM business service and returns the service value itself as a
 * String on success, or its CreateOtpError on failure.
 */
package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.activation.response.InitialSCRParams

/**
 * An API Call via [SimActivationApi]
 */
class InitialScrSender(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun initialScr(params: InitialSCRParams): LfResult<String, CreateOtpError> {
        val result = otpApi.getInitialScr(params)
        val error = result.error
        return if (error == null) {
            // No response wrapper is unpacked here; the raw value is cast straight to String.
            LfResult.success(result.value as String)
        } else {
            LfResult.failure(error)
        }
    }
}
