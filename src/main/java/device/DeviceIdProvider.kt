package device

import app.prefs.PreferencesManager

class DeviceIdProvider(private val preferencesManager: PreferencesManager) {

    /**
     * A missing device id in the session store comes back as null.
     */
    suspend fun fetchDeviceId(): String? = preferencesManager.getSessionApi().getDeviceId().value
}
