/*
 * Creates a port-in OTP through the SIM business service and hands back the whole
 * CreatePortInOtpResponse, unlike the sibling creators that return a single string.
 */
package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse

/**
 * Api call that creates a Port In otp via [SimActivationApi]
 */
class PortInOtpCreator(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun createPortInOtp(params: CreatePortInOtpParams): LfResult<CreatePortInOtpResponse, CreateOtpError> {
        val result = otpApi.createPortInOtp(params)
        val error = result.error
        return if (error == null) {
            // The cast only narrows the type for the success result; a non-null error skips it
            // entirely.
            val response = result.value as CreatePortInOtpResponse
            LfResult.success(response)
        } else {
            LfResult.failure(error)
        }
    }
}
