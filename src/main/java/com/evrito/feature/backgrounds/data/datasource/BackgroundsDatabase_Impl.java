/*
 * Implements a Room database over two tables, background_server and background_local, in which
 * each local row is keyed by the id of a server row and is removed when that server row is
 * deleted. createOpenDelegate supplies the steps for creating, dropping, opening and validating
 * the schema. Opening turns on foreign-key enforcement and starts invalidation tracking for both
 * tables. backgroundsDao lazily builds one BackgroundDao, guarded by a lock on this database and
 * shared by all callers. getRequiredTypeConverters declares the converters that DAO needs.
 */
package com.evrito.feature.backgrounds.data.datasource;

import androidx.annotation.NonNull;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import background.storage.BackgroundsDao;
import background.storage.BackgroundDao;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BackgroundsDatabase_Impl extends BackgroundsDatabase {
  // Volatile so the unlocked read in backgroundsDao sees a fully built DAO published by another
  // thread.
  private volatile BackgroundsDao _storage;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash must equal the value written into room_master_table below,
    // so a database created here passes the identity check on later opens.
    final RoomOpenDelegate _openHelperDelegate = new RoomOpenDelegate(1, "12c1401fbcaa8f27ea024c74580a4cf9", "1aa6cca71d402c444e0e213efb1a0e38") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `background_server` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `preview` TEXT NOT NULL, `pattern` TEXT NOT NULL, `tray_color` TEXT NOT NULL, `opacity` REAL NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is both the primary key and a foreign key to background_server, so each server row
        // has at most one local row. The cascade delete only happens on connections where foreign
        // keys are enforced, which onOpen sets up.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `background_local` (`id` INTEGER NOT NULL, `preview` TEXT NOT NULL, `pattern` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `background_server`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps a single row holding the identity
        // hash, so re-running this statement overwrites the row instead of adding another.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c1401fbcaa8f27ea024c74580a4cf9')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `background_server`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `background_local`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // SQLite enforces foreign keys per connection, so this must run on every open. Without it,
        // deleting a background_server row would leave its background_local row behind.
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        BackgroundsDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // The expected layout of background_server. Every column is NOT NULL, and the fourth
        // argument is the column's position in the primary key: 1 for id and 0 for the others.
        final HashMap<String, TableInfo.Column> _columnsBackgroundServer = new HashMap<String, TableInfo.Column>(8);
        _columnsBackgroundServer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBackgroundServer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBackgroundServer.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBackgroundServer.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, 1));
        _columnsBackgroundServer.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsBackgroundServer.put("tray_color", new TableInfo.Column("tray_color", "TEXT", true, 0, null, 1));
        _columnsBackgroundServer.put("opacity", new TableInfo.Column("opacity", "REAL", true, 0, null, 1));
        _columnsBackgroundServer.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundServer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgroundServer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundServer = new TableInfo("background_server", _columnsBackgroundServer, _foreignKeysBackgroundServer, _indicesBackgroundServer);
        final TableInfo _existingBackgroundServer = TableInfo.read(connection, "background_server");
        // The first table that differs from what is on disk fails validation and returns both
        // layouts in the message. If background_server fails, background_local is never checked.
        if (!_infoBackgroundServer.equals(_existingBackgroundServer)) {
          return new RoomOpenDelegate.ValidationResult(false, "background_server(com.evrito.feature.backgrounds.data.BackgroundServerEntity).\n"
                  + " Expected:\n" + _infoBackgroundServer + "\n"
                  + " Found:\n" + _existingBackgroundServer);
        }
        final HashMap<String, TableInfo.Column> _columnsBackgroundLocal = new HashMap<String, TableInfo.Column>(4);
        _columnsBackgroundLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBackgroundLocal.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, 1));
        _columnsBackgroundLocal.put("pattern", new TableInfo.Column("pattern", "TEXT", true, 0, null, 1));
        _columnsBackgroundLocal.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundLocal = new HashSet<TableInfo.ForeignKey>(1);
        // This must mirror the DDL above: it references background_server with ON DELETE CASCADE
        // and ON UPDATE NO ACTION, mapping local id to server id. Any difference makes validation
        // fail.
        _foreignKeysBackgroundLocal.add(new TableInfo.ForeignKey("background_server", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBackgroundLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundLocal = new TableInfo("background_local", _columnsBackgroundLocal, _foreignKeysBackgroundLocal, _indicesBackgroundLocal);
        final TableInfo _existingBackgroundLocal = TableInfo.read(connection, "background_local");
        if (!_infoBackgroundLocal.equals(_existingBackgroundLocal)) {
          return new RoomOpenDelegate.ValidationResult(false, "background_local(com.evrito.feature.backgrounds.data.BackgroundLocalEntity).\n"
                  + " Expected:\n" + _infoBackgroundLocal + "\n"
                  + " Found:\n" + _existingBackgroundLocal);
        }
        // Reached only when both tables match their expected layouts exactly.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openHelperDelegate;
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. Invalidation is tracked
    // only for the two tables named in the call.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "background_server","background_local");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public void clearAllTables() {
    // Clears the rows of both entity tables. The table list must stay in step with the tables
    // created above.
    super.performClear(true, "background_server","background_local");
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters are keyed by the DAO interface, and the list comes from the implementing
    // class.
    _typeConvertersMap.put(BackgroundsDao.class, BackgroundDao.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BackgroundsDao backgroundsDao() {
    // Fast path: once the DAO exists, callers read the volatile field without taking the lock.
    if (_storage != null) {
      return _storage;
    } else {
      synchronized(this) {
        // This second check inside the lock ensures that two threads which both saw null still
        // build only one DAO.
        if(_storage == null) {
          _storage = new BackgroundDao(this);
        }
        return _storage;
      }
    }
  }
}
