/*
 * Implements LevelDao over a Room database for three tables: level, levels_group and reward. The
 * constructor builds one insert adapter per table, each pairing an INSERT statement with a binder
 * that copies entity fields into positional parameters. The suspending insert and delete methods
 * run their statements through DBUtil.performSuspending, while each getter returns an RxJava
 * Single that reads every row of one table and maps each row back into an entity. insertLevelsMap
 * runs the interface's default method inside one transaction. The database and the three adapters
 * are set once in the constructor and shared by all calls.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local;

import io.reactivex.Single;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelDaoImpl implements LevelDao {
  // Every statement in this class runs against this database, through DBUtil for writes and RxRoom
  // for reads.
  private final RoomDatabase __db;

  // Each adapter holds the SQL and the field binding for one entity type and is reused by every
  // call to the matching insert method.
  private final EntityInsertAdapter<Level> __insertionAdapterOfLevel2;

  private final EntityInsertAdapter<LevelGroup> __insertionAdapterOfLevelGroup;

  private final EntityInsertAdapter<Reward> __insertionAdapterOfReward;

  public LevelDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevel2 = new EntityInsertAdapter<Level>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row that breaks a table constraint throws and aborts the statement.
        // Because the insert methods run in a transaction, rows already written by that call are
        // not committed.
        return "INSERT OR ABORT INTO `level` (`number`,`name`,`experience`,`icon`,`image`,`reward_id`,`group_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Level entity) {
        // Parameter indexes are 1-based and follow the column list above: number is 1, and so on
        // through group_id at 7.
        statement.bindLong(1, entity.getNumber());
        // Nullable text fields are bound as SQL NULL rather than passed to bindText. The numeric
        // fields have no null branch.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getExperience());
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIcon());
        }
        if (entity.getImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getImage());
        }
        // reward_id and group_id always receive a number, so this insert never stores NULL in
        // those columns.
        statement.bindLong(6, entity.getRewardId());
        statement.bindLong(7, entity.getGroupId());
      }
    };
    this.__insertionAdapterOfLevelGroup = new EntityInsertAdapter<LevelGroup>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `levels_group` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LevelGroup entity) {
        // Binds id to parameter 1 and name to parameter 2, matching the levels_group column list.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
      }
    };
    this.__insertionAdapterOfReward = new EntityInsertAdapter<Reward>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `reward` (`id`,`name`,`coins`,`magnets`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Reward entity) {
        // Binds id, name, coins and magnets to parameters 1 to 4, in the order of the reward
        // column list.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getCoins());
        statement.bindLong(4, entity.getMagnets());
      }
    };
  }

  // Every field in this class is read or written as a long or as text, so no type converter is
  // needed.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertLevels(final List<Level> _param, final Continuation<? super Unit> p1) {
    // The flags ask for a writable connection inside a transaction, so the whole list commits or
    // fails together. An empty list writes no row. As with any Kotlin suspend function seen from
    // Java, the returned Object is either the result or a suspension marker.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertionAdapterOfLevel2.insert(_connection, _param);
      return Unit.INSTANCE;
    }, p1);
  }

  @Override
  public Object insertGroups(final List<LevelGroup> _param, final Continuation<? super Unit> p1) {
    // Same pattern as insertLevels, applied to the levels_group table.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertionAdapterOfLevelGroup.insert(_connection, _param);
      return Unit.INSTANCE;
    }, p1);
  }

  @Override
  public Object insertRewards(final List<Reward> _param, final Continuation<? super Unit> p1) {
    // Same pattern as insertLevels, applied to the reward table.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertionAdapterOfReward.insert(_connection, _param);
      return Unit.INSTANCE;
    }, p1);
  }

  @Override
  public Object insertLevelsMap(final List<Level> levels, final List<LevelGroup> groups,
      final List<Reward> rewards, final Continuation<? super Unit> p3) {
    // Runs the interface's default implementation inside a single transaction
    return DBUtil.performInTransactionSuspending(__db,
        (_continuation) -> LevelDao.super.insertLevelsMap(levels, groups, rewards, _continuation), p3);
  }

  @Override
  public Object deleteLevels(final Continuation<? super Unit> p0) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // With no WHERE clause, this statement removes every row of the table.
      final String _sql = "DELETE FROM level";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE. The finally block closes the statement even when step
        // throws, so the prepared statement is released on every path.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, p0);
  }

  @Override
  public Object deleteGroups(final Continuation<? super Unit> p0) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Clears levels_group in the same way deleteLevels clears level.
      final String _sql = "DELETE FROM levels_group";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, p0);
  }

  @Override
  public Object deleteRewards(final Continuation<? super Unit> p0) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Clears reward in the same way deleteLevels clears level.
      final String _sql = "DELETE FROM reward";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, p0);
  }

  @Override
  public Single<List<Level>> getLevels() {
    final String _sql = "SELECT * FROM level";
    // The flags request a read-only connection without a transaction. The query runs when the
    // Single is subscribed, not when getLevels is called.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws before any row is read.
        final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfExperience = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "experience");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image");
        final int _columnIndexOfRewardId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward_id");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_id");
        final List<Level> _result = new ArrayList<Level>();
        while (_stmt.step()) {
          final int _tmpNumber;
          // SQLite returns 64-bit integers, and the cast keeps only the low 32 bits. For example,
          // 2147483648 becomes -2147483648.
          _tmpNumber = (int) (_stmt.getLong(_columnIndexOfNumber));
          final String _tmpName;
          // The isNull check keeps a NULL column as Java null instead of reading it through
          // getText.
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpExperience;
          _tmpExperience = (int) (_stmt.getLong(_columnIndexOfExperience));
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          final int _tmpRewardId;
          _tmpRewardId = (int) (_stmt.getLong(_columnIndexOfRewardId));
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          // The constructor arguments follow the same field order as the level insert's column
          // list.
          _result.add(new Level(_tmpNumber,_tmpName,_tmpExperience,_tmpIcon,_tmpImage,_tmpRewardId,_tmpGroupId));
        }
        // An empty table yields an empty list, not an error.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<LevelGroup>> getGroups() {
    final String _sql = "SELECT * FROM levels_group";
    // Reads all levels_group rows the same way getLevels reads level, mapping id and name.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final List<LevelGroup> _result = new ArrayList<LevelGroup>();
        while (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.add(new LevelGroup(_tmpId,_tmpName));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<Reward>> getRewards() {
    final String _sql = "SELECT * FROM reward";
    // Reads all reward rows the same way getLevels reads level.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
        final int _columnIndexOfMagnets = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "magnets");
        final List<Reward> _result = new ArrayList<Reward>();
        while (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpCoins;
          // coins and magnets are narrowed from long to int in the same way as the other integer
          // columns.
          _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
          final int _tmpMagnets;
          _tmpMagnets = (int) (_stmt.getLong(_columnIndexOfMagnets));
          _result.add(new Reward(_tmpId,_tmpName,_tmpCoins,_tmpMagnets));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
