/*
 * Asks OffersAndSimApi to create an internal OTP, sending client headers from PreferencesManager,
 * and returns the response or a CreateOtpError. Exceptions from the call are caught and folded
 * into the same result as a returned response. NoInternet and Timeout map directly, HTTP errors
 * are sorted by the server's module and code, and any other error becomes GeneralError.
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
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpParams
import ph.com.talribex.model.sim.activation.response.CreateInternalOtpResponse

class InternalOtpRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager
) {
    suspend fun createInternalOtp(params: CreateInternalOtpParams): LfResult<CreateInternalOtpResponse, CreateOtpError> {
        val response = runCatching {
            simApiService.createInternalOtp(
                buildClientHeaders(preferencesManager),
                params
            )
        }.fold({ it.toLfResult() }, { it.toNetworkResult() })

        return response.error?.let { error ->
            LfResult.failure(
                when (error) {
                    is NetworkError.NoInternet -> CreateOtpError.NoInternet
                    is NetworkError.Http -> {
                        // Map the server's module/code pair to a specific OTP error
                        val module = error.errorResponse?.module
                        // A null errorResponse leaves module and code null; that matches no branch
                        // and yields GeneralError.
                        val code = error.errorResponse?.code
                        // Branches are tried in order, so the specific OSS_GOMO codes must stay
                        // above the module-only OSS_GOMO catch-all. For example, OSS_GOMO with
                        // code 30 gives SimExpired, while OSS_GOMO with code 99 gives
                        // OSSGomoGeneralError.
                        when {
                            module == "OSS_GOMO" && code == 18 -> CreateOtpError.IsInvalidMsisdn
                            module == "OSS_GOMO" && code == 34 -> CreateOtpError.InternalOtpError.NotSimReplacement
                            module == "OSS_GOMO" && code == 35 -> CreateOtpError.OnlySimReplacement
                            module == "OSS_GOMO" && code == 30 -> CreateOtpError.SimExpired
                            module == "OSS_GOMO" && code == 26 -> CreateOtpError.IccidNotFound
                            // These two pairs map to the same errors as in ForgotPinRepository, so
                            // both OTP flows report limits and locks alike.
                            module == "OTP" && code == 19 -> CreateOtpError.OtpGenerateLimit
                            module == "SERVICE_BLOCKER" && code == 2 -> CreateOtpError.CreateOtpLocked
                            module == "OSS_GOMO" -> CreateOtpError.OSSGomoGeneralError
                            else -> CreateOtpError.GeneralError
                        }
                    }

                    is NetworkError.Timeout -> CreateOtpError.Timeout
                    else -> CreateOtpError.GeneralError
                }
            )
        } ?: LfResult.success(response.value!!)
    }
}
