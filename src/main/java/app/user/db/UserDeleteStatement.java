/*
 * A shared Room statement that deletes every row in gomo_user.
 */
package app.user.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * SharedSQLiteStatement compiles the query once and reuses it for later calls on the same
 * database.
 */
public final class UserDeleteStatement extends SharedSQLiteStatement {

    public UserDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM gomo_user";
    }
}
