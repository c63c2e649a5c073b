/*
 * Stores backgrounds in two SQLite tables through Room and reads them back joined by id. Writes go
 * through one upsert adapter per table, and the suspending entry points run each write inside a
 * write transaction. The read loads every background_server row and attaches the background_local
 * row with the same id. It makes two passes over one statement: the first collects ids into a
 * LongSparseArray, loadLocalBackgrounds then fills that map with one IN query (batched above 999
 * ids), and the second pass builds the results and looks each local row up in the map.
 */
package background.storage;

import app.background.BackgroundDetails;
import app.background.BackgroundFull;
import app.background.BackgroundSummary;
import kotlin.coroutines.Continuation;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class BackgroundDao implements BackgroundsDao {
  /**
   * Room database handed to DBUtil.performSuspending, which gives each lambda below the
   * SQLiteConnection to run its statements on.
   */
  private final RoomDatabase __db;

  /**
   * Upserts BackgroundDetails into background_server: Room's EntityUpsertAdapter runs the INSERT
   * and, if it fails on a unique-key conflict, runs the UPDATE with the same entity instead.
   */
  private final EntityUpsertAdapter<BackgroundDetails> serverUpsertAdapter;

  /**
   * The same insert-then-update pair for BackgroundSummary rows in background_local, keyed by id.
   */
  private final EntityUpsertAdapter<BackgroundSummary> localUpsertAdapter;

  public BackgroundDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.serverUpsertAdapter = new EntityUpsertAdapter<BackgroundDetails>(new EntityInsertAdapter<BackgroundDetails>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders are numbered 1 to 8 in column order, and bind below must fill them in
        // exactly that order.
        return "INSERT INTO `background_server` (`id`,`name`,`type`,`preview`,`pattern`,`tray_color`,`opacity`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackgroundDetails entity) {
        // Nullable text fields bind SQL NULL when absent; id and opacity are primitives and are
        // always bound as values.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        if (entity.getPreview() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPreview());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPattern());
        }
        if (entity.getTrayColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTrayColor());
        }
        // Opacity is bound as a double; queryFullBackgrounds casts it back to float when reading.
        statement.bindDouble(7, entity.getOpacity());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUpdatedAt());
        }
      }
    }, new androidx.room.EntityDeleteOrUpdateAdapter<BackgroundDetails>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Rewrites every column of the row with the matching id; setting id to the same value it
        // is matched on leaves the key unchanged.
        return "UPDATE `background_server` SET `id` = ?,`name` = ?,`type` = ?,`preview` = ?,`pattern` = ?,`tray_color` = ?,`opacity` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackgroundDetails entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getType());
        }
        if (entity.getPreview() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPreview());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPattern());
        }
        if (entity.getTrayColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getTrayColor());
        }
        statement.bindDouble(7, entity.getOpacity());
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUpdatedAt());
        }
        // Parameter 9 is the WHERE id, so the update only touches the row with this entity's id.
        statement.bindLong(9, entity.getId());
      }
    });
    this.localUpsertAdapter = new EntityUpsertAdapter<BackgroundSummary>(new EntityInsertAdapter<BackgroundSummary>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Four-column insert for the local table; the placeholders follow the column list.
        return "INSERT INTO `background_local` (`id`,`preview`,`pattern`,`updated_at`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackgroundSummary entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPreview() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPreview());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPattern());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUpdatedAt());
        }
      }
    }, new androidx.room.EntityDeleteOrUpdateAdapter<BackgroundSummary>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `background_local` SET `id` = ?,`preview` = ?,`pattern` = ?,`updated_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BackgroundSummary entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPreview() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPreview());
        }
        if (entity.getPattern() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPattern());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUpdatedAt());
        }
        // Parameter 5 repeats the id for the WHERE clause, so the row's key stays the same.
        statement.bindLong(5, entity.getId());
      }
    });
  }

  /**
   * Flags true, false: a read-only connection with no transaction, and both the server query and
   * the local IN query run on that one connection.
   */
  @Override
  public Object getFullBackgrounds(final Continuation<? super List<BackgroundFull>> $completion) {
    return androidx.room.util.DBUtil.performSuspending(__db, true, false, (_connection) -> {
      return queryFullBackgrounds(_connection);
    }, $completion);
  }

  @Override
  public Object insertLocalBackground(final BackgroundSummary background,
      final Continuation<? super Unit> $completion) {
    // getClass() throws NullPointerException on a null argument, so a null background fails here
    // before any database work is scheduled.
    background.getClass();
    // Flags false, true: a writable connection inside a transaction.
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return upsertLocalBackground(background, _connection);
    }, $completion);
  }

  @Override
  public Object insertServerBackgrounds(final List<BackgroundDetails> data,
      final Continuation<? super Unit> $completion) {
    // The same early null check; because of the transaction, a list upsert commits all rows or, if
    // any statement throws, none.
    data.getClass();
    return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return upsertServerBackgrounds(data, _connection);
    }, $completion);
  }

  /**
   * Fills the values of _map in place. Its keys are background ids collected by the caller. Each
   * key whose id exists in background_local gets its BackgroundSummary, and keys with no local row
   * keep their current value, which is null when called from queryFullBackgrounds.
   */
  private void loadLocalBackgrounds(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<BackgroundSummary> _map) {
    // With no ids there is nothing to look up, and no empty IN list gets built.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters per statement. Room's RelationUtil splits the keys into
    // batches of at most 999 and calls loadLocalBackgroundsChunk on each batch, which re-enters
    // this method with the small map. It then copies each batch's values back into _map. Example:
    // 2,500 ids load as batches of 999, 999 and 502.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        loadLocalBackgroundsChunk(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`preview`,`pattern`,`updated_at` FROM `background_local` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated ? per id; for example, 3 ids give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite parameters are 1-based, so binding starts at 1 and follows the key order of the
    // sparse array.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the result has no id column, the method returns with no values filled, and the finally
      // block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only requested ids are written; the IN clause already limits rows to those keys.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpId;
          // Fields are read by position 0 to 3, which matches the column order in the SELECT
          // above.
          _tmpId = _stmt.getLong(0);
          final String _tmpPreview;
          if (_stmt.isNull(1)) {
            _tmpPreview = null;
          } else {
            _tmpPreview = _stmt.getText(1);
          }
          final String _tmpPattern;
          if (_stmt.isNull(2)) {
            _tmpPattern = null;
          } else {
            _tmpPattern = _stmt.getText(2);
          }
          final String _tmpUpdatedAt;
          if (_stmt.isNull(3)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(3);
          }
          final BackgroundSummary _item_1;
          _item_1 = new BackgroundSummary(_tmpId,_tmpPreview,_tmpPattern,_tmpUpdatedAt);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Bridges the batch callback back into loadLocalBackgrounds and returns Unit to fit the Kotlin
   * function type.
   */
  private Unit loadLocalBackgroundsChunk(final SQLiteConnection connection,final LongSparseArray<BackgroundSummary> map) {
    loadLocalBackgrounds(connection, map);
    return Unit.INSTANCE;
  }

  /**
   * Builds one BackgroundFull per background_server row, in the order the query returns them,
   * pairing each server row with its local row or with null.
   */
  private List<BackgroundFull> queryFullBackgrounds(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM background_server";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Column positions are looked up by name because SELECT * does not fix the order; a missing
      // column throws instead of being read from the wrong slot.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfPreview = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview");
      final int _columnIndexOfPattern = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfTrayColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tray_color");
      final int _columnIndexOfOpacity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "opacity");
      final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
      // Keys are server ids; each value starts as null and is replaced by loadLocalBackgrounds for
      // ids present locally.
      final LongSparseArray<BackgroundSummary> _collectionLocal = new LongSparseArray<BackgroundSummary>();
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_columnIndexOfId);
        _collectionLocal.put(_tmpKey, null);
      }
      // Rewinds the statement so the second pass reads the same rows again from the first.
      _stmt.reset();
      // Must run between the two passes, because the second pass only reads the map and never
      // queries background_local itself.
      loadLocalBackgrounds(_connection, _collectionLocal);
      final List<BackgroundFull> _result = new ArrayList<BackgroundFull>();
      while (_stmt.step()) {
        final BackgroundDetails _tmpServer;
        final long _tmpId;
        _tmpId = _stmt.getLong(_columnIndexOfId);
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpType;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType);
        }
        final String _tmpPreview;
        if (_stmt.isNull(_columnIndexOfPreview)) {
          _tmpPreview = null;
        } else {
          _tmpPreview = _stmt.getText(_columnIndexOfPreview);
        }
        final String _tmpPattern;
        if (_stmt.isNull(_columnIndexOfPattern)) {
          _tmpPattern = null;
        } else {
          _tmpPattern = _stmt.getText(_columnIndexOfPattern);
        }
        final String _tmpTrayColor;
        if (_stmt.isNull(_columnIndexOfTrayColor)) {
          _tmpTrayColor = null;
        } else {
          _tmpTrayColor = _stmt.getText(_columnIndexOfTrayColor);
        }
        final float _tmpOpacity;
        // The REAL column is read as a double and narrowed to float for the constructor.
        _tmpOpacity = (float) (_stmt.getDouble(_columnIndexOfOpacity));
        final String _tmpUpdatedAt;
        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
        }
        _tmpServer = new BackgroundDetails(_tmpId,_tmpName,_tmpType,_tmpPreview,_tmpPattern,_tmpTrayColor,_tmpOpacity,_tmpUpdatedAt);
        final BackgroundSummary _tmpLocal;
        final long _tmpKey_1;
        _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
        // Example: server ids 3 and 7, with only 7 in background_local, give (3, null) and (7,
        // local row 7).
        _tmpLocal = _collectionLocal.get(_tmpKey_1);
        final BackgroundFull _item;
        _item = new BackgroundFull(_tmpServer,_tmpLocal);
        _result.add(_item);
      }
      // An empty background_server table gives an empty list: the first pass adds no keys, and
      // loadLocalBackgrounds returns at once.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column binds as a long, a double or text.
    return Collections.emptyList();
  }

  /**
   * Runs on the connection of the transaction opened by insertLocalBackground.
   */
  private Unit upsertLocalBackground(final BackgroundSummary background,final SQLiteConnection connection) {
    localUpsertAdapter.upsert(connection, background);
    return Unit.INSTANCE;
  }

  private Unit upsertServerBackgrounds(final List backgrounds,final SQLiteConnection connection) {
    // The adapter upserts each element of the list in turn on the same connection.
    serverUpsertAdapter.upsert(connection, backgrounds);
    return Unit.INSTANCE;
  }
}
