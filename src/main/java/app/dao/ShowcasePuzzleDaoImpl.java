/*
 * Reads and writes puzzle rows in the showcase_puzzle table, and attaches to each puzzle the
 * labels linked to it through the showcase_puzzles_labels junction table. Each public method takes
 * a Kotlin Continuation and hands a lambda to DBUtil.performSuspending, which runs a private
 * helper of the same purpose on a database connection. Writes run in a transaction, plain reads
 * run without one, and reads that also fetch labels run read-only inside a transaction. Every
 * label-joined load follows the same order: step once to collect puzzle ids into a LongSparseArray
 * of empty lists, reset, fill those lists with one batched label query, then step again to build
 * the results. Saving is an upsert, and deleting matches on id alone.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.showcase.model.SinglePuzzleEntity;

import app.showcase.model.LabelEntity;
import app.showcase.model.SinglePuzzleFullEntity;

/**
 * Each public method has the Kotlin suspend-function shape: a Continuation as the last parameter
 * and an Object return. That Object is whatever DBUtil.performSuspending returns for the block it
 * is given.
 */
public final class ShowcasePuzzleDaoImpl implements PuzzleDao2 {
    /**
     * Database passed to DBUtil.performSuspending by every public method; it supplies the
     * connection that each private helper runs on.
     */
    private final RoomDatabase __db;

    /**
     * Removes a puzzle row by id only. One instance is built here and reused by every delete call.
     */
    private final EntityDeleteOrUpdateAdapter<SinglePuzzleEntity> __deleteAdapterOfSinglePuzzleEntity;

    /**
     * Combines an insert adapter with an update adapter keyed on id. Saving a puzzle whose id
     * already exists therefore updates that row instead of failing on the key conflict.
     */
    private final EntityUpsertAdapter<SinglePuzzleEntity> __upsertAdapterOfSinglePuzzleEntity;

