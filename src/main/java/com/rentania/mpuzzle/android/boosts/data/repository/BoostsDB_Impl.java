/*
 * Room database implementation for one table, boost_operation, holding a text type, an integer
 * amount and an autoincrement id. createOpenDelegate gives Room the schema version, identity hash,
 * create and drop SQL and a validator, all used when Room opens the database; onOpen then starts
 * the invalidation tracker, which watches only that table. The DAO is built lazily, once per
 * database instance, behind double-checked locking on a volatile field.
 */
package com.rentania.mpuzzle.android.boosts.data.repository;

import androidx.annotation.NonNull;

import androidx.room.migration.AutoMigrationSpec;
import boost.db.BoostOperationDaoImpl;
import boost.db.BoostOperationRepository;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BoostsDB_Impl extends BoostsDB {
  /**
   * volatile lets the unlocked read in boostOperationDao see a DAO that another thread finished
   * building under the lock.
   */
  private volatile BoostOperationRepository boostsStore;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 with its identity hash; the same hash is written to room_master_table
    // below, and Room compares the stored one on open to detect a schema that no longer matches.
    return new RoomOpenDelegate(1, "e93f6b41fd54852db4195174c65f0d6a", "f0ccf676c88f7ee9f9d5ba374f493609") {
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection _db) {
        SQLite.execSQL(_db, "DROP TABLE IF EXISTS `boost_operation`");
      }

      @Override
      public void createAllTables(@NonNull final SQLiteConnection _db) {
        // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after a row is
        // deleted.
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS `boost_operation` (`type` TEXT NOT NULL, `amount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, which Room fixes at id 42, so re-creating
        // the tables overwrites the hash instead of adding rows.
        SQLite.execSQL(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e93f6b41fd54852db4195174c65f0d6a')");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection _db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection _db) {
        BoostsDB_Impl.this.internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection _db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection _db) {
        // Runs before any migration step and removes FTS sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection _db) {
        final HashMap<String, TableInfo.Column> _columnsBoostOperation = new HashMap<String, TableInfo.Column>(3);
        // TableInfo.Column arguments: name, SQL type, not-null, position in the primary key (0 for
        // none), default value and a source flag.
        _columnsBoostOperation.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBoostOperation.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
        _columnsBoostOperation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoostOperation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoostOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoostOperation = new TableInfo("boost_operation", _columnsBoostOperation, _foreignKeysBoostOperation, _indicesBoostOperation);
        final TableInfo _existingBoostOperation = TableInfo.read(_db, "boost_operation");
        // Any difference in columns, foreign keys or indexes fails validation; the message carries
        // both the expected and the found table, so a column that became nullable shows up side by
        // side.
        if (! _infoBoostOperation.equals(_existingBoostOperation)) {
          return new RoomOpenDelegate.ValidationResult(false, "boost_operation(com.rentania.mpuzzle.android.boosts.data.repository.BoostOperationEntity).\n"
                  + " Expected:\n" + _infoBoostOperation + "\n"
                  + " Found:\n" + _existingBoostOperation);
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
    // No shadow or view tables; observers are notified only for boost_operation.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "boost_operation");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converter classes its implementation reports it needs.
    _typeConvertersMap.put(BoostOperationRepository.class, BoostOperationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // false because no table declares foreign keys, as the empty set in onValidateSchema shows.
    super.performClear(false, "boost_operation");
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: both this set and the list below are empty, so no automatic migration
    // step exists for this database.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public BoostOperationRepository boostOperationDao() {
    // Fast path without locking once the DAO exists.
    if (boostsStore != null) {
      return boostsStore;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both saw null still build only one DAO.
        if(boostsStore == null) {
          boostsStore = new BoostOperationDaoImpl(this);
        }
        return boostsStore;
      }
    }
  }
}
