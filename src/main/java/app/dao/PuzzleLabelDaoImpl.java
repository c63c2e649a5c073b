/*
 * Maintains the showcase_puzzles_labels junction rows that link puzzles to labels, offering an
 * upsert of a list, deletion by puzzle ids and deletion of every link. Each operation runs in a
 * writable transaction through Room's suspending helper. Saves go through the single upsert
 * adapter built in the constructor.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import app.showcase.model.ShowcasePuzzleLabelsEntity;

import kotlin.coroutines.Continuation;

public final class PuzzleLabelDaoImpl
implements PuzzleRelationDao {
    private final RoomDatabase database;
    /**
     * Pairs an insert of (puzzle_id, label_id) with an update keyed on that same pair.
     */
    private final EntityUpsertAdapter<ShowcasePuzzleLabelsEntity> upsertAdapter;

    private final Unit upsertLabels(final List<ShowcasePuzzleLabelsEntity> list, final SQLiteConnection connection) {
        this.upsertAdapter.upsert(connection, list);
        return Unit.INSTANCE;
    }

    public PuzzleLabelDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.upsertAdapter = new EntityUpsertAdapter<>(new EntityInsertAdapter<ShowcasePuzzleLabelsEntity>(){

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ShowcasePuzzleLabelsEntity showcasePuzzleLabelsEntity) {
                statement.bindLong(1, showcasePuzzleLabelsEntity.getPuzzleId());
                statement.bindLong(2, showcasePuzzleLabelsEntity.getLabelId());
            }
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT INTO `showcase_puzzles_labels` (`puzzle_id`,`label_id`) VALUES (?,?)";
            }
        }, new EntityDeleteOrUpdateAdapter<ShowcasePuzzleLabelsEntity>(){

            @Override
            protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ShowcasePuzzleLabelsEntity showcasePuzzleLabelsEntity) {
                // The pair is bound twice, first as the new values and then for the WHERE clause,
                // so an existing link is rewritten with identical values and stays as it was.
                statement.bindLong(1, showcasePuzzleLabelsEntity.getPuzzleId());
                statement.bindLong(2, showcasePuzzleLabelsEntity.getLabelId());
                statement.bindLong(3, showcasePuzzleLabelsEntity.getPuzzleId());
                statement.bindLong(4, showcasePuzzleLabelsEntity.getLabelId());
            }
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE `showcase_puzzles_labels` SET `puzzle_id` = ?,`label_id` = ? WHERE `puzzle_id` = ? AND `label_id` = ?";
            }
        });
    }
    
    @Override
    public Object deleteByPuzzleIds(final List<Long> list, final Continuation<? super Unit> continuation) {
        // The SQL gets one placeholder per list element and is built before the transaction
        // starts, so the list size must not change before binding; ids [3, 8] give IN (?,?).
        final StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM showcase_puzzles_labels WHERE puzzle_id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        final String string = sb.toString();
        return androidx.room.util.DBUtil.performSuspending(this.database, false, true, connection -> {
            final SQLiteStatement prepare = connection.prepare(string);
            try {
                final Iterator<Long> iterator = list.iterator();
                int argIndex = 1;
                while (iterator.hasNext()) {
                    final Long value = iterator.next();
                    // A null id is bound as NULL, which never equals a puzzle_id under SQL
                    // comparison, so it deletes nothing.
                    if (value == null) {
                        prepare.bindNull(argIndex);
                    }
                    else {
                        prepare.bindLong(argIndex, value);
                    }
                    ++argIndex;
                }
                // A single step runs the DELETE, which returns no rows.
                prepare.step();
                return Unit.INSTANCE;
            }
            finally {
                prepare.close();
            }
        }, continuation);
    }
    
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Removes every link, but only from the junction table; puzzle and label rows are
        // untouched.
        return androidx.room.util.DBUtil.performSuspending(this.database, false, true, connection -> {
            final SQLiteStatement prepare = connection.prepare("DELETE FROM showcase_puzzles_labels");
            try {
                prepare.step();
                return Unit.INSTANCE;
            } finally {
                prepare.close();
            }
        }, continuation);
    }

    @Override
    public Object save(final List<ShowcasePuzzleLabelsEntity> list, final Continuation<? super Unit> continuation) {
        // Upserts the whole list in one writable transaction.
        return androidx.room.util.DBUtil.performSuspending(this.database, false, true, connection -> upsertLabels(list, connection), continuation);
    }
    
    /**
     * No external converters are needed, since only long ids are bound.
     */
    @NonNull
    public static final List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }
}
