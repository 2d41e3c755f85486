/*
 * Implements VoucherDao over a RoomDatabase. The constructor prepares an insert-or-replace adapter
 * and a reusable delete statement that later calls share. saveVoucher and deleteVoucher run
 * through CoroutinesRoom as suspend calls, each inside its own transaction. getVouchers returns a
 * Flow that runs the SELECT again whenever Room reports a write to the voucher table. The nullable
 * used flag is written as 1, 0 or NULL and read back with the same mapping.
 */
package voucher;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import ph.com.talribex.data.db.voucher.VoucherEntity;

public final class VoucherDaoImpl implements VoucherDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<VoucherEntity> insertionAdapter;
   public final SharedSQLiteStatement deleteByOrderId;

   public VoucherDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<VoucherEntity>(database) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id; a
            // nonzero id makes REPLACE overwrite that row instead.
            return "INSERT OR REPLACE INTO `voucher` (`id`,`orderId`,`used`) VALUES (nullif(?, 0),?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, VoucherEntity entity) {
            // Bind positions 1 to 3 follow the column order in the INSERT above, so reordering one
            // without the other stores values in the wrong columns.
            statement.bindLong(1, entity.getId());
            statement.bindString(2, entity.getOrderId());
            Boolean used = entity.getUsed();
            if (used == null) {
               statement.bindNull(3);
            } else {
               // true is stored as 1 and false as 0, while null stays NULL, so a reader can tell
               // unset apart from false.
               statement.bindLong(3, used ? 1 : 0);
            }
         }
      };
      // The DELETE is compiled once and lent out through acquire and release, so every acquire
      // must be matched by a release.
      this.deleteByOrderId = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM voucher WHERE orderId = ?";
         }
      };
   }

   @Override
   public Object saveVoucher(VoucherEntity voucher, Continuation<? super Unit> continuation) {
      // true makes CoroutinesRoom run the callable in Room's transaction context; the suspend call
      // resumes with Unit or rethrows what the callable threw.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            database.beginTransaction();
            try {
               insertionAdapter.insert(voucher);
               // An exception from insert skips this line, so endTransaction rolls the write back
               // and no partial row is kept.
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object deleteVoucher(String orderId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         public Unit call() {
            // The outer finally returns the statement to deleteByOrderId even when the delete
            // throws, so later calls can acquire it again.
            SupportSQLiteStatement statement = deleteByOrderId.acquire();
            statement.bindString(1, orderId);
            try {
               database.beginTransaction();
               try {
                  // Removes every row with that orderId; if no row matches, nothing is deleted and
                  // the call still succeeds.
                  statement.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  database.endTransaction();
               }
            } finally {
               deleteByOrderId.release(statement);
            }
         }
      }, continuation);
   }

   @Override
   public Flow<List<VoucherEntity>> getVouchers() {
      // The query takes no arguments (0); it is acquired once per Flow and reused on every re-run.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM voucher", 0);
      // false means no transaction is needed for the read; naming voucher here makes any write to
      // that table emit a fresh full list.
      return CoroutinesRoom.createFlow(database, false, new String[]{"voucher"}, new Callable<List<VoucherEntity>>() {
         @Override
         public List<VoucherEntity> call() {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
               // Columns are looked up by name, so their position in the table does not matter; a
               // missing column throws.
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
               int usedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "used");
               List<VoucherEntity> result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  // Mirrors the binding: NULL reads back as null, and any nonzero integer reads as
                  // true.
                  Boolean used = cursor.isNull(usedIndex) ? null : cursor.getInt(usedIndex) != 0;
                  result.add(new VoucherEntity(cursor.getInt(idIndex), cursor.getString(orderIdIndex), used));
               }
               return result;
            } finally {
               // The cursor is closed on every run, including when mapping a row throws.
               cursor.close();
            }
         }

         @Override
         protected void finalize() {
            // The pooled query is released only when this callable is finalized, not after each
            // run, because the Flow may query again.
            query.release();
         }
      });
   }
}
