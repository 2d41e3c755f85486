/*
 * Exposes the stored device ID, running the store's read-or-create step on the IO dispatcher.
 */
package app.deviceid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceIdRepositoryImpl(private val deviceIdDataStoreSource: DeviceIdStore): DeviceIdRepository {
    override suspend fun getDeviceId(): String =
        withContext(Dispatchers.IO) {
            deviceIdDataStoreSource.getOrCreateDeviceId()
        }
}
