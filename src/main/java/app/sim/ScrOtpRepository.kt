/*
 * Requests an OTP to start SCR and returns the OTP id or a CreateOtpError. The call runs in
 * runCatching: exceptions become network errors through toNetworkResult and responses go through
 * toLfResult. Failures are sorted by kind, and HTTP failures further by module and code, with only
 * the OSS_GOMO module given specific cases.
 */
package app.sim

import app.offers.OffersAndSimApi
import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.activation.response.InitialSCRParams
import ph.com.talribex.model.sim.activation.response.InitialSCRResponse

class ScrOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun requestCreateOtp(
        params: InitialSCRParams
    ): LfResult<String, CreateOtpError> {
        val result = runCatching {
            simApiService.initialScr(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )
        return if (result.error == null) {
            val response = result.value as InitialSCRResponse
            // A null otp_id still counts as success and is returned as an empty string rather than
            // as a failure.
            LfResult.success(response.otp_id ?: "")
        } else when (val error = result.error) {
            // Codes 18 and 2: invalid MSISDN; code 32: MSISDN is already registered.
            is NetworkError.NoInternet -> LfResult.failure(CreateOtpError.NoInternet)
            is NetworkError.Http -> {
                val module = error.errorResponse?.module
                val code = error.errorResponse?.code
                // For OSS_GOMO, a null or unlisted code, for example 99, gives
                // OSSGomoGeneralError. Any other module, including a null one, gives GeneralError
                // whatever the code.
                when {
                    module == "OSS_GOMO" && (code == 18 || code == 2) ->
                        LfResult.failure(CreateOtpError.IsInvalidMsisdn)
                    module == "OSS_GOMO" && code == 32 ->
                        LfResult.failure(CreateOtpError.SCROtpError.AlreadyRegistered)
                    module == "OSS_GOMO" && code == 30 ->
                        LfResult.failure(CreateOtpError.SimExpired)
                    module == "OSS_GOMO" && code == 35 ->
                        LfResult.failure(CreateOtpError.OnlySimReplacement)
                    module == "OSS_GOMO" && code == 6 ->
                        LfResult.failure(CreateOtpError.SCROtpError.Terminated)
                    module == "OSS_GOMO" && code == 36 ->
                        LfResult.failure(CreateOtpError.CreateOtpLocked)
                    // This must stay after the specific OSS_GOMO checks, since it catches every
                    // remaining OSS_GOMO code.
                    module == "OSS_GOMO" -> LfResult.failure(CreateOtpError.OSSGomoGeneralError)
                    else -> LfResult.failure(CreateOtpError.GeneralError)
                }
            }

            is NetworkError.Timeout -> LfResult.failure(CreateOtpError.Timeout)
            else -> LfResult.failure(CreateOtpError.GeneralError)
        }
    }
}
