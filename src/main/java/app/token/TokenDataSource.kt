/*
 * Reads session tokens from the app-wide preferences DataStore. It exposes the store and its keys
 * so that TokenRepository writes under the same names. Each read takes one snapshot with first()
 * and does not observe later changes.
 */
package app.token

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.dataStore
import kotlinx.coroutines.flow.first
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError

class TokenDataSource(appContext: Context) {
    val dataStore: DataStore<Preferences> = appContext.dataStore

    object TokenKeys {
        val apiTokenKey = stringPreferencesKey("api_token")
        val refreshTokenKey = stringPreferencesKey("refresh_token")
        val loginStatusKey = booleanPreferencesKey("login_status")
    }

    suspend fun getRefreshToken(): String? {
        return dataStore.data.first().toPreferences()[TokenKeys.refreshTokenKey]
    }

    suspend fun getApiToken(): LfResult<String, LocalError> {
        // A missing key becomes a failure carrying LocalError.NoIdToken, whereas getRefreshToken
        // reports a missing key as null.
        return dataStore.data.first().toPreferences()[TokenKeys.apiTokenKey]?.let { LfResult.success(it) }
            ?: LfResult.failure(LocalError.NoIdToken)
    }
}
