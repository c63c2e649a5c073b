/*
 * Room database implementation for three tables: level, levels_group and reward. Room uses the
 * delegate returned by createOpenDelegate to create and drop the tables, to check the live schema
 * against expected column definitions, and to start change tracking each time a connection opens.
 * The invalidation tracker watches the same three tables, and clearAllTables empties them.
 * levelDao lazily builds a single LevelDaoImpl bound to this database and hands it to every
 * caller.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local;

import androidx.annotation.NonNull;

import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelsDatabase_Impl extends LevelsDatabase {
  // Volatile so that the unlocked read in levelDao() sees a fully built instance once another
  // thread has published it.
  private volatile LevelDao _levelsDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first string must equal the identity hash that createAllTables writes
    // into room_master_table, because Room compares the stored value with this one on open to
    // detect a schema change.
    return new RoomOpenDelegate(1, "0288976e850bd7a954377be7cdd44393", "0baad6c227a30dda3e00854af636fa90") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _db) {
        // reward_id and group_id are plain INTEGER NOT NULL columns with no FOREIGN KEY clause, so
        // SQLite does not check them against the reward or levels_group tables. Any change here
        // must be mirrored in onValidateSchema, or opening the database will fail validation.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `level` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `experience` INTEGER NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL, `reward_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `levels_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `reward` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `coins` INTEGER NOT NULL, `magnets` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so running this again
        // overwrites the hash instead of adding a second row.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0288976e850bd7a954377be7cdd44393')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _db) {
        // Only the three entity tables are dropped, and room_master_table is left in place. Drop
        // order does not matter because none of the tables has foreign keys.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `level`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `levels_group`");
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `reward`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection _db) {
        }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _db) {
        // Runs on every open, so observers are told about writes to level, levels_group and reward
        // from the first connection onward.
        LevelsDatabase_Impl.this.internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection _db) {
        }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection _db) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection _db) {
        // The tables are checked in the order level, levels_group, reward, and the first mismatch
        // returns a failure that prints both the expected and the found TableInfo. For each table,
        // the expected TableInfo is built by hand and TableInfo.read loads the live one for
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(7);
        // The fourth argument is the column's position in the primary key: 1 for number, the only
        // key column, and 0 for every other column.
        _columnsLevel.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, 1));
        _columnsLevel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLevel.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsLevel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsLevel.put("reward_id", new TableInfo.Column("reward_id", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        // Empty foreign key and index sets mean the live table must also have none, so adding an
        // index to the database alone would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("level", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(_db, "level");
        if (!_infoLevel.equals(_existingLevel)) {
          return new RoomOpenDelegate.ValidationResult(false, "level(com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelEntity).\n"
                  + " Expected:\n" + _infoLevel + "\n"
                  + " Found:\n" + _existingLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsLevelsGroup = new HashMap<String, TableInfo.Column>(2);
        _columnsLevelsGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLevelsGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelsGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevelsGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelsGroup = new TableInfo("levels_group", _columnsLevelsGroup, _foreignKeysLevelsGroup, _indicesLevelsGroup);
        final TableInfo _existingLevelsGroup = TableInfo.read(_db, "levels_group");
        if (!_infoLevelsGroup.equals(_existingLevelsGroup)) {
          return new RoomOpenDelegate.ValidationResult(false, "levels_group(com.rentania.mpuzzle.android.levels.repository.datasource.local.GroupEntity).\n"
                  + " Expected:\n" + _infoLevelsGroup + "\n"
                  + " Found:\n" + _existingLevelsGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsReward = new HashMap<String, TableInfo.Column>(4);
        _columnsReward.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReward.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsReward.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        _columnsReward.put("magnets", new TableInfo.Column("magnets", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReward = new TableInfo("reward", _columnsReward, _foreignKeysReward, _indicesReward);
        final TableInfo _existingReward = TableInfo.read(_db, "reward");
        if (!_infoReward.equals(_existingReward)) {
          return new RoomOpenDelegate.ValidationResult(false, "reward(com.rentania.mpuzzle.android.levels.repository.datasource.local.RewardEntity).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        // Reached only when all three tables matched their expected definitions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the three named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "level","levels_group","reward");
  }

  @Override
  public void clearAllTables() {
    // The false flag tells Room these tables have no foreign keys, which matches the schema above,
    // so the tables can be cleared in any order.
    super.performClear(false, "level", "levels_group", "reward");
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Schema version 1 has no auto-migrations, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converter classes LevelDaoImpl reports, keyed by the DAO interface, so Room
    // can check that they were supplied when the database was built.
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LevelDao levelDao() {
    // Fast path with no lock: once the field is set, every later call returns the same instance.
    if (_levelsDao != null) {
      return _levelsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two racing threads create only one LevelDaoImpl.
        if(_levelsDao == null) {
          // Passing this binds the DAO to this database, so its queries run through this
          // database's connections and its invalidation tracker.
          _levelsDao = new LevelDaoImpl(this);
        }
        return _levelsDao;
      }
    }
  }
}
