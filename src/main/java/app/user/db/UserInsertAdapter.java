/*
 * Room insertion adapter that writes a GomoUserEntity into gomo_user. createQuery supplies the SQL
 * with five placeholders, and bind fills them from the entity's five string fields in the same
 * order. Because the insert uses OR REPLACE, a row that conflicts on a unique key is replaced
 * rather than rejected.
 */
package app.user.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Objects;

public final class UserInsertAdapter extends EntityInsertionAdapter<GomoUserEntity> {

    public UserInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, GomoUserEntity user) {
        // A null user throws NullPointerException here, before any placeholder is bound.
        Objects.requireNonNull(user);
        // Indexes 1 to 5 follow the column order in createQuery; a null field binds SQL NULL.
        String[] values = {user.getName(), user.getSex(), user.getPassword(), user.getGomoNumber(), user.getPhoneNumber()};
        // For example, a user whose sex is null gets bindNull(2), while the name goes to index 1
        // through bindString.
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                supportSQLiteStatement.bindNull(i + 1);
            } else {
                supportSQLiteStatement.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `gomo_user` (`name`,`sex`,`password`,`gomoNumber`,`phoneNumber`) VALUES (?,?,?,?,?)";
    }
}
