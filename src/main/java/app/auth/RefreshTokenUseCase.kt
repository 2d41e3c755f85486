/*
 * Renews the stored access token through TokenApiService, but only when the caller's token is
 * still the stored one. The token checks, the request and the save of the new token run in that
 * order, and every outcome comes back as an LfResult.
 */
package app.auth

import app.auth2.buildClientHeaders
import app.auth2.fetchAuthToken
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.prefs.PreferencesManager
import app.auth4.ConnectionStatusFlow
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.RefreshTokenParams

internal class RefreshTokenUseCase(
    private val tokenApiService: TokenApiService,
    private val preferencesManager: PreferencesManager,
) {

    suspend fun refreshAccessToken(
        token: String?,
    ): LfResult<LoginResponse, GeneralError> {
        val accessToken = fetchAuthToken(preferencesManager)
        // When the stored token differs from the given one, for example after an earlier refresh,
        // the stored token is returned with no network call, and its refresh_token and user_id are
        // null.
        if (accessToken != token) {
            return LfResult.success(
                LoginResponse(
                    access_token = accessToken,
                    refresh_token = null,
                    user_id = null
                )
            )
        }
        val refreshToken =
            preferencesManager.tokenPrefsRepository.getRefreshToken()
        // A refresh token that hasMissingValue rejects ends the call with GeneralError.General
        // before any request is sent.
        if (ConnectionStatusFlow.hasMissingValue(refreshToken)) {
            return LfResult.failure(GeneralError.General)
        }

        // Both the response and any thrown exception are turned into an LfResult
        val loginResponse = runCatching {
            tokenApiService.refreshAccessToken(
                buildClientHeaders(preferencesManager),
                RefreshTokenParams(refresh_token = refreshToken ?: ""),
            )
        }.fold(
            onSuccess = { it.toLfResult() },
            onFailure = { it.toNetworkResult() },
        )

        // Any error, whether from the response or from a thrown exception, becomes
        // GeneralError.General, so callers never see the specific network error.
        return if (loginResponse.error != null) {
            LfResult.failure(GeneralError.General)
        } else {
            // Only a non-null access_token is saved, but the whole response is returned either
            // way.
            loginResponse.value.access_token?.let { accessToken ->
                preferencesManager.tokenPrefsRepository.setApiToken(
                    accessToken
                )
            }
            LfResult.success(loginResponse.value)
        }
    }
}
