/*
 * Takes a possibly null token and resolves to a LoginResponse or a GeneralError.
 */
package app.auth

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.auth.response.LoginResponse

interface RefreshTokenRepository {
    suspend fun refreshAccessToken(token: String?): LfResult<LoginResponse, GeneralError>
}
