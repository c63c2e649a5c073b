/*
 * Keeps the display order of showcase blocks in the showcase_blocks_order table, where each row is
 * matched by the pair of block type and id and carries an order value. The shared
 * BlockTypeConverter turns a BlockType into text when binding and back again when reading, so
 * every statement here depends on it. save upserts a list and delete removes one row, both as
 * writes inside a transaction. getAll reads every row in read-only mode, outside a transaction.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import app.db.converter.BlockTypeConverter;

import app.showcase.model.BlockOrderEntity;

import com.rentania.mpuzzle.android.showcase.BlockType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("ALL")
public final class ShowcaseBlocksOrderDaoImpl implements BlockOrderDao {
  private final RoomDatabase database;

  /**
   * Deletes by the entity's type and id pair; its order value plays no part in the match.
   */
  private final EntityDeleteOrUpdateAdapter<BlockOrderEntity> deleteAdapter;

  private final EntityUpsertAdapter<BlockOrderEntity> upsertAdapter;

  /**
   * Used by the delete, insert and update bindings and by getAll, so the text written by
   * blockToString must be what blockFromString reads back.
   */
  private final BlockTypeConverter converter = new BlockTypeConverter();

  public ShowcaseBlocksOrderDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.deleteAdapter = new EntityDeleteOrUpdateAdapter<BlockOrderEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `showcase_blocks_order` WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BlockOrderEntity entity) {
        // If the converter maps the type to null, the statement binds NULL, and since `= NULL`
        // never matches in SQL, that entity deletes nothing.
        final String _tmp = converter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        statement.bindLong(2, entity.getId());
      }
    };
    // The upsert inserts first and switches to the UPDATE only on a unique-key conflict. Saving an
    // existing type and id pair therefore just rewrites its order.
    this.upsertAdapter = new EntityUpsertAdapter<BlockOrderEntity>(new EntityInsertAdapter<BlockOrderEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // `order` is quoted with backticks because ORDER is a reserved SQL word and would break
        // the statement if left unquoted.
        return "INSERT INTO `showcase_blocks_order` (`id`,`type`,`order`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BlockOrderEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = converter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getOrder());
      }
    }, new EntityDeleteOrUpdateAdapter<BlockOrderEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `showcase_blocks_order` SET `id` = ?,`type` = ?,`order` = ? WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BlockOrderEntity entity) {
        statement.bindLong(1, entity.getId());
        final String _tmp = converter.blockToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getOrder());
        // The type is converted a second time for the WHERE clause. Parameters 4 and 5 match the
        // existing row by its own type and id.
        final String _tmp_1 = converter.blockToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp_1);
        }
        statement.bindLong(5, entity.getId());
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final List<BlockOrderEntity> entity,
      final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      ShowcaseBlocksOrderDaoImpl.this.upsertAdapter.upsert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object delete(final BlockOrderEntity view, final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      // handle binds the entity and runs the DELETE once. If no row matches, nothing changes and
      // no error is raised.
      ShowcaseBlocksOrderDaoImpl.this.deleteAdapter.handle(_connection, view);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<BlockOrderEntity>> continuation) {
    final String _sql = "SELECT * FROM showcase_blocks_order";
    // Runs read-only and, unlike the writes here, outside a transaction.
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "order");
        final List<BlockOrderEntity> _result = new ArrayList<BlockOrderEntity>();
        while (_stmt.step()) {
          final BlockOrderEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final BlockType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          // The raw text, which may be null, goes to the converter, and the converter decides how
          // a NULL or unrecognised string maps to a BlockType.
          _tmpType = converter.blockFromString(_tmp);
          final int _tmpOrder;
          // order is narrowed from long to int, so out-of-range values wrap.
          _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
          _item = new BlockOrderEntity(_tmpId,_tmpType,_tmpOrder);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }
}
