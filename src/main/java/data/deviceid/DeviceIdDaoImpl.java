/*
 * Implements the device-id DAO over one RoomDatabase. Reads bind the user id into a pooled SELECT
 * and map the first cursor row to a DeviceIdEntity. Writes hand the entity to
 * DeviceIdInsertAdapter inside an explicit transaction. Both paths wrap their work in a Callable
 * and pass it to CoroutinesRoom.execute, which resumes the given Continuation with the Callable's
 * result. The database and the adapter are set once per instance and shared by every call.
 */
package data.deviceid;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ph.com.talribex.data.db.device_id.DeviceIdEntity;

public final class DeviceIdDaoImpl implements DeviceIdDao {
   public final RoomDatabase database;
   public final DeviceIdInsertAdapter insertAdapter;

   public DeviceIdDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new DeviceIdInsertAdapter(database);
   }

   @Override
   public final Object getDeviceId(String userId, Continuation<? super DeviceIdEntity> continuation) {
      // Acquired queries come from a shared pool and must be released, which the finally block
      // below does.
      final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * from gomo_user_id WHERE userId = ?", 1);
      // A null userId binds SQL NULL, and the = comparison never matches NULL, so that lookup
      // returns null.
      if (userId == null) {
         sqlQuery.bindNull(1);
      } else {
         sqlQuery.bindString(1, userId);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // Passing false runs the read without a transaction.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<DeviceIdEntity>() {
         @Override
         public final DeviceIdEntity call() {
            Cursor cursor = DBUtil.query(DeviceIdDaoImpl.this.database, sqlQuery, false, null);
            DeviceIdEntity result = null;
            try {
               // Each column lookup throws if the result lacks that column, before any row is
               // read.
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
               int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
               int _cursorIndexOfPushToken = CursorUtil.getColumnIndexOrThrow(cursor, "pushToken");
               // Only the first row is mapped. With no rows the result stays null.
               if (cursor.moveToFirst()) {
                  String rowUserId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
                  String deviceId = cursor.isNull(_cursorIndexOfDeviceId) ? null : cursor.getString(_cursorIndexOfDeviceId);
                  String pushToken = cursor.isNull(_cursorIndexOfPushToken) ? null : cursor.getString(_cursorIndexOfPushToken);
                  result = new DeviceIdEntity(rowUserId, deviceId, pushToken);
               }
            } finally {
               // Closing the cursor and returning the query to the pool run even when the mapping
               // throws.
               cursor.close();
               sqlQuery.release();
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object insertDeviceId(final DeviceIdEntity deviceId, Continuation<? super Unit> continuation) {
      // Passing true marks this call as a transaction.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public final Unit call() {
            // setTransactionSuccessful must run before endTransaction for the insert to commit. If
            // the insert throws, endTransaction rolls it back.
            DeviceIdDaoImpl.this.database.beginTransaction();
            try {
               DeviceIdDaoImpl.this.insertAdapter.insert(deviceId);
               DeviceIdDaoImpl.this.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               DeviceIdDaoImpl.this.database.endTransaction();
            }
         }
      }, continuation);
   }
}
