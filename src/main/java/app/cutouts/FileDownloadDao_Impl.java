/*
 * Stores and reads rows of the file_download table for the CutoutsDao interface on top of Room.
 * The constructor builds one insert adapter that binds an entity's id and path to the two
 * placeholders of its INSERT statement. insertFileDownload runs that adapter synchronously, while
 * getFileDownloads wraps its query in an RxJava Single that maps each row back into a
 * FileDownloadEntity.
 */
package app.cutouts;

import androidx.sqlite.SQLiteStatement;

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

public final class FileDownloadDao_Impl implements CutoutsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FileDownloadEntity> __insertionAdapterOfFileDownloadEntity;

  public FileDownloadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileDownloadEntity = new EntityInsertAdapter<FileDownloadEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `file_download` (`id`,`path`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FileDownloadEntity entity) {
        // Placeholders are 1-based, and a null id or path is bound as SQL NULL instead of being
        // passed to bindText.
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

  @Override
  public void insertFileDownload(final FileDownloadEntity fileDownload) {
    // Blocks the calling thread. The flags ask Room for a writable connection inside a
    // transaction, so a failed insert is not committed.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfFileDownloadEntity.insert(_connection, fileDownload);
      return null;
    });
  }

  @Override
  public Single<List<FileDownloadEntity>> getFileDownloads() {
    final String _sql = "SELECT * FROM file_download";
    // Nothing runs until the Single is subscribed. The flags mark the work as read-only and
    // outside a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name because SELECT * does not fix their order, and a missing
        // column throws here.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "path");
        final List<FileDownloadEntity> _result = new ArrayList<FileDownloadEntity>();
        // An empty table leaves the loop at once, so the Single emits an empty list.
        while (_stmt.step()) {
          final FileDownloadEntity _item;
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
          _item = new FileDownloadEntity(_tmpId,_tmpPath);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
