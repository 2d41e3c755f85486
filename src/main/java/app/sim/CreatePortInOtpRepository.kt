/*
 * Requests a port-in OTP with client headers and returns either the response or a CreateOtpError
 * inside an LfResult. Both thrown exceptions and unsuccessful responses end up as a NetworkError,
 * so every failure is classified on a single path. HTTP failures are mapped from the status code
 * and the error body's code and module. Connectivity and timeout failures map to their own
 * variants, and anything unmatched becomes GeneralError.
 */
package app.sim

import app.auth2.buildClientHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.sim.CreateOtpError
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpParams
import ph.com.talribex.model.sim.port_in.response.CreatePortInOtpResponse

class CreatePortInOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager

) {

    suspend fun createPortInOtp(body: CreatePortInOtpParams): LfResult<CreatePortInOtpResponse, CreateOtpError> {
        // runCatching stops the suspend call from throwing out of this method, and a thrown
        // exception is folded into the same error shape as a failed response.
        val networkResult = runCatching {
            val params = buildClientHeaders(preferencesManager)
            simApiService.createPortInOtp(params, body)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = networkResult.error
        if (networkError == null) {
            return LfResult.success(networkResult.value as CreatePortInOtpResponse)
        }

        val createOtpError = when (networkError) {
            is NetworkError.Http -> {
                val httpStatusCode = networkError.httpStatusCode
                val module = networkError.errorResponse?.module
                val code = networkError.errorResponse?.code

                when {
                    // Branches are tested top to bottom and the first match wins. The first three
                    // require status 400, while the module check below matches at any status, so a
                    // 400 with code 5 maps to AlreadyPortIn whatever the module is.
                    httpStatusCode == 400 && code == 19 -> CreateOtpError.OtpGenerateLimit
                    httpStatusCode == 400 && code == 18 -> CreateOtpError.PortInOtpError.PrePortInHasNotApplication
                    httpStatusCode == 400 && code == 5 -> CreateOtpError.PortInOtpError.AlreadyPortIn
                    module == "OSS_GOMO" && code == 6 -> CreateOtpError.PortInOtpError.BlockGomoUser //Block Gomo User For Portin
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
