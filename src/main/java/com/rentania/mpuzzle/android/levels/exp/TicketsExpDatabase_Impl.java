/*
 * Room database class for the single experience table, at schema version 2. It hands out one
 * lazily created ExperienceDaoImpl, points the invalidation tracker at that table and supplies the
 * open delegate. The delegate creates or drops the table, sets up tracking when the database opens
 * and checks the stored schema against nine expected columns. clearAllTables deletes the contents
 * of the same table.
 */
package com.rentania.mpuzzle.android.levels.exp;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TicketsExpDatabase_Impl extends TicketsExpDatabase {
  /**
   * The field is volatile so the double-checked locking in levelDao publishes a fully built DAO to
   * other threads.
   */
  private volatile ExperienceDao experienceDao;

  @Override
  public void clearAllTables() {
    // Deletes the contents of the experience table only; the table itself stays.
    super.performClear(false, "experience");
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no shadow tables and no views depend on the tracked table.
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "experience");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so no automatic migrations are registered for this database.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
    // The DAO reports no required converters, so its entry maps to an empty list.
    typeConvertersMap.put(ExperienceDao.class, ExperienceDaoImpl.getRequiredConverters());
    return typeConvertersMap;
  }

  /**
   * The first check avoids locking once the DAO exists, and the second, made under the lock, stops
   * two threads from each creating one.
   */
  @Override
  public ExperienceDao levelDao() {
    if (experienceDao != null) {
      return experienceDao;
    } else {
      synchronized(this) {
        if(experienceDao == null) {
          experienceDao = new ExperienceDaoImpl(this);
        }
        return experienceDao;
      }
    }
  }

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first identity string is the one written into room_master_table during createAllTables,
    // and version 2 is the schema version handed to the delegate.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "d013c68bd0172a48d67d787659526734", "30dd956f87551a61488c6eb0116a5689") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The column set matches the insert query and the validation map: ratio defaults to 1, id
        // is an AUTOINCREMENT primary key, and pattern, difficulty_level and rotation are the only
        // nullable columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `experience` (`type` TEXT NOT NULL, `exp` INTEGER NOT NULL, `ratio` REAL NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pattern` INTEGER, `difficulty_level` INTEGER, `rotation` INTEGER, `sent_to_server` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, even if this runs
        // again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd013c68bd0172a48d67d787659526734')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `experience`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Connects the invalidation tracker to the opened connection so changes to experience can
        // be observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops full-text sync triggers before migrating; the experience table declares no
        // full-text tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each entry records the name, the affinity, whether the column is NOT NULL, its position
        // in the primary key (1 only for id), the default value and where the column came from.
        final Map<String, TableInfo.Column> columnsExperience = new HashMap<String, TableInfo.Column>(9);
        columnsExperience.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("exp", new TableInfo.Column("exp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("pattern", new TableInfo.Column("pattern", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("difficulty_level", new TableInfo.Column("difficulty_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("rotation", new TableInfo.Column("rotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columnsExperience.put("sent_to_server", new TableInfo.Column("sent_to_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> foreignKeysExperience = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> indicesExperience = new HashSet<TableInfo.Index>(0);
        final TableInfo infoExperience = new TableInfo("experience", columnsExperience, foreignKeysExperience, indicesExperience);
        final TableInfo existingExperience = TableInfo.read(connection, "experience");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // shows both the expected and the found schema.
        if (!infoExperience.equals(existingExperience)) {
          return new RoomOpenDelegate.ValidationResult(false, "experience(com.rentania.mpuzzle.android.levels.exp.TicketsExp).\n"
                  + " Expected:\n" + infoExperience + "\n"
                  + " Found:\n" + existingExperience);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }
}
