/*
 * Implements BoostOperationStore for the boost_operation table on top of Room. The constructor
 * builds an insert adapter and a delete-by-id adapter. Every public method hands its work to
 * DBUtil.performSuspending: writes run as non-read-only transactions, and reads run read-only
 * without a transaction. Rows map to and from BoostChange through the BoostTypeMapper field, which
 * converts the type column to and from text.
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
import androidx.sqlite.SQLiteStatement;
import boost.db.BoostTypeMapper;

/**
 * {@code boost_operation} 表的 Dao 实现。
 * <p>
 * 职责：插入单条记录、批量删除记录、查询全部记录，以及按类型汇总数量。
 */
public final class BoostOperationDao implements BoostOperationStore {

    // 构造函数

    public BoostOperationDao(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBoostChange = new EntityInsertAdapter<BoostChange>() {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) makes an entity id of 0 reach the id column as NULL instead of 0;
                // INSERT OR ABORT fails the statement on a constraint conflict.
                return "INSERT OR ABORT INTO `boost_operation` (`type`,`amount`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull BoostChange entity) {
                // A type that the mapper serializes to null is stored as SQL NULL rather than as
                // text.
                String _tmp = typeConverter.toSerializedName(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, _tmp);
                }
                statement.bindLong(2, entity.getAmount());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__deleteAdapterOfBoostChange = new EntityDeleteOrUpdateAdapter<BoostChange>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `boost_operation` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull BoostChange entity) {
                // Deletion matches on id alone, so the other fields of the passed entity are
                // ignored.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    // 构造函数内部初始化的字段

    private final RoomDatabase __db;
    private final EntityInsertAdapter<BoostChange> __insertAdapterOfBoostChange;
    private final EntityDeleteOrUpdateAdapter<BoostChange> __deleteAdapterOfBoostChange;

    // 实例字段

    private final BoostTypeMapper typeConverter = new BoostTypeMapper();

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No converter classes are declared for Room to supply; the mapper used here is created
        // directly as a field.
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(final List<BoostChange> boostChangeList,
            final Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // All entities in the list are deleted inside the one transaction that
            // performSuspending opens; an id with no matching row removes nothing.
            __deleteAdapterOfBoostChange.handleMultiple(_connection, boostChangeList);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAllOperations(final Continuation<? super List<BoostChange>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM boost_operation";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are looked up by name, so the order in which SELECT * returns them does
                // not matter; a missing column throws.
                final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final List<BoostChange> _result = new ArrayList<BoostChange>();
                while (_stmt.step()) {
                    final BoostType _tmpType;
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfType);
                    }
                    _tmpType = typeConverter.fromSerializedName(_tmp);
                    final int _tmpAmount;
                    // Amount and id are read as long and narrowed to int by the cast.
                    _tmpAmount = (int) (_stmt.getLong(_columnIndexOfAmount));
                    final BoostChange _item = new BoostChange(_tmpType, _tmpAmount);
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    // The id is set after construction because the BoostChange constructor used
                    // here takes only type and amount.
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getTotalsByType(final Continuation<? super List<BoostChange.TypeTotal>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            // The result has the type at index 0 and the summed amount at index 1, which are read
            // by position below; rows (A, 5), (A, 3) and (B, 2) give totals A 8 and B 2.
            final String _sql = "SELECT type, SUM(amount) as amount FROM boost_operation GROUP BY type";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<BoostChange.TypeTotal> _result = new ArrayList<BoostChange.TypeTotal>();
                while (_stmt.step()) {
                    final BoostChange.TypeTotal _item;
                    final String _tmpType;
                    // Rows whose type is NULL form their own group and reach the mapper as null.
                    if (_stmt.isNull(0)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.getText(0);
                    }
                    final BoostType _tmpType_1 = typeConverter.fromSerializedName(_tmpType);
                    final int _tmpTotal;
                    _tmpTotal = (int) (_stmt.getLong(1));
                    _item = new BoostChange.TypeTotal(_tmpType_1, _tmpTotal);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The statement is closed even when mapping a row throws.
                _stmt.close();
            }
        }, continuation);
    }

    // 公开方法重写

    @Override
    public Object insert(final BoostChange boostChange,
            final Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __insertAdapterOfBoostChange.insert(_connection, boostChange);
            return Unit.INSTANCE;
        }, continuation);
    }
}
