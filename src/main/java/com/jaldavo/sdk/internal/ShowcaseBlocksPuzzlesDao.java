/*
 * Room data access for the showcase_blocks_puzzles table, whose rows link a block and a puzzle
 * with a block type and an order. Writes go through an EntityUpserter built from an insert adapter
 * and an update adapter, and the update adapter matches rows on block_id plus puzzle_id. The block
 * type is stored as text through BlockTypeConverter. Every operation is a Kotlin suspend function
 * run by DBUtil.performSuspending, and each prepared statement is closed in a finally block.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

public final class ShowcaseBlocksPuzzlesDao implements ItemRepository {
    @NonNull
    private final RoomDatabase __db;

    @NonNull
    private final EntityUpserter<BlockPuzzleRef> __upsertAdapterOfBlockPuzzleRef;

    @NonNull
    private final BlockTypeConverter __blockTypeConverter = new BlockTypeConverter();

    public ShowcaseBlocksPuzzlesDao(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // The upserter receives both the insert statement and the update statement below.
        this.__upsertAdapterOfBlockPuzzleRef = new EntityUpserter<BlockPuzzleRef>(new EntityBatchWriter<BlockPuzzleRef>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                final String _query = "INSERT INTO `showcase_blocks_puzzles` (`block_id`,`puzzle_id`,`block_type`,`order`) VALUES (?,?,?,?)";
                return _query;
            }

            @Override
            protected void bindEntity(@NonNull final SQLiteStatement statement,
                    @NonNull final BlockPuzzleRef entity) {
                statement.bindLong(1, entity.getBlockId());
                statement.bindLong(2, entity.getPuzzleId());
                final String _tmp = __blockTypeConverter.fromBlockType(entity.getBlockType());
                // A type that converts to null is stored as SQL NULL rather than as text.
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmp);
                }
                // Parameter positions follow the column list in the SQL: 1 is block_id, 2 is
                // puzzle_id, 3 is block_type and 4 is order.
                statement.bindLong(4, entity.getOrder());
            }
        }, new ContentItemUpdateAdapter<BlockPuzzleRef>() {
            @Override
            @NonNull
            protected String getUpdateSql() {
                // The WHERE clause uses block_id and puzzle_id, so those two columns act as the
                // row key for updates.
                final String _query = "UPDATE `showcase_blocks_puzzles` SET `block_id` = ?,`puzzle_id` = ?,`block_type` = ?,`order` = ? WHERE `block_id` = ? AND `puzzle_id` = ?";
                return _query;
            }

            @Override
            protected void bindEntity(@NonNull final SQLiteStatement statement,
                    @NonNull final BlockPuzzleRef entity) {
                statement.bindLong(1, entity.getBlockId());
                statement.bindLong(2, entity.getPuzzleId());
                final String _tmp = __blockTypeConverter.fromBlockType(entity.getBlockType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, _tmp);
                }
                statement.bindLong(4, entity.getOrder());
                // Positions 5 and 6 fill the WHERE clause with the entity's own ids. An update
                // therefore rewrites the row whose keys equal the values it sets.
                statement.bindLong(5, entity.getBlockId());
                statement.bindLong(6, entity.getPuzzleId());
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Declares that this DAO needs no extra type converters.
        return Collections.emptyList();
    }

    @Override
    @Nullable
    public Object upsertItems(@NonNull final List<BlockPuzzleRef> puzzles,
            @NonNull final Continuation<? super Unit> $completion) {
        // The flags mean not read-only and inside a transaction, so the whole list is written
        // within one transaction.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            __upsertAdapterOfBlockPuzzleRef.upsert(_connection, puzzles);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    @Nullable
    public Object clearItems(@NonNull final Continuation<? super Unit> $completion) {
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            // Removes every row in the table; step runs the statement once, and no row count is
            // returned.
            final String _sql = "DELETE FROM showcase_blocks_puzzles";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    @Nullable
    public Object findItem(final long puzzleId,
            @NonNull final Continuation<? super BlockPuzzleRef> $completion) {
        final String _sql = "SELECT * FROM showcase_blocks_puzzles WHERE puzzle_id = ?";
        // The flags mean read-only and outside a transaction, since this only queries.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, puzzleId);
                // Column positions are looked up by name in the result, so the column order of
                // SELECT * does not matter here.
                final int _columnIndexOfBlockId = ResourceIdLookupKt.findColumnIndex(_stmt, "block_id");
                final int _columnIndexOfPuzzleId = ResourceIdLookupKt.findColumnIndex(_stmt, "puzzle_id");
                final int _columnIndexOfBlockType = ResourceIdLookupKt.findColumnIndex(_stmt, "block_type");
                final int _columnIndexOfOrder = ResourceIdLookupKt.findColumnIndex(_stmt, "order");
                final BlockPuzzleRef _result;
                // Only the first matching row is read. With several rows for the same puzzle_id
                // the rest are ignored, and with none the result is null.
                if (_stmt.step()) {
                    final long _tmpBlockId;
                    _tmpBlockId = _stmt.getLong(_columnIndexOfBlockId);
                    final long _tmpPuzzleId;
                    _tmpPuzzleId = _stmt.getLong(_columnIndexOfPuzzleId);
                    final String _tmp;
                    if (_stmt.isNull(_columnIndexOfBlockType)) {
                        _tmp = null;
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfBlockType);
                    }
                    final BlockType _tmpBlockType;
                    // A NULL block_type column reaches the converter as null.
                    _tmpBlockType = __blockTypeConverter.toBlockType(_tmp);
                    final int _tmpOrder;
                    // Read as a long and narrowed to int; a stored value outside the int range
                    // would wrap.
                    _tmpOrder = (int) (_stmt.getLong(_columnIndexOfOrder));
                    _result = new BlockPuzzleRef(_tmpBlockId,_tmpPuzzleId,_tmpBlockType,_tmpOrder);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }
}
