/*
 * Requests an OTP for updating the email, sending auth headers instead of client headers, and
 * returns the response or a CreateOtpError in an LfResult. The call and any exception it throws
 * are folded into one NetworkError result, so failure handling has a single path. HTTP failures
 * are classified by the error body's module and code together and never by HTTP status, so a code
 * only counts when it comes with its paired module.
 */
package app.sim

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpParams
import ph.com.talribex.model.sim.update_email_otp.response.CreateUpdateEmailOtpResponse

class CreateUpdateEmailOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager

) {

    suspend fun createUpdateEmailOtp(body: CreateUpdateEmailOtpParams): LfResult<CreateUpdateEmailOtpResponse, CreateOtpError> {

        val networkResult = runCatching {
            val params: Map<String, String> = buildAuthHeaders(preferencesManager)
            simApiService.createUpdateEmailOtp(params, body)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = networkResult.error
        if (networkError == null) {
            return LfResult.success(networkResult.value as CreateUpdateEmailOtpResponse)
        }

        val createOtpError = when (networkError) {
            is NetworkError.Http -> {
                val module = networkError.errorResponse?.module
                val code = networkError.errorResponse?.code


                // If errorResponse is null, module and code are both null, so no branch matches
                // and the error becomes GeneralError. Code 19 under a module other than OTP also
                // becomes GeneralError.
                when {
                    module == "OTP" && code == 19 -> CreateOtpError.OtpGenerateLimit
                    module == "OTP" && code == 27 -> CreateOtpError.UpdateEmailOtpLocked
                    module == "SERVICE_BLOCKER" && code == 2 -> CreateOtpError.CreateOtpLocked
                    else -> CreateOtpError.GeneralError // Default error
                }
            }

            is NetworkError.NoInternet -> CreateOtpError.NoInternet
            is NetworkError.Timeout -> CreateOtpError.Timeout
            else -> CreateOtpError.GeneralError
        }

        return LfResult.failure(createOtpError)
    }
}
