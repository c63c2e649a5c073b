package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

/**
 * {@code boost_operation} 表的 Dao 实现。
 * <p>
 * 职责：插入单条记录、批量删除记录、查询全部记录，以及按类型汇总数量。
 */
public final class BoostOperationDao implements BoostOperationStore {

    // 构造函数

    public BoostOperationDao(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfBoostChange = new PY0<BoostChange>() {
            @Override
            @NonNull
            protected String b() {
                // INSERT OR ABORT makes a constraint conflict fail the statement instead of
                // replacing the row. nullif binds an id of 0 as NULL, so an id of 0 is never
                // stored as 0.
                return "INSERT OR ABORT INTO `boost_operation` (`type`,`amount`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            protected void a(@NonNull VQ3 statement, @NonNull BoostChange entity) {
                String _tmp = typeConverter.toSerializedName(entity.getType());
                // A type that the mapper serializes to null is bound as SQL NULL. Bind indices are
                // 1-based and follow the column list in the SQL.
                if (_tmp == null) {
                    statement.g(1);
                } else {
                    statement.D0(1, _tmp);
                }
                statement.c(2, entity.getAmount());
                statement.c(3, entity.getId());
            }
        };
        this.__deleteAdapterOfBoostChange = new NY0<BoostChange>() {
            @Override
            @NonNull
            protected String b() {
                return "DELETE FROM `boost_operation` WHERE `id` = ?";
            }

            @Override
            protected void a(@NonNull VQ3 statement, @NonNull BoostChange entity) {
                statement.c(1, entity.getId());
            }
        };
    }

    // 构造函数内部初始化的字段

    private final RoomDatabase __db;
    private final PY0<BoostChange> __insertAdapterOfBoostChange;
    private final NY0<BoostChange> __deleteAdapterOfBoostChange;

    // 实例字段

    private final BoostTypeMapper typeConverter = new BoostTypeMapper();

    /**
     * No extra type converters are declared. Type mapping is done through the typeConverter field.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Rows are deleted by id only. An id that matches no row deletes nothing.
     */
    @Override
    public Object deleteAll(final List<BoostChange> boostChangeList,
            final Continuation<? super Unit> continuation) {
        return En0.f(__db, false, true, (_connection) -> {
            __deleteAdapterOfBoostChange.d(_connection, boostChangeList);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAllOperations(final Continuation<? super List<BoostChange>> continuation) {
        return En0.f(__db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM boost_operation";
            final VQ3 _stmt = _connection.u0(_sql);
            // The statement is closed in finally, so a failing type conversion does not leak it.
            try {
                final int _columnIndexOfType = WQ3.d(_stmt, "type");
                final int _columnIndexOfAmount = WQ3.d(_stmt, "amount");
                final int _columnIndexOfId = WQ3.d(_stmt, "id");
                final List<BoostChange> _result = new ArrayList<BoostChange>();
                while (_stmt.s0()) {
                    final BoostType _tmpType;
                    final String _tmp;
                    // A NULL type column reaches fromSerializedName as null.
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.H1(_columnIndexOfType);
                    }
                    _tmpType = typeConverter.fromSerializedName(_tmp);
                    final int _tmpAmount;
                    // amount and id are read as long and narrowed to int. Values outside the int
                    // range wrap.
                    _tmpAmount = (int) (_stmt.getLong(_columnIndexOfAmount));
                    // The id is set after construction because the constructor takes only type and
                    // amount.
                    final BoostChange _item = new BoostChange(_tmpType, _tmpAmount);
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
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
        return En0.f(__db, true, false, (_connection) -> {
            // Columns are read by position: 0 is type and 1 is the summed amount. Rows with a NULL
            // type form one group. An empty table yields an empty list.
            final String _sql = "SELECT type, SUM(amount) as amount FROM boost_operation GROUP BY type";
            final VQ3 _stmt = _connection.u0(_sql);
            try {
                final List<BoostChange.TypeTotal> _result = new ArrayList<BoostChange.TypeTotal>();
                while (_stmt.s0()) {
                    final BoostChange.TypeTotal _item;
                    final String _tmpType;
                    if (_stmt.isNull(0)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _stmt.H1(0);
                    }
                    final BoostType _tmpType_1 = typeConverter.fromSerializedName(_tmpType);
                    final int _tmpTotal;
                    // The sum is narrowed to int, so a total above Integer.MAX_VALUE wraps.
                    _tmpTotal = (int) (_stmt.getLong(1));
                    _item = new BoostChange.TypeTotal(_tmpType_1, _tmpTotal);
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    // 公开方法重写

    @Override
    public Object insert(final BoostChange boostChange,
            final Continuation<? super Unit> continuation) {
        return En0.f(__db, false, true, (_connection) -> {
            __insertAdapterOfBoostChange.d(_connection, boostChange);
            return Unit.INSTANCE;
        }, continuation);
    }
}
