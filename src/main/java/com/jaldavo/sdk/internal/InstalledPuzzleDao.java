/*
 * Reads and writes the installed_single_puzzle table and joins each installed row with its
 * showcase puzzle and that puzzle's labels. Writes go through upsertAdapter, which holds an INSERT
 * and an UPDATE statement that share one column order. Reads run in three layers: a query over
 * installed_single_puzzle collects ids into a LongSparseArray, queryPuzzles fills that map from
 * showcase_puzzle, and queryPuzzles collects its own ids for queryLabels, which follows the
 * showcase_puzzles_labels junction. Each layer reads its statement once for keys, rewinds it with
 * reset, and builds results on a second pass. Public methods run this work through
 * CoroutinesRoom.performSuspending with the caller's continuation.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import kotlin.coroutines.Continuation;
import app.db.entity.LabelEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InstalledPuzzleDao implements InstalledPuzzleDaoContract {
    private final RoomDatabase database;
    // Holds both statement variants; the single and the batch writes in this class both go through
    // it.
    private final EntityUpserter<InstalledPuzzleEntity> upsertAdapter;
    // One instance serves both the write bindings, through getConverter, and the read paths,
    // mapping Date to a Long column and back.
    private final DateConverter2 converter = new DateConverter2();

    public InstalledPuzzleDao(@NonNull final RoomDatabase database) {
        this.database = database;
        // Both statements bind the same six values in the same order, so a column change has to be
        // made in both.
        this.upsertAdapter = new EntityUpserter<InstalledPuzzleEntity>(new EntityBatchWriter<InstalledPuzzleEntity>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                return "INSERT INTO `installed_single_puzzle` (`id`,`is_subscription`,`updated_at`,`share_type`,`is_roulette`,`source`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull final SqliteStatement statement, @NonNull final InstalledPuzzleEntity entity) {
                statement.bindLong( 1, entity.getId());
                // Booleans are stored as 1 or 0, and the read paths turn any nonzero value back
                // into true.
                statement.bindLong( 2, entity.isSubscription() ? 1L : 0L);

                // A null Long from the converter is bound as SQL NULL instead of being unboxed.
                Long updated = getConverter(InstalledPuzzleDao.this).fromDate(entity.getUpdatedAt());
                if (updated == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, updated);
                }
                statement.bindLong(4, entity.getShareType());
                statement.bindLong(5, entity.isRoulette() ? 1L : 0L);
                statement.bindLong( 6, entity.getSource());
            }
        }, new ContentItemUpdateAdapter<InstalledPuzzleEntity>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                return "UPDATE `installed_single_puzzle` SET `id` = ?,`is_subscription` = ?,`updated_at` = ?,`share_type` = ?,`is_roulette` = ?,`source` = ? WHERE `id` = ?";
            }

            @Override
            protected void bindEntity(@NonNull final SqliteStatement statement, @NonNull final InstalledPuzzleEntity entity) {
                statement.bindLong( 1, entity.getId());

                statement.bindLong( 2, entity.isSubscription() ? 1L : 0L);
                Long updated = getConverter(InstalledPuzzleDao.this).fromDate(entity.getUpdatedAt());
                if (updated == null) {
                    statement.bindNull( 3);
                } else {
                    statement.bindLong( 3, updated);
                }

                statement.bindLong( 4, entity.getShareType());
                statement.bindLong( 5, entity.isRoulette() ? 1L : 0L);
                statement.bindLong( 6, entity.getSource());
                // id is bound twice, once to set the column and once for the WHERE clause; both
                // come from entity.getId(), so the update targets the row with that same id.
                statement.bindLong( 7, entity.getId());
            }

        });
    }

    @NonNull
    public static List<Class<?>> emptyClassList() {
        // Returns the shared immutable empty list, so callers cannot add to it.
        return Collections.emptyList();
    }

    // Adds to each list already in map the labels joined to that puzzle id. Keys must be present
    // with non-null lists beforehand, since rows whose puzzle_id has no list are skipped and no
    // new keys are created. An empty map returns without touching the database.
    private void queryLabels(@NonNull final SqlConnection connection,
            @NonNull final LongSparseArray<ArrayList<LabelEntity>> map) {

        if (map.isEmpty()) {
            return;
        }

        // Large key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, m -> {
            queryLabels(connection, m);
            return Unit.INSTANCE;
            });
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
        int size = map.size();
        // The loop below binds keys at positions 1 through map.size(), so the placeholder count
        // added here must equal that size; keys {3, 7} give two placeholders bound to 3 and then
        // 7.
        StringUtil2.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        SqliteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < map.size(); _item++) {
            long _item_1 = map.keyAt(_item);
            _stmt.bindLong( _argIndex, _item_1);
            _argIndex++;
        }
        try {
            // Fixed positions follow the SELECT list: the five label columns come first and the
            // junction's puzzle_id is sixth, at index 5.
            int _itemKeyIndex = 5;
            int _cursorIndexOfId = 0;
            int _cursorIndexOfName = 1;
            int _cursorIndexOfBgColor = 2;
            int _cursorIndexOfTextColor = 3;
            int _cursorIndexOfDrawType = 4;
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Each result row is one puzzle and label pair, so a label shared by several
                // puzzles is added to each of their lists as a separate LabelEntity.
                final ArrayList<LabelEntity> _tmpRelation = map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final LabelEntity _item_2;
                    final long _tmpId;
                    _tmpId = _stmt.getLong( _cursorIndexOfId);
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName);
                    }
                    final String _tmpBgColor;
                    if (_stmt.isNull(_cursorIndexOfBgColor)) {
                        _tmpBgColor = null;
                    } else {
                        _tmpBgColor = _stmt.getText(_cursorIndexOfBgColor);
                    }
                    final String _tmpTextColor;
                    if (_stmt.isNull(_cursorIndexOfTextColor)) {
                        _tmpTextColor = null;
                    } else {
                        _tmpTextColor = _stmt.getText(_cursorIndexOfTextColor);
                    }
                    final int _tmpDrawType;
                    _tmpDrawType = (int) (_stmt.getLong(_cursorIndexOfDrawType));
                    _item_2 = new LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
                    _tmpRelation.add(_item_2);
                }
            }
        } finally {
            // Closed in finally so the statement is released even if reading a row throws.
            _stmt.close();
        }
    }

    // Replaces each value in map with a PuzzleEntry built from the showcase_puzzle row of that id
    // plus its labels. Callers put null placeholders in first, and ids with no matching row keep
    // their null.
    private void queryPuzzles(@NonNull final SqlConnection connection,
            @NonNull final LongSparseArray<PuzzleEntry> map) {

        if (map.isEmpty()) {
            return;
        }

        // Large key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, false, m -> {
            queryPuzzles(connection, m);
            return Unit.INSTANCE;
            });
            return;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(("SELECT `id`,`code`,`name`,`purchase_type`,`coins`,`preview_url`,`image_url`,`product_id`,`product_code` FROM `showcase_puzzle` WHERE `id` IN ("));
        int size = map.size();
        StringUtil2.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        SqliteStatement _stmt = connection.prepare(_sql);
        int _argIndex = 1;
        for (int _item = 0; _item < map.size();_item++) {
            long _item_1 = map.keyAt(_item);
            _stmt.bindLong( _argIndex, _item_1);
            _argIndex++;
        }
        try {
            // If the id column is reported as -1, the method returns before either pass and leaves
            // every value as it was; the finally block still closes the statement.
            int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfCode = 1;
            int _cursorIndexOfName = 2;
            int _cursorIndexOfPurchaseType = 3;
            int _cursorIndexOfCoins = 4;
            int _cursorIndexOfPreviewUrl = 5;
            int _cursorIndexOfImageUrl = 6;
            int _cursorIndexOfProductId = 7;
            int _cursorIndexOfProductCode = 8;
            // Each puzzle id gets an empty list first, so queryLabels has a list to add to, and a
            // puzzle without labels ends with an empty list rather than null.
            final LongSparseArray<ArrayList<LabelEntity>> _map_1 = new LongSparseArray<ArrayList<LabelEntity>>();
            while (_stmt.step()) {
                final long _tmpKey_1;
                _tmpKey_1 = _stmt.getLong( _cursorIndexOfId);
                if (!_map_1.containsKey(_tmpKey_1)) {
                    _map_1.put(_tmpKey_1, new ArrayList<LabelEntity>());
                }
            }
            // Rewinds the same result set so it can be read a second time once the labels are
            // loaded.
            _stmt.reset();
            queryLabels(connection, _map_1);
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong( _itemKeyIndex);
                // Only requested keys are written, and each one overwrites its null placeholder.
                if (map.containsKey(_tmpKey)) {
                        final SinglePuzzleEntity _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.getLong( _cursorIndexOfId);
                        final String _tmpCode;
                        if (_stmt.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _stmt.getText(_cursorIndexOfCode);
                        }
                        final String _tmpName;
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName);
                        }
                        final int _tmpPurchaseType;
                        _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
                        final int _tmpCoins;
                        _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
                        final String _tmpPreviewUrl;
                        if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _stmt.getText(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpImageUrl;
                        if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
                        }
                        // product_id is the one nullable integer column here, so it is read into a
                        // boxed Long.
                        final Long _tmpProductId;
                        if (_stmt.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
                        }
                        final String _tmpProductCode;
                        if (_stmt.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _stmt.getText(_cursorIndexOfProductCode);
                        }
                        _item_1 = new SinglePuzzleEntity(_tmpId,_tmpCode,_tmpName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
                    // Never null for a row seen here, because the first pass created a list for
                    // every id the statement returns.
                    final ArrayList<LabelEntity> _tmpRelation = _map_1.get(_stmt.getLong(_cursorIndexOfId));
                    final PuzzleEntry _item = new PuzzleEntry(_item_1,_tmpRelation);
                    map.put(_tmpKey,_item);
                }
            }
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Object insertPuzzles(final List<InstalledPuzzleEntity> puzzles,
            final Continuation<? super Unit> $completion) {

        // Write calls in this class pass false as the first flag, while the read calls pass true.
        return CoroutinesRoom.performSuspending(database, false, true, (connection) -> {
            insertAllInTransaction(puzzles,connection);
            return Unit.INSTANCE;
        }, $completion);
    }

    @Override
    public Object getAllPuzzles(final Continuation<? super List<DbSelectedItem>> $completion) {
        // Returns every installed row, newest first, each paired with its showcase puzzle.
        return CoroutinesRoom.performSuspending(database, true, true, (connection) -> alternativeAllPuzzles(connection), $completion);
    }

    @Override
    public Object existsById(final long id, final Continuation<? super Boolean> $completion) {
        // The only read that passes false as the last flag; it queries a single table and no
        // related rows.
        return CoroutinesRoom.performSuspending(database, true, false, (connection) -> {
            // An aggregate without GROUP BY always yields one row, so the result is true when some
            // row has this id and false otherwise.
            final String _sql = "SELECT count(1) FROM installed_single_puzzle WHERE id = ? ";
            final SqliteStatement _stmt = connection.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindLong( _argIndex, id);
                final Boolean _result;
                if (_stmt.step()) {
                    final Integer _tmp;
                    if (_stmt.isNull( 0)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong( 0));
                    }
                    // The null branches apply only if no row or a NULL count came back.
                    if (_tmp == null) {
                        _result = null;
                    } else {
                        _result = _tmp.intValue() != 0;
                    }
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
    public Object getPuzzleById(final long id,
            final Continuation<? super DbSelectedItem> $completion) {
        return CoroutinesRoom.performSuspending(database, true, true, (connection) -> findPuzzleById(id, connection), $completion);
    }

    @Override
    public Object insertPuzzle(final InstalledPuzzleEntity puzzle,
            final Continuation<? super Unit> $completion) {

        return CoroutinesRoom.performSuspending(database, false, true, (connection) -> {
            writePuzzle(puzzle, connection);
            return Unit.INSTANCE;
        }, $completion);
    }

    // Passes the whole list to insertAll on the upsert adapter inside the block opened by
    // insertPuzzles.
    private Unit insertAllInTransaction(final List<InstalledPuzzleEntity> puzzles,
                         final SqlConnection connection) {
        this.upsertAdapter.insertAll(connection,puzzles);
        return Unit.INSTANCE;
    }

    // Returns null when no installed row has this id. Otherwise the key pass records each id
    // returned, queryPuzzles resolves the showcase puzzles, and after reset only the first row
    // becomes the result.
    private DbSelectedItem findPuzzleById(final long id, final SqlConnection connection) {
        final String _sql = "SELECT * FROM installed_single_puzzle WHERE id = ? ";
        final SqliteStatement _stmt = connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            // Columns are found by name because SELECT * leaves their order to the table
            // definition.
            int  _cursorIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
            int _cursorIndexOfIsSubscription = ResourceIdLookupKt.findQuaternaryId(_stmt, "is_subscription");
            int _cursorIndexOfUpdatedAt = ResourceIdLookupKt.findQuaternaryId(_stmt, "updated_at");
            int _cursorIndexOfShareType = ResourceIdLookupKt.findQuaternaryId(_stmt, "share_type");
            int _cursorIndexOfIsRoulette = ResourceIdLookupKt.findQuaternaryId(_stmt, "is_roulette");
            int _cursorIndexOfSource = ResourceIdLookupKt.findQuaternaryId(_stmt, "source");
            final LongSparseArray<PuzzleEntry> _collectionPuzzle = new LongSparseArray<PuzzleEntry>();
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_cursorIndexOfId);
                // A null value marks the key as wanted; queryPuzzles replaces it with a
                // PuzzleEntry when a showcase_puzzle row exists.
                _collectionPuzzle.put(_tmpKey,null);
            }
            _stmt.reset();
            queryPuzzles(connection, _collectionPuzzle);
            final DbSelectedItem _result;
            if (_stmt.step()) {
                final InstalledPuzzleEntity _tmpInstalledPuzzle;
                final long _tmpId;
                _tmpId = _stmt.getLong( _cursorIndexOfId);
                final boolean _tmpIsSubscription;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_cursorIndexOfIsSubscription));
                    _tmpIsSubscription = _tmp != 0;
                final Date _tmpUpdated;
                final Long _tmpUpdated_1;
                if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdated_1 = null;
                } else {
                    _tmpUpdated_1 = _stmt.getLong( _cursorIndexOfUpdatedAt);
                }
                // A NULL updated_at reaches the converter as null, and toDate decides what that
                // becomes.
                _tmpUpdated = converter.toDate(_tmpUpdated_1);
                final int _tmpShareType;
                _tmpShareType = (int) (_stmt.getLong(_cursorIndexOfShareType));
                final boolean _tmpIsRoulette;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRoulette));
                    _tmpIsRoulette = _tmp_1 != 0;
                final int _tmpSource;
                _tmpSource = (int) (_stmt.getLong(_cursorIndexOfSource));
                _tmpInstalledPuzzle = new InstalledPuzzleEntity(_tmpId,_tmpIsSubscription,_tmpUpdated,_tmpShareType,_tmpIsRoulette,_tmpSource);
                // Null when showcase_puzzle has no row with this id, so the result can carry a
                // null puzzle.
                final PuzzleEntry _tmpPuzzle = _collectionPuzzle.get(_stmt.getLong(_cursorIndexOfId));
                _result = new DbSelectedItem(_tmpInstalledPuzzle,_tmpPuzzle);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Same two-pass read as findPuzzleById but over all rows. An empty table yields an empty list,
    // because queryPuzzles returns at once on an empty map.
    private List alternativeAllPuzzles(final SqlConnection connection) {
        final String _sql = "SELECT * FROM installed_single_puzzle ORDER BY updated_at DESC ";
        final SqliteStatement _stmt = connection.prepare(_sql);
        try {
            int _cursorIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
            int _cursorIndexOfIsSubscription = ResourceIdLookupKt.findQuaternaryId(_stmt, "is_subscription");
            int _cursorIndexOfUpdatedAt = ResourceIdLookupKt.findQuaternaryId(_stmt, "updated_at");
            int _cursorIndexOfShareType = ResourceIdLookupKt.findQuaternaryId(_stmt, "share_type");
            int _cursorIndexOfIsRoulette = ResourceIdLookupKt.findQuaternaryId(_stmt, "is_roulette");
            int _cursorIndexOfSource = ResourceIdLookupKt.findQuaternaryId(_stmt, "source");

            final LongSparseArray<PuzzleEntry> _collectionPuzzle = new LongSparseArray<PuzzleEntry>();
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_cursorIndexOfId);
                _collectionPuzzle.put(_tmpKey,null);
            }
            // The second pass runs the query again under the same ORDER BY, so the output list
            // stays newest first.
            _stmt.reset();
            queryPuzzles(connection, _collectionPuzzle);
            final List<DbSelectedItem> _result = new ArrayList<DbSelectedItem>();
            while (_stmt.step()) {
                final InstalledPuzzleEntity _item_1;
                final long _tmpId;
                _tmpId = _stmt.getLong( _cursorIndexOfId);
                final boolean _tmpIsSubscription;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_cursorIndexOfIsSubscription));
                _tmpIsSubscription = _tmp != 0;
                final Date _tmpUpdated;
                final Long _tmpUpdated_1;
                if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdated_1 = null;
                } else {
                    _tmpUpdated_1 = _stmt.getLong( _cursorIndexOfUpdatedAt);
                }
                _tmpUpdated = converter.toDate(_tmpUpdated_1);
                final int _tmpShareType;
                _tmpShareType = (int) (_stmt.getLong(_cursorIndexOfShareType));
                final boolean _tmpIsRoulette;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfIsRoulette));
                _tmpIsRoulette = _tmp_1 != 0;
                final int _tmpSource;
                _tmpSource = (int) (_stmt.getLong( _cursorIndexOfSource));
                _item_1 = new InstalledPuzzleEntity(_tmpId,_tmpIsSubscription,_tmpUpdated,_tmpShareType,_tmpIsRoulette,_tmpSource);
                final PuzzleEntry _tmpPuzzle = _collectionPuzzle.get(_stmt.getLong(_cursorIndexOfId));
                final DbSelectedItem _item = new DbSelectedItem(_item_1,_tmpPuzzle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Single-row counterpart of insertAllInTransaction, using insert on the same adapter.
    private Unit writePuzzle(final InstalledPuzzleEntity puzzle, final SqlConnection connection) {
        this.upsertAdapter.insert(connection,puzzle);
        return Unit.INSTANCE;
    }

    // The anonymous statement binders call this with InstalledPuzzleDao.this to reach the DAO's
    // converter.
    static DateConverter2 getConverter(InstalledPuzzleDao installedPuzzleDao) {
        return installedPuzzleDao.converter;
    }
}
