/*
 * A Room database implementation holding one table, cross_promo_static_projects, at schema version
 * 1. The open delegate creates that table together with room_master_table, which records the
 * identity hash. Each time the database is opened, the delegate checks the live table against the
 * expected column list. The invalidation tracker is set up on open and watches the same single
 * table. The one DAO is created lazily on first request and then shared by all callers.
 */
package com.rentania.mpuzzle.database.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import app.lanvitec.LanviTecDao;
import app.lanvitec.LanviTecStaticDaoImpl;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseRoom_Impl extends AppDatabaseRoom {
  private volatile LanviTecDao _lanviTecDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 followed by two identity hash strings; the first is the one written into
    // room_master_table below.
    final RoomOpenDelegate _openCallback = new RoomOpenDelegate(1, "2a268559d52e05a8b6267ba544a26041", "2c2535b3fc167750807256f6fe51c897") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `cross_promo_static_projects` (`app_id` TEXT NOT NULL, `bundle_id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `link` TEXT NOT NULL, `banner` TEXT NOT NULL, `is_shown` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps a single row, which is
        // overwritten with the current hash instead of accumulating rows.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a268559d52e05a8b6267ba544a26041')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `cross_promo_static_projects`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts the invalidation tracker on the live connection, so that changes to
        // cross_promo_static_projects can be reported to observers.
        AppDatabaseRoom_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Runs before any migration step, clearing FTS sync triggers through the library helper.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Column arguments are name, type affinity, not-null flag, primary-key position and
        // default value, followed by one more library value. app_id is the only column with
        // position 1, making it the sole key column, while 0 marks the others as outside the key.
        final HashMap<String, TableInfo.Column> _columnsLanviTecStaticProjects = new HashMap<String, TableInfo.Column>(7);
        _columnsLanviTecStaticProjects.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        _columnsLanviTecStaticProjects.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 0, null, 1));
        _columnsLanviTecStaticProjects.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsLanviTecStaticProjects.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsLanviTecStaticProjects.put("banner", new TableInfo.Column("banner", "TEXT", true, 0, null, 1));
        _columnsLanviTecStaticProjects.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, null, 1));
        _columnsLanviTecStaticProjects.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanviTecStaticProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanviTecStaticProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanviTecStaticProjects = new TableInfo("cross_promo_static_projects", _columnsLanviTecStaticProjects, _foreignKeysLanviTecStaticProjects, _indicesLanviTecStaticProjects);
        final TableInfo _existingLanviTecStaticProjects = TableInfo.read(connection, "cross_promo_static_projects");
        // Any difference in columns, keys or indices makes validation fail. The message names the
        // entity class and prints both the expected and the found layout.
        if (!_infoLanviTecStaticProjects.equals(_existingLanviTecStaticProjects)) {
          return new RoomOpenDelegate.ValidationResult(false, "cross_promo_static_projects(com.rentania.mpuzzle.database.room.entities.lanvitec.LanviTecStaticProjectEntity).\n"
                  + " Expected:\n" + _infoLanviTecStaticProjects + "\n"
                  + " Found:\n" + _existingLanviTecStaticProjects);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow or view tables are mapped, so only this one table is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cross_promo_static_projects");
  }

  @Override
  public void clearAllTables() {
    // The false argument matches the empty foreign-key set declared during validation.
    super.performClear(false, "cross_promo_static_projects");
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
    // Maps the DAO interface to the converter classes its implementation reports as required.
    _typeConvertersMap.put(LanviTecDao.class, LanviTecStaticDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LanviTecDao lanviTecStaticProjectDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The volatile field
    // makes a finished instance visible to other threads.
    if (_lanviTecDao != null) {
      return _lanviTecDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still build
        // only one instance.
        if(_lanviTecDao == null) {
          _lanviTecDao = new LanviTecStaticDaoImpl(this);
        }
        return _lanviTecDao;
      }
    }
  }
}
