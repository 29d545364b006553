/*
 * Defines the Room database for five tables: it gives their schema, checks an opened file against
 * that schema, registers the tables for change tracking, and creates one DAO implementation per
 * DAO type on first request. When a database is opened, Room uses the open delegate:
 * createAllTables builds a new file, onValidateSchema compares each table's actual shape with the
 * expected columns, keys, defaults and indexes, and onOpen starts the invalidation tracker. The
 * five table names are repeated in createAllTables, dropAllTables, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means changing each of these lists. The DAO fields
 * are shared across threads and guarded by double-checked locking on this.
 */
package beltanix.easymarkets.com.newarch.roomdb;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDb_Impl extends MyRoomDb {
  // Each DAO field starts null and is set at most once, inside the lock in its getter. Volatile
  // lets a getter's unlocked read see a fully built instance that another thread wrote.
  private volatile DemoDao _demoDao;

  private volatile EasyCountryStatesDao _easyCountryStatesDao;

  private volatile EasyStateCitiesDao _easyStateCitiesDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile UserDealDao _userDealDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The delegate carries schema version 6 and two identity hashes. Room compares the first hash
    // with the one stored in room_master_table to spot a file whose schema differs from this code.
    // createAllTables writes that same first string, so the two must always change together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(6, "6134d84e5367c80ebf2443e487a50372", "dff0fbae9798c98b4ab19ec003e47f99") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS makes each CREATE a no-op for a table that is already there. demo_user is
        // keyed on user_id alone, so it holds at most one row per user.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `demo_user` (`user_id` TEXT NOT NULL, `did_user_close` INTEGER NOT NULL, `is_last_mode_demo` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `country_states` (`state_id` INTEGER NOT NULL, `state_name` TEXT NOT NULL, `country_id` INTEGER NOT NULL, PRIMARY KEY(`state_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `state_cities` (`city_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `state_id` INTEGER NOT NULL, PRIMARY KEY(`city_id`))");
        // Every text column here defaults to '' and social_login defaults to 0. An insert that
        // leaves them out still meets NOT NULL. These defaults must match the "''" and "0" strings
        // in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_profile` (`user_id` TEXT NOT NULL, `user_name` TEXT NOT NULL DEFAULT '', `email` TEXT NOT NULL DEFAULT '', `phone` TEXT NOT NULL DEFAULT '', `country_code` TEXT NOT NULL DEFAULT '', `account_currency` TEXT NOT NULL DEFAULT '', `social_login` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
        // The primary key is user_id and pair_name together. With the INSERT OR REPLACE used for
        // deals, the table holds one row per user and pair, and saving a deal for the same pair
        // again replaces only that user's earlier row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `user_deals` (`user_id` TEXT NOT NULL, `pair_name` TEXT NOT NULL, `amount` REAL NOT NULL, `amount_type` TEXT NOT NULL DEFAULT 'LOTS', `rate` REAL, `duration` INTEGER NOT NULL DEFAULT 0, `sl` REAL, `sl_type` TEXT NOT NULL DEFAULT 'rate', `tp` REAL, `tp_type` TEXT NOT NULL DEFAULT 'rate', `gsl` INTEGER NOT NULL DEFAULT 0, `deal_type` TEXT NOT NULL, PRIMARY KEY(`user_id`, `pair_name`))");
        // The two indexes each cover one column, for lookups by user_id alone or pair_name alone.
        // Their names, columns and ASC order must match the Index entries in onValidateSchema, or
        // validation fails.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_user_deals_user_id` ON `user_deals` (`user_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_user_deals_pair_name` ON `user_deals` (`pair_name`)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at a single row, which is
        // overwritten rather than duplicated.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6134d84e5367c80ebf2443e487a50372')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // IF EXISTS lets this run on a file where some tables were never created. Dropping
        // user_deals also removes its two indexes, because SQLite drops a table's indexes with the
        // table.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `demo_user`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `country_states`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `state_cities`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_profile`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `user_deals`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // This has to run on each open so that the invalidation tracker can record writes to the
        // tables listed in createInvalidationTracker over this connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // This runs before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each table is checked the same way. The code builds the expected TableInfo, reads the
        // real one with TableInfo.read, and compares the two with equals. The first mismatch
        // returns at once, so later tables are not checked. Column arguments are name, type,
        // not-null, primary-key position and default as SQL text. Position 0 means not in the key.
        // For example, ("user_id", "TEXT", true, 1, null) means a NOT NULL column that is the
        // first key column, with no default.
        final Map<String, TableInfo.Column> _columnsDemoUser = new HashMap<String, TableInfo.Column>(3);
        _columnsDemoUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDemoUser.put("did_user_close", new TableInfo.Column("did_user_close", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDemoUser.put("is_last_mode_demo", new TableInfo.Column("is_last_mode_demo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDemoUser = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDemoUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDemoUser = new TableInfo("demo_user", _columnsDemoUser, _foreignKeysDemoUser, _indicesDemoUser);
        final TableInfo _existingDemoUser = TableInfo.read(connection, "demo_user");
        if (!_infoDemoUser.equals(_existingDemoUser)) {
          // The failure message names the table and its entity class, then prints the expected and
          // the found descriptions, so the differing column or index can be spotted.
          return new RoomOpenDelegate.ValidationResult(false, "demo_user(beltanix.easymarkets.com.newarch.roomdb.DemoPreference).\n"
                  + " Expected:\n" + _infoDemoUser + "\n"
                  + " Found:\n" + _existingDemoUser);
        }
        final Map<String, TableInfo.Column> _columnsCountryStates = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryStates.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryStates.put("state_name", new TableInfo.Column("state_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryStates.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCountryStates = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCountryStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryStates = new TableInfo("country_states", _columnsCountryStates, _foreignKeysCountryStates, _indicesCountryStates);
        final TableInfo _existingCountryStates = TableInfo.read(connection, "country_states");
        if (!_infoCountryStates.equals(_existingCountryStates)) {
          return new RoomOpenDelegate.ValidationResult(false, "country_states(beltanix.easymarkets.com.newarch.roomdb.EasyDbCountryState).\n"
                  + " Expected:\n" + _infoCountryStates + "\n"
                  + " Found:\n" + _existingCountryStates);
        }
        final Map<String, TableInfo.Column> _columnsStateCities = new HashMap<String, TableInfo.Column>(3);
        _columnsStateCities.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateCities.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStateCities.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysStateCities = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStateCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStateCities = new TableInfo("state_cities", _columnsStateCities, _foreignKeysStateCities, _indicesStateCities);
        final TableInfo _existingStateCities = TableInfo.read(connection, "state_cities");
        if (!_infoStateCities.equals(_existingStateCities)) {
          return new RoomOpenDelegate.ValidationResult(false, "state_cities(beltanix.easymarkets.com.newarch.roomdb.EasyDbStateCity).\n"
                  + " Expected:\n" + _infoStateCities + "\n"
                  + " Found:\n" + _existingStateCities);
        }
        final Map<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(7);
        _columnsUserProfile.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is given as SQL text, so "''" stands for the DEFAULT '' clause in CREATE
        // TABLE, not for an empty Java string.
        _columnsUserProfile.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("account_currency", new TableInfo.Column("account_currency", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("social_login", new TableInfo.Column("social_login", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(connection, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_profile(beltanix.easymarkets.com.newarch.roomdb.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // The capacity of 12 equals the number of user_deals columns.
        final Map<String, TableInfo.Column> _columnsUserDeals = new HashMap<String, TableInfo.Column>(12);
        _columnsUserDeals.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Key positions 1 for user_id and 2 for pair_name give the composite key in the order
        // (user_id, pair_name). Swapping them would no longer match PRIMARY KEY(`user_id`,
        // `pair_name`).
        _columnsUserDeals.put("pair_name", new TableInfo.Column("pair_name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("amount_type", new TableInfo.Column("amount_type", "TEXT", true, 0, "'LOTS'", TableInfo.CREATED_FROM_ENTITY));
        // notNull false matches rate having no NOT NULL in CREATE TABLE. sl and tp are declared
        // the same way.
        _columnsUserDeals.put("rate", new TableInfo.Column("rate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("sl", new TableInfo.Column("sl", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("sl_type", new TableInfo.Column("sl_type", "TEXT", true, 0, "'rate'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("tp", new TableInfo.Column("tp", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("tp_type", new TableInfo.Column("tp_type", "TEXT", true, 0, "'rate'", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("gsl", new TableInfo.Column("gsl", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserDeals.put("deal_type", new TableInfo.Column("deal_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUserDeals = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUserDeals = new HashSet<TableInfo.Index>(2);
        // The false argument marks the index as non-unique. Uniqueness of user and pair comes from
        // the primary key instead.
        _indicesUserDeals.add(new TableInfo.Index("index_user_deals_user_id", false, Arrays.<String>asList("user_id"), Arrays.<String>asList("ASC")));
        _indicesUserDeals.add(new TableInfo.Index("index_user_deals_pair_name", false, Arrays.<String>asList("pair_name"), Arrays.<String>asList("ASC")));
        final TableInfo _infoUserDeals = new TableInfo("user_deals", _columnsUserDeals, _foreignKeysUserDeals, _indicesUserDeals);
        final TableInfo _existingUserDeals = TableInfo.read(connection, "user_deals");
        if (!_infoUserDeals.equals(_existingUserDeals)) {
          return new RoomOpenDelegate.ValidationResult(false, "user_deals(beltanix.easymarkets.com.newarch.roomdb.UserDeal).\n"
                  + " Expected:\n" + _infoUserDeals + "\n"
                  + " Found:\n" + _existingUserDeals);
        }
        // The result is valid only when all five tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The shadow-table and view maps are empty, so only these five tables, matched by name, are
    // tracked for changes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "demo_user","country_states","state_cities","user_profile","user_deals");
  }

  @Override
  public void clearAllTables() {
    // The false flag matches the empty foreign-key sets that onValidateSchema declares for every
    // table.
    super.performClear(false, "demo_user","country_states","state_cities","user_profile","user_deals");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the type converters its implementation reports. UserDealDao_Impl
    // reports an empty list.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DemoDao.class, DemoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EasyCountryStatesDao.class, EasyCountryStatesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EasyStateCitiesDao.class, EasyStateCitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDealDao.class, UserDealDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both this set and the list in getAutoMigrations are empty, so no automatic migrations are
    // declared.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // If the DAO already exists, it is returned without locking. Otherwise the code locks this and
  // checks again, so two threads racing on the first call create only one DaoImpl and both receive
  // it. The other four getters follow the same pattern.
  @Override
  public DemoDao getDemoDao() {
    if (_demoDao != null) {
      return _demoDao;
    } else {
      synchronized(this) {
        if(_demoDao == null) {
          _demoDao = new DemoDao_Impl(this);
        }
        return _demoDao;
      }
    }
  }

  // Each getter uses its own field but the same lock, this.
  @Override
  public EasyCountryStatesDao getStatesDao() {
    if (_easyCountryStatesDao != null) {
      return _easyCountryStatesDao;
    } else {
      synchronized(this) {
        if(_easyCountryStatesDao == null) {
          _easyCountryStatesDao = new EasyCountryStatesDao_Impl(this);
        }
        return _easyCountryStatesDao;
      }
    }
  }

  @Override
  public EasyStateCitiesDao getCitiesDao() {
    if (_easyStateCitiesDao != null) {
      return _easyStateCitiesDao;
    } else {
      synchronized(this) {
        if(_easyStateCitiesDao == null) {
          _easyStateCitiesDao = new EasyStateCitiesDao_Impl(this);
        }
        return _easyStateCitiesDao;
      }
    }
  }

  @Override
  public UserProfileDao getUserProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Like the others, this passes the database itself to the implementation, which runs all its
  // statements through it.
  @Override
  public UserDealDao getUserDealsDao() {
    if (_userDealDao != null) {
      return _userDealDao;
    } else {
      synchronized(this) {
        if(_userDealDao == null) {
          _userDealDao = new UserDealDao_Impl(this);
        }
        return _userDealDao;
      }
    }
  }
}
