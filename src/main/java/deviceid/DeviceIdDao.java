/*
 * Declares suspend-style storage calls that save a DeviceIdEntity or look one up by device id
 * string.
 */
package deviceid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.device_id.DeviceIdEntity;

public interface DeviceIdDao {

    Object saveDeviceId(DeviceIdEntity entity,
                        Continuation<? super Unit> $completion);

    Object findDeviceId(String deviceId,
                        Continuation<? super DeviceIdEntity> $completion);
}
