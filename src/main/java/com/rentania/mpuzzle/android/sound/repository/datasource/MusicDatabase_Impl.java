/*
 * Opens and checks the SQLite schema for the music table through Room. createOpenDelegate supplies
 * the steps Room runs on create, open, migration and validation, and onValidateSchema compares the
 * live table with the expected columns before it is used. The invalidation tracker and
 * clearAllTables name the same single table. musicDao lazily builds one MusicDaoImpl bound to this
 * database and reuses it.
 */
package com.rentania.mpuzzle.android.sound.repository.datasource;

import androidx.annotation.NonNull;

import androidx.room.util.DBUtil;
import app.music.MusicDao;
import app.music.MusicDaoImpl;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.TableInfo;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the single `music` table; the CREATE statement, the column map in onValidateSchema and the tracked table
 * names must describe the same schema.
 */
public final class MusicDatabase_Impl extends MusicDatabase {
  /**
   * Null until musicDao first runs; volatile so other threads see the built DAO without locking.
   */
  private volatile MusicDao _musicStore;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The second string is the same identity hash that createAllTables stores in
    // room_master_table, so a schema change means changing both together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5aea01faa59453ae47a5ebfa6221b26c", "ce97b288754c2960c40a2f99594bc64b") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // `order` is backquoted because ORDER is an SQL keyword; adding or retyping a column here
        // also needs the matching entry in the map in onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `server_path` TEXT NOT NULL, `local_path` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `play_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row with id 42 that carries the identity hash; INSERT OR
        // REPLACE keeps it a single row if creation runs again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5aea01faa59453ae47a5ebfa6221b26c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // Drops only the music table; room_master_table is left in place.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `music`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Sets up the invalidation tracker on this connection each time the database opens, so
        // changes to music reach observers.
        MusicDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Removes any full-text-search sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, declared type, not-null, primary-key position and default
        // value. id is the only column with position 1, matching PRIMARY KEY(`id`); every other
        // column has 0.
        _columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMusic.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMusic.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsMusic.put("server_path", new TableInfo.Column("server_path", "TEXT", true, 0, null, 1));
        _columnsMusic.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, 1));
        _columnsMusic.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsMusic.put("play_date", new TableInfo.Column("play_date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusic = new TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        // Reads the table as it exists on disk. Any difference in columns, foreign keys or indices
        // from the expected TableInfo fails validation.
        final TableInfo _existingMusic = TableInfo.read(db, "music");
        if (!_infoMusic.equals(_existingMusic)) {
          // The message names the table with its entity class and prints both schemas, so a
          // mismatch can be compared field by field.
          return new RoomOpenDelegate.ValidationResult(false, "music(com.rentania.mpuzzle.android.sound.repository.datasource.MusicEntity).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; music is the only table whose changes are tracked.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "music");
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to handle while it empties music.
    super.performClear(false, "music");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are supplied, and getRequiredAutoMigrationSpecs returns no spec classes.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check that every converter MusicDaoImpl reports as required has been supplied to
    // the database builder.
    _typeConvertersMap.put(MusicDao.class, MusicDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MusicDao musicDao() {
    // Double-checked creation on a volatile field: at most one MusicDaoImpl per database, and
    // the unlocked read sees it fully built.
    if (_musicStore != null) {
      return _musicStore;
    } else {
      synchronized(this) {
        if(_musicStore == null) {
          _musicStore = new MusicDaoImpl(this);
        }
        return _musicStore;
      }
    }
  }
}
