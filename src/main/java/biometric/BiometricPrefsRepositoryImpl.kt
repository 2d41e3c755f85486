package biometric

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class BiometricPrefsRepositoryImpl(private val dataStore: DataStore<Preferences>) : BiometricPrefsRepository {
    override suspend fun saveCiphertextWrapper(json: String) {
        dataStore.edit { it[CIPHERTEXT_WRAPPER_KEY] = json }
    }

    override suspend fun getCiphertextWrapper(): String? = dataStore.data.first()[CIPHERTEXT_WRAPPER_KEY]

    override suspend fun clearCiphertextWrapper() {
        dataStore.edit { it.remove(CIPHERTEXT_WRAPPER_KEY) }
    }

    private companion object {
        val CIPHERTEXT_WRAPPER_KEY = stringPreferencesKey("biometric_ciphertext_wrapper")
    }
}
