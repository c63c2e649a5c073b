/*
 * Stores and reads shop blocks in the shop_blocks table through Room. Writes go through an upsert
 * adapter built from an insert writer and an update statement, both binding the same nine columns
 * in the same order. Reads go through queryAll, which maps each row back to a ShopBlock sorted by
 * block_order. Block type and content source are stored as strings by the two converter fields,
 * and the pair of type and id is what the delete and update statements match on. The public
 * suspending methods hand this work to DBUtil.performSuspending with a continuation and return its
 * untyped result.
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

public final class ShopBlockDaoImpl implements BlockRepository {
    private final RoomDatabase database;

    /**
     * Used in both directions: toRawValue when binding and fromString when reading, so stored
     * strings must round-trip.
     */
    private final ContentTypeMapper typeConverter = new ContentTypeMapper();

    private final ContentSourceConverter contentSourceConverter = new ContentSourceConverter();

    /**
     * Deletes the row matching both type and id; a null type binds SQL NULL, and `type = NULL`
     * never matches any row.
     */
    private final ContentItemUpdateAdapter<ShopBlock> deleteAdapter;

    private final EntityUpserter<ShopBlock> upsertAdapter;

    public ShopBlockDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.deleteAdapter = new ContentItemUpdateAdapter<ShopBlock>() {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `shop_blocks` WHERE `type` = ? AND `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SqliteStatement statement,
                    @NonNull final ShopBlock entity) {
                // Placeholder 1 is the type string and placeholder 2 the id, matching the WHERE
                // order.
                final String _tmp = typeConverter.toRawValue(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, _tmp);
                }
                statement.bindLong(2, entity.getId());
            }
        };
        this.upsertAdapter = new EntityUpserter<ShopBlock>(new EntityBatchWriter<ShopBlock>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                // Column order here defines the bind indices 1 to 9 used below.
                return "INSERT INTO `shop_blocks` (`id`,`name`,`size`,`block_order`,`action`,`type`,`content_source`,`category_id`,`tags`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull final SqliteStatement statement,
                    @NonNull final ShopBlock entity) {
                // id, size and block_order are always bound as numbers; the other six columns bind
                // NULL when their value is null.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                statement.bindLong(3, entity.getSize());
                statement.bindLong(4, entity.getBlockOrder());
                if (entity.getAction() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getAction());
                }
                final String _tmp = typeConverter.toRawValue(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmp);
                }
                final String _tmp_1 = contentSourceConverter.toSourceName(entity.getContentSource());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp_1);
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(8);
                } else {
                    // Only reached when getCategoryId is non-null, so the Long unboxes without
                    // error.
                    statement.bindLong(8, entity.getCategoryId());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getTags());
                }
            }
        }, new ContentItemUpdateAdapter<ShopBlock>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Rewrites all nine columns, including the key columns, then matches by type and
                // id; for a block with id 7 both the SET and the WHERE use 7, so the row keeps its
                // key.
                return "UPDATE `shop_blocks` SET `id` = ?,`name` = ?,`size` = ?,`block_order` = ?,`action` = ?,`type` = ?,`content_source` = ?,`category_id` = ?,`tags` = ? WHERE `type` = ? AND `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SqliteStatement statement,
                    @NonNull final ShopBlock entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getName());
                }
                statement.bindLong(3, entity.getSize());
                statement.bindLong(4, entity.getBlockOrder());
                if (entity.getAction() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getAction());
                }
                final String _tmp = typeConverter.toRawValue(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, _tmp);
                }
                final String _tmp_1 = contentSourceConverter.toSourceName(entity.getContentSource());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, _tmp_1);
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getCategoryId());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getTags());
                }
                // The type is converted a second time for placeholder 10 of the WHERE clause, and
                // the id is bound again at 11.
                final String _tmp_2 = typeConverter.toRawValue(entity.getType());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmp_2);
                }
                statement.bindLong(11, entity.getId());
            }
        });
    }

    @NonNull
    public static List<Class<?>> getDependencies() {
        // The DAO declares no dependency classes.
        return Collections.emptyList();
    }

    private Unit deleteEntity(final ShopBlock block, final SqlConnection _connection) {
        // Runs the delete statement for this single block on the given connection.
        this.deleteAdapter.handle(_connection, block);
        return Unit.INSTANCE;
    }

    private List queryAll(final SqlConnection _connection) {
        // Rows with equal block_order come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM shop_blocks ORDER BY block_order ASC";
        final SqliteStatement _stmt = _connection.prepare(_sql);
        try {
            // Column positions are looked up once by name, before any row is read.
            final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
            final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
            final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
            final int _columnIndexOfBlockOrder = ResourceIdLookupKt.findQuaternaryId(_stmt, "block_order");
            final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
            final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
            final int _columnIndexOfContentSource = ResourceIdLookupKt.findQuaternaryId(_stmt, "content_source");
            final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
            final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
            final List<ShopBlock> _result = new ArrayList<ShopBlock>();
            while (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpSize;
                // Read as long and narrowed to int, so only the low 32 bits remain: a stored
                // 4294967297 comes back as 1.
                _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
                final int _tmpBlockOrder;
                _tmpBlockOrder = (int) (_stmt.getLong(_columnIndexOfBlockOrder));
                final String _tmpAction;
                if (_stmt.isNull(_columnIndexOfAction)) {
                    _tmpAction = null;
                } else {
                    _tmpAction = _stmt.getText(_columnIndexOfAction);
                }
                final String _tmp;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_columnIndexOfType);
                }
                final BlockType _tmpType;
                // The type string, null for a NULL column, is passed to the converter as is.
                _tmpType = typeConverter.fromString(_tmp);
                final String _tmp_1;
                if (_stmt.isNull(_columnIndexOfContentSource)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfContentSource);
                }
                final BlockDto _tmpContentSource;
                // Content source is parsed from its stored string the same way, null included.
                _tmpContentSource = contentSourceConverter.parseContentSource(_tmp_1);
                final Long _tmpCategoryId;
                if (_stmt.isNull(_columnIndexOfCategoryId)) {
                    _tmpCategoryId = null;
                } else {
                    // Boxed into a Long, so a NULL column stays distinguishable from 0.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
                }
                final String _tmpTags;
                if (_stmt.isNull(_columnIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _stmt.getText(_columnIndexOfTags);
                }
                _result.add(new ShopBlock(_tmpId, _tmpName, _tmpSize, _tmpBlockOrder, _tmpAction, _tmpType, _tmpContentSource, _tmpCategoryId, _tmpTags));
            }
            // An empty table gives an empty list, not null.
            return _result;
        } finally {
            // The statement is closed even when reading a row throws.
            _stmt.close();
        }
    }

    private Unit insertAll(final List blocks, final SqlConnection _connection) {
        // The whole list goes to the upsert adapter on one connection; Unit is returned for the
        // suspending wrapper.
        this.upsertAdapter.insertAll(_connection, blocks);
        return Unit.INSTANCE;
    }

    @Override
    public Object insertBlock(final ShopBlock block, final Continuation<? super Unit> $completion) {
        // Writes the single block through the upsert adapter. It uses the
        // same DBUtil.f flags as replaceBlocks.
        return DBUtil.performSuspending(database, false, true, (_connection) -> insertAll(Collections.singletonList(block), _connection), $completion);
    }

    @Override
    public Object getBlocks(final Continuation<? super List<ShopBlock>> $completion) {
        // Runs with Room's read-only flag set and no transaction; the result is the list built by
        // queryAll.
        return DBUtil.performSuspending(database, true, false, (_connection) -> queryAll(_connection), $completion);
    }

    @Override
    public Object replaceBlocks(final List<ShopBlock> blocks, final Continuation<? super Unit> $completion) {
        // Writes through the same upsert path as insertBlock and issues no delete, so existing
        // rows whose keys are not in the list stay in the table.
        return DBUtil.performSuspending(database, false, true, (_connection) -> insertAll(blocks, _connection), $completion);
    }
}
