/*
 * Room DAO declaration for the gomo_user_id table, with a lookup by userId and an insert of one
 * entity.
 */
package data.deviceid;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.device_id.DeviceIdEntity;

@Dao
public interface DeviceIdDao {
   @Query("SELECT * from gomo_user_id WHERE userId = :userId")
   Object getDeviceId(String userId, Continuation<? super DeviceIdEntity> continuation);

   /**
    * The conflict strategy is value 1. The adapter's SQL is INSERT OR REPLACE, so a conflicting
    * row is overwritten.
    */
   @Insert(onConflict = 1)
   Object insertDeviceId(DeviceIdEntity entity, Continuation<? super Unit> continuation);
}
