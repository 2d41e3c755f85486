/*
 * Room insertion adapter for the msisdn entity. It supplies an INSERT OR REPLACE statement with
 * one placeholder and binds the entity's msisdn into it, writing SQL NULL when the msisdn is null.
 */
package app.data.msisdn;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity;

public final class MsisdnInsertionAdapter extends EntityInsertionAdapter {
   @Override
   public final void bind(SupportSQLiteStatement statement, Object obj) {
      MsisdnEntity entity = (MsisdnEntity) obj;
      String msisdn = entity.getMsisdn();
      if (msisdn == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, msisdn);
      }

   }
   public MsisdnInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `gomo_user_msisdn` (`msisdn`) VALUES (?)";
   }
}
