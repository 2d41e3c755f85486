/*
 * Creates an OTP for updating an email address through the SIM business service and returns only
 * the response's challenge_id, or the service's CreateOtpError when the call reports one.
 */
package otp

import app.auth4.NetworkService
import app.offers.SimActivationApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpResponse

/**
 * Api call that creates an update email otp via [SimActivationApi]
 */
class UpdateEmailOtpCreator(networkService: NetworkService) {
    private val otpApi = networkService.getSimBusinessService()
    suspend fun createUpdateEmailOtp(params: CreateUpdateEmailOtpParams): LfResult<String, CreateOtpError> {
        val result = otpApi.createUpdateEmailOtp(params)
        val error = result.error
        return if (error == null) {
            val response = result.value as CreateUpdateEmailOtpResponse
            // A null challenge_id becomes an empty string while still reporting success, so an
            // empty id signals that the response carried none.
            LfResult.success(response.challenge_id ?: "")
        } else {
            LfResult.failure(error)
        }
    }
}
