/*
 * Declares the Retrofit call that posts a refresh token with headers built by the caller and
 * returns the raw Response, leaving status and body checks to RefreshTokenUseCase.
 */
package app.auth

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.RefreshTokenParams

interface TokenApiService {
    @POST("api/v3/authorization/refresh_access_token")
    suspend fun refreshAccessToken(
        @HeaderMap headers: Map<String, String>,
        @Body refreshTokenParams: RefreshTokenParams,
    ): Response<LoginResponse>
}
