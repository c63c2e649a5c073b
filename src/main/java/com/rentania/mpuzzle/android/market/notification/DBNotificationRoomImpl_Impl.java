/*
 * Room database implementation for a single notification table keyed by a text id. Room uses the
 * delegate to create and drop the table, to check its fourteen columns against the live schema,
 * and to start change tracking on each open. clearAllTables empties the table, and notificationDao
 * lazily creates one NotificationDaoImpl bound to this database.
 */
package com.rentania.mpuzzle.android.market.notification;

import androidx.annotation.NonNull;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBNotificationRoomImpl_Impl extends DBNotificationRoomImpl {
  private volatile NotificationDao _notificationDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1. The first string is the identity hash that createAllTables writes into
    // room_master_table, and the two must stay equal or Room will treat the stored schema as
    // changed.
    return new RoomOpenDelegate(1, "aeb6c341d9db90a70ea3e7b94edc3ee8", "634ebbf2a56a96d38be9a9c283a3015a") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _db) {
        // id, server_type, end_timestamp, create_timestamp, hide and viewed are NOT NULL, so
        // inserting a row without them fails. The text, link, title, button, image and data
        // columns accept NULL. hide and viewed are stored as INTEGER.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT NOT NULL, `server_type` TEXT NOT NULL, `end_timestamp` INTEGER NOT NULL, `create_timestamp` INTEGER NOT NULL, `text` TEXT, `product_code` TEXT, `preview_url` TEXT, `url` TEXT, `title` TEXT, `button_text` TEXT, `image_url` TEXT, `hide` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed id 42 keeps exactly one hash row, even if this runs more than
        // once.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aeb6c341d9db90a70ea3e7b94edc3ee8')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _db) {
        // Only notification is dropped, and room_master_table survives.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `notification`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection _db) {
        }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _db) {
        // Starts change tracking on each open, so observers of notification are told about writes.
        DBNotificationRoomImpl_Impl.this.internalInitInvalidationTracker(_db);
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
        // The expected layout is built column by column and compared with TableInfo.read below.
        // The third argument must match each column's NOT NULL clause in createAllTables, for
        // example true for hide and false for text, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(14);
        // Position 1 marks id as the only primary key column, and every other column has 0.
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNotification.put("server_type", new TableInfo.Column("server_type", "TEXT", true, 0, null, 1));
        _columnsNotification.put("end_timestamp", new TableInfo.Column("end_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("create_timestamp", new TableInfo.Column("create_timestamp", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsNotification.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        _columnsNotification.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotification.put("button_text", new TableInfo.Column("button_text", "TEXT", false, 0, null, 1));
        _columnsNotification.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsNotification.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        // The table declares no foreign keys or indices, so the live table must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        // A mismatch in any column's type, nullability or key position fails here, and the message
        // shows both the expected and the found definitions.
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenDelegate.ValidationResult(false, "notification(com.rentania.mpuzzle.android.market.notification.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only when the live notification table matches exactly.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so notification is the only table tracked.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification");
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    // Version 1 has no auto-migration specs, so this set and the migration list below are empty.
    return _autoMigrationSpecs;
  }

  @Override
  public void clearAllTables() {
    // false because notification has no foreign keys.
    super.performClear(false, "notification");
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
    // Registers the converters that NotificationDaoImpl reports, keyed by the NotificationDao
    // interface.
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NotificationDao notificationDao() {
    // Lock-free read of the volatile field. Only the first callers, while it is still null, take
    // the lock.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that racing threads create only one NotificationDaoImpl.
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}
