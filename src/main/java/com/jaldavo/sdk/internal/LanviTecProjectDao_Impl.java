/*
 * Reads and writes cross_promo_static_projects rows on a Room database. Inserts go through an
 * INSERT OR REPLACE adapter and updates through an UPDATE OR ABORT adapter that matches on app_id,
 * and both run inside a write transaction. Reads prepare a SELECT on the connection, map each row
 * into a LanviTecStaticProject and close the statement in a finally block. The suspending methods
 * hand their result to the Continuation through performSuspending, while updateAll and
 * getActiveProjects block the caller through performBlocking. Booleans are stored as the integers
 * 1 and 0.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Data access for the cross_promo_static_projects table. Rows map one-to-one to
 * LanviTecStaticProject, and columns are read and written as strings, ints and booleans.
 */
public final class LanviTecProjectDao_Impl implements LanviTecProjectDao {
  /**
   * Supplies the connections that every query and adapter call runs on.
   */
  private final RoomDatabase database;

  /**
   * Binds one entity per insert to the seven placeholders of its INSERT statement.
   */
  private final EntityInsertAdapter<LanviTecStaticProject> insertAdapter;

  /**
   * Binds one entity per update, using the eighth placeholder for the WHERE key.
   */
  private final EntityDeleteOrUpdateAdapter<LanviTecStaticProject> updateAdapter;

  public LanviTecProjectDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertAdapter<LanviTecStaticProject>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is replaced instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `cross_promo_static_projects` (`app_id`,`bundle_id`,`priority`,`link`,`banner`,`is_shown`,`is_active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LanviTecStaticProject entity) {
        // Nullable text columns bind SQL NULL when the getter returns null. Placeholder positions
        // 1 to 7 follow the column order in the query above.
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
        // Priority is an int, so widening it to long for bindLong loses nothing.
        statement.bindLong(3, (long) entity.getPriority());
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
        // Booleans are stored as integers, for example isShown true binds 1 and false binds 0.
        final int _tmp = entity.isShown() ? 1 : 0;
        statement.bindLong(6, (long) _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(7, (long) _tmp_1);
      }
    };
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<LanviTecStaticProject>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement with an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `cross_promo_static_projects` SET `app_id` = ?,`bundle_id` = ?,`priority` = ?,`link` = ?,`banner` = ?,`is_shown` = ?,`is_active` = ? WHERE `app_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LanviTecStaticProject entity) {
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
        statement.bindLong(3, (long) entity.getPriority());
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
        statement.bindLong(6, (long) _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(7, (long) _tmp_1);
        // The WHERE key is the entity's own app_id, the same value bound to placeholder 1. This
        // path therefore cannot move a row to a new app_id, and an entity whose app_id is null
        // matches no row, because = NULL is never true in SQL.
        if (entity.getAppId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAppId());
        }
      }
    };
  }

  /**
   * Uses performSuspending with isReadOnly false and inTransaction true, so the whole list is
   * inserted in one write transaction.
   */
  @Override
  public Object insertAll(final List<LanviTecStaticProject> projects, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(
        database, false, true, (__connection) -> {
          return insertInTransaction(projects, __connection);
        }, $completion);
  }

  @Override
  public Object getAllProjects(
      final Continuation<? super List<LanviTecStaticProject>> $completion) {
    final String _sql = "SELECT * FROM cross_promo_static_projects";
    return DBUtil.performSuspending(
        database, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
          try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if the result set lacks a column.
            final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
            final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
            final int _columnIndexOfBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner");
            final int _columnIndexOfIsShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_shown");
            final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
            final List<LanviTecStaticProject> _result = new ArrayList<LanviTecStaticProject>();
            // step() advances one row at a time until none are left. An empty table yields an
            // empty list, not null.
            while (_stmt.step()) {
              final LanviTecStaticProject _item;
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
              // The stored value is read as a long and narrowed to int, so a value outside the int
              // range would wrap.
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
              // Any nonzero value reads as true, for example a stored 2 gives true.
              _tmpIsShown = _tmp != 0;
              final boolean _tmpIsActive;
              final int _tmp_1;
              _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsActive));
              _tmpIsActive = _tmp_1 != 0;
              _item = new LanviTecStaticProject(_tmpAppId,_tmpBundleId,_tmpPriority,_tmpLink,_tmpBanner,_tmpIsShown,_tmpIsActive);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when reading or mapping a row throws.
            _stmt.close();
          }
        }, $completion);
  }

  @Override
  public Object countActiveUnshown(final Continuation<? super Integer> $completion) {
    // COUNT(*) without GROUP BY yields exactly one row, so a table with no matching rows gives 0
    // rather than null.
    final String _sql = "SELECT COUNT(*) FROM cross_promo_static_projects WHERE is_active = 1 AND is_shown = 0";
    return DBUtil.performSuspending(
        database, true, false, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
          try {
            final Integer _result;
            // The null branch is taken only if no row is returned or the value is NULL, which this
            // COUNT query does not produce.
            if (_stmt.step() && !_stmt.isNull(0)) {
              _result = (int) (_stmt.getLong(0));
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
  public void updateAll(final List<LanviTecStaticProject> projects) {
    // Blocks the calling thread until the transaction finishes. isReadOnly is false and
    // inTransaction is true, so all updates commit together.
    DBUtil.performBlocking(
        database, false, true, (_connection) -> {
          // Entities whose app_id matches no row update nothing and raise no error. The
          // affected-row count is discarded.
          updateInTransaction(projects, _connection);
          return null;
        });
  }

  @Override
  public List<LanviTecStaticProject> getActiveProjects() {
    // Only rows stored with is_active 1 are returned, which matches how the adapters write true.
    final String _sql = "SELECT * FROM cross_promo_static_projects WHERE is_active = 1";
    return DBUtil.performBlocking(
        database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_id");
            final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
            final int _columnIndexOfPriority = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "priority");
            final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
            final int _columnIndexOfBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner");
            final int _columnIndexOfIsShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_shown");
            final int _columnIndexOfIsActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_active");
            final List<LanviTecStaticProject> _result = new ArrayList<LanviTecStaticProject>();
            while (_stmt.step()) {
              final LanviTecStaticProject _item;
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
              _item = new LanviTecStaticProject(_tmpAppId,_tmpBundleId,_tmpPriority,_tmpLink,_tmpBanner,_tmpIsShown,_tmpIsActive);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }

  /**
   * Called inside the transaction opened by insertAll. Returns Unit.INSTANCE as the suspending
   * block's value.
   */
  private Unit insertInTransaction(final List projects, final SQLiteConnection _connection) {
    insertAdapter.insert(_connection, projects);
    return Unit.INSTANCE;
  }

  /**
   * Returns null because updateAll's blocking block needs a value to return but has nothing to
   * report.
   */
  private Object updateInTransaction(final List projects, final SQLiteConnection _connection) {
    updateAdapter.handleMultiple(_connection, projects);
    return null;
  }

  /**
   * Every column maps to a String, int or boolean, so this DAO needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
