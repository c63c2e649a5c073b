/*
 * Sets up and checks the SQLite schema for two tables, avatar and frame, each holding only a
 * non-null text id as its primary key. createOpenDelegate gives Room the create, drop, open,
 * pre-migration and validation steps, and the tracker and clearAllTables list the same two tables.
 * avatarsDao hands out a single AvatarsDaoImpl built on first use.
 */
package com.rentania.mpuzzle.android.tournament.data.avatars;

import androidx.annotation.NonNull;

import androidx.room.util.DBUtil;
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

public final class AvatarsDatabase_Impl extends AvatarsDatabase {
  /**
   * Created lazily by avatarsDao and shared by later callers; volatile so an unlocked read sees a
   * fully built object.
   */
  private volatile AvatarsDao _avatarDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The second string is stored by createAllTables in room_master_table, so
    // both must change together when the tables change.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "0cdf42d2c431c92ed4399377b63235bb", "a3e6e95eead4f1785b6cf5dac74b4542") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // Both tables have the same single-column shape. A new column needs a matching entry in
        // onValidateSchema.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `avatar` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `frame` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row even if this
        // runs again.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cdf42d2c431c92ed4399377b63235bb')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // Drops the two entity tables but not room_master_table.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `avatar`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `frame`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Each open sets up the invalidation tracker on this connection, so writes to avatar or
        // frame reach observers.
        AvatarsDatabase_Impl.this.internalInitInvalidationTracker(db);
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
        final HashMap<String, TableInfo.Column> _columnsAvatar = new HashMap<String, TableInfo.Column>(1);
        // id is TEXT, not null and at primary-key position 1, matching PRIMARY KEY(`id`) in the
        // CREATE statement.
        _columnsAvatar.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAvatar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAvatar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAvatar = new TableInfo("avatar", _columnsAvatar, _foreignKeysAvatar, _indicesAvatar);
        final TableInfo _existingAvatar = TableInfo.read(db, "avatar");
        // A mismatch returns at once, so frame is only checked after avatar has passed.
        if (!_infoAvatar.equals(_existingAvatar)) {
          // Names the table with its entity class and prints the expected and found schemas for
          // comparison.
          return new RoomOpenDelegate.ValidationResult(false, "avatar(com.rentania.mpuzzle.android.tournament.data.avatars.AvatarEntity).\n"
                  + " Expected:\n" + _infoAvatar + "\n"
                  + " Found:\n" + _existingAvatar);
        }
        final HashMap<String, TableInfo.Column> _columnsFrame = new HashMap<String, TableInfo.Column>(1);
        _columnsFrame.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrame = new TableInfo("frame", _columnsFrame, _foreignKeysFrame, _indicesFrame);
        final TableInfo _existingFrame = TableInfo.read(db, "frame");
        if (!_infoFrame.equals(_existingFrame)) {
          return new RoomOpenDelegate.ValidationResult(false, "frame(com.rentania.mpuzzle.android.tournament.data.avatars.FrameEntity).\n"
                  + " Expected:\n" + _infoFrame + "\n"
                  + " Found:\n" + _existingFrame);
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
    // Tracks changes to both tables, with no shadow tables or views.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "avatar","frame");
  }

  @Override
  public void clearAllTables() {
    // Empties avatar and frame; false says there are no foreign keys to account for.
    super.performClear(false, "avatar", "frame");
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
    // Registers the converters AvatarsDaoImpl reports as required, so Room can check that the
    // builder supplied them.
    _typeConvertersMap.put(AvatarsDao.class, AvatarsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AvatarsDao avatarsDao() {
    // Double-checked creation: the lock is taken only while _avatarDao is still null, and the
    // second null check inside it stops two threads from each building an AvatarsDaoImpl.
    if (_avatarDao != null) {
      return _avatarDao;
    } else {
      synchronized(this) {
        if(_avatarDao == null) {
          _avatarDao = new AvatarsDaoImpl(this);
        }
        return _avatarDao;
      }
    }
  }
}
