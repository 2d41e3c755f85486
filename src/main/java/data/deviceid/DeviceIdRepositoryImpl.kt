package data.deviceid

import ph.com.talribex.data.db.device_id.DeviceIdEntity

/**
 * Thin pass-through to the DAO, handed out by app.repository.AppComponent as its DeviceIdAccess.
 */
class DeviceIdRepositoryImpl(
    private val deviceIdDao: DeviceIdDao
) : DeviceIdAccess {
    override suspend fun getDeviceId(userId: String?): DeviceIdEntity? =
        deviceIdDao.getDeviceId(userId)

    override suspend fun insertDeviceId(entity: DeviceIdEntity?) {
        deviceIdDao.insertDeviceId(entity)
    }
}
