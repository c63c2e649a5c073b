/*
 * Room DAO for the file_download table, whose rows hold two text columns, id and path. The
 * constructor builds one EntityInsertAdapter that holds the INSERT statement and binds an entity's
 * fields to it. insertFileDownload runs that adapter synchronously on the calling thread inside a
 * write transaction. getFileDownloads returns an RxJava Single that reads every row and maps each
 * one to a FileDownloadEntity.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Single;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import app.cutouts.FileDownloadSource;
import app.cutouts.FileDownloadEntity;
import androidx.room.RxRoom;

public final class FileDownloadDao implements FileDownloadSource {

  private final   RoomDatabase database;
  private final   EntityInsertAdapter<FileDownloadEntity>  insertAdapter;
   public FileDownloadDao(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter =
        new EntityInsertAdapter<FileDownloadEntity>() {
          @Override
          @NonNull
          protected String createQuery() {
            // INSERT OR ABORT means a constraint violation aborts the statement, so the insert
            // throws instead of replacing or skipping the row.
            return "INSERT OR ABORT INTO `file_download` (`id`,`path`)"
                + " VALUES"
                + " (?,?)";
          }

          @Override
          protected void bind(@NonNull final SQLiteStatement statement,
              @NonNull final FileDownloadEntity entity) {
            // Placeholders 1 and 2 follow the column order in createQuery. A null field is bound
            // as SQL NULL rather than as text.
            if (entity.getId() == null) {
              statement.bindNull(1);
            } else {
              statement.bindText(1, entity.getId());
            }
            if (entity.getPath() == null) {
              statement.bindNull(2);
            } else {
              statement.bindText(2, entity.getPath());
            }
          }
        };
  }

  @NonNull
  public static List<Class<?>> requiredConverters() {
    // Both columns are plain strings, so no type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public void insertFileDownload(final FileDownloadEntity fileDownload) {
    // The arguments false and true request a writable connection and a transaction. The call
    // blocks until the insert commits or throws.
    DBUtil.performBlocking(
        database,
        false,
        true,
        connection -> {
              return this.insertInternal(fileDownload, connection);
        });
  }

  /**
   * Returns null only because the performBlocking lambda must produce a value.
   */
  private final Object insertInternal(final FileDownloadEntity fd, final SQLiteConnection connection) {
    insertAdapter.insert(connection, fd);
    return null;
  }

  @Override
  public Single<List<FileDownloadEntity>> getFileDownloads() {
    final String _sql = "SELECT * FROM file_download";
    // The arguments true and false request a read-only connection without a transaction.
    return RxRoom.createSingle(database, true, false, connection -> {
      final SQLiteStatement _stmt = connection.prepare(_sql);
      try {
        // Column positions are resolved once by name before stepping through rows. A missing
        // column throws here rather than yielding wrong fields.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final List<FileDownloadEntity> _result = new ArrayList<FileDownloadEntity>();
        // One FileDownloadEntity per row. An empty table yields an empty list.
        while (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.add(new FileDownloadEntity(_tmpId,_tmpPath));
        }
        return _result;
      } finally {
        // The finally block closes the statement whether row reading completes or throws.
        _stmt.close();
      }
    });
  }
}
