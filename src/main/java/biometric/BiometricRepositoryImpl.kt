/*
 * Writes, reads and removes one string under the biometric_authentic key of the preferences
 * DataStore, converting it to and from BiometricAuthentic.
 */
package biometric

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic

/**
 * The BiometricPrefsRepository that PreferencesManager hands out: the stored biometric login (the encrypted
 * number and PIN) under one DataStore key.
 */
class BiometricRepositoryImpl(val dataSource: BiometricDataStore) : BiometricPrefsRepository {
    override suspend fun saveBiometricAuthentic(biometricAuthentic: BiometricAuthentic) {
        // edit overwrites any earlier value, and only the authentic string is persisted.
        dataSource.dataStore.edit { it[AUTHENTIC_KEY] = biometricAuthentic.authentic }
    }

    /**
     * Reads a single snapshot with first(). A key that was never saved or has been cleared yields
     * failure(NoBiometricAuthentic) instead of a null success.
     */
    override suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError> =
        dataSource.dataStore.data.first()[AUTHENTIC_KEY]?.let { LfResult.success(BiometricAuthentic(it)) }
            ?: LfResult.failure(LocalError.NoBiometricAuthentic)

    override suspend fun clearBiometricAuthentic() {
        dataSource.dataStore.edit { it.remove(AUTHENTIC_KEY) }
    }

    private companion object {
        val AUTHENTIC_KEY = stringPreferencesKey("biometric_authentic")
    }
}
