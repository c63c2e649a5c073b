/*
 * Reads and writes installed_single_puzzle rows through Room's suspending helpers, and returns
 * each row paired with its showcase_puzzle record and that puzzle's labels. A read steps its query
 * once to collect ids into a LongSparseArray, then resets the query and lets loadPuzzles fill the
 * map. It then steps again to build the AccountPuzzle objects. loadPuzzles repeats the same
 * two-pass pattern to hand its own ids to loadLabels. Writes go through one upsert adapter built
 * in the constructor, and both reads and writes share one converter between Date and the stored
 * long timestamp.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import app.showcase.model.AccountPuzzle;
import app.showcase.model.AccountSingleNorsaTiaEntity;
import app.showcase.model.LabelEntity;
import app.showcase.model.SinglePuzzleEntity;
import app.showcase.model.SinglePuzzleFullEntity;

import app.db.converter.DateConverter;

import kotlin.coroutines.Continuation;

public final class InstalledPuzzleDaoImpl
implements SinglePuzzleDao {
    /**
     * Shared by the readers (timestamp to Date) and the upsert binders (Date to timestamp), so
     * both directions use the same encoding of updated_at.
     */
    private final DateConverter converter;
    private final RoomDatabase database;
    /**
     * Built once from an insert adapter and an update adapter; the upsert tries the insert and
     * falls back to the update when the row already exists.
     */
    private final EntityUpsertAdapter<AccountSingleNorsaTiaEntity> upsertAdapter;

    /**
     * Fills the lists already stored in labelsByPuzzle, whose keys are puzzle ids. Each value must
     * be a non-null list created by the caller, because labels are appended in place rather than
     * stored as new values. A puzzle with no junction rows keeps its empty list.
     */
    private final void loadLabels(@NonNull final SQLiteConnection connection, @NonNull final LongSparseArray<ArrayList<LabelEntity>> labelsByPuzzle) {
        if (labelsByPuzzle.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch the relation in chunks
        if (labelsByPuzzle.size() > 999) {
            // The helper splits the keys into chunks of at most 999 and runs this method on each
            // chunk, so 2500 ids become chunks of 999, 999 and 502. The true flag marks the values
            // as collections that are filled in place.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(labelsByPuzzle, true, chunk -> loadLabelsTask(connection, chunk));
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        // The label columns sit at indexes 0 to 4 and the junction's puzzle_id comes last, so each
        // label row can be routed back to its owning puzzle's list.
        stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, labelsByPuzzle.size());
        stringBuilder.append(")");
        final SQLiteStatement rawQuery = connection.prepare(stringBuilder.toString());
        int argIndex = 1;
        // Placeholders are numbered from 1 and follow the map's key order; keys in a
        // LongSparseArray are distinct, so each id is bound once.
        for (int i = 0; i < labelsByPuzzle.size(); ++i) {
            rawQuery.bindLong(argIndex, labelsByPuzzle.keyAt(i));
            ++argIndex;
        }
        try {
            while (rawQuery.step()) {
                // column 5 is the junction's puzzle_id
                final ArrayList<LabelEntity> labels = labelsByPuzzle.get(rawQuery.getLong(5));
                // Guards against a row whose puzzle id is not a key in the map.
                if (labels == null) continue;
                final long id = rawQuery.getLong(0);
                String textColor = null;
                String name;
                if (rawQuery.isNull(1)) {
                    name = null;
                } else {
                    name = rawQuery.getText(1);
                }
                String bgColor;
                if (rawQuery.isNull(2)) {
                    bgColor = null;
                } else {
                    bgColor = rawQuery.getText(2);
                }
                if (!rawQuery.isNull(3)) {
                    textColor = rawQuery.getText(3);
                }
                final int drawType = (int)rawQuery.getLong(4);
                // A label linked to a puzzle by several junction rows is appended once per row.
                labels.add(new LabelEntity(id, name, bgColor, textColor, drawType));
            }
        }
        finally {
            // Closing in finally releases the statement even when reading a row throws.
            rawQuery.close();
        }
    }

    /**
     * Replaces each value in puzzles with a SinglePuzzleFullEntity built from the showcase_puzzle
     * row whose id equals the key. Keys with no matching row keep the value they came with, which
     * both callers set to null. Labels are loaded first for every returned id, so each built
     * entity carries a non-null label list.
     */
    private final void loadPuzzles(@NonNull final SQLiteConnection connection, @NonNull final LongSparseArray<SinglePuzzleFullEntity> puzzles) {
        if (puzzles.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch the relation in chunks
        if (puzzles.size() > 999) {
            // The false flag tells the helper that the values are whole objects, so each chunk's
            // results are copied back into puzzles after that chunk is fetched.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(puzzles, false, chunk -> loadPuzzlesTask(connection, chunk));
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT `id`,`code`,`name`,`purchase_type`,`coins`,`preview_url`,`image_url`,`product_id`,`product_code` FROM `showcase_puzzle` WHERE `id` IN (");
        androidx.room.util.StringUtil.appendPlaceholders(stringBuilder, puzzles.size());
        stringBuilder.append(")");
        final SQLiteStatement rawQuery = connection.prepare(stringBuilder.toString());
        int argIndex = 1;
        for (int i = 0; i < puzzles.size(); ++i) {
            rawQuery.bindLong(argIndex, puzzles.keyAt(i));
            ++argIndex;
        }
        try {
            // Without an id column the method returns early, leaving every value in the map as it
            // was.
            final int columnIndex = SQLiteStatementUtil.getColumnIndex(rawQuery, "id");
            if (columnIndex == -1) {
                return;
            }
            final LongSparseArray<ArrayList<LabelEntity>> labelsByPuzzle = new LongSparseArray<>();
            // First pass collects each distinct returned id with an empty list, so one loadLabels
            // query can fill them all.
            while (rawQuery.step()) {
                final long puzzleId = rawQuery.getLong(0);
                if (labelsByPuzzle.containsKey(puzzleId)) continue;
                labelsByPuzzle.put(puzzleId, new ArrayList<>());
            }
            // Rewinds the statement so the same rows can be read again once labels are loaded; the
            // bound ids stay in place.
            rawQuery.reset();
            this.loadLabels(connection, labelsByPuzzle);
            while (rawQuery.step()) {
                final long key = rawQuery.getLong(columnIndex);
                // Ignores rows whose id was not requested.
                if (!puzzles.containsKey(key)) continue;
                final long id = rawQuery.getLong(0);
                String code;
                if (rawQuery.isNull(1)) {
                    code = null;
                } else {
                    code = rawQuery.getText(1);
                }
                String name;
                if (rawQuery.isNull(2)) {
                    name = null;
                } else {
                    name = rawQuery.getText(2);
                }
                // Integer columns here are read without a NULL check, while the text columns and
                // product_id map NULL to null.
                final int purchaseType = (int)rawQuery.getLong(3);
                final int coins = (int)rawQuery.getLong(4);
                String previewUrl;
                if (rawQuery.isNull(5)) {
                    previewUrl = null;
                } else {
                    previewUrl = rawQuery.getText(5);
                }
                String imageUrl;
                if (rawQuery.isNull(6)) {
                    imageUrl = null;
                } else {
                    imageUrl = rawQuery.getText(6);
                }
                // Boxed, so a NULL product_id stays distinct from 0.
                Long productId;
                if (rawQuery.isNull(7)) {
                    productId = null;
                } else {
                    productId = rawQuery.getLong(7);
                }
                String productCode;
                if (rawQuery.isNull(8)) {
                    productCode = null;
                } else {
                    productCode = rawQuery.getText(8);
                }
                final SinglePuzzleEntity singlePuzzleEntity = new SinglePuzzleEntity(id, code, name, purchaseType, coins, previewUrl, imageUrl, productId, productCode);
                // The list is always present, because the first pass added one for every row the
                // query returned.
                final ArrayList<LabelEntity> list = labelsByPuzzle.get(rawQuery.getLong(0));
                // Overwrites the caller's placeholder under the same key.
                puzzles.put(key, new SinglePuzzleFullEntity(singlePuzzleEntity, list));
            }
        }
        finally {
            rawQuery.close();
        }
    }

    /**
     * Adapts loadLabels to the Unit-returning callback that the chunking helper calls once per
     * chunk.
     */
    private final Unit loadLabelsTask(SQLiteConnection connection, LongSparseArray<ArrayList<LabelEntity>> labelsByPuzzle) {
        this.loadLabels(connection, labelsByPuzzle);
        return Unit.INSTANCE;
    }

    /**
     * Same adapter for loadPuzzles, used when its key count exceeds one chunk.
     */
    private final Unit loadPuzzlesTask(SQLiteConnection connection, LongSparseArray<SinglePuzzleFullEntity> puzzles) {
        this.loadPuzzles(connection, puzzles);
        return Unit.INSTANCE;
    }

    /**
     * Returns the installed row with this id paired with its full puzzle, or null when no
     * installed row matches. If the installed row exists but no showcase_puzzle row has that id,
     * the placeholder stays null and AccountPuzzle receives a null puzzle.
     */
    private final AccountPuzzle findInstalled(final long id, final SQLiteConnection connection) {
        final SQLiteStatement rawQuery = connection.prepare("SELECT * FROM installed_single_puzzle WHERE id = ? ");
        try {
            rawQuery.bindLong(1, id);
            // Columns are located by name; a missing column throws before any row is read.
            final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "is_subscription");
            final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "updated_at");
            final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "share_type");
            final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "is_roulette");
            final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "source");
            final LongSparseArray<SinglePuzzleFullEntity> puzzles = new LongSparseArray<SinglePuzzleFullEntity>();
            // First pass records the id with a null placeholder, so loadPuzzles knows which puzzle
            // to load.
            while (rawQuery.step()) {
                puzzles.put(rawQuery.getLong(columnIndexOrThrow), null);
            }
            // Rewinds the statement so the second step re-reads the same row; loadPuzzles prepares
            // its own statements, so this one is left intact.
            rawQuery.reset();
            this.loadPuzzles(connection, puzzles);
            AccountPuzzle accountPuzzle = null;
            if (rawQuery.step()) {
                final long puzzleId = rawQuery.getLong(columnIndexOrThrow);
                // Stored as an integer flag, where any non-zero value means true.
                final boolean isSubscription = (int) rawQuery.getLong(columnIndexOrThrow2) != 0;
                Long value;
                if (rawQuery.isNull(columnIndexOrThrow3)) {
                    value = null;
                } else {
                    value = rawQuery.getLong(columnIndexOrThrow3);
                }
                // A NULL updated_at is handed to the converter as null rather than as 0.
                Date fromTimestamp = this.converter.fromTimestamp(value);
                final int shareType = (int) rawQuery.getLong(columnIndexOrThrow4);
                final boolean isRoulette = (int) rawQuery.getLong(columnIndexOrThrow5) != 0;
                final int source = (int)rawQuery.getLong(columnIndexOrThrow6);
                final AccountSingleNorsaTiaEntity accountSingleNorsaTia = new AccountSingleNorsaTiaEntity(puzzleId, isSubscription, fromTimestamp, shareType, isRoulette, source);
                final SinglePuzzleFullEntity singlePuzzleFullEntity = puzzles.get(rawQuery.getLong(columnIndexOrThrow));
                accountPuzzle = new AccountPuzzle(accountSingleNorsaTia, singlePuzzleFullEntity);
            }
            return accountPuzzle;
        }
        finally {
            rawQuery.close();
        }
    }

    /**
     * Builds one AccountPuzzle per installed row, newest updated_at first; SQLite orders NULL
     * below any value, so rows without a timestamp come last. All puzzles are fetched by one
     * batched loadPuzzles call rather than one query per row, and an empty table yields an empty
     * list.
     */
    private final List<AccountPuzzle> findAllInstalled(final SQLiteConnection connection) {
        final SQLiteStatement rawQuery = connection.prepare("SELECT * FROM installed_single_puzzle ORDER BY updated_at DESC ");
        try {
            final int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "id");
            final int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "is_subscription");
            final int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "updated_at");
            final int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "share_type");
            final int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "is_roulette");
            final int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(rawQuery, "source");
            final LongSparseArray<SinglePuzzleFullEntity> puzzles = new LongSparseArray<SinglePuzzleFullEntity>();
            while (rawQuery.step()) {
                puzzles.put(rawQuery.getLong(columnIndexOrThrow), null);
            }
            rawQuery.reset();
            this.loadPuzzles(connection, puzzles);
            final ArrayList<AccountPuzzle> collection = new ArrayList<AccountPuzzle>();
            while (rawQuery.step()) {
                final long puzzleId = rawQuery.getLong(columnIndexOrThrow);
                final int subscriptionFlag = (int) rawQuery.getLong(columnIndexOrThrow2);
                // Same flag rule as elsewhere: 0 is false and anything else is true.
                boolean isSubscription = true;
                if (subscriptionFlag == 0) {
                    isSubscription = false;
                }
                Long value;
                if (rawQuery.isNull(columnIndexOrThrow3)) {
                    value = null;
                } else {
                    value = rawQuery.getLong(columnIndexOrThrow3);
                }
                final Date fromTimestamp = this.converter.fromTimestamp(value);
                final int shareType = (int) rawQuery.getLong(columnIndexOrThrow4);
                final boolean isRoulette = (int) rawQuery.getLong(columnIndexOrThrow5) != 0;
                final int source = (int)rawQuery.getLong(columnIndexOrThrow6);
                final AccountSingleNorsaTiaEntity accountSingleNorsaTia = new AccountSingleNorsaTiaEntity(puzzleId, isSubscription, fromTimestamp, shareType, isRoulette, source);
                // Null when no showcase_puzzle row matched this id.
                final SinglePuzzleFullEntity singlePuzzleFullEntity = puzzles.get(rawQuery.getLong(columnIndexOrThrow));
                collection.add(new AccountPuzzle(accountSingleNorsaTia, singlePuzzleFullEntity));
            }
            return collection;
        }
        finally {
            rawQuery.close();
        }
    }

    /**
     * The Unit return lets these methods serve as the block passed to performSuspending.
     */
    private final Unit upsertAll(final List<AccountSingleNorsaTiaEntity> list, final SQLiteConnection connection) {
        this.upsertAdapter.upsert(connection, list);
        return Unit.INSTANCE;
    }

    private final Unit upsertOne(final AccountSingleNorsaTiaEntity accountSingleNorsaTia, final SQLiteConnection connection) {
        this.upsertAdapter.upsert(connection, accountSingleNorsaTia);
        return Unit.INSTANCE;
    }

    public InstalledPuzzleDaoImpl(@NonNull final RoomDatabase database) {
        this.converter = new DateConverter();
        this.database = database;
        // Binds in the INSERT's column order: booleans become 1 or 0, and a null timestamp becomes
        // NULL.
        this.upsertAdapter = new EntityUpsertAdapter<>(new EntityInsertAdapter<AccountSingleNorsaTiaEntity>(){

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AccountSingleNorsaTiaEntity accountSingleNorsaTia) {
                statement.bindLong(1, accountSingleNorsaTia.getId());
                int int1;
                if (accountSingleNorsaTia.isSubscription()) {
                    int1 = 1;
                } else {
                    int1 = 0;
                }
                statement.bindLong(2, (long)int1);
                final Long timestamp = InstalledPuzzleDaoImpl.this.converter.dateToTimestamp(accountSingleNorsaTia.getUpdateDate());
                if (timestamp == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, timestamp);
                }
                statement.bindLong(4, (long)accountSingleNorsaTia.getShareType());
                int int2;
                if (accountSingleNorsaTia.isRoulette()) {
                    int2 = 1;
                }
                else {
                    int2 = 0;
                }
                statement.bindLong(5, (long)int2);
                statement.bindLong(6, (long)accountSingleNorsaTia.getSource());
            }
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT INTO `installed_single_puzzle` (`id`,`is_subscription`,`updated_at`,`share_type`,`is_roulette`,`source`) VALUES (?,?,?,?,?,?)";
            }
        }, new EntityDeleteOrUpdateAdapter<AccountSingleNorsaTiaEntity>(){

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AccountSingleNorsaTiaEntity accountSingleNorsaTia) {
                statement.bindLong(1, accountSingleNorsaTia.getId());
                int int1;
                if (accountSingleNorsaTia.isSubscription()) {
                    int1 = 1;
                }
                else {
                    int1 = 0;
                }
                statement.bindLong(2, (long)int1);
                final Long timestamp = InstalledPuzzleDaoImpl.this.converter.dateToTimestamp(accountSingleNorsaTia.getUpdateDate());
                if (timestamp == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, timestamp);
                }
                statement.bindLong(4, (long)accountSingleNorsaTia.getShareType());
                int int2;
                if (accountSingleNorsaTia.isRoulette()) {
                    int2 = 1;
                }
                else {
                    int2 = 0;
                }
                statement.bindLong(5, (long)int2);
                statement.bindLong(6, (long)accountSingleNorsaTia.getSource());
                // The seventh parameter is the WHERE key; it equals the first, so the update
                // rewrites the row's other columns and leaves its id unchanged.
                statement.bindLong(7, accountSingleNorsaTia.getId());
            }
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE `installed_single_puzzle` SET `id` = ?,`is_subscription` = ?,`updated_at` = ?,`share_type` = ?,`is_roulette` = ?,`source` = ? WHERE `id` = ?";
            }
        });
    }

    @Override
    public Object get(final long id, final Continuation<? super AccountPuzzle> continuation) {
        // Read-only access in one transaction. The lookup returns null when no installed row matches.
        return androidx.room.util.DBUtil.performSuspending(this.database, true, true, connection -> findInstalled(id, connection), continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<AccountPuzzle>> continuation) {
        // Read-only and transactional like get, so installed rows, puzzles and labels come from
        // one consistent view.
        return androidx.room.util.DBUtil.performSuspending(this.database, true, true, connection -> findAllInstalled(connection), continuation);
    }

    @Override
    public Object isExist(final long id, final Continuation<? super Boolean> continuation) {
        // Read-only, and run without a transaction since it is a single statement. count(1)
        // without GROUP BY returns exactly one row, so the result is true when a row has this id
        // and false otherwise; the null branches apply only if no row or a NULL count came back.
        return androidx.room.util.DBUtil.performSuspending(this.database, true, false, connection -> {
            final SQLiteStatement prepare = connection.prepare("SELECT count(1) FROM installed_single_puzzle WHERE id = ? ");
            try {
                prepare.bindLong(1, id);
                final boolean step = prepare.step();
                final Boolean noResult = null;
                Boolean value;
                if (step) {
                    Integer count;
                    if (prepare.isNull(0)) {
                        count = null;
                    }
                    else {
                        count = (int)prepare.getLong(0);
                    }
                    if (count != null) {
                        value = count != 0;
                    }
                    else {
                        value = noResult;
                    }
                }
                else {
                    value = noResult;
                }
                return value;
            }
            finally {
                prepare.close();
            }
        }, continuation);
    }
    
    @Override
    public Object save(final List<AccountSingleNorsaTiaEntity> list, final Continuation<? super Unit> continuation) {
        // Writable and transactional, so a failure partway through the list rolls back the whole
        // upsert.
        return androidx.room.util.DBUtil.performSuspending(this.database, false, true, connection -> upsertAll(list, connection), continuation);
    }
    
    @Override
    public Object save(final AccountSingleNorsaTiaEntity accountSingleNorsaTia, final Continuation<? super Unit> continuation) {
        return androidx.room.util.DBUtil.performSuspending(this.database, false, true, connection -> upsertOne(accountSingleNorsaTia, connection), continuation);
    }
    
    /**
     * No converters have to be supplied by the database; the DateConverter used here is created
     * directly in the constructor.
     */
    @NonNull
    public static final List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
