/*
 * Forwards every refresh request unchanged to RefreshTokenUseCase and returns its LfResult as is,
 * so all token comparison, network and storage logic lives there.
 */
package app.auth

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.LoginResponse

internal class RefreshTokenRepositoryImpl(
    private val refreshTokenNetworkCall: RefreshTokenUseCase
) : RefreshTokenRepository {

    override suspend fun refreshAccessToken(
        token: String?
    ): LfResult<LoginResponse, GeneralError> {
        return refreshTokenNetworkCall.refreshAccessToken(
            token
        )
    }
}
