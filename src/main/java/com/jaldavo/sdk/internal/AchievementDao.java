/*
 * Stores and reads Achievement rows in the achievement table through Room. insert hands the entity
 * to an EntityUpserter built in the constructor, which holds both an INSERT writer and an UPDATE
 * adapter keyed on id. getAll runs a plain SELECT and maps every result row into an Achievement.
 * Both calls run their work inside CoroutinesRoom.perform and return whatever it returns, so
 * results reach the caller through the given Continuation.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class AchievementDao implements EntityDao {

    /**
     * Shared by insert and getAll as the database every CoroutinesRoom.perform call runs against.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by every insert call through insertWith.
     */
    private final EntityUpserter<Achievement> achievementAdapter;

    @Override
    public final Object insert(final Achievement model, Continuation<? super Unit> continuation) {
        // Calling getClass() makes a null model throw NullPointerException here, before any
        // database work starts.
        model.getClass();
        AchievementDao achievementDao = this;
        // The two flags are false, true here and true, false in getAll, so the write and the read
        // are set up differently.
        return CoroutinesRoom.perform(this.database, false, true,
                connection -> achievementDao.insertWith(model, connection), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<Achievement>> continuation) {
        return CoroutinesRoom.perform(this.database, true, false, connection -> {
            SqliteStatement statement = connection.prepare("SELECT * FROM achievement");
            try {
                // Column positions are looked up once, before the loop, so each row is then read
                // by index instead of by name.
                int statementId = ResourceIdLookupKt.findQuaternaryId(statement, "");
                int statementId2 = ResourceIdLookupKt.findQuaternaryId(statement, "progress");
                int statementId3 = ResourceIdLookupKt.findQuaternaryId(statement, "progress_shown");
                int statementId4 = ResourceIdLookupKt.findQuaternaryId(statement, "rewarded_level");
                // If the query returns no rows, the loop never runs and an empty list is returned.
                List<Achievement> _tmp = new ArrayList<>();
                while (statement.step()) {
                    // Each column is read as a long and narrowed to int, and narrowing keeps only
                    // the low 32 bits, so a stored 4294967297 would come back as 1.
                    _tmp.add(new Achievement((int) statement.getLong(statementId), (int) statement.getLong(statementId2),
                            (int) statement.getLong(statementId3), (int) statement.getLong(statementId4)));
                }
                return _tmp;
            } finally {
                // The statement is closed in finally, so it is released even when a read or a
                // constructor call throws.
                statement.close();
            }
        }, continuation);
    }

    public AchievementDao(@NonNull RoomDatabase db) {
        this.database = db;
        // The anonymous writer and adapter each supply their own SQL and their own binding of
        // entity fields to statement positions.
        this.achievementAdapter = new EntityUpserter<>(new EntityBatchWriter<Achievement>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                return "INSERT INTO `achievement` (`id`,`progress`,`progress_shown`,`rewarded_level`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull Achievement entity) {
                // Positions 1 to 4 follow the column order written in the INSERT text; reordering
                // either side alone would store values in the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProgress());
                statement.bindLong(3, entity.getProgressShown());
                statement.bindLong(4, entity.getRewardedLevel());
            }
        }, new ContentItemUpdateAdapter<Achievement>() {
            @Override
            @NonNull
            protected String getUpdateSql() {
                return "UPDATE `achievement` SET `id` = ?,`progress` = ?,`progress_shown` = ?,`rewarded_level` = ? WHERE `id` = ?";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull Achievement entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProgress());
                statement.bindLong(3, entity.getProgressShown());
                statement.bindLong(4, entity.getRewardedLevel());
                // The fifth placeholder fills WHERE `id` = ?, so the row matched is the one with
                // the entity's own id, and the SET rewrites id to that same value.
                statement.bindLong(5, entity.getId());
            }
        });
    }

    @NonNull
    public static List<Class<?>> emptyList() {
        // Collections.EMPTY_LIST is a shared immutable list, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    /**
     * Target of the insert lambda; it returns Unit.INSTANCE so the block has the Kotlin Unit
     * result the perform call expects.
     */
    private Unit insertWith(Achievement model, SqlConnection _connection) {
        this.achievementAdapter.insert(_connection, model);
        return Unit.INSTANCE;
    }
}
