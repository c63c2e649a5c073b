package com.rentania.mpuzzle.android.market.downloader.fail;

import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import com.jaldavo.sdk.internal.SqlUtils;
import com.jaldavo.sdk.internal.SqlConnection;
import com.jaldavo.sdk.internal.EntityDao2;
import com.jaldavo.sdk.internal.EntityDao2Impl;
import com.jaldavo.sdk.internal.TableInfo;
import com.jaldavo.sdk.internal.OpenDelegate;
import com.jaldavo.sdk.internal.Migration;
import com.jaldavo.sdk.internal.MigrationSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FailedDownloadDatabase_Impl extends FailedDownloadDatabase {
  // Volatile so that the unlocked read in getFailedDownloadDao() sees a fully built instance.
  private volatile EntityDao2 _failedDownloadDao;

  @Override
  @NonNull
  protected OpenDelegate r() {
    // The first hash must equal the value inserted into room_master_table in createAllTables.
    // Change both together with the version.
    return new OpenDelegate(1, "f32830df235261c273bd178e288107d3", "a9eb6dd83c07fb52bbdafd0591896c20") {
      @Override
      public void createAllTables(@NonNull final SqlConnection _db) {
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS `product` (`code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        SqlUtils.executeSql(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets this statement run again without a key conflict.
        SqlUtils.executeSql(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f32830df235261c273bd178e288107d3')");
      }

      @Override
      public void dropAllTables(@NonNull final SqlConnection _db) {
        // room_master_table is left in place.
        SqlUtils.executeSql(_db, "DROP TABLE IF EXISTS `product`");
      }

      @Override
      public void onCreate(@NonNull final SqlConnection _db) {
        }

      @Override
      public void onOpen(@NonNull final SqlConnection _db) {
        FailedDownloadDatabase_Impl.this.P(_db);
      }

      @Override
      public void onPreMigrate(@NonNull final SqlConnection _db) {
        }

      @Override
      public void onPostMigrate(@NonNull final SqlConnection _db) {
        CoroutinesRoom.afterMigration(_db);
      }

      @Override
      @NonNull
      public OpenDelegate.ValidationResult validateSchema(@NonNull final SqlConnection _db) {
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(1);
        // Must match the CREATE statement: code is TEXT, NOT NULL, and the only primary-key
        // column.
        _columnsProduct.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        // Any difference from the stored table fails validation with both layouts in the message.
        if (!_infoProduct.equals(_existingProduct)) {
          return new OpenDelegate.ValidationResult(false, "product(com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        return new OpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker q() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The only tracked table is product; it has no shadow tables or views.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "product");
  }

  @Override
  @NonNull
  public Set<Class<? extends MigrationSpec>> C() {
    final HashSet<Class<? extends MigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public List<Migration> v(@NonNull final Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecs) {
    // Version 1 has no migrations.
    return new ArrayList<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> F() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntityDao2.class, EntityDao2Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public EntityDao2 getFailedDownloadDao() {
    // Lock-free path once the DAO exists.
    if (_failedDownloadDao != null) {
      return _failedDownloadDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that concurrent first calls build one EntityDao2Impl.
        if(_failedDownloadDao == null) {
          _failedDownloadDao = new EntityDao2Impl(this);
        }
        return _failedDownloadDao;
      }
    }
  }
}
