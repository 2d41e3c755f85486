package biometric

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic

class BiometricPrefsRepositoryImpl(private val dataStore: DataStore<Preferences>) : BiometricPrefsRepository {
    override suspend fun saveBiometricAuthentic(biometricAuthentic: BiometricAuthentic) {
        dataStore.edit { it[AUTHENTIC_KEY] = biometricAuthentic.authentic }
    }

    override suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError> =
        dataStore.data.first()[AUTHENTIC_KEY]?.let { LfResult.success(BiometricAuthentic(it)) }
            ?: LfResult.failure(LocalError.NoBiometricAuthentic)

    override suspend fun clearBiometricAuthentic() {
        dataStore.edit { it.remove(AUTHENTIC_KEY) }
    }

    private companion object {
        val AUTHENTIC_KEY = stringPreferencesKey("biometric_authentic")
    }
}
