/*
 * Fetches a customer token from the API, using auth headers built from stored preferences. Thrown
 * exceptions and unsuccessful responses both end up as a single network-style result. Its error is
 * then narrowed to one of the three token-specific error cases.
 */
package scr

import app.auth2.buildAuthHeaders
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.scr2.ScrApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.NetworkError
import ph.com.talribex.common.errors.scr.GetCustomerTokenError
import ph.com.talribex.model.scr.GetCustomerTokenParams
import ph.com.talribex.model.scr.GetCustomerTokenResponse

public class CustomerTokenRepository(
    private val scrApiService: ScrApi,
    private val preferencesManager: PreferencesManager,
) {

    suspend fun getCustomerToken(
        params: GetCustomerTokenParams,
    ): LfResult<GetCustomerTokenResponse, GetCustomerTokenError> {
        // Header building also sits inside runCatching, so a failure there becomes a network
        // result instead of escaping the suspend call.
        val result = runCatching {
            val headers = buildAuthHeaders(preferencesManager)
            scrApiService.getCustomerToken(headers, params)
        }
            .fold(
                onSuccess = { it.toLfResult() },
                onFailure = { throwable -> throwable.toNetworkResult() }
            )
        val error = result.error
        return if (error == null) {
            LfResult.success(result.value)
        } else {
            // Only NoInternet and Timeout keep their identity. Every other network error,
            // including HTTP errors, maps to General.
            LfResult.failure(
                when (error) {
                    is NetworkError.NoInternet -> GetCustomerTokenError.NoInternet
                    is NetworkError.Timeout -> GetCustomerTokenError.Timeout
                    else -> GetCustomerTokenError.General
                }
            )
        }
    }

}
