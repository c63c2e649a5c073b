/*
 * Room database implementation for the stats tables. It creates, drops and validates the schema of
 * stats_local and stats_server, tracks changes to both, and hands out one shared StatsRepository.
 * createOpenDelegate returns the callbacks Room uses when opening the database at version 1, and
 * onValidateSchema compares the tables on disk with the expected column layout. statsDao lazily
 * builds a StatsDaoImpl bound to this database.
 */
package com.rentania.mpuzzle.android.user.stats.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import app.stats.StatsRepository;
import androidx.room.util.TableInfo;
import app.stats.StatsDaoImpl;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DBStatsRoomImpl_Impl extends DBStatsRoomImpl {

    /**
     * Written once under the lock in statsDao; volatile makes the fully built instance visible to
     * threads that read it without locking.
     */
    private volatile StatsRepository statsDao;

    @Override
    @NonNull
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1 with two schema hash strings; the first one is the value that createAllTables
        // writes into room_master_table.
        final RoomOpenDelegate _openHelper = new RoomOpenDelegate(1, "692941fe89aba41e1b5a74fee93070ed", "18530180520eea353a34e7d277f4d7e1") {

            public void createAllTables(@NonNull final SQLiteConnection _db) {
                // stats_local has an autoincrement id, so the same product, image and pattern may
                // appear in many rows. stats_server's composite primary key on package_id,
                // image_state_id and image_state_pattern allows only one row per such triple. Both
                // tables keep difficulties as text.
                SQLite.execSQL(_db,"CREATE TABLE IF NOT EXISTS `stats_local` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_id` TEXT NOT NULL, `image_state_id` TEXT NOT NULL, `image_state_pattern` TEXT NOT NULL, `image_state_difficulties` TEXT NOT NULL)");
                SQLite.execSQL(_db,"CREATE TABLE IF NOT EXISTS `stats_server` (`package_id` TEXT NOT NULL, `image_state_id` TEXT NOT NULL, `image_state_pattern` TEXT NOT NULL, `image_state_difficulties` TEXT NOT NULL, PRIMARY KEY(`package_id`, `image_state_id`, `image_state_pattern`))");
                SQLite.execSQL(_db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(_db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '692941fe89aba41e1b5a74fee93070ed')");
            }

            public void dropAllTables(@NonNull final SQLiteConnection _db) {
                SQLite.execSQL(_db,"DROP TABLE IF EXISTS `stats_local`");
                SQLite.execSQL(_db,"DROP TABLE IF EXISTS `stats_server`");
            }

            public void onCreate(@NonNull final SQLiteConnection _db) {
            }

            public void onOpen(@NonNull final SQLiteConnection _db) {
                // Starts the invalidation tracker on the opened connection, so observers of
                // stats_local and stats_server are told about writes.
                DBStatsRoomImpl_Impl.this.internalInitInvalidationTracker(_db);
            }

            public void onPostMigrate(@NonNull final SQLiteConnection _db) {
            }

            public void onPreMigrate(@NonNull final SQLiteConnection _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds. The first mismatch returns a failed result whose message shows
            // both forms, and the result is valid only when both tables match.
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection _db) {
                final HashMap<String, TableInfo.Column> _columnsStatsLocal = new HashMap(5);
                // Each Column gives the name, SQL type, not-null flag, primary key position (0 for
                // none), default value and how it was declared; here only id is a key, at position
                // 1.
                _columnsStatsLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStatsLocal.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 0, null, 1));
                _columnsStatsLocal.put("image_state_id", new TableInfo.Column("image_state_id", "TEXT", true, 0, null, 1));
                _columnsStatsLocal.put("image_state_pattern", new TableInfo.Column("image_state_pattern", "TEXT", true, 0, null, 1));
                _columnsStatsLocal.put("image_state_difficulties", new TableInfo.Column("image_state_difficulties", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatsLocal = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesStatsLocal = new HashSet(0);
                final TableInfo _infoStatsLocal = new TableInfo("stats_local", _columnsStatsLocal, _foreignKeysStatsLocal, _indicesStatsLocal);

                final TableInfo _existingStatsLocal = TableInfo.read(_db, "stats_local");
                if (!_infoStatsLocal.equals(_existingStatsLocal)) {
                    return new RoomOpenDelegate.ValidationResult(false, "stats_local(com.rentania.mpuzzle.android.user.stats.db.StatsLocalEntity).\n Expected:\n" + _infoStatsLocal + "\n Found:\n" + _existingStatsLocal);
                }
                final HashMap<String, TableInfo.Column> _columnsStatsServer = new HashMap(4);
                // Positions 1, 2 and 3 follow the order of the composite primary key, so a table
                // whose key columns are in another order fails validation.
                _columnsStatsServer.put("package_id", new TableInfo.Column("package_id", "TEXT", true, 1, null, 1));
                _columnsStatsServer.put("image_state_id", new TableInfo.Column("image_state_id", "TEXT", true, 2, null, 1));
                _columnsStatsServer.put("image_state_pattern", new TableInfo.Column("image_state_pattern", "TEXT", true, 3, null, 1));
                _columnsStatsServer.put("image_state_difficulties", new TableInfo.Column("image_state_difficulties", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatsServer = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesStatsServer = new HashSet(0);
                final TableInfo _infoStatsServer = new TableInfo("stats_server", _columnsStatsServer, _foreignKeysStatsServer, _indicesStatsServer);

                final TableInfo _existingStatsServer = TableInfo.read(_db, "stats_server");
                if (!_infoStatsServer.equals(_existingStatsServer)) {
                    return new RoomOpenDelegate.ValidationResult(false, "stats_server(com.rentania.mpuzzle.android.user.stats.db.StatsServerEntity).\n Expected:\n" + _infoStatsServer + "\n Found:\n" + _existingStatsServer);
                }

                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openHelper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Tracks writes to both tables; there are no shadow or view tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stats_local", "stats_server");
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list because no auto migrations are defined for this database.
        final List<Migration> _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public void clearAllTables() {
        // Empties both tables; the false flag fits the absence of foreign keys in the schema
        // above.
        super.performClear(false, "stats_local", "stats_server");
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet();
        return _autoMigrationSpecs;
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Declares that StatsRepository needs the converter classes StatsDaoImpl reports, so Room
        // can check that they were supplied to the database builder.
        _typeConvertersMap.put(StatsRepository.class, StatsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public StatsRepository statsDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two threads that both saw null from building two DAOs.
        if (statsDao != null) {
            return statsDao;
        } else {
            synchronized(this) {
                if(statsDao == null) {
                    statsDao = new StatsDaoImpl(this);
                }
                return statsDao;
            }
        }
    }
}
