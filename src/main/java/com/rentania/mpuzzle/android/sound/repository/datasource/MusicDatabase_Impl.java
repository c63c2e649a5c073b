package com.rentania.mpuzzle.android.sound.repository.datasource;

import androidx.annotation.NonNull;

import com.jaldavo.sdk.internal.En0;
import com.jaldavo.sdk.internal.MusicStore;
import com.jaldavo.sdk.internal.MusicStoreImpl;
import com.jaldavo.sdk.internal.RQ3;
import com.jaldavo.sdk.internal.SQ3;
import com.jaldavo.sdk.internal.eG4;
import com.jaldavo.sdk.internal.rP3;
import androidx.room.migration.Migration;
import com.jaldavo.sdk.internal.xu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the single `music` table; the CREATE statement, the column map in j and the tracked table
 * names must describe the same schema.
 */
public final class MusicDatabase_Impl extends MusicDatabase {
  private volatile MusicStore _musicStore;

  @Override
  @NonNull
  protected rP3 r() {
    // The first string must equal the identity hash inserted into room_master_table below.
    final rP3 _openDelegate = new rP3(1, "5aea01faa59453ae47a5ebfa6221b26c", "ce43904a1b35797a55ca53838f32e4f1") {
      @Override
      public void a(@NonNull final SQ3 db) {
        // `order` is backquoted because ORDER is an SQL keyword; adding or retyping a column here
        // also needs the matching entry in the map in j.
        RQ3.a(db, "CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `order` INTEGER NOT NULL, `server_path` TEXT NOT NULL, `local_path` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `play_date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        RQ3.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row, so rerunning overwrites the
        // hash instead of duplicating it.
        RQ3.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5aea01faa59453ae47a5ebfa6221b26c')");
      }

      @Override
      public void b(@NonNull final SQ3 db) {
        // Only `music` is dropped; room_master_table is left in place.
        RQ3.a(db, "DROP TABLE IF EXISTS `music`");
      }

      @Override
      public void f(@NonNull final SQ3 db) {
      }

      @Override
      public void g(@NonNull final SQ3 db) {
        MusicDatabase_Impl.this.P(db);
      }

      @Override
      public void h(@NonNull final SQ3 db) {
      }

      @Override
      public void i(@NonNull final SQ3 db) {
        En0.a(db);
      }

      @Override
      @NonNull
      public rP3.a j(@NonNull final SQ3 db) {
        // Every column is NOT NULL, matching the true flag on each entry; only id carries 1 as the
        // sole PRIMARY KEY column.
        final HashMap<String, eG4.a> _columnsMusic = new HashMap<String, eG4.a>(7);
        _columnsMusic.put("id", new eG4.a("id", "INTEGER", true, 1, null, 1));
        _columnsMusic.put("name", new eG4.a("name", "TEXT", true, 0, null, 1));
        _columnsMusic.put("order", new eG4.a("order", "INTEGER", true, 0, null, 1));
        _columnsMusic.put("server_path", new eG4.a("server_path", "TEXT", true, 0, null, 1));
        _columnsMusic.put("local_path", new eG4.a("local_path", "TEXT", true, 0, null, 1));
        _columnsMusic.put("updated_at", new eG4.a("updated_at", "INTEGER", true, 0, null, 1));
        _columnsMusic.put("play_date", new eG4.a("play_date", "INTEGER", true, 0, null, 1));
        final HashSet<eG4.c> _foreignKeysMusic = new HashSet<eG4.c>(0);
        final HashSet<eG4.d> _indicesMusic = new HashSet<eG4.d>(0);
        final eG4 _infoMusic = new eG4("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final eG4 _existingMusic = eG4.a(db, "music");
        // A mismatch is reported as a false result with expected and found text, not thrown here.
        if (!_infoMusic.equals(_existingMusic)) {
          return new rP3.a(false, "music(com.rentania.mpuzzle.android.sound.repository.datasource.MusicEntity).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
        return new rP3.a(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected androidx.room.InvalidationTracker q() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only "music" is watched; a new table must be listed here or its changes go unnoticed.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "music");
  }

  @Override
  @NonNull
  public List<Migration> v(
      @NonNull final Map<Class<? extends xu>, xu> autoMigrationSpecs) {
    // No automatic migrations are supplied, and C returns no spec classes.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends xu>> C() {
    final HashSet<Class<? extends xu>> _autoMigrationSpecsSet = new HashSet<Class<? extends xu>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> F() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MusicStore.class, MusicStoreImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MusicStore getDao() {
    // Double-checked creation on a volatile field: at most one MusicStoreImpl per database, and
    // the unlocked read sees it fully built.
    if (_musicStore != null) {
      return _musicStore;
    } else {
      synchronized(this) {
        if(_musicStore == null) {
          _musicStore = new MusicStoreImpl(this);
        }
        return _musicStore;
      }
    }
  }
}
