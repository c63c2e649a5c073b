/*
 * Stores and reads boost operations in the Room table boost_operation. Two adapters are built once
 * in the constructor: one inserts a row and one deletes by id. Each public method runs its SQL
 * inside DBUtil.performSuspending and returns through the coroutine Continuation. The shared
 * BoostTypeMapper turns BoostType into text on insert and back again on every read, so the stored
 * text and the mapper must agree.
 */
package boost.db;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.rentania.mpuzzle.android.boosts.BoostType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BoostOperationDaoImpl implements BoostOperationRepository {
  private final RoomDatabase database;

  private final EntityInsertAdapter<BoostOperation> insertionAdapter;

  private final EntityDeleteOrUpdateAdapter<BoostOperation> deletionAdapter;

  private final BoostTypeMapper converter = new BoostTypeMapper();

  public BoostOperationDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertAdapter<BoostOperation>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a conflicting row fail the statement. nullif sends an id of 0 as NULL
        // instead of storing 0, so the database picks the key for an operation that has none yet.
        return "INSERT OR ABORT INTO `boost_operation` (`type`,`amount`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BoostOperation entity) {
        final BoostType _tmp;
        _tmp = entity.getType();
        final String _tmp_1;
        _tmp_1 = converter.fromType(_tmp);
        // A null from the mapper is stored as SQL NULL, so the type column can hold NULL.
        if (_tmp_1 == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp_1);
        }
        statement.bindLong(2, entity.getAmount());
        statement.bindLong(3, entity.getId());
      }
    };
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<BoostOperation>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `boost_operation` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final BoostOperation entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Object save(final BoostOperation operation,
      final Continuation<? super Unit> $completion) {
    if (operation == null) throw new NullPointerException();
    // The flags false and true make this a write that runs in a transaction; getAll and getSum
    // pass true and false for a read-only call without one.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      BoostOperationDaoImpl.this.insertionAdapter.insert(_connection, operation);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object delete(final List<BoostOperation> operations,
      final Continuation<? super Unit> $completion) {
    if (operations == null) throw new NullPointerException();
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      // handleMultiple binds each listed operation's id and runs the delete once per item, all
      // within the same transaction.
      BoostOperationDaoImpl.this.deletionAdapter.handleMultiple(_connection, operations);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<BoostOperation>> $completion) {
    final String _sql = "SELECT * FROM boost_operation";
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name because SELECT * follows the table's column order; a
        // missing column throws instead of silently reading the wrong one.
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<BoostOperation> _result = new ArrayList<BoostOperation>();
        while (_stmt.step()) {
          final BoostOperation _item;
          final BoostType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = converter.toType(_tmp);
          final int _tmpAmount;
          // Stored longs are narrowed to int, so a value outside the int range wraps.
          _tmpAmount = (int) (_stmt.getLong(_columnIndexOfAmount));
          // The constructor takes only type and amount, so the id is set afterwards.
          _item = new BoostOperation(_tmpType,_tmpAmount);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getSum(final Continuation<? super List<BoostOperation.BoostTotal>> $completion) {
    // Returns one total per distinct type. For example, rows of one type with amounts 3 and 2 give
    // a single BoostTotal of 5, and rows with a NULL type form a group of their own.
    final String _sql = "SELECT type, SUM(amount) as amount FROM boost_operation GROUP BY type";
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<BoostOperation.BoostTotal> _result = new ArrayList<BoostOperation.BoostTotal>();
        while (_stmt.step()) {
          final BoostOperation.BoostTotal _item;
          final BoostType _tmpType;
          final String _tmp;
          // Positions 0 and 1 are safe here because the query itself fixes the column order as
          // type, then amount.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(0);
          }
          _tmpType = converter.toType(_tmp);
          final int _tmpAmount;
          // SUM is read as a long and narrowed to int, so a total beyond the int range wraps.
          _tmpAmount = (int) (_stmt.getLong(1));
          _item = new BoostOperation.BoostTotal(_tmpType,_tmpAmount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied from outside, because the BoostTypeMapper is created in this
    // class.
    return Collections.emptyList();
  }
}
