/*
 * Room database implementation for a single product table, whose only column is its text primary
 * key code. Room uses the delegate to create, drop and validate that table and to start change
 * tracking on each open. failedDownloadDao lazily creates one FailedDownloadDaoImpl bound to this
 * database.
 */
package com.rentania.mpuzzle.android.market.downloader.fail;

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
public final class FailedDownloadDatabase_Impl extends FailedDownloadDatabase {
  private volatile FailedDownloadDao _failedDownloadDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1. The first string must match the hash that createAllTables stores in
    // room_master_table, because Room compares the two on open to detect a schema change.
    return new RoomOpenDelegate(1, "f32830df235261c273bd178e288107d3", "a99e09ea086a12911b90a4ac0269ecb2") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection _db) {
        // code is both NOT NULL and the primary key, so one product code can have at most one row,
        // and inserting the same code twice conflicts.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `product` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with OR REPLACE keeps a single hash row.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f32830df235261c273bd178e288107d3')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _db) {
        // Drops only product and leaves room_master_table in place.
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `product`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection _db) {
        }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _db) {
        // Starts change tracking for product on each open, so observers see writes to that table.
        FailedDownloadDatabase_Impl.this.internalInitInvalidationTracker(_db);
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
        // Expected layout: one TEXT column that is NOT NULL and is first in the primary key, with
        // no foreign keys or indices. If TableInfo.read finds anything else, validation fails.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(1);
        _columnsProduct.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        // On a mismatch the result carries both the expected and the found definitions, for
        // diagnosis.
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenDelegate.ValidationResult(false, "product(com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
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
    // No shadow tables or views, so only product is tracked.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "product");
  }

  @Override
  public void clearAllTables() {
    // false because product has no foreign keys.
    super.performClear(false, "product");
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 needs no auto-migration specs or migrations, so both results are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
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
    // Registers the converters that FailedDownloadDaoImpl reports, keyed by its DAO interface.
    _typeConvertersMap.put(FailedDownloadDao.class, FailedDownloadDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FailedDownloadDao failedDownloadDao() {
    // Lock-free read of the volatile field. The lock is taken only while the DAO is still unset,
    // and the null check is repeated inside it so only one FailedDownloadDaoImpl is created.
    if (_failedDownloadDao != null) {
      return _failedDownloadDao;
    } else {
      synchronized(this) {
        if(_failedDownloadDao == null) {
          _failedDownloadDao = new FailedDownloadDaoImpl(this);
        }
        return _failedDownloadDao;
      }
    }
  }
}
