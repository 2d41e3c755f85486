/*
 * Binds a DeviceIdEntity's userId, deviceId and pushToken to the three placeholders of an INSERT
 * OR REPLACE on gomo_user_id. A conflicting row is therefore overwritten, and each null field is
 * bound as SQL NULL.
 */
package data.deviceid;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ph.com.talribex.data.db.device_id.DeviceIdEntity;

public final class DeviceIdInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final void bind(SupportSQLiteStatement statement, Object value) {
      // The cast fails for any value that is not a DeviceIdEntity.
      DeviceIdEntity entity = (DeviceIdEntity) value;
      String userId = entity.getUserId();
      if (userId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, userId);
      }

      String deviceId = entity.getDeviceId();
      if (deviceId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, deviceId);
      }

      String pushToken = entity.getPushToken();
      if (pushToken == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, pushToken);
      }

   }

   @Override
   public final String createQuery() {
      // The column order userId, deviceId, pushToken must match bind indices 1, 2 and 3 in bind.
      return "INSERT OR REPLACE INTO `gomo_user_id` (`userId`,`deviceId`,`pushToken`) VALUES (?,?,?)";
   }

   public DeviceIdInsertAdapter(RoomDatabase database) {
      super(database);
   }
}
