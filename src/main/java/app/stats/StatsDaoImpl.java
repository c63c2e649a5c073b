/*
 * Stores and reads per-image stats in two tables, stats_local and stats_server, through a
 * RoomDatabase. Deletes and saves call DBUtil.performSuspending with the read-only flag false and
 * the transaction flag true, while the suspending queries pass true and false. Each prepared
 * statement is closed in a finally block, so it is released even when binding or stepping throws.
 * Two insert adapters are built once in the constructor: each holds the INSERT OR REPLACE text and
 * binds one entity's fields, and the save methods hand whole lists to them. Queries find result
 * columns by name, so column order does not matter, but a missing column throws.
 */
package app.stats;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class StatsDaoImpl implements StatsRepository {
  /**
   * Shared by every method; the insert adapters hold no connection of their own and are given one
   * on each call.
   */
  private final RoomDatabase database;

  /**
   * Reused for every saveStatsLocal call; it maps one ImageStats onto the five columns of
   * stats_local.
   */
  private final EntityInsertAdapter<ImageStats> localStatsInsertAdapter;

  private final EntityInsertAdapter<ServerImageStats> serverStatsInsertAdapter;

  public StatsDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.localStatsInsertAdapter = new EntityInsertAdapter<ImageStats>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, so entities built with id 0 do not
        // all carry the same id 0; any other id is kept as given, and OR REPLACE overwrites a row
        // it collides with.
        return "INSERT OR REPLACE INTO `stats_local` (`id`,`package_id`,`image_state_id`,`image_state_pattern`,`image_state_difficulties`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ImageStats entity) {
        // Placeholders are 1-based and follow the column list above. The id is bound with no null
        // check, unlike the text fields below.
        statement.bindLong(1, entity.getId());
        // A missing text field is bound as SQL NULL instead of being passed to bindText.
        if (entity.getPackageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPackageId());
        }
        if (entity.getImageStateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageStateId());
        }
        if (entity.getImageStatePattern() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageStatePattern());
        }
        if (entity.getImageStateDifficulties() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImageStateDifficulties());
        }
      }
    };
    // This statement has no id column, so whether OR REPLACE overwrites an earlier row depends
    // only on the table's own key constraints over these four columns.
    this.serverStatsInsertAdapter = new EntityInsertAdapter<ServerImageStats>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `stats_server` (`package_id`,`image_state_id`,`image_state_pattern`,`image_state_difficulties`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ServerImageStats entity) {
        // Each index is one lower than in the local adapter because there is no id placeholder.
        if (entity.getPackageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPackageId());
        }
        if (entity.getImageStateId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImageStateId());
        }
        if (entity.getImageStatePattern() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageStatePattern());
        }
        if (entity.getImageStateDifficulties() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageStateDifficulties());
        }
      }
    };
  }

  /**
   * Empty because every column here is plain integer or text, so no type converters are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAllLocal(final Continuation<? super Unit> continuation) {
    // Deletes every row of stats_local in a write transaction. The Continuation makes this a
    // Kotlin suspend function, so the Object returned is either Unit or the coroutine suspension
    // marker.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM stats_local";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no rows, so a single step runs it to completion; the boolean it returns
        // is ignored.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object deleteAllServer(final Continuation<? super Unit> continuation) {
    // Works like deleteAllLocal but for stats_server; the two tables are cleared separately, so a
    // caller that wants both emptied must call both.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM stats_server";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object getAllStatsLocal(final Continuation<? super List<ImageStats>> continuation) {
    final String _sql = "SELECT * FROM stats_local";
    // Has no ORDER BY, so rows come back in whatever order SQLite returns them; an empty table
    // gives an empty list, not null.
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each column index is looked up once before the loop; getColumnIndexOrThrow throws if a
        // column is absent, so a schema mismatch fails before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPackageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_id");
        final int _columnIndexOfImageStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_difficulties");
        final List<ImageStats> _result = new ArrayList<ImageStats>();
        while (_stmt.step()) {
          final ImageStats _item;
          final int _tmpId;
          // The id is read as a long and narrowed to int, so a stored 2147483648 would come back
          // as -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpPackageId;
          // A NULL cell becomes a null String instead of calling getText on it.
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _item = new ImageStats(_tmpId,_tmpPackageId,_tmpImageStateId,_tmpImageStatePattern,_tmpImageStateDifficulties);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object getServerImagesByPackageIdAsync(final String packageId,
      final Continuation<? super List<ServerImageStats>> continuation) {
    final String _sql = "SELECT * FROM stats_server WHERE package_id = ?";
    // Suspending read of the stats_server rows whose package_id equals the argument.
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null packageId binds NULL, and package_id = NULL is never true in SQL, so passing null
        // returns an empty list, not the rows whose package_id is null.
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        final int _columnIndexOfPackageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_id");
        final int _columnIndexOfImageStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_difficulties");
        final List<ServerImageStats> _result = new ArrayList<ServerImageStats>();
        while (_stmt.step()) {
          final ServerImageStats _item;
          final String _tmpPackageId;
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _item = new ServerImageStats(_tmpPackageId,_tmpImageStateId,_tmpImageStatePattern,_tmpImageStateDifficulties);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public List<ServerImageStats> getServerImagesByPackageIdSync(final String packageId) {
    final String _sql = "SELECT * FROM stats_server WHERE package_id = ?";
    // Same SQL and mapping as getServerImagesByPackageIdAsync, but performBlocking returns the
    // list directly on the calling thread instead of suspending. A change to either query must be
    // made in both.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        final int _columnIndexOfPackageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_id");
        final int _columnIndexOfImageStateId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_state_difficulties");
        final List<ServerImageStats> _result = new ArrayList<ServerImageStats>();
        while (_stmt.step()) {
          final ServerImageStats _item;
          final String _tmpPackageId;
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _item = new ServerImageStats(_tmpPackageId,_tmpImageStateId,_tmpImageStatePattern,_tmpImageStateDifficulties);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object isCompleted(final String packageId, final String imageStateId,
      final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT count(*) FROM stats_server \n              WHERE package_id = ? \n              AND image_state_id = ? ";
    // Reports whether stats_server holds at least one row for this package and image state by
    // testing the match count against zero: two matches give 2 and true, none give 0 and false.
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument binds NULL, which matches no row, so the count is 0 and the answer is
        // false.
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        _argIndex = 2;
        if (imageStateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imageStateId);
        }
        final Boolean _result;
        // count(*) returns one row even when nothing matches, so a query with no matches yields 0
        // and false, not null.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The long count is narrowed to int before it is compared with zero.
            _tmp = (int) (_stmt.getLong(0));
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object saveStatsLocal(final List<ImageStats> stats, final Continuation<? super Unit> continuation) {
    // The list is checked before any database work starts, so a null list throws on the caller's
    // thread, not inside the transaction.
    if (stats == null) {
      throw new NullPointerException();
    }
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      localStatsInsertAdapter.insert(_connection, stats);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object saveStatsServer(final List<ServerImageStats> stats,
      final Continuation<? super Unit> continuation) {
    if (stats == null) {
      throw new NullPointerException();
    }
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      serverStatsInsertAdapter.insert(_connection, stats);
      return Unit.INSTANCE;
    }, continuation);
  }
}
