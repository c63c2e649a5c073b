/*
 * Room database implementation for a single table, file_download, mapping a text id, the primary
 * key, to a text path. Room uses createOpenDelegate when opening: it creates or drops the table,
 * stamps the identity hash into room_master_table, checks the live table against the expected
 * shape, and starts the invalidation tracker in onOpen. A FileDownloadDao is created on first use
 * and shared through the volatile field FileDownloadSource, which getCutoutsDao fills under a
 * lock.
 */
package com.rentania.mpuzzle.android.cutouts.repository.datasource;

import androidx.annotation.NonNull;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import com.jaldavo.sdk.internal.FileDownloadDao;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.cutouts.FileDownloadSource;

public final class CutoutsDatabase_Impl extends CutoutsDatabase {
  /**
   * Shares its name with its type; it holds the lazily built DAO, and volatile makes it visible to
   * unlocked readers once set.
   */
  private volatile FileDownloadSource FileDownloadSource;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1; the first hash must match the one inserted into room_master_table, and a mismatch
    // on open means the stored schema differs from this code.
    return new RoomOpenDelegate(1, "6c2bf77f7047f284bbf182949154c9e9", "a516339002536e1faeb53339a0691997") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // id is the primary key and NOT NULL, so each id appears at most once and holds one path.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `file_download` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps exactly one master row under id 42; replacing it makes re-creation leave a
        // single row.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c2bf77f7047f284bbf182949154c9e9')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `file_download`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Starts change tracking on this connection so observers hear of writes to file_download.
        CutoutsDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Before any migration, FTS sync triggers are dropped.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsFileDownload = new HashMap<String, TableInfo.Column>(2);
        // Primary-key position 1 marks id as the only key column, while path has 0 and is not part
        // of the key; both are not-null.
        _columnsFileDownload.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFileDownload.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileDownload = new TableInfo("file_download", _columnsFileDownload, _foreignKeysFileDownload, _indicesFileDownload);
        final TableInfo _existingFileDownload = TableInfo.read(db, "file_download");
        // Validation fails on any difference, for example a missing path column, and the message
        // prints the expected and the found table side by side.
        if (! _infoFileDownload.equals(_existingFileDownload)) {
          return new RoomOpenDelegate.ValidationResult(false, "file_download(com.rentania.mpuzzle.android.cutouts.repository.datasource.FileDownloadEntity).\n"
                  + " Expected:\n" + _infoFileDownload + "\n"
                  + " Found:\n" + _existingFileDownload);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // One observed table, with no shadow tables or views.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "file_download");
  }

  @Override
  public void clearAllTables() {
    // false: no foreign keys are declared, so none need handling while clearing.
    super.performClear(false, "file_download");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Type converters are looked up per DAO interface; the list comes from FileDownloadDao.
    _typeConvertersMap.put(FileDownloadSource.class, FileDownloadDao.requiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, as are the auto-migrations below: this database defines none.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public FileDownloadSource getCutoutsDao() {
    // Lock-free return once the DAO exists.
    if (FileDownloadSource != null) {
      return FileDownloadSource;
    } else {
      synchronized(this) {
        // Second null check under the lock, so concurrent first calls build one DAO.
        if(FileDownloadSource == null) {
          FileDownloadSource = new FileDownloadDao(this);
        }
        return FileDownloadSource;
      }
    }
  }
}
