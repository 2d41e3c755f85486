package app.user.db

import androidx.room.Dao

/**
 * Room DAO for the gomo_user table; UserDaoImpl is its generated implementation.
 */
@Dao
interface UserDao
