package com.rentania.mpuzzle.android.levels.repository.datasource.local;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import com.jaldavo.sdk.internal.SqlUtils;
import com.jaldavo.sdk.internal.SqlConnection;
import com.jaldavo.sdk.internal.LevelsDao;
import com.jaldavo.sdk.internal.LevelsDaoImpl;
import com.jaldavo.sdk.internal.TableInfo;
import com.jaldavo.sdk.internal.OpenDelegate;
import com.jaldavo.sdk.internal.Migration;
import com.jaldavo.sdk.internal.MigrationSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelsDatabase_Impl extends LevelsDatabase {
  // Volatile so that the unlocked read in levelsDao() sees a fully built instance once another
  // thread has published it.
  private volatile LevelsDao _levelsDao;

  @Override
  @NonNull
  protected OpenDelegate r() {
    // The first hash must equal the one written into room_master_table below. If the schema
    // changes, these values and the version number must change together.
    return new OpenDelegate(1, "0288976e850bd7a954377be7cdd44393", "0b2b55bb4410c41108eeeb4827a14b2c") {
      @Override
      public void createAllTables(@NonNull final SqlConnection _db) {
        // No foreign keys are declared, so reward_id and group_id are not checked against reward
        // or levels_group rows.
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS `level` (`number` INTEGER NOT NULL, `name` TEXT NOT NULL, `experience` INTEGER NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL, `reward_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, PRIMARY KEY(`number`))");
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS `levels_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS `reward` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `coins` INTEGER NOT NULL, `magnets` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the same id, so running this again overwrites
        // the hash instead of failing.
        SqlUtils.executeSql(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0288976e850bd7a954377be7cdd44393')");
      }

      @Override
      public void dropAllTables(@NonNull final SqlConnection _db) {
        // Only the data tables are dropped; room_master_table and its hash row stay in place.
        SqlUtils.executeSql(_db, "DROP TABLE IF EXISTS `level`");
        SqlUtils.executeSql(_db, "DROP TABLE IF EXISTS `levels_group`");
        SqlUtils.executeSql(_db, "DROP TABLE IF EXISTS `reward`");
      }

      @Override
      public void onCreate(@NonNull final SqlConnection _db) {
        }

      @Override
      public void onOpen(@NonNull final SqlConnection _db) {
        LevelsDatabase_Impl.this.P(_db);
      }

      @Override
      public void onPreMigrate(@NonNull final SqlConnection _db) {
        }

      @Override
      public void onPostMigrate(@NonNull final SqlConnection _db) {
        CoroutinesRoom.afterMigration(_db);
      }

      @Override
      @NonNull
      public OpenDelegate.ValidationResult validateSchema(@NonNull final SqlConnection _db) {
        // Every entry must match the CREATE TABLE statement for level. Only number has 1 in the
        // fourth argument, matching PRIMARY KEY(`number`); all columns are NOT NULL, matching true
        // in the third.
        final HashMap<String, TableInfo.Column> _columnsLevel = new HashMap<String, TableInfo.Column>(7);
        _columnsLevel.put("number", new TableInfo.Column("number", "INTEGER", true, 1, null, 1));
        _columnsLevel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLevel.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsLevel.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsLevel.put("reward_id", new TableInfo.Column("reward_id", "INTEGER", true, 0, null, 1));
        _columnsLevel.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
        // Empty sets mean no foreign keys or indices are expected. Adding either to the CREATE
        // statement without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevel = new TableInfo("level", _columnsLevel, _foreignKeysLevel, _indicesLevel);
        final TableInfo _existingLevel = TableInfo.read(_db, "level");
        // A mismatch returns at once with both layouts in the message, so tables after the first
        // bad one are not checked.
        if (!_infoLevel.equals(_existingLevel)) {
          return new OpenDelegate.ValidationResult(false, "level(com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelEntity).\n"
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
          return new OpenDelegate.ValidationResult(false, "levels_group(com.rentania.mpuzzle.android.levels.repository.datasource.local.GroupEntity).\n"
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
          return new OpenDelegate.ValidationResult(false, "reward(com.rentania.mpuzzle.android.levels.repository.datasource.local.RewardEntity).\n"
                  + " Expected:\n" + _infoReward + "\n"
                  + " Found:\n" + _existingReward);
        }
        // Reached only when all three tables match.
        return new OpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker q() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must list every table from createAllTables. Empty maps mean there are no shadow
    // tables or views.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "level","levels_group","reward");
  }

  @Override
  @NonNull
  public Set<Class<? extends MigrationSpec>> C() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public List<Migration> v(@NonNull final Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // No migrations exist at version 1, so an empty list is returned.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> F() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LevelsDao.class, LevelsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LevelsDao levelsDao() {
    // After the first creation, calls return here without taking the lock.
    if (_levelsDao != null) {
      return _levelsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two racing threads create only one LevelsDaoImpl.
        if(_levelsDao == null) {
          _levelsDao = new LevelsDaoImpl(this);
        }
        return _levelsDao;
      }
    }
  }
}
