/*
 * Stores showcase puzzles and reads them back with their labels. Writes go through upsertAdapter,
 * whose insert and update statements bind the same nine columns in the same order. Reads run on a
 * connection that CoroutinesRoom.execute hands to the private helpers. Each read makes two passes
 * over one statement: the first collects puzzle ids as keys of a LongSparseArray, loadLabels fills
 * each key's list from the showcase_puzzles_labels junction joined to showcase_label, and after a
 * reset the second pass builds the PuzzleEntry objects. The public methods take a Continuation and
 * return whatever CoroutinesRoom.execute returns.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.coroutines.Continuation;

public final class ShowcasePuzzleDaoImpl implements ShowcasePuzzleDao {
    /**
     * Every public method passes this database to CoroutinesRoom.execute, and the SQLiteConnection
     * the private helpers use is the one that call supplies.
     */
    private final RoomDatabase database;
    private final ContentItemUpdateAdapter<SinglePuzzleEntity> deleteAdapter;
    /**
     * Pairs the insert writer with the update adapter built in the constructor; saveItem and
     * saveItems reach the table only through it.
     */
    private final EntityUpserter<SinglePuzzleEntity> upsertAdapter;

    public ShowcasePuzzleDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.deleteAdapter = new ContentItemUpdateAdapter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String getSql() {
                return "DELETE FROM `showcase_puzzle` WHERE `id` = ?";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull SinglePuzzleEntity entity) {
                // The only placeholder is the id in the WHERE clause, so index 1 is the one
                // binding this delete statement has.
                statement.bindLong(1, entity.getPuzzleId());
            }
        };
        this.upsertAdapter = new EntityUpserter<>(new EntityBatchWriter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                // The column order here fixes bind indices 1 to 9 below. Adding or moving a column
                // means changing this SQL, every bind index in this method and the update
                // statement together.
                return "INSERT INTO `showcase_puzzle` (`id`,`code`,`name`,`purchase_type`,`coins`,`preview_url`,`image_url`,`product_id`,`product_code`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull SinglePuzzleEntity entity) {
                // The text columns and product_id get bindNull when the getter returns null, so
                // the row stores SQL NULL. purchase_type and coins are bound directly, with no
                // null branch.
                statement.bindLong(1, entity.getPuzzleId());
                if (entity.getPuzzleCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPuzzleCode());
                }
                if (entity.getPuzzleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPuzzleName());
                }
                statement.bindLong(4, entity.getPurchaseType());
                statement.bindLong(5, entity.getCoins());
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPreviewUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(8);
                } else {
                    // getProductId is compared with null first, so unboxing it for bindLong can't
                    // throw here.
                    statement.bindLong(8, entity.getProductId());
                }
                if (entity.getProductCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getProductCode());
                }
            }
        }, new ContentItemUpdateAdapter<SinglePuzzleEntity>() {
            @Override
            @NonNull
            protected String getSql() {
                // The SET list mirrors the insert's column order, so indices 1 to 9 bind exactly
                // as in the insert writer above. Placeholder 10 is the WHERE id.
                return "UPDATE `showcase_puzzle` SET `id` = ?,`code` = ?,`name` = ?,`purchase_type` = ?,`coins` = ?,`preview_url` = ?,`image_url` = ?,`product_id` = ?,`product_code` = ? WHERE `id` = ?";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull SinglePuzzleEntity entity) {
                statement.bindLong(1, entity.getPuzzleId());
                if (entity.getPuzzleCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPuzzleCode());
                }
                if (entity.getPuzzleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPuzzleName());
                }
                statement.bindLong(4, entity.getPurchaseType());
                statement.bindLong(5, entity.getCoins());
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPreviewUrl());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getProductId());
                }
                if (entity.getProductCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getProductCode());
                }
                // The WHERE id is bound to the same getPuzzleId as the SET id at index 1. An
                // update therefore rewrites the row in place and never moves it to another id.
                statement.bindLong(10, entity.getPuzzleId());
            }
        });
    }

    /**
     * Returns Unit.INSTANCE so the method can be the body of the lambda handed to
     * CoroutinesRoom.execute, whose result must be a Kotlin Unit rather than void.
     */
    private Unit insertPuzzle(final SinglePuzzleEntity puzzle,
                              final SQLiteConnection _connection) {
        upsertAdapter.upsert(_connection, puzzle);
        return Unit.INSTANCE;
    }

    private Unit insertAllPuzzles(final List<SinglePuzzleEntity> puzzles,
                                  final SQLiteConnection _connection) {
        // The whole list goes to one upsertAll call on a single connection instead of one execute
        // call per puzzle.
        upsertAdapter.upsertAll(_connection, puzzles);
        return Unit.INSTANCE;
    }

    @Override
    public Object saveItem(final SinglePuzzleEntity puzzle,
                           final Continuation<? super Unit> continuation) {
        // The first boolean is false only for the two write methods and true for every read. The
        // second is true for every call except count2.
        return CoroutinesRoom.execute(database, false, true, connection -> ShowcasePuzzleDaoImpl.this.insertPuzzle(puzzle, connection), continuation);
    }

    @Override
    public Object saveItems(List<SinglePuzzleEntity> puzzles, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, false, true, (connection) -> insertAllPuzzles(puzzles, connection), continuation);
    }

    @Override
    public Object findShowcasePuzzle(final long id,
                                     final Continuation<? super PuzzleEntry> continuation) {
        // The result is null when no row has this id; readPuzzleById builds it with its labels
        // attached.
        return CoroutinesRoom.execute(database, true, true, connection -> ShowcasePuzzleDaoImpl.this.readPuzzleById(id, connection), continuation);
    }

    @Override
    public Object getAllPuzzles(final Continuation<? super List<PuzzleEntry>> continuation) {
        return CoroutinesRoom.execute(database, true, true, connection -> ShowcasePuzzleDaoImpl.this.readAllPuzzles(connection), continuation);
    }

    @Override
    public Object getPuzzlesByIds(final List<Long> ids,
                                  final Continuation<? super List<PuzzleEntry>> continuation) {
        // The SQL is built here, before the query runs, with one placeholder per element of ids.
        // The list must not change size until queryPuzzlesByIds binds it in the same order inside
        // the lambda.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM showcase_puzzle WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil2.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // A null element is bound as NULL, which an IN test never matches, so it adds no row. Ids
        // with no stored row are simply missing from the result.
        return CoroutinesRoom.execute(database, true, true, connection -> ShowcasePuzzleDaoImpl.this.queryPuzzlesByIds(_sql, ids, connection), continuation);
    }

    @Override
    public Object loadPuzzlesByIds(final List<Long> ids,
                                   final Continuation<? super List<PuzzleEntry>> continuation) {
        StringBuilder _stringBuilder = new StringBuilder();
        // Selects puzzles whose id is not in ids, the opposite test to getPuzzlesByIds, with the
        // SQL built the same way.
        _stringBuilder.append("SELECT * FROM showcase_puzzle WHERE id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil2.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // Under SQL rules, id NOT IN (...) is false or unknown for every row once the list holds a
        // NULL. A single null element in ids therefore makes this return an empty list.
        return CoroutinesRoom.execute(database, true, true, connection -> ShowcasePuzzleDaoImpl.this.queryPuzzlesExcludingIds(_sql, ids, connection), continuation);
    }

    @Override
    public Object count2(Continuation<? super Integer> continuation) {
        // The count is read directly in this lambda rather than through a helper, and the
        // statement is closed in finally even if reading fails.
        return CoroutinesRoom.execute(database, true, false, connection -> {
            SqliteStatement stmt = connection.prepare("SELECT count(1) FROM showcase_puzzle");
            try {
                Integer result;
                // An aggregate count returns one row even for an empty table, so an empty table
                // gives 0. The null branch covers only a missing or NULL value in column 0.
                if (stmt.step() && (stmt.isNull(0) == false)) {
                    result = (int) stmt.getLong(0);
                }
                else  {
                    result = null;
                }
                return result;
            } finally {
                stmt.close();
            }
        }, continuation);
    }

    /**
     * Runs the query twice over one statement: first to learn which id keys exist, then after
     * loadLabels to build the entry. Only the first row is turned into a PuzzleEntry. With no
     * matching row the label map stays empty, loadLabels returns at once and the result is null.
     */
    private PuzzleEntry readPuzzleById(final long id, final SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM showcase_puzzle WHERE id=? ";
        final SqliteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            // Column positions are looked up by name once, and these indexes serve both passes, so
            // the column order of SELECT * does not matter here.
            final int _cursorIndexOfId = StatementUtil.findQuaternaryId(_stmt, "id");
            final int _cursorIndexOfPuzzleCode = StatementUtil.findQuaternaryId(_stmt, "code");
            final int _cursorIndexOfPuzzleName = StatementUtil.findQuaternaryId(_stmt, "name");
            final int _cursorIndexOfPurchaseType = StatementUtil.findQuaternaryId(_stmt, "purchase_type");
            final int _cursorIndexOfCoins = StatementUtil.findQuaternaryId(_stmt, "coins");
            final int _cursorIndexOfPreviewUrl = StatementUtil.findQuaternaryId(_stmt, "preview_url");
            final int _cursorIndexOfImageUrl = StatementUtil.findQuaternaryId(_stmt, "image_url");
            final int _cursorIndexOfProductId = StatementUtil.findQuaternaryId(_stmt, "product_id");
            final int _cursorIndexOfProductCode = StatementUtil.findQuaternaryId(_stmt, "product_code");
            // Keys are puzzle ids. Each value starts as an empty list that loadLabels fills in
            // place, and the entry built later receives that same list object.
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabels = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_cursorIndexOfId);
                // The containsKey check keeps the first list for an id seen more than once, so
                // repeated ids share one label list instead of replacing it.
                if (!_collectionLabels.containsKey(_tmpKey)) {
                    _collectionLabels.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            // reset rewinds the statement to run again with its bound id still in place, so the
            // second pass sees the same rows as the first.
            _stmt.reset();
            // Labels have to be loaded before the second pass, because each entry takes its list
            // from _collectionLabels at the moment it is built.
            loadLabels(_connection, _collectionLabels);
            final PuzzleEntry _result;
            if (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_cursorIndexOfId);
                final String _tmpPuzzleCode;
                if (_stmt.isNull(_cursorIndexOfPuzzleCode)) {
                    _tmpPuzzleCode = null;
                }
                else {
                    _tmpPuzzleCode = _stmt.getString(_cursorIndexOfPuzzleCode);
                }
                final String _tmpPuzzleName;
                if (_stmt.isNull(_cursorIndexOfPuzzleName)) {
                    _tmpPuzzleName = null;
                }
                else {
                    _tmpPuzzleName = _stmt.getString(_cursorIndexOfPuzzleName);
                }
                final int _tmpPurchaseType;
                // purchase_type and coins have no null check. SQLite reads a NULL there as 0, and
                // the long is narrowed to int; the text columns and product_id turn NULL into Java
                // null.
                _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                }
                else {
                    _tmpPreviewUrl = _stmt.getString(_cursorIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _stmt.getString(_cursorIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                }
                else {
                    _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_cursorIndexOfProductCode)) {
                    _tmpProductCode = null;
                }
                else {
                    _tmpProductCode = _stmt.getString(_cursorIndexOfProductCode);
                }
                final SinglePuzzleEntity _tmpShowcasePuzzleEntity_2;
                _tmpShowcasePuzzleEntity_2 = new SinglePuzzleEntity(_tmpId,_tmpPuzzleCode,_tmpPuzzleName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection;
                final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
                // The first pass put this id as a key, so get returns a list, empty when the
                // puzzle has no labels.
                _tmpLabelsCollection = _collectionLabels.get(_tmpKey_1);
                _result = new PuzzleEntry(_tmpShowcasePuzzleEntity_2,_tmpLabelsCollection);
            }
            else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Wraps loadLabels so it returns Unit and can serve as the per-chunk callback that
     * RelationUtil.chunked calls.
     */
    private Unit loadLabelsUnit(final SQLiteConnection _connection,
                                final LongSparseArray<ArrayList<LabelEntity>> _map) {
        loadLabels(_connection, _map);
        return Unit.INSTANCE;
    }

    /**
     * Fills, in place, the list of each key in _map with the labels linked to that puzzle id
     * through showcase_puzzles_labels. A key with no links keeps its empty list, and the method
     * returns no value.
     */
    private void loadLabels(@NonNull final SQLiteConnection _connection,
                            @NonNull final LongSparseArray<ArrayList<LabelEntity>> _map) {
        // An empty map returns before any statement is prepared, so a read with no rows costs no
        // second query.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for one query: load them in chunks
        if (_map.size() > 999) {
            // Each chunk comes back into loadLabels through loadLabelsUnit with a smaller map,
            // instead of this method building one statement with more placeholders.
            RelationUtil.chunked(_map, true, _tmpInnerMap -> loadLabelsUnit(_connection, _tmpInnerMap));
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The five label columns come first and the junction's puzzle_id comes last. That gives
        // the fixed positions 0 to 5 used below in place of name lookups.
        _stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
        final int _inputSize = _map.size();
        StringUtil2.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SqliteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Binds one key per placeholder, in the key order of _map, starting at index 1.
        // LongSparseArray keeps keys ascending, so keys 8 and 3 bind 3 to index 1 and 8 to index
        // 2.
        for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
            final long _item = _map.keyAt(_mapIndex);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        try {
            // Position 5 is _junction.puzzle_id, which selects the puzzle list that the row's
            // label is added to.
            final int _itemKeyIndex = 5;
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfBgColor = 2;
            final int _cursorIndexOfTextColor = 3;
            final int _cursorIndexOfDrawType = 4;
            while (_stmt.step()) {
                // A row whose puzzle_id has no list in _map is skipped rather than creating a new
                // entry.
                final ArrayList<LabelEntity> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final LabelEntity _item_1;
                    final long _tmpId;
                    _tmpId = _stmt.getLong(_cursorIndexOfId);
                    final String _tmpName;
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    }
                    else {
                        _tmpName = _stmt.getString(_cursorIndexOfName);
                    }
                    final String _tmpBgColor;
                    if (_stmt.isNull(_cursorIndexOfBgColor)) {
                        _tmpBgColor = null;
                    }
                    else {
                        _tmpBgColor = _stmt.getString(_cursorIndexOfBgColor);
                    }
                    final String _tmpTextColor;
                    if (_stmt.isNull(_cursorIndexOfTextColor)) {
                        _tmpTextColor = null;
                    }
                    else {
                        _tmpTextColor = _stmt.getString(_cursorIndexOfTextColor);
                    }
                    final int _tmpDrawType;
                    // draw_type has no null check; a NULL reads as 0 and the long is narrowed to
                    // int.
                    _tmpDrawType = (int) (_stmt.getLong(_cursorIndexOfDrawType));
                    _item_1 = new LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
                    // Each joined row appends one LabelEntity, so a list holds one label per
                    // matching junction row, in the order the query returns them.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Binds ids into the SQL built by getPuzzlesByIds and then follows the two-pass pattern of
     * readPuzzleById. Unlike that method it keeps every row, giving one PuzzleEntry per matching
     * row in query order.
     */
    private List<PuzzleEntry> queryPuzzlesByIds(String _sql, List<Long> ids, SQLiteConnection _connection) {
        final SqliteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The bind order must match the placeholder count built from the same list; an extra
            // or missing element would shift every later index.
            for (Long _item : ids) {
                if (_item == null) _stmt.bindNull(_argIndex);
                else _stmt.bindLong(_argIndex, _item);
                _argIndex += 1;
            }
            final int _cursorIndexOfId =  StatementUtil.findQuaternaryId(_stmt, "id");
            final int _cursorIndexOfPuzzleCode =  StatementUtil.findQuaternaryId(_stmt, "code");
            final int _cursorIndexOfPuzzleName =  StatementUtil.findQuaternaryId(_stmt, "name");
            final int _cursorIndexOfPurchaseType =  StatementUtil.findQuaternaryId(_stmt, "purchase_type");
            final int _cursorIndexOfCoins =  StatementUtil.findQuaternaryId(_stmt, "coins");
            final int _cursorIndexOfPreviewUrl =  StatementUtil.findQuaternaryId(_stmt, "preview_url");
            final int _cursorIndexOfImageUrl =  StatementUtil.findQuaternaryId(_stmt, "image_url");
            final int _cursorIndexOfProductId =  StatementUtil.findQuaternaryId(_stmt, "product_id");
            final int _cursorIndexOfProductCode =  StatementUtil.findQuaternaryId(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabels = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_cursorIndexOfId);
                if (!_collectionLabels.containsKey(_tmpKey)) {
                    _collectionLabels.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            // Rewinding keeps the bound ids, so the second pass walks exactly the rows whose keys
            // were collected above.
            _stmt.reset();
            loadLabels(_connection,_collectionLabels);
            // The result is a new list on every call, empty rather than null when nothing matches.
            final List<PuzzleEntry> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_cursorIndexOfId);
                final String _tmpPuzzleCode;
                if (_stmt.isNull(_cursorIndexOfPuzzleCode)) {
                    _tmpPuzzleCode = null;
                }
                else {
                    _tmpPuzzleCode = _stmt.getString(_cursorIndexOfPuzzleCode);
                }
                final String _tmpPuzzleName;
                if (_stmt.isNull(_cursorIndexOfPuzzleName)) {
                    _tmpPuzzleName = null;
                }
                else {
                    _tmpPuzzleName = _stmt.getString(_cursorIndexOfPuzzleName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                }
                else {
                    _tmpPreviewUrl = _stmt.getString(_cursorIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _stmt.getString(_cursorIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                }
                else {
                    _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_cursorIndexOfProductCode)) {
                    _tmpProductCode = null;
                }
                else {
                    _tmpProductCode = _stmt.getString(_cursorIndexOfProductCode);
                }
                final SinglePuzzleEntity _tmpShowcasePuzzleEntity_1;
                _tmpShowcasePuzzleEntity_1 = new SinglePuzzleEntity(_tmpId,_tmpPuzzleCode,_tmpPuzzleName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection_1;
                final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
                _tmpLabelsCollection_1 = _collectionLabels.get(_tmpKey_1);
                final PuzzleEntry _item_1;
                _item_1 = new PuzzleEntry(_tmpShowcasePuzzleEntity_1,_tmpLabelsCollection_1);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }

    }

    /**
     * Same steps as queryPuzzlesByIds. Only the NOT IN SQL from loadPuzzlesByIds differs, so this
     * returns every puzzle whose id is not in the list.
     */
    private List<PuzzleEntry> queryPuzzlesExcludingIds(String _sql, List<Long> ids, SQLiteConnection _connection) {
        final SqliteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            for (Long _item : ids) {
                if (_item == null) _stmt.bindNull(_argIndex);
                else _stmt.bindLong(_argIndex, _item);
                _argIndex += 1;
            }
            final int _cursorIndexOfId =  StatementUtil.findQuaternaryId(_stmt, "id");
            final int _cursorIndexOfPuzzleCode =  StatementUtil.findQuaternaryId(_stmt, "code");
            final int _cursorIndexOfPuzzleName =  StatementUtil.findQuaternaryId(_stmt, "name");
            final int _cursorIndexOfPurchaseType =  StatementUtil.findQuaternaryId(_stmt, "purchase_type");
            final int _cursorIndexOfCoins =  StatementUtil.findQuaternaryId(_stmt, "coins");
            final int _cursorIndexOfPreviewUrl =  StatementUtil.findQuaternaryId(_stmt, "preview_url");
            final int _cursorIndexOfImageUrl =  StatementUtil.findQuaternaryId(_stmt, "image_url");
            final int _cursorIndexOfProductId =  StatementUtil.findQuaternaryId(_stmt, "product_id");
            final int _cursorIndexOfProductCode =  StatementUtil.findQuaternaryId(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabels = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_cursorIndexOfId);
                if (!_collectionLabels.containsKey(_tmpKey)) {
                    _collectionLabels.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            _stmt.reset();

            // Labels are loaded for every puzzle left after the exclusion, which can be many keys;
            // above 999 keys loadLabels splits them into chunks.
            loadLabels(_connection,_collectionLabels);
            final List<PuzzleEntry> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_cursorIndexOfId);
                final String _tmpPuzzleCode;
                if (_stmt.isNull(_cursorIndexOfPuzzleCode)) {
                    _tmpPuzzleCode = null;
                }
                else {
                    _tmpPuzzleCode = _stmt.getString(_cursorIndexOfPuzzleCode);
                }
                final String _tmpPuzzleName;
                if (_stmt.isNull(_cursorIndexOfPuzzleName)) {
                    _tmpPuzzleName = null;
                }
                else {
                    _tmpPuzzleName = _stmt.getString(_cursorIndexOfPuzzleName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                }
                else {
                    _tmpPreviewUrl = _stmt.getString(_cursorIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _stmt.getString(_cursorIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                }
                else {
                    _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_cursorIndexOfProductCode)) {
                    _tmpProductCode = null;
                }
                else {
                    _tmpProductCode = _stmt.getString(_cursorIndexOfProductCode);
                }
                final SinglePuzzleEntity _tmpShowcasePuzzleEntity_1;
                _tmpShowcasePuzzleEntity_1 = new SinglePuzzleEntity(_tmpId,_tmpPuzzleCode,_tmpPuzzleName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection_1;
                final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
                _tmpLabelsCollection_1 = _collectionLabels.get(_tmpKey_1);
                final PuzzleEntry _item_1;
                _item_1 = new PuzzleEntry(_tmpShowcasePuzzleEntity_1,_tmpLabelsCollection_1);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads every row of showcase_puzzle with the same two passes. On an empty table the label map
     * stays empty, loadLabels returns at once and the result is an empty list.
     */
    private List<PuzzleEntry> readAllPuzzles(SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM showcase_puzzle";
        final SqliteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _cursorIndexOfId =  StatementUtil.findQuaternaryId(_stmt, "id");
            final int _cursorIndexOfPuzzleCode =  StatementUtil.findQuaternaryId(_stmt, "code");
            final int _cursorIndexOfPuzzleName =  StatementUtil.findQuaternaryId(_stmt, "name");
            final int _cursorIndexOfPurchaseType =  StatementUtil.findQuaternaryId(_stmt, "purchase_type");
            final int _cursorIndexOfCoins =  StatementUtil.findQuaternaryId(_stmt, "coins");
            final int _cursorIndexOfPreviewUrl =  StatementUtil.findQuaternaryId(_stmt, "preview_url");
            final int _cursorIndexOfImageUrl =  StatementUtil.findQuaternaryId(_stmt, "image_url");
            final int _cursorIndexOfProductId =  StatementUtil.findQuaternaryId(_stmt, "product_id");
            final int _cursorIndexOfProductCode =  StatementUtil.findQuaternaryId(_stmt, "product_code");
            final LongSparseArray<ArrayList<LabelEntity>> _collectionLabels = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_cursorIndexOfId);
                if (!_collectionLabels.containsKey(_tmpKey)) {
                    _collectionLabels.put(_tmpKey, new ArrayList<LabelEntity>());
                }
            }
            _stmt.reset();

            loadLabels(_connection,_collectionLabels);
            final List<PuzzleEntry> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_cursorIndexOfId);
                final String _tmpPuzzleCode;
                if (_stmt.isNull(_cursorIndexOfPuzzleCode)) {
                    _tmpPuzzleCode = null;
                }
                else {
                    _tmpPuzzleCode = _stmt.getString(_cursorIndexOfPuzzleCode);
                }
                final String _tmpPuzzleName;
                if (_stmt.isNull(_cursorIndexOfPuzzleName)) {
                    _tmpPuzzleName = null;
                }
                else {
                    _tmpPuzzleName = _stmt.getString(_cursorIndexOfPuzzleName);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_cursorIndexOfPurchaseType));
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_cursorIndexOfCoins));
                final String _tmpPreviewUrl;
                if (_stmt.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                }
                else {
                    _tmpPreviewUrl = _stmt.getString(_cursorIndexOfPreviewUrl);
                }
                final String _tmpImageUrl;
                if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                }
                else {
                    _tmpImageUrl = _stmt.getString(_cursorIndexOfImageUrl);
                }
                final Long _tmpProductId;
                if (_stmt.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                }
                else {
                    _tmpProductId = _stmt.getLong(_cursorIndexOfProductId);
                }
                final String _tmpProductCode;
                if (_stmt.isNull(_cursorIndexOfProductCode)) {
                    _tmpProductCode = null;
                }
                else {
                    _tmpProductCode = _stmt.getString(_cursorIndexOfProductCode);
                }
                final SinglePuzzleEntity _tmpShowcasePuzzleEntity_1;
                _tmpShowcasePuzzleEntity_1 = new SinglePuzzleEntity(_tmpId,_tmpPuzzleCode,_tmpPuzzleName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
                final ArrayList<LabelEntity> _tmpLabelsCollection_1;
                final long _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
                // The entry holds the same ArrayList that _collectionLabels stores for this id,
                // not a copy.
                _tmpLabelsCollection_1 = _collectionLabels.get(_tmpKey_1);
                final PuzzleEntry _item_1;
                _item_1 = new PuzzleEntry(_tmpShowcasePuzzleEntity_1,_tmpLabelsCollection_1);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the JDK's shared immutable empty list, so a caller that tries to add to it gets an
     * exception.
     */
    @NonNull
    public static List<Class<?>> emptyClasses() {
        return Collections.emptyList();
    }
}
