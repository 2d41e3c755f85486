package deviceid

import app.analytics.EventForwarder
import app.graphics.StrokeBuffer
import app.repository.AppComponent
import ph.com.talribex.data.db.device_id.DeviceIdEntity

class DeviceIdRepositoryImpl(private val getDeviceIdUseCase: EventForwarder, private val storeDeviceIdUseCase: StrokeBuffer) : DeviceIdDao {
    /**
     * storeDeviceIdUseCase.component must be an AppComponent; any other type makes the cast throw
     * ClassCastException.
     */
    override suspend fun saveDeviceId(entity: DeviceIdEntity) {
        (storeDeviceIdUseCase.component as AppComponent).getVoucherRepository().insert(entity)
    }

    /**
     * Returns fetch's result as is, including null.
     */
    override suspend fun findDeviceId(deviceId: String): DeviceIdEntity? {
       return getDeviceIdUseCase.fetch(deviceId)
    }

}
