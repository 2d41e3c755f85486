package app.auth

import kh.a0_2
import mh.a_2
import mh.j_2
import mh.o_2
import ph.com.talribex.model.auth.response.LoginResponse
import ph.com.talribex.model.auth.response.RefreshTokenParams

interface TokenApiService {
    /**
     * Headers come from the caller; the body carries the stored refresh token.
     */
    @o_2("api/v3/authorization/refresh_access_token")
    suspend fun refreshAccessToken(
        @j_2 headers: Map<String, String>,
        @a_2 refreshTokenParams: RefreshTokenParams,
    ): a0_2<LoginResponse>
}
