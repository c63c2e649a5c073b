/*
 * Room data access object for the product_custom_covers table, which maps each row to a
 * CustomCover holding a product code, a cover URL and a purchased-with-product flag. Every
 * operation runs as a suspending block through DBUtil.performSuspending on the shared
 * RoomDatabase. Reads use a read-only connection, while upsertAll and deleteNotIn write inside a
 * transaction. Writes go through one upsert adapter built in the constructor. Queries prepare a
 * statement, bind arguments, step through the results and close the statement in a finally block.
 * Each Object return paired with a Continuation parameter is a Kotlin suspend function as seen
 * from Java.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("unchecked")
public final class ProductCustomCoverDao implements CustomCoverDao {
  private final RoomDatabase __db;

  /**
   * Pairs an insert with an update of the same entity; Room's upsert tries the insert first and
   * runs the update when the insert hits a uniqueness conflict.
   */
  private final EntityUpsertAdapter<CustomCover> __upsertAdapterOfCustomCover;

  public ProductCustomCoverDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfCustomCover = new EntityUpsertAdapter<CustomCover>(new EntityInsertAdapter<CustomCover>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `product_custom_covers` (`product_code`,`cover_url`,`is_purchased_with_product`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomCover entity) {
        // Nullable text is bound as SQL NULL instead of text; parameters are 1-based and follow
        // the column order in the query.
        if (entity.getProductCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductCode());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCoverUrl());
        }
        // The flag is stored as 1 for true and 0 for false, and both readers below turn any
        // nonzero value back into true.
        final int _tmp = entity.isPurchasedWithProduct() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    }, new EntityDeleteOrUpdateAdapter<CustomCover>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `product_custom_covers` SET `product_code` = ?,`cover_url` = ?,`is_purchased_with_product` = ? WHERE `product_code` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CustomCover entity) {
        if (entity.getProductCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getProductCode());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCoverUrl());
        }
        final int _tmp = entity.isPurchasedWithProduct() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // The fourth parameter fills the WHERE clause, so the update targets the row whose
        // product_code equals the entity's own code and rewrites all three columns.
        if (entity.getProductCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getProductCode());
        }
      }
    });
  }

  @Override
  public Object upsertAll(final List<CustomCover> entities,
      final Continuation<? super Unit> $completion) {
    // Runs as a write inside a transaction, so a failure partway through the list rolls back the
    // whole batch.
    return DBUtil.performSuspending(__db, false, true, (__connection) -> {
      __upsertAdapterOfCustomCover.upsert(__connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<CustomCover>> $completion) {
    final String _sql = "SELECT * FROM product_custom_covers ";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before stepping, and a missing column throws
        // instead of reading the wrong index.
        final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
        final int _columnIndexOfIsPurchasedWithProduct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_purchased_with_product");
        final List<CustomCover> _result = new ArrayList<CustomCover>();
        // Each step advances one row; an empty table gives an empty list, not null.
        while (_stmt.step()) {
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final boolean _tmpIsPurchasedWithProduct;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPurchasedWithProduct));
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _result.add(new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteNotIn(final List<String> productCodes,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Rows flagged as purchased with a product are never removed here; of the other rows, only
    // those whose code is absent from productCodes are deleted.
    _stringBuilder.append("DELETE FROM product_custom_covers WHERE is_purchased_with_product == 0 AND product_code NOT IN(");
    // Writes one comma-separated placeholder per code: two codes give NOT IN(?,?), and zero codes
    // give none.
    StringUtil.appendPlaceholders(_stringBuilder, productCodes.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Codes are bound in list order starting at index 1 to match the placeholders, and a null
        // code is bound as NULL.
        for (String _item : productCodes) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getByProductCode(final String productCode,
      final Continuation<? super CustomCover> $completion) {
    final String _sql = "SELECT * FROM product_custom_covers WHERE product_code == ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Under SQL's == comparison a NULL argument matches no row, so a null code yields a null
        // result.
        if (productCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, productCode);
        }
        final int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_url");
        final int _columnIndexOfIsPurchasedWithProduct = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_purchased_with_product");
        final CustomCover _result;
        // Only the first matching row is read; when there is none, the method returns null.
        if (_stmt.step()) {
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final boolean _tmpIsPurchasedWithProduct;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPurchasedWithProduct));
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _result = new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Reports no extra classes that this DAO depends on.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
