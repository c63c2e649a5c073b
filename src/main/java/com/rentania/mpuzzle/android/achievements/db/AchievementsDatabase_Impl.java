/*
 * Room database implementation for a single achievement table keyed by integer id.
 * createOpenDelegate supplies the DDL, schema version 1, the identity hash, and a validator that
 * compares the live table against the expected columns. createInvalidationTracker and
 * clearAllTables cover that same one table. The DAO is created lazily on first request and shared
 * after that.
 */
package com.rentania.mpuzzle.android.achievements.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.achievements3.AchievementDao;
import app.achievements3.AchievementDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementsDatabase_Impl extends AchievementsDatabase {
  // Volatile so that the unlocked null check in achievementDao sees a fully published instance.
  private volatile AchievementDao _achievementDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first hash is the identity hash that createAllTables also writes into room_master_table.
    // Room compares the two to detect a stored schema that no longer matches.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "14dfdf56cab00a88c6302560ede555e0", "a491704ec09237092151372370a8bddf") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // All four columns are NOT NULL integers, id is the only primary key, and there are no
        // indices or foreign keys.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `achievement` (`id` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `progress_shown` INTEGER NOT NULL, `rewarded_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14dfdf56cab00a88c6302560ede555e0')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the achievement table and leaves room_master_table alone.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `achievement`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Hooks the invalidation tracker to each newly opened connection so that observers of the
        // achievement table get change notifications.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, not-null, primary-key position (1 for id, 0 for the other
        // columns), default value and creation source.
        _columnsAchievement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAchievement.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("progress_shown", new TableInfo.Column("progress_shown", "INTEGER", true, 0, null, 1));
        _columnsAchievement.put("rewarded_level", new TableInfo.Column("rewarded_level", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(connection, "achievement");
        // Any mismatch, such as a missing column or a changed type, fails validation with both
        // schemas in the message rather than opening a table of the wrong shape.
        if (!_infoAchievement.equals(_existingAchievement)) {
          return new RoomOpenDelegate.ValidationResult(false, "achievement(com.rentania.mpuzzle.android.achievements.db.achievement.AchievementEntity).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables; only achievement is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement");
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room the cleared tables have no foreign keys.
    super.performClear(false, "achievement");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converter classes the DAO declares so that Room knows which converters it
    // needs.
    _typeConvertersMap.put(AchievementDao.class, AchievementDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AchievementDao achievementDao() {
    // Double-checked locking: the fast path skips the lock once the DAO is set, and the recheck
    // inside the lock means only one AchievementDaoImpl is ever built even when threads race.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDaoImpl(this);
        }
        return _achievementDao;
      }
    }
  }
}
