/*
 * Sets up the Room database for a single table, experience, at schema version 1. createOpenHelper
 * wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper built by the configured factory.
 * The delegate creates and drops the table, checks the schema on disk against the expected one,
 * and passes lifecycle events on to the registered callbacks. The invalidation tracker watches
 * only experience, the type converters come from ExperienceDao_Impl, and no auto-migrations are
 * declared.
 */
package com.rentania.mpuzzle.android.user.level.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.ExperienceDao;
import dao.ExperienceDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBLevelRoomImpl_Impl extends DBLevelRoomImpl {
   @Override
   @NonNull
   protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
      // The 1 given to the delegate is the schema version. The two hash strings passed after the
      // delegate are compared by RoomOpenHelper with the hash stored in room_master_table when the
      // file is opened.
      final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
            // This column list must match the TableInfo built in onValidateSchema. If one changes
            // without the other, validation fails on the next open. Only difficulty_level and
            // rotation may hold NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `experience` (`type` TEXT NOT NULL, `exp` REAL NOT NULL, `ratio` REAL NOT NULL, `time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `difficulty_level` INTEGER, `rotation` INTEGER, `sent_to_server` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here has to stay equal to the first hash passed to RoomOpenHelper,
            // because that stored value is what later opens check.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '840c2e1f53ac95c5e96e15adaa5d87ab')");
         }

         @Override
         public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `experience`");
            // Callbacks hear of the destructive migration only after the table has been dropped.
            final List<? extends RoomDatabase.Callback> _callbacks = DBLevelRoomImpl_Impl.this.mCallbacks;
            if (_callbacks != null) {
              for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onDestructiveMigration(db);
              }
            }
         }

         @Override
         public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            final List<? extends RoomDatabase.Callback> _callbacks = DBLevelRoomImpl_Impl.this.mCallbacks;
            if (_callbacks != null) {
              for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onCreate(db);
              }
            }
         }

         @Override
         public void onOpen(@NonNull final SupportSQLiteDatabase db) {
            // The database handle is stored and the invalidation tracker is set up before user
            // callbacks run, so a callback's onOpen can already query through this database.
            DBLevelRoomImpl_Impl.this.mDatabase = db;
            DBLevelRoomImpl_Impl.this.internalInitInvalidationTracker(db);
            final List<? extends RoomDatabase.Callback> _callbacks = DBLevelRoomImpl_Impl.this.mCallbacks;
            if (_callbacks != null) {
              for (RoomDatabase.Callback _callback : _callbacks) {
                  _callback.onOpen(db);
              }
            }
         }

         @Override
         public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            // Runs before any migration step.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         @NonNull
         public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
            // Each Column takes name, type affinity, notNull, primary-key position, default value
            // and created-from source. Only id has a nonzero primary-key position (1). No column
            // has a default.
            final HashMap<String, TableInfo.Column> _columnsExperience = new HashMap<String, TableInfo.Column>(8);
            _columnsExperience.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            _columnsExperience.put("exp", new TableInfo.Column("exp", "REAL", true, 0, null, 1));
            _columnsExperience.put("ratio", new TableInfo.Column("ratio", "REAL", true, 0, null, 1));
            _columnsExperience.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
            _columnsExperience.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsExperience.put("difficulty_level", new TableInfo.Column("difficulty_level", "INTEGER", false, 0, null, 1));
            _columnsExperience.put("rotation", new TableInfo.Column("rotation", "INTEGER", false, 0, null, 1));
            _columnsExperience.put("sent_to_server", new TableInfo.Column("sent_to_server", "INTEGER", true, 0, null, 1));
            final HashSet<TableInfo.ForeignKey> _foreignKeysExperience = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesExperience = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoExperience = new TableInfo("experience", _columnsExperience, _foreignKeysExperience, _indicesExperience);
            final TableInfo _existingExperience = TableInfo.read(db, "experience");
            // A mismatch with the schema read from disk returns an invalid result that carries
            // both the expected and the found description, and the open fails.
            if (!_infoExperience.equals(_existingExperience)) {
              return new RoomOpenHelper.ValidationResult(false, "experience(com.rentania.mpuzzle.android.user.level.db.Experience).\n"
                  + " Expected:\n" + _infoExperience + "\n"
                  + " Found:\n" + _existingExperience);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "840c2e1f53ac95c5e96e15adaa5d87ab", "6dc9ebfb28cc3e12fd51bdd784c0142e");
      // The file name comes from config.name. A null name gives an in-memory database under
      // SupportSQLiteOpenHelper.
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   @NonNull
   protected InvalidationTracker createInvalidationTracker() {
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // No shadow tables and no views, so only writes to experience invalidate observers.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "experience");
   }

   @Override
   @NonNull
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // Converters are keyed by the DAO class that needs them.
      _typeConvertersMap.put(ExperienceDao.class, ExperienceDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   @NonNull
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Returning an empty set and an empty list means no auto-migration runs between versions.
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }

   @Override
   @NonNull
   public List<Migration> getAutoMigrations(
       @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
   }
}
