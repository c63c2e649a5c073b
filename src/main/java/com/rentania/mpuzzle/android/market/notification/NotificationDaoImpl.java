/*
 * Persists notification records in the SQLite table `notification` and reads them back,
 * implementing NotificationDao with suspending calls through Room. Both save overloads share one
 * upsert adapter built in the constructor, which pairs an INSERT with an UPDATE keyed on `id`.
 * Reads either fetch one row by id with a strict column lookup, or run a caller-supplied raw query
 * whose rows go through a lenient mapper that tolerates missing columns. Every public method hands
 * its work to DBUtil.performSuspending on the database in `__db`. Writes run writable and inside a
 * transaction; reads run read-only without one.
 */
package com.rentania.mpuzzle.android.market.notification;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.annotation.NonNull;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDaoImpl implements NotificationDao {
  // Database every method runs against; performSuspending obtains a connection from it for each
  // call.
  private final RoomDatabase __db;

  // Shared by both save overloads; holds the insert half and the update half of the upsert.
  private final EntityUpsertAdapter<Notification2> __upsertionAdapterOfNotification;

  public NotificationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room's upsert adapter tries the insert first; when the insert fails on a uniqueness
    // conflict, it runs the update for the same entity instead, so saving an existing id
    // overwrites it.
    this.__upsertionAdapterOfNotification = new EntityUpsertAdapter<Notification2>(new androidx.room.EntityInsertAdapter<Notification2>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The 14 placeholders follow this column order, and bind below must use the same order:
        // index 1 is id and index 14 is data. Reordering either side silently writes values into
        // the wrong columns.
        return "INSERT INTO `notification` (`id`,`server_type`,`end_timestamp`,`create_timestamp`,`text`,`product_code`,`preview_url`,`url`,`title`,`button_text`,`image_url`,`hide`,`viewed`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Notification2 entity) {
        // Each nullable text field is bound as SQL NULL when absent; bindText would not accept a
        // Java null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getServerType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getServerType());
        }
        // Timestamps are primitive longs, so they are bound directly with no null branch.
        statement.bindLong(3, entity.getEndTimestamp());
        statement.bindLong(4, entity.getCreateTimestamp());
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getText());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getProductCode());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPreviewUrl());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTitle());
        }
        if (entity.getButtonText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getButtonText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the readers turn any
        // nonzero value back into true.
        final int _tmp = entity.getHide() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1 = entity.getViewed() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (entity.getData() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getData());
        }
      }
    }, new androidx.room.EntityDeleteOrUpdateAdapter<Notification2>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, id included, on the row whose id matches. Placeholders 1 to 14 mirror
        // the insert order, and 15 is the WHERE key.
        return "UPDATE `notification` SET `id` = ?,`server_type` = ?,`end_timestamp` = ?,`create_timestamp` = ?,`text` = ?,`product_code` = ?,`preview_url` = ?,`url` = ?,`title` = ?,`button_text` = ?,`image_url` = ?,`hide` = ?,`viewed` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Notification2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getServerType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getServerType());
        }
        statement.bindLong(3, entity.getEndTimestamp());
        statement.bindLong(4, entity.getCreateTimestamp());
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getText());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getProductCode());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPreviewUrl());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getTitle());
        }
        if (entity.getButtonText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getButtonText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        final int _tmp = entity.getHide() ? 1 : 0;
        statement.bindLong(12, _tmp);
        final int _tmp_1 = entity.getViewed() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        if (entity.getData() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getData());
        }
        // The id is bound a second time for the WHERE clause, so the row is matched by its current
        // id. A null id matches no row, since `= NULL` is never true in SQL.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getId());
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is plain text or integer and needs no type converter.
    return Collections.emptyList();
  }

  // Columns missing from the result fall back to null, 0 or false.
  private Notification2 __entityCursorConverter_ioRentaniaMpuzzleAndroidMarketNotificationNotification(
      @NonNull final SQLiteStatement _stmt) {
    // getColumnIndex returns -1 for a column absent from the result set instead of throwing. For
    // example, a raw `SELECT id, title FROM notification` yields objects with only id and title
    // filled in.
    final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
    final int _columnIndexOfServerType = SQLiteStatementUtil.getColumnIndex(_stmt, "server_type");
    final int _columnIndexOfEndTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "end_timestamp");
    final int _columnIndexOfCreateTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "create_timestamp");
    final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndex(_stmt, "text");
    final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndex(_stmt, "product_code");
    final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "preview_url");
    final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "url");
    final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
    final int _columnIndexOfButtonText = SQLiteStatementUtil.getColumnIndex(_stmt, "button_text");
    final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "image_url");
    final int _columnIndexOfHide = SQLiteStatementUtil.getColumnIndex(_stmt, "hide");
    final int _columnIndexOfViewed = SQLiteStatementUtil.getColumnIndex(_stmt, "viewed");
    final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndex(_stmt, "data");
    final String _tmpId;
    // A present column holding NULL also maps to null, so the text fields check both the -1 index
    // and isNull.
    if (_columnIndexOfId == -1 || _stmt.isNull(_columnIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId);
    }
    final String _tmpServerType;
    if (_columnIndexOfServerType == -1 || _stmt.isNull(_columnIndexOfServerType)) {
      _tmpServerType = null;
    } else {
      _tmpServerType = _stmt.getText(_columnIndexOfServerType);
    }
    final long _tmpEndTimestamp;
    // No isNull check here: SQLite returns 0 from getLong on a NULL value, so an absent column and
    // a NULL both give 0.
    if (_columnIndexOfEndTimestamp == -1) {
      _tmpEndTimestamp = 0;
    } else {
      _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp);
    }
    final long _tmpCreateTimestamp;
    if (_columnIndexOfCreateTimestamp == -1) {
      _tmpCreateTimestamp = 0;
    } else {
      _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp);
    }
    final String _tmpText;
    if (_columnIndexOfText == -1 || _stmt.isNull(_columnIndexOfText)) {
      _tmpText = null;
    } else {
      _tmpText = _stmt.getText(_columnIndexOfText);
    }
    final String _tmpProductCode;
    if (_columnIndexOfProductCode == -1 || _stmt.isNull(_columnIndexOfProductCode)) {
      _tmpProductCode = null;
    } else {
      _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
    }
    final String _tmpPreviewUrl;
    if (_columnIndexOfPreviewUrl == -1 || _stmt.isNull(_columnIndexOfPreviewUrl)) {
      _tmpPreviewUrl = null;
    } else {
      _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
    }
    final String _tmpUrl;
    if (_columnIndexOfUrl == -1 || _stmt.isNull(_columnIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = _stmt.getText(_columnIndexOfUrl);
    }
    final String _tmpTitle;
    if (_columnIndexOfTitle == -1 || _stmt.isNull(_columnIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _stmt.getText(_columnIndexOfTitle);
    }
    final String _tmpButtonText;
    if (_columnIndexOfButtonText == -1 || _stmt.isNull(_columnIndexOfButtonText)) {
      _tmpButtonText = null;
    } else {
      _tmpButtonText = _stmt.getText(_columnIndexOfButtonText);
    }
    final String _tmpImageUrl;
    if (_columnIndexOfImageUrl == -1 || _stmt.isNull(_columnIndexOfImageUrl)) {
      _tmpImageUrl = null;
    } else {
      _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
    }
    final boolean _tmpHide;
    // Same integer-to-boolean rule as on write: 0 gives false, and any other stored value gives
    // true.
    if (_columnIndexOfHide == -1) {
      _tmpHide = false;
    } else {
      final int _tmp;
      _tmp = (int) (_stmt.getLong(_columnIndexOfHide));
      _tmpHide = _tmp != 0;
    }
    final boolean _tmpViewed;
    if (_columnIndexOfViewed == -1) {
      _tmpViewed = false;
    } else {
      final int _tmp_1;
      _tmp_1 = (int) (_stmt.getLong(_columnIndexOfViewed));
      _tmpViewed = _tmp_1 != 0;
    }
    final String _tmpData;
    if (_columnIndexOfData == -1 || _stmt.isNull(_columnIndexOfData)) {
      _tmpData = null;
    } else {
      _tmpData = _stmt.getText(_columnIndexOfData);
    }
    // Constructor arguments follow the same order as the table's column list.
    return new Notification2(_tmpId,_tmpServerType,_tmpEndTimestamp,_tmpCreateTimestamp,_tmpText,_tmpProductCode,_tmpPreviewUrl,_tmpUrl,_tmpTitle,_tmpButtonText,_tmpImageUrl,_tmpHide,_tmpViewed,_tmpData);
  }

  // Returns Unit so it can serve as the value-returning block that performSuspending expects.
  private Unit upsertEntity(final Notification2 entity,
      final SQLiteConnection _connection) {
    this.__upsertionAdapterOfNotification.upsert(_connection, entity);
    return Unit.INSTANCE;
  }

  // The adapter upserts each list element in turn on the same connection, so the whole list shares
  // the caller's transaction.
  private Unit upsertEntities(final List<? extends Notification2> entity,
      final SQLiteConnection _connection) {
    this.__upsertionAdapterOfNotification.upsert(_connection, entity);
    return Unit.INSTANCE;
  }

  // Backs rawQuery. It prepares the SQL, applies the raw query's own argument binding, and then
  // maps each row with the lenient converter. No rows give an empty list, never null.
  private List<Notification2> queryList(final String sqlQuery,
      final RoomRawQuery statementHelper, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(sqlQuery);
    try {
      // Arguments must be bound before the first step; stepping an unbound statement would run
      // with NULL parameters.
      statementHelper.getBindingFunction().invoke(_stmt);
      final List<Notification2> _result = new ArrayList<Notification2>();
      while (_stmt.step()) {
        final Notification2 _item = __entityCursorConverter_ioRentaniaMpuzzleAndroidMarketNotificationNotification(_stmt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public Object save(final Notification2 notification, @NonNull
      final Continuation<? super Unit> $completion) {
    // Rejects a null argument at once, before any database work starts.
    if (notification == null) throw new NullPointerException();
    // Runs writable and inside a transaction, so a failure partway through the upsert rolls the
    // write back.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return upsertEntity(notification, _connection);
    }, $completion);
  }

  @Override
  public Object save(final List<Notification2> notifications,
      @NonNull final Continuation<? super Unit> $completion) {
    if (notifications == null) throw new NullPointerException();
    // With the list inside one transaction, the save is all-or-nothing: if one element fails, none
    // of the list stays written.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return upsertEntities(notifications, _connection);
    }, $completion);
  }

  @Override
  public Object delete(final String notificationId,
      @NonNull final Continuation<? super Unit> $completion) {
    // There is no null check here. A null id binds NULL, and `id=NULL` matches nothing, so the
    // call deletes no row; the same is true for an id that does not exist.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM notification WHERE id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (notificationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, notificationId);
        }
        // A single step executes the DELETE. The number of affected rows is not read or returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getNotification(final String notificationId,
      @NonNull final Continuation<? super Notification2> $completion) {
    // The SQL string is built outside the lambda; only the statement work runs on the database
    // connection.
    final String _sql = "SELECT * FROM notification WHERE id = ?";
    // Read-only and outside a transaction, matching rawQuery.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (notificationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, notificationId);
        }
        // Unlike the shared converter, a missing column throws here. With `SELECT *` against this
        // table, all 14 columns are expected.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfServerType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "server_type");
        final int _columnIndexOfEndTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end_timestamp");
        final int _columnIndexOfCreateTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_timestamp");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
        final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "button_text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfHide = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hide");
        final int _columnIndexOfViewed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewed");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final Notification2 _result;
        // Only the first row is read. When no row matches, the result is null rather than an
        // exception.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpServerType;
          if (_stmt.isNull(_columnIndexOfServerType)) {
            _tmpServerType = null;
          } else {
            _tmpServerType = _stmt.getText(_columnIndexOfServerType);
          }
          final long _tmpEndTimestamp;
          // Timestamps are read without an isNull check, so a stored NULL comes back as 0.
          _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp);
          final long _tmpCreateTimestamp;
          _tmpCreateTimestamp = _stmt.getLong(_columnIndexOfCreateTimestamp);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpPreviewUrl;
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpButtonText;
          if (_stmt.isNull(_columnIndexOfButtonText)) {
            _tmpButtonText = null;
          } else {
            _tmpButtonText = _stmt.getText(_columnIndexOfButtonText);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final boolean _tmpHide;
          final int _tmp;
          // Integers are read as longs, narrowed to int, and compared with 0 to rebuild the
          // boolean.
          _tmp = (int) (_stmt.getLong(_columnIndexOfHide));
          _tmpHide = _tmp != 0;
          final boolean _tmpViewed;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfViewed));
          _tmpViewed = _tmp_1 != 0;
          final String _tmpData;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmpData = null;
          } else {
            _tmpData = _stmt.getText(_columnIndexOfData);
          }
          // Field order matches the lenient converter's construction, so both read paths produce
          // equal objects for the same row.
          _result = new Notification2(_tmpId,_tmpServerType,_tmpEndTimestamp,_tmpCreateTimestamp,_tmpText,_tmpProductCode,_tmpPreviewUrl,_tmpUrl,_tmpTitle,_tmpButtonText,_tmpImageUrl,_tmpHide,_tmpViewed,_tmpData);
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
  public Object rawQuery(final SupportSQLiteQuery sqlQuery,
      @NonNull final Continuation<? super List<Notification2>> $completion) {
    // Copies the caller's SQL and bound arguments into a RoomRawQuery before suspending; the
    // lambda then reuses this copy, not the caller's object.
    final RoomRawQuery _statement = RoomSQLiteQuery.copyFrom(sqlQuery).toRoomRawQuery();
    final String _sql = _statement.getSql();
    // Both the SQL text and the binding function come from the same copied query, so the
    // placeholders and the arguments stay matched.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return queryList(_sql, _statement, _connection);
    }, $completion);
  }
}
