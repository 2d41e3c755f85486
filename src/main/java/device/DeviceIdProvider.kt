package device

import app.prefs.PreferencesManager

class DeviceIdProvider(private val preferencesManager: PreferencesManager) {

    /**
     * The device id store creates and saves an id on first use.
     */
    suspend fun fetchDeviceId(): String? = preferencesManager.deviceIdRepository.getDeviceId()
}
