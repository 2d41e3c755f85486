/*
 * Declares suspend-style calls that read a device-id record by user id and store such a record.
 */
package data.deviceid;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.device_id.DeviceIdEntity;

public interface DeviceIdAccess {
   Object getDeviceId(String userId, Continuation<? super DeviceIdEntity> continuation);

   Object insertDeviceId(DeviceIdEntity entity, Continuation<? super Unit> continuation);
}
