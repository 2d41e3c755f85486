/*
 * Implements the device-id DAO by forwarding each save and lookup unchanged to the injected
 * DeviceIdAccess, with no caching, mapping or error handling here.
 */
package deviceid

import data.deviceid.DeviceIdAccess
import ph.com.talribex.data.db.device_id.DeviceIdEntity

class DeviceIdRepositoryImpl(private val deviceIdAccess: DeviceIdAccess) : DeviceIdDao {
    override suspend fun saveDeviceId(entity: DeviceIdEntity) {
        deviceIdAccess.insertDeviceId(entity)
    }

    /**
     * Returns the stored entity as is, including null.
     */
    override suspend fun findDeviceId(deviceId: String): DeviceIdEntity? {
       return deviceIdAccess.getDeviceId(deviceId)
    }

}
