/*
 * Room DAO that constructs the insert adapter and delete statement for the given database.
 */
package app.user.db;

import androidx.room.RoomDatabase;

public final class UserDaoImpl implements UserDao {

    public UserDaoImpl(RoomDatabase database) {
        new UserInsertAdapter(database);
        new UserDeleteStatement(database);
    }
}
