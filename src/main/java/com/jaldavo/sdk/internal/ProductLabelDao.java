/*
 * Room-backed store for product_label_association rows, each pairing a nullable product code with
 * a label id. insertAll writes a list of associations through an EntityUpserter built from an
 * insert writer and an update adapter. deleteAll removes every row. Both run their work through
 * DBUtil.performSuspending as suspending database calls.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

public final class ProductLabelDao implements ProductLabelStore {
  private final RoomDatabase database;

  private final EntityUpserter<ProductLabelAssociation> insertionAdapter;

  public ProductLabelDao(@NonNull RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityUpserter<ProductLabelAssociation>(
        new EntityBatchWriter<ProductLabelAssociation>() {
          @Override
          @NonNull
          protected String getInsertSql() {
            // Parameter 1 is the product code and parameter 2 is the label id, matching the bind
            // order below.
            return "INSERT INTO `product_label_association` (`product_code`,`label_id`) VALUES (?,?)";
          }

          @Override
          protected void bindEntity(@NonNull SqliteStatement statement, @NonNull ProductLabelAssociation association) {
            // A null product code is bound as SQL NULL rather than as text.
            if (association.getProductCode() == null) {
              statement.bindNull(1);
            } else {
              statement.bindText(1, association.getProductCode());
            }
            statement.bindLong(2, association.getLabelId());
          }
        }, new ContentItemUpdateAdapter<ProductLabelAssociation>() {
      @Override
      @NonNull
      protected String getUpdateSql() {
        // The SET values (1, 2) and the WHERE key (3, 4) are both bound from the same association,
        // so an update writes back the values the row already matches.
        return "UPDATE `product_label_association` SET `product_code` = ?,`label_id` = ? WHERE `product_code` = ? AND `label_id` = ?";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement, @NonNull ProductLabelAssociation association) {
        if (association.getProductCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, association.getProductCode());
        }
        statement.bindLong(2, association.getLabelId());
        if (association.getProductCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, association.getProductCode());
        }
        statement.bindLong(4, association.getLabelId());
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for this table.
    return Collections.emptyList();
  }

  private Unit insertAllInTransaction(List associations, SqlConnection connection) {
    this.insertionAdapter.insertAll(connection, associations);
    return Unit.INSTANCE;
  }

  @Override
  public Object insertAll(final List<ProductLabelAssociation> labels, Continuation<? super Unit> continuation) {
    // Passed as a write (not read-only) that runs inside a transaction, so the whole list is
    // written as one unit.
    return DBUtil.performSuspending(this.database, false, true, connection -> this.insertAllInTransaction(labels, connection), continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return DBUtil.performSuspending(this.database, false, true, __connection -> {
      String _sql = "DELETE FROM product_label_association";
      SqliteStatement _stmt = __connection.prepare(_sql);
      // The statement is closed in finally even if step throws.
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, continuation);
  }
}
