/*
 * Stores and reads product pictures in the product_picture table, where each row is matched by its
 * numeric id. Writes go through one upsert adapter whose insert and update statements bind the
 * same eleven columns in the same order, with the update's WHERE clause matching the entity's own
 * id. Both save overloads, for a list or for a single entity, run that adapter as a write inside a
 * transaction. Reads map each row back into a ProductEntity column by column and convert
 * updated_at through the shared DateConverter. get returns one entity or null, and getAll returns
 * every row.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import app.db.converter.DateConverter;

import app.db.entity.ProductEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("ALL")
public final class ProductPictureDaoImpl implements IdentifiedDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by both save overloads.
   */
  private final EntityUpsertAdapter<ProductEntity> upsertAdapter;

  /**
   * Converts updated_at in both directions: a Date to a Long for binding, and a Long back to a
   * Date when reading. The same instance serves both writes and reads.
   */
  private final DateConverter dateConverter = new DateConverter();

  public ProductPictureDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The upsert inserts first and runs the UPDATE below only when the insert fails on a
    // unique-key conflict. A new id therefore adds a row, while an existing id overwrites every
    // column of that row.
    this.upsertAdapter = new EntityUpsertAdapter<ProductEntity>(new EntityInsertAdapter<ProductEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `product_picture` (`id`,`product_code`,`preview_url`,`image_url`,`position`,`is_vip_only`,`available_date`,`name`,`description`,`updated_at`,`share_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes start at 1 and follow the INSERT's column list. Reordering either the
      // columns or the bind calls silently stores values in the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ProductEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getProductCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductCode());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPreviewUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        statement.bindLong(5, entity.getPosition());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        final int _tmp = entity.isVipOnly() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // available_date is a nullable Long that is bound directly, with no converter, unlike
        // updated_at.
        if (entity.getAvailableDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAvailableDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        // The converter's result decides this column: null binds NULL, and any other result binds
        // the Long.
        final Long _tmp_1 = dateConverter.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        statement.bindLong(11, entity.getShareType());
      }
    }, new EntityDeleteOrUpdateAdapter<ProductEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause writes id back to the same value that the WHERE clause matches on, so the
        // row keeps its key.
        return "UPDATE `product_picture` SET `id` = ?,`product_code` = ?,`preview_url` = ?,`image_url` = ?,`position` = ?,`is_vip_only` = ?,`available_date` = ?,`name` = ?,`description` = ?,`updated_at` = ?,`share_type` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ProductEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getProductCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProductCode());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPreviewUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        statement.bindLong(5, entity.getPosition());
        final int _tmp = entity.isVipOnly() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getAvailableDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getAvailableDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        final Long _tmp_1 = dateConverter.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
        statement.bindLong(11, entity.getShareType());
        // Parameter 12 fills the WHERE clause with the entity's own id, so the update touches only
        // rows that carry that id.
        statement.bindLong(12, entity.getId());
      }
    });
  }

  /**
   * Returns an empty list because the only converter this class uses is the DateConverter it
   * creates itself.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object get(final long id, final Continuation<? super ProductEntity> continuation) {
    final String _sql = "SELECT * FROM product_picture WHERE id = ?";
    // Runs read-only inside a transaction. The lambda executes on a database connection, and its
    // return value resumes the continuation.
    return DBUtil.performSuspending(database, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name once, before stepping. Each lookup throws if the
        // result set lacks that column, so a renamed column fails here rather than later, while
        // values are being read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
        final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfIsVipOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip_only");
        final int _columnIndexOfAvailableDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfShareType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "share_type");
        final ProductEntity _result;
        // Only the first row the query returns is mapped. If no row matches, the continuation
        // receives null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpProductCode;
          // Nullable text columns are checked with isNull first, so that a NULL maps to a Java
          // null instead of to whatever getText would return.
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpPreviewUrl;
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final int _tmpPosition;
          // The stored integer is read as a long and narrowed to int, so values outside the int
          // range wrap.
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          final boolean _tmpIsVipOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVipOnly));
          // Any nonzero value counts as true: a stored 2, for example, reads back as true, and
          // only 0 reads as false.
          _tmpIsVipOnly = _tmp != 0;
          final Long _tmpAvailableDate;
          if (_stmt.isNull(_columnIndexOfAvailableDate)) {
            _tmpAvailableDate = null;
          } else {
            _tmpAvailableDate = _stmt.getLong(_columnIndexOfAvailableDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          // The raw timestamp keeps its null, so the converter can tell a NULL column apart from a
          // stored zero. The converter then produces the Date that is passed to the constructor.
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final Date _tmp_1;
          _tmp_1 = dateConverter.fromTimestamp(_tmpUpdatedAt);
          final int _tmpShareType;
          _tmpShareType = (int) (_stmt.getLong(_columnIndexOfShareType));
          // The argument order here must match the parameter order of the ProductEntity
          // constructor.
          _result = new ProductEntity(_tmpId,_tmpProductCode,_tmpPreviewUrl,_tmpImageUrl,_tmpPosition,_tmpIsVipOnly,_tmpAvailableDate,_tmpName,_tmpDescription,_tmp_1,_tmpShareType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<ProductEntity>> continuation) {
    final String _sql = "SELECT * FROM product_picture";
    return DBUtil.performSuspending(database, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
        final int _columnIndexOfPreviewUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "preview_url");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfIsVipOnly = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_vip_only");
        final int _columnIndexOfAvailableDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_date");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfShareType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "share_type");
        // An empty table yields an empty list, never null.
        final List<ProductEntity> _result = new ArrayList<ProductEntity>();
        // Each step advances by one row, and the loop ends when step returns false after the last
        // row.
        while (_stmt.step()) {
          final ProductEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpPreviewUrl;
          if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          final boolean _tmpIsVipOnly;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsVipOnly));
          _tmpIsVipOnly = _tmp != 0;
          final Long _tmpAvailableDate;
          if (_stmt.isNull(_columnIndexOfAvailableDate)) {
            _tmpAvailableDate = null;
          } else {
            _tmpAvailableDate = _stmt.getLong(_columnIndexOfAvailableDate);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Long _tmpUpdatedAt;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          final Date _tmp_1;
          _tmp_1 = dateConverter.fromTimestamp(_tmpUpdatedAt);
          final int _tmpShareType;
          _tmpShareType = (int) (_stmt.getLong(_columnIndexOfShareType));
          // This mapping repeats the mapping in get row by row, so a change to one has to be made
          // to the other as well.
          _item = new ProductEntity(_tmpId,_tmpProductCode,_tmpPreviewUrl,_tmpImageUrl,_tmpPosition,_tmpIsVipOnly,_tmpAvailableDate,_tmpName,_tmpDescription,_tmp_1,_tmpShareType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object save(final List<ProductEntity> entity,
      final Continuation<? super Unit> continuation) {
    // The list is upserted in one transaction, so an exception partway through rolls back the rows
    // already written in this call.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      ProductPictureDaoImpl.this.upsertAdapter.upsert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object save(final ProductEntity entity, final Continuation<? super Unit> continuation) {
    // Single-entity form of the same upsert, also run in its own write transaction.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      ProductPictureDaoImpl.this.upsertAdapter.upsert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }
}
