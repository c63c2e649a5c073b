/*
 * Stores and reads rows of the experience table through Room, turning each PuzzleProgress into a
 * nine-column row and back. The constructor builds one insert adapter whose bindEntity fixes the
 * parameter order that insertExp and saveExp rely on, and loadServerExps reads the same columns
 * back by name. Reads go through DBUtil.performSuspending with the read-only flag set and no
 * transaction, while writes clear that flag and ask for a transaction. recordExp wraps the
 * interface's default logic in a full transaction. The three converter fields serve both the
 * insert and the read path, so an encoding written by one must decode through the other.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

public final class ExperienceDaoImpl implements ServerExpStore {
    private final RoomDatabase database;

    /**
     * Single reusable writer for inserts; its SQL column list and the binding order in bindEntity
     * must agree position by position.
     */
    private final EntityBatchWriter<PuzzleProgress> insertionAdapter;

    /**
     * Shared by bindEntity and loadServerExps, so a type written through toKey reads back through
     * fromKey.
     */
    private final ExperienceTypeMapper typeConverter = new ExperienceTypeMapper();

    private final PatternConverter patternConverter = new PatternConverter();

    private final LevelConverter difficultyConverter = new LevelConverter();

    public ExperienceDaoImpl(@NonNull RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityBatchWriter<PuzzleProgress>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                // The id column receives getScore() wrapped in nullif, so a score of 0 is stored
                // as NULL and any other value is written as given. INSERT OR ABORT makes a
                // constraint conflict fail the statement instead of replacing the row.
                String _sql = "INSERT OR ABORT INTO `experience` (`type`,`exp`,`ratio`,`time`,`id`,`pattern`,`difficulty_level`,`rotation`,`sent_to_server`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?)";
                return _sql;
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement,
                                      @NonNull PuzzleProgress entity) {
                // Parameters are 1-based and follow the column list above: type, exp, ratio, time,
                // id, pattern, difficulty_level, rotation, sent_to_server.
                final String _tmp = typeConverter.toKey(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, _tmp);
                }
                statement.bindLong(2, entity.getExp());
                statement.bindDouble(3, entity.getRatio());
                statement.bindLong(4, entity.getTime());
                statement.bindLong(5, entity.getScore());
                final Integer _tmp_1 = patternConverter.encodePattern(entity.getPattern());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                final Integer _tmp_2 = difficultyConverter.encodeLevel(entity.getDifficulty());
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_2);
                }
                // Rotation is a nullable Boolean kept as three states: null stays NULL, true
                // becomes 1 and false becomes 0.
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
                // isCompleted is written into sent_to_server as 1 or 0, so a row inserted with
                // completed false is one that loadServerExps returns.
                final int _tmp_4 = entity.isCompleted() ? 1 : 0;
                statement.bindLong(9, _tmp_4);
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No converter classes are reported; the three converters used here are created as plain
        // fields instead.
        return Collections.emptyList();
    }

    @Override
    public Object loadServerExps(Continuation<? super List<PuzzleProgress>> $completion) {
        // Returns only unsent rows and leaves out any row typed 'server_exp', the row that
        // hasRecentExp updates in place.
        final String _sql = "SELECT * FROM experience  WHERE sent_to_server = 0  AND type != 'server_exp'";
        return DBUtil.performSuspending(database, true, false, (_connection) -> {
            // The statement is closed in the finally block even when a getter or converter throws
            // partway through the rows.
            final SqliteStatement _stmt = _connection.prepare(_sql);
            try {
                // Column positions are resolved once by name before the loop, so the mapping does
                // not depend on the table's column order.
                final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
                final int _columnIndexOfExp = ResourceIdLookupKt.findQuaternaryId(_stmt, "exp");
                final int _columnIndexOfRatio = ResourceIdLookupKt.findQuaternaryId(_stmt, "ratio");
                final int _columnIndexOfTime = ResourceIdLookupKt.findQuaternaryId(_stmt, "time");
                // The id column is read into score, mirroring the insert, which writes score into
                // id.
                final int _columnIndexOfScore = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
                final int _columnIndexOfPattern = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern");
                final int _columnIndexOfDifficulty = ResourceIdLookupKt.findQuaternaryId(_stmt, "difficulty_level");
                final int _columnIndexOfRotation = ResourceIdLookupKt.findQuaternaryId(_stmt, "rotation");
                final int _columnIndexOfCompleted = ResourceIdLookupKt.findQuaternaryId(_stmt, "sent_to_server");
                final List<PuzzleProgress> _result = new ArrayList<PuzzleProgress>();
                while (_stmt.step()) {
                    final ExpSource _tmpType;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfType);
                    }
                    _tmpType = typeConverter.fromKey(_tmp);
                    final int _tmpExp;
                    // exp and id are stored as 64-bit integers and cast to int, so values beyond
                    // int range wrap; ratio is narrowed from double to float.
                    _tmpExp = (int) (_stmt.getLong(_columnIndexOfExp));
                    final float _tmpRatio;
                    _tmpRatio = (float) (_stmt.getDouble(_columnIndexOfRatio));
                    final long _tmpTime;
                    _tmpTime = _stmt.getLong(_columnIndexOfTime);
                    final PuzzleProgress _item;
                    // Only type, exp, ratio and time go through the constructor; the remaining
                    // fields are set on the item afterwards.
                    _item = new PuzzleProgress(_tmpType, _tmpExp, _tmpRatio, _tmpTime);
                    final int _tmpScore;
                    _tmpScore = (int) (_stmt.getLong(_columnIndexOfScore));
                    _item.setScore(_tmpScore);
                    final PatternType _tmpPattern;
                    final Integer _tmp_1;
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfPattern));
                    }
                    _tmpPattern = patternConverter.decodePattern(_tmp_1);
                    _item.setPattern(_tmpPattern);
                    final Level _tmpDifficulty;
                    final Integer _tmp_2;
                    if (_stmt.isNull(_columnIndexOfDifficulty)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDifficulty));
                    }
                    _tmpDifficulty = difficultyConverter.decodeLevel(_tmp_2);
                    _item.setDifficulty(_tmpDifficulty);
                    final Boolean _tmpRotation;
                    final Integer _tmp_3;
                    if (_stmt.isNull(_columnIndexOfRotation)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfRotation));
                    }
                    // NULL maps back to null, any nonzero value to true and 0 to false.
                    _tmpRotation = _tmp_3 == null ? null : _tmp_3 != 0;
                    _item.setRotation(_tmpRotation);
                    final boolean _tmpCompleted;
                    final int _tmp_4;
                    _tmp_4 = (int) (_stmt.getLong(_columnIndexOfCompleted));
                    // Any nonzero sent_to_server value marks the item completed.
                    _tmpCompleted = _tmp_4 != 0;
                    _item.setCompleted(_tmpCompleted);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object countServerExps(Continuation<? super Integer> $completion) {
        // Sums exp over every unsent row, including a 'server_exp' row, since type is not filtered
        // here; COALESCE turns an empty match into 0 instead of NULL.
        final String _sql = "SELECT COALESCE(SUM(exp), 0)  FROM experience  WHERE sent_to_server = 0";
        return DBUtil.performSuspending(database, true, false, (_connection) -> {
            final SqliteStatement _stmt = _connection.prepare(_sql);
            try {
                final Integer _result;
                // An aggregate query yields one row; the null branches only keep the result in the
                // nullable form the interface allows.
                if (_stmt.step()) {
                    final Integer _tmp;
                    if (_stmt.isNull(0)) {
                        _tmp = null;
                    } else {
                        // The 64-bit sum is cast to int, so a total above Integer.MAX_VALUE wraps.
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
    public Object markSent(List<Integer> ids, Continuation<? super Unit> $completion) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The IN list is built per call with one placeholder per id, so the SQL text depends on
        // the list size and is prepared anew each time.
        _stringBuilder.append("UPDATE experience SET sent_to_server = 1 WHERE id in (");
        StringUtil2.appendPlaceholders(_stringBuilder,
                ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            final SqliteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // Ids are bound in list order starting at index 1. A null element binds NULL,
                // which never matches under SQL IN, and a duplicate id just matches the same row
                // again.
                for (Integer _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // One step runs the UPDATE; the number of changed rows is not returned.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object hasRecentExp(int exp, final long now, Continuation<? super Integer> $completion) {
        // Overwrites exp and time on every row whose type is 'server_exp' and returns how many
        // rows changed, so a result of 0 means no such row exists.
        final String _sql = "UPDATE experience SET exp= ? , time = ?  WHERE type = 'server_exp'";
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            final SqliteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // exp binds to the first placeholder and now to the second, matching their order
                // in the SQL.
                _stmt.bindLong(_argIndex, exp);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, now);
                _stmt.step();
                // The change count is read on the same connection straight after step and before
                // the statement closes, so it counts this UPDATE.
                return ChangeCountQuery.countChanges(_connection);
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object insertExp(final PuzzleProgress experienceTable,
                            Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            // Goes through the shared insert adapter; a conflict raised by INSERT OR ABORT
            // propagates out of performSuspending to the caller.
            insertionAdapter.insert(_connection, experienceTable);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object saveExp(final PuzzleProgress experienceTable,
                          Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(database, false, true, (_connection) -> {
            // Same write path as insertExp: both bind through insertionAdapter inside a write
            // transaction.
            insertionAdapter.insert(_connection, experienceTable);
            return Unit.INSTANCE;
        }, $completion);
    }

    /**
     * Runs the interface's default implementation inside a database transaction.
     */
    @Override
    public Object recordExp(final PuzzleProgress experienceTable,
                            Continuation<? super Unit> $completion) {
        // Whatever the default method does through this DAO shares this one transaction, so its
        // steps commit or roll back together.
        return DBUtil.performInTransactionSuspending(database, (_continuation) -> recordExpDefault(experienceTable, _continuation), $completion);
    }

    private Object recordExpDefault(PuzzleProgress experienceTable, Continuation continuation) {
        // ServerExpStore.super reaches the interface's default body, which this class overrides;
        // calling recordExp here would loop back into the transaction wrapper.
        return ServerExpStore.super.recordExp(experienceTable, continuation);
    }

}
