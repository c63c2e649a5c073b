/*
 * Implements the stats repository over a Room database with two tables: stats_local, whose rows
 * carry an id, and stats_server, whose rows carry only package and image-state columns. Reads and
 * deletes prepare SQL on the connection handed to a lambda, bind parameters, step through the rows
 * and close the statement in finally. Inserts go through two EntityBatchWriter adapters built once
 * in the constructor. Every method except getCachedStats runs through
 * CoroutinesRoom.performSuspending with a continuation; getCachedStats uses performBlocking and
 * returns its list directly. Reads pass the flags (true, false) and writes pass (false, true).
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
import app.stats.ImageStats;

public final class StatsDaoImpl implements PackStatsRepository {
  /**
   * The database every query and insert runs against; it is set once and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes ImageStats rows into stats_local; saveStats is its only user.
   */
  private final EntityBatchWriter<ImageStats> __localStatInsertAdapter;

  /**
   * Writes ImageStateConfig rows into stats_server; updateStats is its only user.
   */
  private final EntityBatchWriter<ImageStateConfig> __serverStatInsertAdapter;

  /**
   * Both adapters are anonymous subclasses that supply only the INSERT text and the way one entity
   * is bound to it.
   */
  public StatsDaoImpl(@NonNull RoomDatabase db) {
    this.__db = db;
    this.__localStatInsertAdapter = new EntityBatchWriter<ImageStats>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // nullif(?, 0) binds NULL instead of 0, so an entity whose id is 0 never writes the
        // literal id 0. With OR REPLACE, any other id that already exists overwrites that row.
        return "INSERT OR REPLACE INTO `stats_local` (`id`,`package_id`,`image_state_id`,`image_state_pattern`,`image_state_difficulties`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement,
          @NonNull ImageStats entity) {
        // Parameter positions 1 to 5 follow the column order in the INSERT. The id is bound as a
        // long with no null branch, while each text field binds NULL when it is null.
        statement.bindLong(1, entity.getId());
        if (entity.getPackageId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPackageId());
        }
        if (entity.getImageStateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageStateId());
        }
        if (entity.getImageStatePattern() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageStatePattern());
        }
        if (entity.getImageStateDifficulties() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImageStateDifficulties());
        }
      }
    };
    this.__serverStatInsertAdapter = new EntityBatchWriter<ImageStateConfig>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // No id is inserted, so which existing row OR REPLACE overwrites depends only on the
        // table's own unique keys.
        return "INSERT OR REPLACE INTO `stats_server` (`package_id`,`image_state_id`,`image_state_pattern`,`image_state_difficulties`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement,
          @NonNull ImageStateConfig entity) {
        // Positions run one lower than in the local adapter because there is no id parameter.
        if (entity.getPackageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPackageId());
        }
        if (entity.getImageStateId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getImageStateId());
        }
        if (entity.getImageStatePattern() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getImageStatePattern());
        }
        if (entity.getImageStateDifficulties() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageStateDifficulties());
        }
      }
    };
  }

  /**
   * Returns an immutable empty list each time it is called.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  /**
   * The raw List is not checked against ImageStats at compile time. Unit is returned as the
   * lambda result for performSuspending.
   */
  private Unit insertLocalStatsInTransaction(List list, SqlConnection _connection) {
    // Inserts every element of list on the given connection, inside the performSuspending block
    // that saveStats opens.
    __localStatInsertAdapter.insert(_connection, list);
    return Unit.INSTANCE;
  }

  /**
   * The stats_server counterpart of the method above, reached only from updateStats.
   */
  private Unit insertServerStatsInTransaction(List list, SqlConnection _connection) {
    __serverStatInsertAdapter.insert(_connection, list);
    return Unit.INSTANCE;
  }

  /**
   * Counts the stats_server rows that match both ids and reports whether the count is nonzero;
   * three matching rows give true and none give false. A null id is bound as NULL, and in SQL
   * package_id = NULL is never true, so a null argument yields false.
   */
  @Override
  public Object isPuzzleCompleted(final String packageId, final String imageStateId,
      Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT count(*) FROM stats_server \n"
            + "              WHERE package_id = ? \n"
            + "              AND image_state_id = ? ";
    return CoroutinesRoom.performSuspending(__db, true, false, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        _argIndex = 2;
        if (imageStateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, imageStateId);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // count(*) comes back as a long and is narrowed to int before the zero test.
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmpBoxed;
          _tmpBoxed = _tmp;
          if (_tmpBoxed == null) {
            _result = null;
          } else {
            _result = _tmpBoxed != 0;
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Returns every stats_server row for the package as an ImageStateConfig, in the order SQLite
   * steps them. The list is empty when nothing matches, and also when packageId is null, because =
   * NULL matches no row.
   */
  @Override
  public Object fetchPackageStats(final String packageId,
      Continuation<? super List<ImageStateConfig>> continuation) {
    final String _sql = "SELECT * FROM stats_server WHERE package_id = ?";
    return CoroutinesRoom.performSuspending(__db, true, false, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        // Each column position is resolved by name once, before stepping, and reused for every
        // row, so the order of the SELECT * columns does not matter.
        final int _columnIndexOfPackageId = ResourceIdLookupKt.findQuaternaryId(_stmt, "package_id");
        final int _columnIndexOfImageStateId = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_difficulties");
        final List<ImageStateConfig> _result = new ArrayList<ImageStateConfig>();
        // Each step advances one row, and a NULL column becomes a null field in the result rather
        // than an error.
        while (_stmt.step()) {
          final String _tmpPackageId;
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _result.add(new ImageStateConfig(_tmpPackageId, _tmpImageStateId, _tmpImageStatePattern, _tmpImageStateDifficulties));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Uses the same query and row mapping as fetchPackageStats, but runs through performBlocking
   * with no continuation, so the caller waits for the list and gets it as the return value.
   */
  @Override
  public List<ImageStateConfig> getCachedStats(final String packageId) {
    final String _sql = "SELECT * FROM stats_server WHERE package_id = ?";
    return CoroutinesRoom.performBlocking(__db, true, false, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _argIndex = 1;
        if (packageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageId);
        }
        final int _columnIndexOfPackageId = ResourceIdLookupKt.findQuaternaryId(_stmt, "package_id");
        final int _columnIndexOfImageStateId = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_difficulties");
        final List<ImageStateConfig> _result = new ArrayList<ImageStateConfig>();
        while (_stmt.step()) {
          final String _tmpPackageId;
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _result.add(new ImageStateConfig(_tmpPackageId, _tmpImageStateId, _tmpImageStatePattern, _tmpImageStateDifficulties));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Deletes every stats_local row and leaves stats_server untouched. A single step() runs the
   * DELETE, and its return value is ignored.
   */
  @Override
  public Object clearStats(Continuation<? super Unit> continuation) {
    final String _sql = "DELETE FROM stats_local";
    // These are the write flags, the same ones every delete and insert in this class passes.
    return CoroutinesRoom.performSuspending(__db, false, true, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Upserts the given ImageStats into stats_local through the local adapter.
   */
  @Override
  public Object saveStats(final List<ImageStats> instances,
      Continuation<? super Unit> continuation) {
    // Calling getClass() throws NullPointerException for a null list here, before any database
    // work starts, rather than later inside the lambda.
    instances.getClass();
    return CoroutinesRoom.performSuspending(__db, false, true, (connection) -> {
      return insertLocalStatsInTransaction(instances, connection);
    }, continuation);
  }

  /**
   * Only deletes every stats_server row; no rows are fetched or written here.
   */
  @Override
  public Object syncStats(Continuation<? super Unit> continuation) {
    final String _sql = "DELETE FROM stats_server";
    return CoroutinesRoom.performSuspending(__db, false, true, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Reads every stats_local row into ImageStats, including its id; an empty table gives an empty
   * list.
   */
  @Override
  public Object fetchProgressStats(Continuation<? super List<ImageStats>> continuation) {
    final String _sql = "SELECT * FROM stats_local";
    return CoroutinesRoom.performSuspending(__db, true, false, _connection -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfPackageId = ResourceIdLookupKt.findQuaternaryId(_stmt, "package_id");
        final int _columnIndexOfImageStateId = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_id");
        final int _columnIndexOfImageStatePattern = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_pattern");
        final int _columnIndexOfImageStateDifficulties = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_state_difficulties");
        final List<ImageStats> _result = new ArrayList<ImageStats>();
        while (_stmt.step()) {
          final int _tmpId;
          // The id is read without a NULL check and narrowed from long to int.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpPackageId;
          if (_stmt.isNull(_columnIndexOfPackageId)) {
            _tmpPackageId = null;
          } else {
            _tmpPackageId = _stmt.getText(_columnIndexOfPackageId);
          }
          final String _tmpImageStateId;
          if (_stmt.isNull(_columnIndexOfImageStateId)) {
            _tmpImageStateId = null;
          } else {
            _tmpImageStateId = _stmt.getText(_columnIndexOfImageStateId);
          }
          final String _tmpImageStatePattern;
          if (_stmt.isNull(_columnIndexOfImageStatePattern)) {
            _tmpImageStatePattern = null;
          } else {
            _tmpImageStatePattern = _stmt.getText(_columnIndexOfImageStatePattern);
          }
          final String _tmpImageStateDifficulties;
          if (_stmt.isNull(_columnIndexOfImageStateDifficulties)) {
            _tmpImageStateDifficulties = null;
          } else {
            _tmpImageStateDifficulties = _stmt.getText(_columnIndexOfImageStateDifficulties);
          }
          _result.add(new ImageStats(_tmpId, _tmpPackageId, _tmpImageStateId, _tmpImageStatePattern, _tmpImageStateDifficulties));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  /**
   * Upserts ImageStateConfig rows into stats_server. As in saveStats, a null list fails at
   * getClass() before the database is touched.
   */
  @Override
  public Object updateStats(final List<ImageStateConfig> instances,
      Continuation<? super Unit> continuation) {
    instances.getClass();
    return CoroutinesRoom.performSuspending(__db, false, true, (connection) -> {
              return insertServerStatsInTransaction(instances, connection);
            }, continuation);
  }
}
