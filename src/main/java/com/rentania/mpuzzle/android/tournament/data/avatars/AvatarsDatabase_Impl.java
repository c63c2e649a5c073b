package com.rentania.mpuzzle.android.tournament.data.avatars;

import androidx.annotation.NonNull;

import com.jaldavo.sdk.internal.AvatarsDao;
import com.jaldavo.sdk.internal.AvatarsDaoImpl;
import com.jaldavo.sdk.internal.En0;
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
 * Holds the `avatar` and `frame` tables, each a single TEXT id primary key; both appear in
 * creation, dropping, validation and tracking, and must stay listed in all four.
 */
public final class AvatarsDatabase_Impl extends AvatarsDatabase {
  private volatile AvatarsDao _avatarDao;

  @Override
  @NonNull
  protected rP3 r() {
    // The first string must equal the identity hash inserted into room_master_table below.
    final rP3 _openDelegate = new rP3(1, "0cdf42d2c431c92ed4399377b63235bb", "a35a706414cf34685904193761f20451") {
      @Override
      public void a(@NonNull final SQ3 db) {
        RQ3.a(db, "CREATE TABLE IF NOT EXISTS `avatar` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        RQ3.a(db, "CREATE TABLE IF NOT EXISTS `frame` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        RQ3.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps one row; rerunning overwrites instead of
        // duplicating.
        RQ3.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cdf42d2c431c92ed4399377b63235bb')");
      }

      @Override
      public void b(@NonNull final SQ3 db) {
        RQ3.a(db, "DROP TABLE IF EXISTS `avatar`");
        // Both entity tables are dropped; room_master_table stays.
        RQ3.a(db, "DROP TABLE IF EXISTS `frame`");
      }

      @Override
      public void f(@NonNull final SQ3 db) {
      }

      @Override
      public void g(@NonNull final SQ3 db) {
        AvatarsDatabase_Impl.this.P(db);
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
        final HashMap<String, eG4.a> _columnsAvatar = new HashMap<String, eG4.a>(1);
        _columnsAvatar.put("id", new eG4.a("id", "TEXT", true, 1, null, 1));
        final HashSet<eG4.c> _foreignKeysAvatar = new HashSet<eG4.c>(0);
        final HashSet<eG4.d> _indicesAvatar = new HashSet<eG4.d>(0);
        final eG4 _infoAvatar = new eG4("avatar", _columnsAvatar, _foreignKeysAvatar, _indicesAvatar);
        final eG4 _existingAvatar = eG4.a(db, "avatar");
        // Validation stops at the first mismatch, so a broken `avatar` table means `frame` is
        // never compared.
        if (!_infoAvatar.equals(_existingAvatar)) {
          return new rP3.a(false, "avatar(com.rentania.mpuzzle.android.tournament.data.avatars.AvatarEntity).\n"
                  + " Expected:\n" + _infoAvatar + "\n"
                  + " Found:\n" + _existingAvatar);
        }
        final HashMap<String, eG4.a> _columnsFrame = new HashMap<String, eG4.a>(1);
        _columnsFrame.put("id", new eG4.a("id", "TEXT", true, 1, null, 1));
        final HashSet<eG4.c> _foreignKeysFrame = new HashSet<eG4.c>(0);
        final HashSet<eG4.d> _indicesFrame = new HashSet<eG4.d>(0);
        final eG4 _infoFrame = new eG4("frame", _columnsFrame, _foreignKeysFrame, _indicesFrame);
        final eG4 _existingFrame = eG4.a(db, "frame");
        // Both tables must match for the true result below.
        if (!_infoFrame.equals(_existingFrame)) {
          return new rP3.a(false, "frame(com.rentania.mpuzzle.android.tournament.data.avatars.FrameEntity).\n"
                  + " Expected:\n" + _infoFrame + "\n"
                  + " Found:\n" + _existingFrame);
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
    // Both tables are watched; omitting one hides its changes from observers.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "avatar","frame");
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
    _typeConvertersMap.put(AvatarsDao.class, AvatarsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AvatarsDao getAvatarsDao() {
    // Double-checked creation on a volatile field: at most one AvatarsDaoImpl per database, and
    // the unlocked read sees it fully built.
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
