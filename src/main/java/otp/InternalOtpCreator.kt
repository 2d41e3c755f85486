/*
 * Creates an internal OTP through the SIM business service and reduces the response to its otp_id,
 * so callers receive only an identifier string or a CreateOtpError.
 */
package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpResponse

/**
 * Api call that creates an internal otp via [SimActivationApi]
 */
class InternalOtpCreator(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun createInternalOtp(params: CreateInternalOtpParams): LfResult<String, CreateOtpError> {
        val result = otpApi.createInternalOtp(params)
        val error = result.error
        return if (error == null) {
            val response = result.value as CreateInternalOtpResponse
            // A null otp_id still counts as success and becomes an empty string, so callers must
            // check for empty rather than null.
            LfResult.success(response.otp_id ?: "")
        } else {
            LfResult.failure(error)
        }
    }
}
