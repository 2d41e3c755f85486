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
        // A null user throws here, before anything is bound.
        Objects.requireNonNull(user);
        // All five placeholders get NULL, whatever the user's fields hold.
        supportSQLiteStatement.bindNull(1);
        supportSQLiteStatement.bindNull(2);
        supportSQLiteStatement.bindNull(3);
        supportSQLiteStatement.bindNull(4);
        supportSQLiteStatement.bindNull(5);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row that collides on a key; placeholders follow the column
        // order.
        return "INSERT OR REPLACE INTO `gomo_user` (`name`,`sex`,`password`,`gomoNumber`,`phoneNumber`) VALUES (?,?,?,?,?)";
    }
}
