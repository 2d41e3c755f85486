/*
 * Implements SessionApi over TokenDataSource. Writes go through DataStore edit transactions on the
 * shared keys, and reads delegate to the data source.
 */
package app.token

import androidx.datastore.preferences.core.edit
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError

class TokenRepository(private val tokenDataStoreSource: TokenDataSource) : SessionApi {

    override suspend fun setRefreshToken(token: String) {
        // Each edit suspends until the new value is persisted, so a read made after it returns
        // sees this token.
        tokenDataStoreSource.dataStore.edit { preferences ->
            preferences[TokenDataSource.TokenKeys.refreshTokenKey] = token
        }
    }

    override suspend fun setApiToken(token: String) {
        tokenDataStoreSource.dataStore.edit { preferences ->
            preferences[TokenDataSource.TokenKeys.apiTokenKey] = token
        }
    }

    /**
     * All three keys are removed in one edit, so the change applies atomically. Afterwards
     * getApiToken fails with NoIdToken and getRefreshToken returns null.
     */
    override suspend fun clearTokens() {
        tokenDataStoreSource.dataStore.edit { preferences ->
            preferences.remove(TokenDataSource.TokenKeys.apiTokenKey)
            preferences.remove(TokenDataSource.TokenKeys.refreshTokenKey)
            preferences.remove(TokenDataSource.TokenKeys.loginStatusKey)
        }
    }

    override suspend fun getRefreshToken(): String? {
        return tokenDataStoreSource.getRefreshToken()
    }

    override suspend fun getApiToken(): LfResult<String, LocalError> {
        return tokenDataStoreSource.getApiToken()
    }

}
