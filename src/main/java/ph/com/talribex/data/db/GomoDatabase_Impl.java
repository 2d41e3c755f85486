/*
 * Room database implementation for four tables: gomo_user, voucher, gomo_user_id and
 * gomo_user_msisdn. createOpenHelper gives the SQLite helper a RoomOpenHelper whose delegate
 * creates, drops and validates those tables for schema version 8. createInvalidationTracker
 * watches the same four names so observers learn of writes. The DAO accessors each build their DAO
 * lazily, once, under a lock on this database, and every DAO receives this instance. Table names,
 * column definitions and the stored identity hash must stay consistent across create, validate and
 * clear, or opening an existing database fails validation.
 */
package ph.com.talribex.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.msisdn.MsisdnDao;
import app.data.msisdn.MsisdnDaoImpl;
import app.user.db.UserDao;
import app.user.db.UserDaoImpl;
import data.deviceid.DeviceIdDao;
import data.deviceid.DeviceIdDaoImpl;
import voucher.VoucherDao;
import voucher.VoucherDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GomoDatabase_Impl extends GomoDatabase {
  // Volatile so the lock-free first check in each accessor sees a DAO only after it is fully
  // constructed inside the synchronized block.
  public volatile MsisdnDaoImpl msisdnDaoImpl;

  public volatile UserDaoImpl userDaoImpl;

  public volatile VoucherDaoImpl voucherDaoImpl;

  public volatile DeviceIdDaoImpl deviceIdDaoImpl;

  @Override

  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 8 is the schema version that Room compares with the on-disk version to decide
    // whether migrations run. The first trailing string must equal the hash inserted into
    // room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override

      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when Room rebuilds the database destructively. The tables are dropped first, then
        // each registered callback hears of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `gomo_user`");
        db.execSQL("DROP TABLE IF EXISTS `voucher`");
        db.execSQL("DROP TABLE IF EXISTS `gomo_user_id`");
        db.execSQL("DROP TABLE IF EXISTS `gomo_user_msisdn`");
        // mCallbacks is null when no callbacks were registered, so each callback loop guards
        // against it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override

      public void createAllTables(SupportSQLiteDatabase db) {
        // Each statement here must describe the same columns, types, nullability and keys that
        // onValidateSchema expects; otherwise a freshly created database would fail its own
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gomo_user` (`name` TEXT, `sex` TEXT, `password` TEXT, `gomoNumber` TEXT NOT NULL, `phoneNumber` TEXT, PRIMARY KEY(`gomoNumber`))");
        // AUTOINCREMENT makes SQLite assign voucher ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `voucher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT NOT NULL, `used` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gomo_user_id` (`userId` TEXT NOT NULL, `deviceId` TEXT, `pushToken` TEXT, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `gomo_user_msisdn` (`msisdn` TEXT NOT NULL, PRIMARY KEY(`msisdn`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, so recreating the tables overwrites the
        // stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1cc53c6df2559ef3454b7d36aee861e8')");
      }

      @Override

      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Called before migrations run; it removes FTS sync triggers, of which this schema
        // declares none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override

      public void onOpen(SupportSQLiteDatabase db) {
        // The order is: remember the open database, set up invalidation tracking on it, then
        // notify callbacks, so callbacks see both already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override

      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override

      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override

      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each block builds the expected TableInfo for one table, reads the live one with
        // TableInfo.read and compares them. The first mismatch returns a failure naming the
        // entity, with the expected and found layouts, which Room raises as an error on open.
        final HashMap<String, TableInfo.Column> _columnsGomoUser = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, not-null flag, primary-key position (0 when not
        // part of the key), default value and origin. gomoNumber below is not null and is the
        // first key column.
        _columnsGomoUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUser.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUser.put("gomoNumber", new TableInfo.Column("gomoNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGomoUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGomoUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGomoUser = new TableInfo("gomo_user", _columnsGomoUser, _foreignKeysGomoUser, _indicesGomoUser);
        final TableInfo _existingGomoUser = TableInfo.read(db, "gomo_user");
        if (! _infoGomoUser.equals(_existingGomoUser)) {
          return new RoomOpenHelper.ValidationResult(false, "gomo_user(ph.com.talribex.data.db.profile_info.GomoUserEntity).\n"
                  + " Expected:\n" + _infoGomoUser + "\n"
                  + " Found:\n" + _existingGomoUser);
        }
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(3);
        // id is not null with key position 1 because it is the INTEGER PRIMARY KEY declared NOT
        // NULL in createAllTables.
        _columnsVoucher.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(db, "voucher");
        if (! _infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "voucher(ph.com.talribex.data.db.voucher.VoucherEntity).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        final HashMap<String, TableInfo.Column> _columnsGomoUserId = new HashMap<String, TableInfo.Column>(3);
        _columnsGomoUserId.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUserId.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGomoUserId.put("pushToken", new TableInfo.Column("pushToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGomoUserId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGomoUserId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGomoUserId = new TableInfo("gomo_user_id", _columnsGomoUserId, _foreignKeysGomoUserId, _indicesGomoUserId);
        final TableInfo _existingGomoUserId = TableInfo.read(db, "gomo_user_id");
        if (! _infoGomoUserId.equals(_existingGomoUserId)) {
          return new RoomOpenHelper.ValidationResult(false, "gomo_user_id(ph.com.talribex.data.db.device_id.DeviceIdEntity).\n"
                  + " Expected:\n" + _infoGomoUserId + "\n"
                  + " Found:\n" + _existingGomoUserId);
        }
        // A one-column table whose only column is its primary key.
        final HashMap<String, TableInfo.Column> _columnsGomoUserMsisdn = new HashMap<String, TableInfo.Column>(1);
        _columnsGomoUserMsisdn.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGomoUserMsisdn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGomoUserMsisdn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGomoUserMsisdn = new TableInfo("gomo_user_msisdn", _columnsGomoUserMsisdn, _foreignKeysGomoUserMsisdn, _indicesGomoUserMsisdn);
        final TableInfo _existingGomoUserMsisdn = TableInfo.read(db, "gomo_user_msisdn");
        if (! _infoGomoUserMsisdn.equals(_existingGomoUserMsisdn)) {
          return new RoomOpenHelper.ValidationResult(false, "gomo_user_msisdn(ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity).\n"
                  + " Expected:\n" + _infoGomoUserMsisdn + "\n"
                  + " Found:\n" + _existingGomoUserMsisdn);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1cc53c6df2559ef3454b7d36aee861e8", "eb52bd3e7aec1d5d06157c7b0bac5a1d");
    // The database file name comes from the Room configuration. The RoomOpenHelper callback runs
    // creation, migration and validation when the helper first opens the database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override

  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables or views; only the four
    // listed tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gomo_user","voucher","gomo_user_id","gomo_user_msisdn");
  }

  @Override

  public void clearAllTables() {
    // Deleting rows is blocking work, so Room refuses to do it on the main thread unless
    // main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gomo_user`");
      _db.execSQL("DELETE FROM `voucher`");
      _db.execSQL("DELETE FROM `gomo_user_id`");
      _db.execSQL("DELETE FROM `gomo_user_msisdn`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a delete throws. The full WAL checkpoint copies committed changes into
      // the main file. VACUUM, which SQLite rejects inside a transaction, runs only when no outer
      // transaction from a caller is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override

  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override

  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO is listed with an empty list, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(DeviceIdDao.class, Collections.emptyList());
    _typeConvertersMap.put(MsisdnDao.class, Collections.emptyList());
    _typeConvertersMap.put(VoucherDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override

  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override

  public UserDao userDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO quickly, and the
    // recheck under the lock makes sure racing threads build only one instance. The other three
    // accessors follow the same pattern with the same lock.
    if (userDaoImpl != null) {
      return userDaoImpl;
    } else {
      synchronized(this) {
        if(userDaoImpl == null) {
          userDaoImpl = new UserDaoImpl(this);
        }
        return userDaoImpl;
      }
    }
  }

  @Override

  public VoucherDao voucherDao() {
    if (voucherDaoImpl != null) {
      return voucherDaoImpl;
    } else {
      synchronized(this) {
        if(voucherDaoImpl == null) {
          voucherDaoImpl = new VoucherDaoImpl(this);
        }
        return voucherDaoImpl;
      }
    }
  }

  @Override

  public DeviceIdDao deviceIdDao() {
    if (deviceIdDaoImpl != null) {
      return deviceIdDaoImpl;
    } else {
      synchronized(this) {
        if(deviceIdDaoImpl == null) {
          deviceIdDaoImpl = new DeviceIdDaoImpl(this);
        }
        return deviceIdDaoImpl;
      }
    }
  }

  @Override

  public MsisdnDao msisdnDao() {
    if (msisdnDaoImpl != null) {
      return msisdnDaoImpl;
    } else {
      synchronized(this) {
        if(msisdnDaoImpl == null) {
          msisdnDaoImpl = new MsisdnDaoImpl(this);
        }
        return msisdnDaoImpl;
      }
    }
  }
}
