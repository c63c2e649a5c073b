/*
 * Persists rows of the product_label_association table, which pairs a product code with a label
 * id, through Room's suspending database helpers. The constructor builds one upsert adapter from
 * an INSERT and an UPDATE keyed on both columns. save hands a whole list to that adapter, and
 * deleteAll empties the table with a single DELETE. Both methods run as writes inside a
 * transaction and deliver their result through the passed continuation.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.db.entity.ProductLabelAssociation;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("ALL")
public final class ProductLabelAssociationDaoImpl implements DeletableDao {
  /**
   * Shared by both methods; each statement runs on a connection that performSuspending obtains
   * from this database.
   */
  private final RoomDatabase database;

  private final EntityUpsertAdapter<ProductLabelAssociation> upsertAdapter;

  public ProductLabelAssociationDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The upsert adapter tries the INSERT first and falls back to the UPDATE only when the insert
    // fails on a unique-key conflict. The UPDATE's WHERE clause uses the same two values that it
    // sets, so re-saving an existing pair leaves the row as it was.
    this.upsertAdapter = new EntityUpsertAdapter<ProductLabelAssociation>(new EntityInsertAdapter<ProductLabelAssociation>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `product_label_association` (`product_code`,`label_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductLabelAssociation entity) {
        if (entity.getProductCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductCode());
        }
        statement.bindLong(2, entity.getLabelId());
      }
    }, new EntityDeleteOrUpdateAdapter<ProductLabelAssociation>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `product_label_association` SET `product_code` = ?,`label_id` = ? WHERE `product_code` = ? AND `label_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ProductLabelAssociation entity) {
        // A null product code binds SQL NULL here and in parameter 3, and since `= NULL` never
        // matches in SQL, the update then affects no row.
        if (entity.getProductCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductCode());
        }
        statement.bindLong(2, entity.getLabelId());
        if (entity.getProductCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProductCode());
        }
        statement.bindLong(4, entity.getLabelId());
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM product_label_association";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      // A single step runs the DELETE to completion, and the finally block closes the statement
      // even if step throws.
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }

  @Override
  public Object save(final List<ProductLabelAssociation> entity,
      final Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      ProductLabelAssociationDaoImpl.this.upsertAdapter.upsert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }
}
