/*
 * Keeps one device ID in the preferences DataStore, generating a random UUID and saving it the
 * first time none exists. Later calls read back the same value.
 */
package app.deviceid

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.dataStore
import java.util.UUID
import kotlinx.coroutines.flow.first

internal class DeviceIdStore(context: Context) {

    object DeviceIdKeys {
        val DEVICE_ID_KEY = stringPreferencesKey("DEVICE_ID")
    }

    private val dataStore = context.dataStore

    suspend fun getOrCreateDeviceId(): String {
        val deviceId = dataStore.data
            .first()
            .toPreferences()[DeviceIdKeys.DEVICE_ID_KEY]

        // if device id null > create id > save id > return
        // not null > return id
        return if (deviceId == null) {
            val newDeviceId = UUID.randomUUID().toString()
            // DataStore edits are atomic, so the key is checked again here; if another caller
            // saved an ID after the earlier read, it is kept.
            val savedPreferences = dataStore.edit { preferences ->
                if (preferences[DeviceIdKeys.DEVICE_ID_KEY] == null) {
                    preferences[DeviceIdKeys.DEVICE_ID_KEY] = newDeviceId
                }
            }
            // Returns the ID left in storage, which may be another caller's rather than this
            // call's new UUID.
            savedPreferences[DeviceIdKeys.DEVICE_ID_KEY] ?: newDeviceId
        } else {
            deviceId
        }
    }
}
