/*
 * Stores the codes of failed downloads in the `product` table, which has one `code` column, and
 * serves as the Room data-access implementation of FailedDownloadDao. The constructor builds three
 * statement adapters: insert and update, combined into an upsert, and delete. Each adapter binds
 * the entity's code to every placeholder, and a null code becomes SQL NULL. save and deleteSync
 * block the caller inside a write transaction, and delete defers the same work into an Rx
 * Completable. getAll and getAllSuspend run the same read-only query and mapping, one blocking and
 * one suspending.
 */
package com.rentania.mpuzzle.android.market.downloader.fail;

import androidx.sqlite.SQLiteStatement;

import io.reactivex.Completable;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class FailedDownloadDaoImpl implements FailedDownloadDao {
  private final RoomDatabase __db;

  /**
   * Room's upsert adapter tries the INSERT first and runs the UPDATE instead when the insert hits
   * a uniqueness conflict, so saving a code that already exists does not fail.
   */
  private final EntityUpsertAdapter<FailedDownload> __upsertAdapterOfFailedDownload;

  private final EntityDeleteOrUpdateAdapter<FailedDownload> __deletionAdapterOfFailedDownload;

  public FailedDownloadDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfFailedDownload = new EntityUpsertAdapter<FailedDownload>(new EntityInsertAdapter<FailedDownload>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `product` (`code`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FailedDownload entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
      }
    }, new EntityDeleteOrUpdateAdapter<FailedDownload>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Both placeholders receive the same code, so the update matches a row by its code and
        // rewrites it with that same value, which leaves the row unchanged.
        return "UPDATE `product` SET `code` = ? WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FailedDownload entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCode());
        }
      }
    });
    this.__deletionAdapterOfFailedDownload = new EntityDeleteOrUpdateAdapter<FailedDownload>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `product` WHERE `code` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FailedDownload entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
      }
    };
  }

  @Override
  public void save(final FailedDownload failedDownload) {
    // The flags mean not read-only and inside a transaction, and the call holds the calling thread
    // until the upsert commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __upsertAdapterOfFailedDownload.upsert(_connection, failedDownload);
      return null;
    });
  }

  @Override
  public Completable delete(final FailedDownload failedDownload) {
    // No database work happens until the returned Completable is subscribed, and a failure reaches
    // the subscriber through onError instead of being thrown here.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deletionAdapterOfFailedDownload.handle(_connection, failedDownload);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void deleteSync(final FailedDownload failedDownload) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deletionAdapterOfFailedDownload.handle(_connection, failedDownload);
      return null;
    });
  }

  @Override
  public List<FailedDownload> getAll() {
    // The read is read-only and runs outside a transaction. An empty table returns an empty list,
    // and a NULL code produces a FailedDownload whose code is null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM product";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The lookup throws when the result set has no `code` column, so a schema mismatch fails
        // here instead of reading values from the wrong column.
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final List<FailedDownload> _result = new ArrayList<FailedDownload>();
        while (_stmt.step()) {
          final FailedDownload _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          _item = new FailedDownload(_tmpCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getAllSuspend(Continuation<? super List<FailedDownload>> $completion) {
    // The query and row mapping match getAll but run as a suspending call. Under the Kotlin
    // continuation convention, the returned Object is either the list or the suspension marker.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM product";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
        final List<FailedDownload> _result = new ArrayList<FailedDownload>();
        while (_stmt.step()) {
          final FailedDownload _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          _item = new FailedDownload(_tmpCode);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because the only column is text mapped straight to String.
    return Collections.emptyList();
  }
}
