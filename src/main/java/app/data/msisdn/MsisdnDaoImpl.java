/*
 * Implements the msisdn DAO with Room's coroutine helpers. Each method wraps its SQL work in a
 * Callable and passes it to CoroutinesRoom.execute along with the caller's Continuation. A lookup
 * binds its argument into a pooled query, reads at most the first row, and releases the query
 * afterwards. An insert runs the shared insertion adapter inside an explicit transaction.
 */
package app.data.msisdn;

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

import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity;

public final class MsisdnDaoImpl implements MsisdnDao {
   public final RoomDatabase database;
   public final MsisdnInsertionAdapter insertionAdapter;

   public MsisdnDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new MsisdnInsertionAdapter(database);
   }

   @Override
   public final Object findByMsisdn(String msisdn, Continuation<? super MsisdnEntity> continuation) {
      // This pooled statement has one bind slot and must be released after use, which the finally
      // block below does.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * from gomo_user_msisdn WHERE msisdn = ?", 1);
      // A null argument is bound as SQL NULL. Because "msisdn = NULL" is never true in SQL, that
      // lookup matches no row and yields null.
      if (msisdn == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, msisdn);
      }

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
      // Passing false runs the read outside a transaction, and the cancellation signal lets
      // coroutine cancellation abort the running query.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
         @Override
         public final Object call() {
            Cursor cursor = DBUtil.query(database, statement, false, cancellationSignal);
            try {
               int msisdnColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "msisdn");
               MsisdnEntity msisdn = null;

               // Only the first row is read. With no rows, the result stays null.
               if (cursor.moveToFirst()) {
                  if (cursor.isNull(msisdnColIndex)) {
                     msisdn = new MsisdnEntity(null);
                  } else {
                     msisdn = new MsisdnEntity(cursor.getString(msisdnColIndex));
                  }
               }

               return msisdn;
            } finally {
               cursor.close();
               statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public final Object insert(MsisdnEntity entity, Continuation<? super Unit> continuation) {
      // Passing true makes Room treat the block as a transaction. The insert is committed only
      // because setTransactionSuccessful runs before endTransaction, so an exception from the
      // adapter skips it and rolls the insert back.
      return CoroutinesRoom.execute(this.database, true, new Callable() {
         @Override
         public final Object call() {
            database.beginTransaction();

            Unit result;
            try {
               insertionAdapter.insert(entity);
               database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }

            return result;
         }
      }, continuation);
   }
}
