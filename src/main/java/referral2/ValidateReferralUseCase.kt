/*
 * Validates a referral through the referral API with auth headers from stored preferences, and
 * returns the response or a ValidateReferralError. Thrown exceptions and unsuccessful responses
 * are folded into one result. Its NetworkError is then narrowed: timeout and no-internet get their
 * own cases, HTTP errors split on status and error-body code, and anything else becomes
 * GeneralError.
 */
package referral2

import app.auth2.buildAuthHeaders
import app.prefs.PreferencesManager
import referral.ReferralApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.referral.ValidateReferralError
import ph.com.talribex.model.referral.response.ValidateReferralParams
import ph.com.talribex.model.referral.response.ValidateReferralResponse
import app.datetime.toLfResult
import app.datetime.toNetworkResult

class ValidateReferralUseCase(
    private val referralApiService: ReferralApi,
    private val preferencesManager: PreferencesManager
) {

    suspend fun validateReferral(
        params: ValidateReferralParams
    ): LfResult<ValidateReferralResponse, ValidateReferralError> {
        // Header building and the request both sit inside runCatching, so an exception from either
        // becomes a failure result instead of propagating to the caller.
        val resp = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            referralApiService.validateReferral(headers, params)
        }

        // Convert the HTTP response or thrown exception into a network result
        val result = resp.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() }
        )

        val err = result.error
        if (err == null) {
            return LfResult.success(result.value)
        }

        val validateError = when (err) {
            is NetworkError.Timeout -> ValidateReferralError.Timeout
            is NetworkError.NoInternet -> ValidateReferralError.NoIntentError
            is NetworkError.Http -> {
                val statusCode = err.httpStatusCode
                // For example, status 400 with body code 5 gives EmailError, while 400 with code
                // 4, a missing error body or status 500 all fall to InvalidError.
                when {
                    // Error code 5 on a bad request is reported as an e-mail error
                    statusCode == 400 && err.errorResponse?.code == 5 -> {
                        ValidateReferralError.EmailError
                    }
                    else -> ValidateReferralError.InvalidError
                }
            }

            else -> ValidateReferralError.GeneralError
        }
        return LfResult.failure(validateError)
    }
}