    /**
     * Both adapters are created once per DAO instance. They hold only SQL text and binding code,
     * and they prepare their statements on whatever connection each call passes in.
     */
    public ShowcasePuzzleDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__deleteAdapterOfSinglePuzzleEntity = new EntityDeleteOrUpdateAdapter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Only the primary key is matched, so the other fields of the passed entity have
                // no effect on which row goes. If no row has that id, nothing is deleted.
                return "DELETE FROM `showcase_puzzle` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                                @NonNull final SinglePuzzleEntity entity) {
                // The id fills the statement's single placeholder. SQLite numbers placeholders
                // from 1, not 0.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__upsertAdapterOfSinglePuzzleEntity = new EntityUpsertAdapter<SinglePuzzleEntity>(new EntityInsertAdapter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here fixes the bind indexes below: id is 1, code is 2, and so
                // on up to product_code at 9. Adding a column means changing this list, the VALUES
                // count and the bind method together.
                return "INSERT INTO `showcase_puzzle` (`id`,`code`,`name`,`purchase_type`,`coins`,`preview_url`,`image_url`,`product_id`,`product_code`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                                @NonNull final SinglePuzzleEntity entity) {
                // id is a primitive long, so it is always bound as a number and never as NULL.
                statement.bindLong(1, entity.getId());
                // Nullable text columns get SQL NULL when the getter returns null, because
                // bindText takes a non-null String.
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                // purchaseType and coins are primitive ints widened to long, so these two columns
                // are never written as NULL.
                statement.bindLong(4, entity.getPurchaseType());
                statement.bindLong(5, entity.getCoins());
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPreviewUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getImageUrl());
                }
                // productId is a boxed Long and is the only nullable number in the row. A null
                // becomes SQL NULL; any other value is unboxed into bindLong.
                if (entity.getProductId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getProductId());
                }
                if (entity.getProductCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getProductCode());
                }
            }
        }, new EntityDeleteOrUpdateAdapter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Every column is set, including id, and the row is matched by the same entity's
                // id. As a result, the id written always equals the id searched for, and the key
                // never changes. For example, an entity with id 12 binds 12 at index 1 and again
                // at index 10.
                return "UPDATE `showcase_puzzle` SET `id` = ?,`code` = ?,`name` = ?,`purchase_type` = ?,`coins` = ?,`preview_url` = ?,`image_url` = ?,`product_id` = ?,`product_code` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                                @NonNull final SinglePuzzleEntity entity) {
                // Indexes 1 to 9 follow the SET list and repeat the insert binding exactly, so
                // both halves of the upsert store the same values.
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                statement.bindLong(4, entity.getPurchaseType());
                statement.bindLong(5, entity.getCoins());
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getPreviewUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getImageUrl());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getProductId());
                }
                if (entity.getProductCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getProductCode());
                }
                // The tenth placeholder belongs to WHERE id = ? and reuses getId. An update for an
                // id with no row therefore changes nothing.
                statement.bindLong(10, entity.getId());
            }
        });
    }

    /**
     * Returns an empty list because no type converters are needed. Every column read or written
     * here is a long, an int or a String, which SQLite stores directly.
     */
    public static @NonNull List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills each list in _map with the labels of the puzzle whose id is that list's key, by
     * joining the junction table to showcase_label. _map must already hold one list per puzzle id;
     * nothing creates entries here. Keys with no linked labels keep the empty list they came with.
     */
    private void __fetchRelationshipLabelAsappShowcaseLabelEntity(
            @NonNull final SQLiteConnection _connection,
            @NonNull final LongSparseArray<ArrayList<LabelEntity>> _map) {
        // With no keys there is nothing to look up. Returning here also avoids building a query
        // whose IN list would have no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch the labels in chunks
        if (_map.size() > 999) {
            // 999 is SQLite's well-known default cap on bound parameters per statement.
            // RelationUtil hands the keys on in smaller maps and calls this method again for each
            // one, so 2500 ids become several queries of at most 999. The labels found for each
            // chunk end up in the lists held by _map.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (__map) -> {
                __fetchRelationshipLabelAsappShowcaseLabelEntity(_connection, __map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The five label columns sit at indexes 0 to 4, and the junction's puzzle_id comes last at
        // index 5. The readers below depend on this order, so any change to the SELECT list must
        // keep those indexes in step.
        _stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
        final int _inputSize = _map.size();
        // Appends one comma-separated ? per key; with 3 keys the clause reads IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // LongSparseArray keeps its keys sorted, so ids are bound in ascending order. Order does
        // not matter for IN; what matters is that the number bound equals the placeholders
        // appended above.
        for (int _i = 0; _i < _map.size(); _i++) {
            final long _item = _map.keyAt(_i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        try {
            // _junction.puzzle_id;
            final int _itemKeyIndex = 5;
            // Each result row is one puzzle–label pair. A label linked to two puzzles therefore
            // arrives twice and is added to both lists as separate LabelEntity objects. For
            // example, junction rows (3,a), (3,b) and (7,a) give puzzle 3 two labels and puzzle 7
            // one.
            while (_stmt.step()) {
                final ArrayList<LabelEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
                // A row whose puzzle_id has no list in _map is skipped rather than given a new
                // entry, so only the lists passed in are touched.
                if (_tmpRelation != null) {
                    final long _tmpId;
                    _tmpId = _stmt.getLong(0);
                    final String _tmpName;
                    if (_stmt.isNull(1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(1);
                    }
                    final String _tmpBgColor;
                    if (_stmt.isNull(2)) {
                        _tmpBgColor = null;
                    } else {
                        _tmpBgColor = _stmt.getText(2);
                    }
                    final String _tmpTextColor;
                    if (_stmt.isNull(3)) {
                        _tmpTextColor = null;
                    } else {
                        _tmpTextColor = _stmt.getText(3);
                    }
                    final int _tmpDrawType;
                    // draw_type is read as a 64-bit value and narrowed to the entity's int. The
                    // label id stays a long.
                    _tmpDrawType = (int) (_stmt.getLong(4));
                    _tmpRelation.add(new LabelEntity(_tmpId, _tmpName, _tmpBgColor, _tmpTextColor, _tmpDrawType));
                }
            }
        } finally {
            // Closing in finally releases the prepared statement even when reading a row throws.
            _stmt.close();
        }
    }

    /**
     * Upserts one puzzle on the connection supplied by performSuspending. It returns Unit because
     * the public save passes this as the block whose result becomes the suspend result.
     */
    private Unit upsertEntity(final SinglePuzzleEntity singlePuzzle,
                              final SQLiteConnection _connection) {
        __upsertAdapterOfSinglePuzzleEntity.upsert(_connection, singlePuzzle);
        return Unit.INSTANCE;
    }

    /**
     * Deletes by id through the delete adapter. The affected-row count is not returned, so
     * deleting a puzzle that is not stored is silent.
     */
    private Unit deleteEntity(final SinglePuzzleEntity singlePuzzle, final SQLiteConnection _connection) {
        __deleteAdapterOfSinglePuzzleEntity.handle(_connection, singlePuzzle);
        return Unit.INSTANCE;
    }

    /**
     * Reads every puzzle row without labels. Column indexes are looked up by name once, before
     * stepping, so the reads do not depend on the table's column order. A missing column throws
     * before any row is read.
     */
    private List<SinglePuzzleEntity> getAll(SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM showcase_puzzle";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
            final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
            final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
            // An empty table gives an empty list, never null.
            final List _result2 = new ArrayList<SinglePuzzleEntity>();
            while (_stmt.step()) {
                final SinglePuzzleEntity _item_2;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpPurchaseType;
                // purchase_type and coins map to non-null ints, so they are read without an isNull
                // check. A NULL stored there reads back as 0 through SQLite's integer read.
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                // product_id goes through isNull so that a stored NULL stays null in the boxed
                // Long instead of becoming 0.
                final Long _tmpProductId;
                if (_stmt.isNull(_columnIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_columnIndexOfProductCode)) {
                    _tmpProductCode = null;
                } else {
                    _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                }
                // The constructor arguments follow the same column order as the insert statement.
                _item_2 = new SinglePuzzleEntity(_tmpId, _tmpCode, _tmpName, _tmpPurchaseType, _tmpCoins, _tmpPreviewUrl, _tmpImageUrl, _tmpProductId, _tmpProductCode);
                _result2.add(_item_2);
            }
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the row count as an Integer, narrowed from SQLite's 64-bit value. The method returns
     * null when step yields no row or when the value read is NULL.
     */
    private Integer getCount(SQLiteConnection _connection) {
        final String _sql = "SELECT count(1) FROM showcase_puzzle";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final Integer _result2;
            if (_stmt.step()) {
                final Integer _tmp;
                if (_stmt.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = (int) (_stmt.getLong(0));
                }
                _result2 = _tmp;
            } else {
                _result2 = null;
            }
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Builds one SinglePuzzleFullEntity per puzzle row. The label query needs every puzzle id
     * before any result is built, so the same statement is stepped twice, with the label fetch in
     * between.
     */
    private List<SinglePuzzleFullEntity> loadAllSinglePuzzles(SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM showcase_puzzle";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
            final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
            final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
            // Keyed by puzzle id. Every id gets an empty list before the label query runs, so a
            // puzzle with no labels ends up with an empty list rather than null.
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabel = new LongSparseArray<ArrayList<LabelEntity>>();
            // First pass collects the puzzle ids, the labels are then loaded before reading the rows again
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_columnIndexOfId);
                // containsKey keeps the first list stored for an id. A repeated id never replaces
                // that list, and the key count equals the number of distinct ids.
                if (!_collectionLabel.containsKey(_tmpKey)) {
                    _collectionLabel.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            // reset rewinds the statement so the query runs again from its first row. Without it,
            // the second loop would find the statement already finished and return no rows.
            _stmt.reset();
            // The label lookup runs on the same connection between the two passes.
            // performSuspending was asked for a transaction here, so the puzzle rows and their
            // labels come from one database state.
            __fetchRelationshipLabelAsappShowcaseLabelEntity(_connection, _collectionLabel);
            final List _result2 = new ArrayList<SinglePuzzleFullEntity>();
            while (_stmt.step()) {
                final SinglePuzzleFullEntity _item_1;
                final SinglePuzzleEntity _tmpSinglePuzzle;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_columnIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_columnIndexOfProductCode)) {
                    _tmpProductCode = null;
                } else {
                    _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                }
                _tmpSinglePuzzle = new SinglePuzzleEntity(_tmpId, _tmpCode, _tmpName, _tmpPurchaseType, _tmpCoins, _tmpPreviewUrl, _tmpImageUrl, _tmpProductId, _tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection;
                final long _tmpKey_1;
                // The id is read again as the map key. This row's id was added during the first
                // pass, so the lookup returns the list filled by the label query.
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                _tmpLabelsCollection = _collectionLabel.get(_tmpKey_1);
                // Labels keep the order in which the join returned them; the label query applies
                // no ORDER BY.
                _item_1 = new SinglePuzzleFullEntity(_tmpSinglePuzzle, _tmpLabelsCollection);
                _result2.add(_item_1);
            }
            // With an empty table, the first pass leaves the map empty, the label fetch returns at
            // once, and an empty list is returned.
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Loads one puzzle and its labels by id, using the same two-pass order as the other
     * label-joined loads. Returns null when no row has that id.
     */
    private SinglePuzzleFullEntity loadShowcasePuzzle(long puzzleId, SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM showcase_puzzle WHERE id=? ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // puzzleId is bound before the column lookups and before the first step, so both
            // passes run the filtered query.
            _stmt.bindLong(_argIndex, puzzleId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
            final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
            final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabel = new LongSparseArray<ArrayList<LabelEntity>>();
            // This pass collects the ids of the matching rows. With no match the map stays empty,
            // and the label fetch below returns without querying.
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_columnIndexOfId);
                if (!_collectionLabel.containsKey(_tmpKey)) {
                    _collectionLabel.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            // reset keeps the bound puzzleId, so the second pass repeats the same filtered query
            // without rebinding.
            _stmt.reset();
            __fetchRelationshipLabelAsappShowcaseLabelEntity(_connection, _collectionLabel);
            final SinglePuzzleFullEntity _result2;
            // Only the first matching row is turned into a result. When the id matches nothing,
            // null is returned.
            if (_stmt.step()) {
                final SinglePuzzleEntity _tmpSinglePuzzle;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_columnIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_columnIndexOfProductCode)) {
                    _tmpProductCode = null;
                } else {
                    _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                }
                _tmpSinglePuzzle = new SinglePuzzleEntity(_tmpId, _tmpCode, _tmpName, _tmpPurchaseType, _tmpCoins, _tmpPreviewUrl, _tmpImageUrl, _tmpProductId, _tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                _tmpLabelsCollection = _collectionLabel.get(_tmpKey_1);
                _result2 = new SinglePuzzleFullEntity(_tmpSinglePuzzle, _tmpLabelsCollection);
            } else {
                _result2 = null;
            }
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Runs a SELECT built by the caller, whose placeholder count must equal ids.size(). The ids
     * are bound in list order starting at index 1.
     */
    private List<SinglePuzzleFullEntity> loadSinglePuzzles(final String _sql, final List<Long> ids,
                                   final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            for (Long _item : ids) {
                // A null id binds SQL NULL. Under IN, a NULL entry never matches, so it simply
                // adds no rows.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
            final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
            final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabel = new LongSparseArray<ArrayList<LabelEntity>>();
            // Duplicate ids in the input collapse here. The IN query returns each matching row
            // once, and the map holds one list per distinct id.
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_columnIndexOfId);
                if (!_collectionLabel.containsKey(_tmpKey)) {
                    _collectionLabel.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            // Rewinding keeps every bound id, so the second pass returns the same rows the first
            // pass collected ids from.
            _stmt.reset();
            // All matching ids are looked up together. More than 999 of them are split into chunks
            // inside the label fetch, but the IN list of this query is not split.
            __fetchRelationshipLabelAsappShowcaseLabelEntity(_connection, _collectionLabel);
            final List _result2 = new ArrayList<SinglePuzzleFullEntity>();
            while (_stmt.step()) {
                final SinglePuzzleFullEntity _item_1;
                final SinglePuzzleEntity _tmpSinglePuzzle;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_columnIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_columnIndexOfProductCode)) {
                    _tmpProductCode = null;
                } else {
                    _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                }
                _tmpSinglePuzzle = new SinglePuzzleEntity(_tmpId, _tmpCode, _tmpName, _tmpPurchaseType, _tmpCoins, _tmpPreviewUrl, _tmpImageUrl, _tmpProductId, _tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                _tmpLabelsCollection = _collectionLabel.get(_tmpKey_1);
                // Results follow SQLite's row order for this query, not the order of ids, because
                // the SQL has no ORDER BY. Ids with no row are simply absent.
                _item_1 = new SinglePuzzleFullEntity(_tmpSinglePuzzle, _tmpLabelsCollection);
                _result2.add(_item_1);
            }
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Uses the same two-pass load as loadSinglePuzzles, but the SQL passed in selects the rows
     * whose id is not in ids.
     */
    private List<SinglePuzzleFullEntity> loadSinglePuzzlesExclude(final String _sql, final List<Long> ids,
                                          final SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            for (Long _item : ids) {
                // Under NOT IN, a NULL entry makes the test NULL for every row. So if ids holds a
                // null, no puzzle is returned.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
            final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
            final int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
            final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabel = new LongSparseArray<ArrayList<LabelEntity>>();
            // Here the first pass can see most of the table, and the map gets one key per
            // remaining puzzle. That is where the 999-key chunking in the label fetch may come
            // into play.
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_columnIndexOfId);
                if (!_collectionLabel.containsKey(_tmpKey)) {
                    _collectionLabel.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            _stmt.reset();
            __fetchRelationshipLabelAsappShowcaseLabelEntity(_connection, _collectionLabel);
            final List _result2 = new ArrayList<SinglePuzzleFullEntity>();
            // Each row's labels are taken from the map filled between the passes, exactly as in
            // the other list loads.
            while (_stmt.step()) {
                final SinglePuzzleFullEntity _item_1;
                final SinglePuzzleEntity _tmpSinglePuzzle;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_columnIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_columnIndexOfProductCode)) {
                    _tmpProductCode = null;
                } else {
                    _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                }
                _tmpSinglePuzzle = new SinglePuzzleEntity(_tmpId, _tmpCode, _tmpName, _tmpPurchaseType, _tmpCoins, _tmpPreviewUrl, _tmpImageUrl, _tmpProductId, _tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
                _tmpLabelsCollection = _collectionLabel.get(_tmpKey_1);
                _item_1 = new SinglePuzzleFullEntity(_tmpSinglePuzzle, _tmpLabelsCollection);
                _result2.add(_item_1);
            }
            return _result2;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Hands the whole list to the upsert adapter, which upserts each entity on this connection.
     * All of them run inside the single transaction opened by save.
     */
    private Unit upsertEntities(final List singlePuzzleList,
                                final SQLiteConnection _connection) {
        __upsertAdapterOfSinglePuzzleEntity.upsert(_connection, singlePuzzleList);
        return Unit.INSTANCE;
    }

    @Override
    public Object delete(final SinglePuzzleEntity singlePuzzle,
                         final Continuation<? super Unit> continuation) {
        // Throws NullPointerException on the calling thread, before any database work is queued.
        Objects.requireNonNull(singlePuzzle);
        // The flags after the database are read-only false and in-transaction true, so the delete
        // runs as a write in its own transaction. The block's Unit becomes the suspend result.
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return deleteEntity(singlePuzzle, _connection);
        }, continuation);
    }

    @Override
    public Object deleteElementsNotInList(final List<Long> ids,
                                          final Continuation<? super Unit> continuation) {
        // Deletes every puzzle whose id is absent from ids. For example, ids [4, 9] builds DELETE
        // FROM showcase_puzzle WHERE id NOT IN (?,?), binds 4 at index 1 and 9 at index 2, and
        // removes all other rows.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM showcase_puzzle WHERE id NOT IN (");
        // The placeholder count is fixed from ids.size() here, before the block runs. The list
        // must therefore keep the same size until the block binds it.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        final String _sql = _stringBuilder.append(")").toString();
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null entry turns every NOT IN test into NULL, so a list containing null
                    // deletes nothing.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // A single step executes the DELETE. It produces no rows, so the value step
                // returns is not needed.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<SinglePuzzleEntity>> continuation) {
        // Read-only with no transaction, because one plain query needs no consistency with a
        // second read.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            return getAll(_connection);
        }, continuation);
    }

    @Override
    public Object getCount(final Continuation<? super Integer> continuation) {
        // Also read-only without a transaction; the single count query stands alone.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
            return getCount(_connection);
        }, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object loadAllSinglePuzzles(
            final Continuation<? super List<SinglePuzzleFullEntity>> continuation) {
        // Read-only but inside a transaction, so the puzzle query and the label query see the same
        // data.
        return DBUtil.performSuspending(__db, true, true, (_connection) -> {
            return loadAllSinglePuzzles(_connection);
        }, continuation);
    }

    @Override
    public Object loadShowcasePuzzle(final long puzzleId,
                                     final Continuation<? super SinglePuzzleFullEntity> continuation) {
        // Same flags as the full load, because this lookup also reads puzzles and labels in two
        // queries.
        return DBUtil.performSuspending(__db, true, true, (_connection) -> {
            return loadShowcasePuzzle(puzzleId, _connection);
        }, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object loadSinglePuzzles(final List<Long> ids,
                                    final Continuation<? super List<SinglePuzzleFullEntity>> continuation) {
        // The SQL is built on the calling thread before the block runs. For example, ids [5, 8,
        // 13] gives SELECT * FROM showcase_puzzle WHERE id IN (?,?,?) with one placeholder per id.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM showcase_puzzle WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        final String _sql = _stringBuilder.append(") ").toString();
        return DBUtil.performSuspending(__db, true, true, (_connection) -> {
            return loadSinglePuzzles(_sql, ids, _connection);
        }, continuation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object loadSinglePuzzlesExclude(final List<Long> ids,
                                           final Continuation<? super List<SinglePuzzleFullEntity>> continuation) {
        // Built the same way as in loadSinglePuzzles but with NOT IN. An empty ids list still
        // produces a statement, with no placeholders inside the parentheses.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM showcase_puzzle WHERE id NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        final String _sql = _stringBuilder.append(") ").toString();
        return DBUtil.performSuspending(__db, true, true, (_connection) -> {
            return loadSinglePuzzlesExclude(_sql, ids, _connection);
        }, continuation);
    }

    @Override
    public Object save(final List<SinglePuzzleEntity> singlePuzzle,
                       final Continuation<? super Unit> continuation) {
        // Only the list itself is checked for null here. Its elements are passed on to the upsert
        // adapter unchecked.
        Objects.requireNonNull(singlePuzzle);
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return upsertEntities(singlePuzzle, _connection);
        }, continuation);
    }

    @Override
    public Object save(final SinglePuzzleEntity singlePuzzle,
                       final Continuation<? super Unit> continuation) {
        // The single-entity save uses the same write flags as the list version and upserts one row
        // inside its own transaction.
        Objects.requireNonNull(singlePuzzle);
        return DBUtil.performSuspending(__db, false, true, (_connection) -> {
            return upsertEntity(singlePuzzle, _connection);
        }, continuation);
    }
}
