/*
 * Reads and writes rows of the cross_promo_static_projects table as LanviTecEntity objects through
 * Room's connection API. The constructor builds two adapters that hold the insert and update SQL
 * and bind an entity's seven columns in a fixed order. The list-writing methods hand whole lists
 * to these adapters. Each query prepares its own statement, finds column positions by name, steps
 * through the rows to build entities, and closes the statement in a finally block. Reads ask for a
 * read-only connection outside a transaction, and writes ask for a writable connection inside one.
 */
package app.lanvitec;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanviTecStaticDaoImpl implements LanviTecDao {
  // Database that every query and write runs against; the adapters never hold it and receive a
  // connection opened from it on each call.
  private final RoomDatabase __db;

  // Built once and reused for every insert call; its OR REPLACE query replaces a conflicting
  // existing row instead of failing.
  private final EntityInsertAdapter<LanviTecEntity> __insertionAdapterOfLanviTecEntity;

  // Built once and reused for every update call; rows are matched by app_id.
  private final EntityDeleteOrUpdateAdapter<LanviTecEntity> __updateAdapterOfLanviTecEntity;

  public LanviTecStaticDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The binding positions must follow the column list in the SQL: app_id, bundle_id, priority,
    // link, banner, is_shown and is_active at positions 1 to 7.
    this.__insertionAdapterOfLanviTecEntity = new EntityInsertAdapter<LanviTecEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cross_promo_static_projects` (`app_id`,`bundle_id`,`priority`,`link`,`banner`,`is_shown`,`is_active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final LanviTecEntity entity) {
        // Nullable text columns are bound as SQL NULL instead of passing null to bindText.
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBundleId());
        }
        statement.bindLong(3, entity.getPriority());
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLink());
        }
        if (entity.getBanner() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBanner());
        }
        // Booleans are stored as 1 or 0, since SQLite has no boolean column type.
        final int _tmp = entity.isShown() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    // Uses the same seven bindings as the insert, plus app_id again at position 8 for the WHERE
    // clause.
    this.__updateAdapterOfLanviTecEntity = new EntityDeleteOrUpdateAdapter<LanviTecEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception rather than
        // skip or replace the row.
        return "UPDATE OR ABORT `cross_promo_static_projects` SET `app_id` = ?,`bundle_id` = ?,`priority` = ?,`link` = ?,`banner` = ?,`is_shown` = ?,`is_active` = ? WHERE `app_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final LanviTecEntity entity) {
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getBundleId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getBundleId());
        }
        statement.bindLong(3, entity.getPriority());
        if (entity.getLink() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLink());
        }
        if (entity.getBanner() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getBanner());
        }
        final int _tmp = entity.isShown() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // The WHERE clause uses the entity's own app_id, so this statement cannot change a row's
        // app_id. A null app_id binds NULL, and `app_id = NULL` matches no row, so nothing is
        // updated.
        if (entity.getAppId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAppId());
        }
      }
    };
  }

  // Every column maps directly to text, an integer or a boolean, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Wraps the batch insert for use inside the write lambda; the adapter binds and runs the
  // statement for each entity in the list in turn.
  private Unit __insertionAdapterOfLanviTecEntity_insert(final List<? extends LanviTecEntity> entities,
      SQLiteConnection __connection) {
    __insertionAdapterOfLanviTecEntity.insert(__connection, entities);
    return Unit.INSTANCE;
  }

  // The adapter runs the update once per entity; the null result is discarded by update.
  private Object __updateAdapterOfLanviTecEntity_handleMultiple(final List<? extends LanviTecEntity> entities,
      SQLiteConnection __connection) {
    __updateAdapterOfLanviTecEntity.handleMultiple(__connection, entities);
    return null;
  }

  @Override
  public List<LanviTecEntity> getActive() {
    // Blocking read: the flags ask for a read-only connection with no transaction, and the calling
    // thread waits for the list.
    return androidx.room.util.DBUtil.performBlocking(__db, true, false, (__connection) -> {
      // Highest priority first, as the DAO's contract states.
      final String _sql = "SELECT * FROM cross_promo_static_projects WHERE is_active = 1 ORDER BY priority DESC";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        // Columns are looked up by name, so the mapping does not depend on the table's column
        // order; a missing column throws.
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
        final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner");
        final int _columnIndexOfIsShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_shown");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
        final List<LanviTecEntity> _result = new ArrayList<LanviTecEntity>();
        while (_stmt.step()) {
          final LanviTecEntity _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpBundleId;
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpBundleId = null;
          } else {
            _tmpBundleId = _stmt.getText(_columnIndexOfBundleId);
          }
          final int _tmpPriority;
          // priority is read as a 64-bit value and narrowed to int.
          _tmpPriority = (int) (_stmt.getLong(_columnIndexOfPriority));
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final String _tmpBanner;
          if (_stmt.isNull(_columnIndexOfBanner)) {
            _tmpBanner = null;
          } else {
            _tmpBanner = _stmt.getText(_columnIndexOfBanner);
          }
          final boolean _tmpIsShown;
          final int _tmp;
          // Any non-zero stored value reads as true, so 2 becomes true and 0 becomes false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsShown));
          _tmpIsShown = _tmp != 0;
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
          _tmpIsActive = _tmp_1 != 0;
          _item = new LanviTecEntity(_tmpAppId,_tmpBundleId,_tmpPriority,_tmpLink,_tmpBanner,_tmpIsShown,_tmpIsActive);
          _result.add(_item);
        }
        // With no active rows the list is empty, not null.
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<LanviTecEntity>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, false, (__connection) -> {
      final String _sql = "SELECT * FROM cross_promo_static_projects";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
        final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
        final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner");
        final int _columnIndexOfIsShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_shown");
        final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
        final List<LanviTecEntity> _result = new ArrayList<LanviTecEntity>();
        while (_stmt.step()) {
          final LanviTecEntity _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpBundleId;
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpBundleId = null;
          } else {
            _tmpBundleId = _stmt.getText(_columnIndexOfBundleId);
          }
          final int _tmpPriority;
          _tmpPriority = (int) (_stmt.getLong(_columnIndexOfPriority));
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final String _tmpBanner;
          if (_stmt.isNull(_columnIndexOfBanner)) {
            _tmpBanner = null;
          } else {
            _tmpBanner = _stmt.getText(_columnIndexOfBanner);
          }
          final boolean _tmpIsShown;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsShown));
          _tmpIsShown = _tmp != 0;
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
          _tmpIsActive = _tmp_1 != 0;
          _item = new LanviTecEntity(_tmpAppId,_tmpBundleId,_tmpPriority,_tmpLink,_tmpBanner,_tmpIsShown,_tmpIsActive);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getLanviTecStaticActiveNotShownCount(
      final Continuation<? super Integer> $completion) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, false, (__connection) -> {
      // COUNT(*) always yields one row, so when nothing matches, the step succeeds and the result
      // is 0.
      final String _sql = "SELECT COUNT(*) FROM cross_promo_static_projects WHERE is_active = 1 AND is_shown = 0";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<LanviTecEntity> list,
      final Continuation<? super Unit> $completion) {
    // Runs on a writable connection inside a transaction, so the whole list is inserted, or
    // nothing is committed if any row throws.
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (__connection) -> {
      __insertionAdapterOfLanviTecEntity_insert(list, __connection);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void update(final List<LanviTecEntity> list) {
    // Blocking, unlike insert, so the caller's thread waits. The whole list is updated in one
    // transaction, so a row that fails under OR ABORT also rolls back the rows updated before it.
    androidx.room.util.DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __updateAdapterOfLanviTecEntity_handleMultiple(list, __connection);
      return null;
    });
  }
}
