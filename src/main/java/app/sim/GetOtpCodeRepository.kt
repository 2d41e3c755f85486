/*
 * Requests an OTP code with client headers and returns only the code string. Any network failure
 * becomes a GeneralError. On success, the raw response is re-parsed with Gson into one of two
 * shapes chosen by the request's registered flag, because the code sits under result.code in one
 * shape and result.otp_code in the other.
 */
package app.sim

import app.auth2.buildClientHeaders
import com.google.gson.Gson
import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.offers.OffersAndSimApi
import app.prefs.PreferencesManager
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.sim.activation.response.GetForgotPinOtpCodeResponse
import ph.com.talribex.model.sim.activation.response.GetOtpCodeResponse
import ph.com.talribex.model.sim.port_in.response.GetOtpCodeParams

class GetOtpCodeRepository(
    private val simApiService: OffersAndSimApi,
    private val preferencesManager: PreferencesManager

) {

    suspend fun getOtpCode(body: GetOtpCodeParams): LfResult<String, GeneralError> {
        val networkResult = runCatching {
            val params = buildClientHeaders(preferencesManager)
            simApiService.getOtpCode(params, body)
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val networkError = networkResult.error
        if (networkError != null) {
            return LfResult.failure(networkError.toGeneralError())
        }

        val response = networkResult.value

        var otpCode: String = ""

        // Registered users get the forgot-PIN response shape
        otpCode = if (body.registered != true) {
            val getOtpCodeResponse = Gson().fromJson(response.toString(), GetOtpCodeResponse::class.java)
            // A missing result or code gives an empty string, which is still returned through
            // LfResult.success rather than as a failure.
            getOtpCodeResponse.result?.code ?: ""
        } else {
            val getOtpCodeResponseForPin = Gson().fromJson(response.toString(), GetForgotPinOtpCodeResponse::class.java)
            getOtpCodeResponseForPin.result?.otp_code ?: ""
        }

        return LfResult.success(otpCode)
    }

}
