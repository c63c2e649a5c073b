/*
 * Reads and writes rows of the `achievement` table through a Room database, mapping each row to an
 * AchievementEntity with the columns id, progress, progress_shown and rewarded_level. The two read
 * methods prepare a SELECT, look up column positions by name, step through the rows and close the
 * statement in a finally block. The write method passes the entity to one upsert adapter that the
 * constructor builds. All three methods run their work through DBUtil.performSuspending on the
 * shared database and answer through a Kotlin Continuation, so a Java caller gets either the
 * result or the coroutine suspension marker.
 */
package app.achievements3;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class AchievementDaoImpl implements AchievementDao {
    /**
     * Built once per DAO and reused by every insertOrUpdate call. Its insert and update statements
     * bind the same four columns in the same order.
     */
    private final EntityUpsertAdapter<AchievementEntity> achievementUpsertion;
    private final RoomDatabase database;

    public AchievementDaoImpl(@NonNull RoomDatabase __db) {
        this.database = __db;
        // Upsert: tries the insert first, falls back to the update by id
        this.achievementUpsertion = new EntityUpsertAdapter<>(new EntityInsertAdapter<AchievementEntity>() {
            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull AchievementEntity entity) {
                // Positions 1 to 4 follow the column list in the INSERT text, so reordering either
                // side puts values into the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProgress());
                statement.bindLong(3, entity.getProgressShown());
                statement.bindLong(4, entity.getRewardedLevel());
            }

            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT INTO `achievement` (`id`,`progress`,`progress_shown`,`rewarded_level`) VALUES (?,?,?,?)";
            }
        }, new EntityDeleteOrUpdateAdapter<AchievementEntity>() {
            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull AchievementEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProgress());
                statement.bindLong(3, entity.getProgressShown());
                statement.bindLong(4, entity.getRewardedLevel());
                // The fifth placeholder is the WHERE id. The first placeholder also writes id, but
                // with the same value, so the row keeps its key.
                statement.bindLong(5, entity.getId());
            }

            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE `achievement` SET `id` = ?,`progress` = ?,`progress_shown` = ?,`rewarded_level` = ? WHERE `id` = ?";
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column is bound and read as a plain integer.
        return Collections.emptyList();
    }

    @Override
    public Object getAchievement(final int achievementId, Continuation<? super AchievementEntity> $completion) {
        // The second and third arguments (true, false) make this a read-only call that runs
        // outside a transaction.
        return DBUtil.performSuspending(this.database, true, false, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM achievement WHERE id = ?");
            AchievementEntity _result = null;
            try {
                _stmt.bindLong(1, achievementId);
                // Column positions are looked up by name rather than assumed from SELECT *, and a
                // missing column throws instead of reading the wrong one.
                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                int _columnIndexOfProgressShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_shown");
                int _columnIndexOfRewardedLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewarded_level");
                // Only the first matching row is read. When no row matches, the result stays null.
                if (_stmt.step()) {
                    // Each column is read as a long and narrowed to int, so a stored value outside
                    // the int range wraps.
                    _result = new AchievementEntity((int) _stmt.getLong(_columnIndexOfId), (int) _stmt.getLong(_columnIndexOfProgress), (int) _stmt.getLong(_columnIndexOfProgressShown), (int) _stmt.getLong(_columnIndexOfRewardedLevel));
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
    public Object getAchievements(Continuation<? super List<AchievementEntity>> $completion) {
        return DBUtil.performSuspending(this.database, true, false, _connection -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT * FROM achievement");
            try {
                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
                int _columnIndexOfProgressShown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress_shown");
                int _columnIndexOfRewardedLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rewarded_level");
                List<AchievementEntity> _result = new ArrayList<>();
                // An empty table gives an empty list, never null.
                while (_stmt.step()) {
                    AchievementEntity _item = new AchievementEntity((int) _stmt.getLong(_columnIndexOfId), (int) _stmt.getLong(_columnIndexOfProgress), (int) _stmt.getLong(_columnIndexOfProgressShown), (int) _stmt.getLong(_columnIndexOfRewardedLevel));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }, $completion);
    }

    @Override
    public Object insertOrUpdate(final AchievementEntity achievementEntity, Continuation<? super Unit> $completion) {
        // Runs as a write inside a transaction, so the insert attempt and its update fallback
        // commit together.
        return DBUtil.performSuspending(this.database, false, true, _connection -> {
            AchievementDaoImpl.this.achievementUpsertion.upsert(_connection, achievementEntity);
            // Returns Unit because the Kotlin side treats this as a suspend function with no
            // value.
            return Unit.INSTANCE;
        }, $completion);
    }
}
