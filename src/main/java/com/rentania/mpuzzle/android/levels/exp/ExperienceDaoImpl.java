/*
 * Implements ExperienceDao over one experience table in a Room database. An insert adapter maps
 * ExpOperation fields to columns through three converters, and the read path maps them back. Each
 * query runs through DBUtil.performSuspending on a connection: reads are read-only and run without
 * a transaction, while writes run inside one. Rows carry a sent_to_server flag: the reads return
 * unsent rows or their summed exp, and setSent marks rows as sent by id. Rows whose type is
 * server_exp are left out of the operation list and are updated in place by updateServerExp.
 */
package com.rentania.mpuzzle.android.levels.exp;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance keeps one converter of each kind and reuses it for every bind and read.
 */
public final class ExperienceDaoImpl implements ExperienceDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and shared by save and saveSync.
   */
  private final EntityInsertAdapter<ExpOperation> insertionAdapter;

  private final ExperienceTypeConverter expTypeConverter = new ExperienceTypeConverter();

  private final PatternTypeConverter patternTypeConverter = new PatternTypeConverter();

  private final DifficultyLevelConverter difficultyConverter = new DifficultyLevelConverter();

  /**
   * Builds the insert adapter, whose bind step writes the nine values in the same order as the
   * INSERT column list.
   */
  public ExperienceDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<ExpOperation>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks a fresh id; any other id
        // is inserted as given, and an id that already exists aborts the insert with an error.
        return "INSERT OR ABORT INTO `experience` (`type`,`exp`,`ratio`,`time`,`id`,`pattern`,`difficulty_level`,`rotation`,`sent_to_server`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ExpOperation entity) {
        // A null converted type is bound as NULL, but the type column is NOT NULL, so the insert
        // would fail.
        final String _tmp = expTypeConverter.fromType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        statement.bindLong(2, entity.getExp());
        statement.bindDouble(3, entity.getRatio());
        statement.bindLong(4, entity.getTime());
        // An unsaved operation with id 0 gets a new id through the nullif in the query.
        statement.bindLong(5, entity.getId());
        final Integer _tmp_1 = patternTypeConverter.fromPatternType(entity.getPatternType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2 = difficultyConverter.fromDifficultyLevel(entity.getDifficultyLevel());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // Rotation has three states: null is stored as NULL, true as 1 and false as 0.
        final Integer _tmp_3;
        if (entity.getRotation() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getRotation() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        // sent_to_server is a plain boolean and is always stored as 0 or 1, never NULL.
        final int _tmp_4 = entity.getSentToServer() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
      }
    };
  }

  /**
   * Returns an empty list, so this DAO declares no type converters that must be supplied from
   * outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getExp(final Continuation<? super Integer> continuation) {
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      // COALESCE gives 0 when there are no unsent rows. The sum covers every unsent row of any
      // type, including server_exp, which getNotSentExperience leaves out.
      final String _sql = "SELECT COALESCE(SUM(exp), 0)  FROM experience  WHERE sent_to_server = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate without GROUP BY returns one row, so the result is the sum or 0.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // A sum beyond the int range is cut down by the narrowing cast.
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
    }, continuation);
  }

  /**
   * Reads on a read-only connection and gets the row mapping from getNotSentExperience.
   */
  @Override
  public Object getNotSentOperations(final Continuation<? super List<ExpOperation>> continuation) {
    return DBUtil.performSuspending(database, true, false, (_connection) -> {
      return getNotSentExperience(_connection);
    }, continuation);
  }

  @Override
  public Object save(final ExpOperation operation,
      final Continuation<? super Unit> continuation) {
    // Calling getClass() throws NullPointerException for a null operation before any database work
    // is scheduled.
    operation.getClass();
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      return insertExperience(operation,_connection);
    }, continuation);
  }

  @Override
  public Object saveServerExp(final ExpOperation operation,
      final Continuation<? super Unit> continuation) {
    // Runs the interface's default saveServerExp inside one transaction, so the DAO calls it makes
    // commit or roll back together.
    return DBUtil.performInTransactionSuspending(database, (_cont) -> {
      return saveServerExpInTransaction(operation,_cont);
    }, continuation);
  }

  @Override
  public Object saveSync(final ExpOperation operation,
      final Continuation<? super Unit> continuation) {
    // Same null check as save; the sync path uses the same insert adapter.
    operation.getClass();
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      return insertExperienceForSync(operation,_connection);
    }, continuation);
  }

  @Override
  public Object setSent(final List<Integer> ids, final Continuation<? super Unit> continuation) {
    // The SQL is built from the list size when this method is called: three ids give three
    // placeholders, "(?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE experience SET sent_to_server = 1 WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null id is bound as NULL, and it matches no row, because a NULL in an IN list is
          // never equal to anything.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Overwrites exp and time on every server_exp row and returns the count of changed rows, which
   * is 0 when no such row exists.
   */
  @Override
  public Object updateServerExp(final int exp, final long time,
      final Continuation<? super Integer> continuation) {
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      final String _sql = "UPDATE experience SET exp= ? , time = ?  WHERE type = 'server_exp'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, exp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, time);
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Columns are found by name, so the column order of SELECT * does not matter, and a missing
   * column throws.
   */
  private List<ExpOperation> getNotSentExperience(final SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM experience  WHERE sent_to_server = 0  AND type != 'server_exp'";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final int _columnIndexOfExp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exp");
      final int _columnIndexOfRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ratio");
      final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfPatternType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pattern");
      final int _columnIndexOfDifficultyLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "difficulty_level");
      final int _columnIndexOfRotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rotation");
      final int _columnIndexOfSentToServer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sent_to_server");
      final List<ExpOperation> _result = new ArrayList<ExpOperation>();
      while (_stmt.step()) {
        final ExpOperation _item;
        final String _tmp;
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_columnIndexOfType);
        }
        final ExperienceType _tmp_1 = expTypeConverter.toType(_tmp);
        final int _tmpExp;
        // exp is read as a long and narrowed to int.
        _tmpExp = (int) (_stmt.getLong(_columnIndexOfExp));
        final float _tmpRatio;
        _tmpRatio = (float) (_stmt.getDouble(_columnIndexOfRatio));
        final long _tmpTime;
        _tmpTime = _stmt.getLong(_columnIndexOfTime);
        // The constructor takes type, exp, ratio and time; the id, pattern, difficulty, rotation
        // and sent flag are then set one by one through setters.
        _item = new ExpOperation(_tmp_1,_tmpExp,_tmpRatio,_tmpTime);
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        _item.setId(_tmpId);
        final Integer _tmp_2;
        if (_stmt.isNull(_columnIndexOfPatternType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPatternType));
        }
        _item.setPatternType(patternTypeConverter.toPatternType(_tmp_2));
        final Integer _tmp_4;
        if (_stmt.isNull(_columnIndexOfDifficultyLevel)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfDifficultyLevel));
        }
        // NULL columns reach the converters as null; what the converters return for null is up to
        // them.
        _item.setDifficultyLevel(difficultyConverter.toDifficultyLevel(_tmp_4));
        final Integer _tmp_6;
        if (_stmt.isNull(_columnIndexOfRotation)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfRotation));
        }
        final Boolean _tmpRotation;
        final Integer _tmp_7 = _tmp_6;
        if (_tmp_7 == null) {
          _tmpRotation = null;
        } else {
          // Any nonzero stored value reads back as true, and NULL stays null.
          _tmpRotation = _tmp_7 != 0;
        }
        _item.setRotation(_tmpRotation);
        final boolean _tmpSentToServer;
        final int _tmp_8;
        _tmp_8 = (int) (_stmt.getLong(_columnIndexOfSentToServer));
        // sent_to_server is NOT NULL, so it is read without a null check.
        _tmpSentToServer = _tmp_8 != 0;
        _item.setSentToServer(_tmpSentToServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Wraps the adapter insert and returns Unit, the value a Kotlin suspend function returning
   * nothing needs.
   */
  private Unit insertExperience(final ExpOperation operation, final SQLiteConnection _connection) {
    insertionAdapter.insert(_connection, operation);
    return Unit.INSTANCE;
  }

  private Object saveServerExpInTransaction(final ExpOperation operation,
      final Continuation _cont) {
    return ExperienceDao.super.saveServerExp(operation, _cont);
  }

  /**
   * Does the same as insertExperience, on its own call path for saveSync.
   */
  private Unit insertExperienceForSync(final ExpOperation operation,
      final SQLiteConnection _connection) {
    insertionAdapter.insert(_connection, operation);
    return Unit.INSTANCE;
  }
}
