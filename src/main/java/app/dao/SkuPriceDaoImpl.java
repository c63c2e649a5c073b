/*
 * Writes SKU price rows to the sku_price table, matched by the sku text. The constructor builds
 * one upsert adapter whose INSERT and UPDATE bind the same four columns. save runs that adapter
 * over a list as a write inside a transaction, and this class offers no read or delete.
 */
package app.dao;

import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.db.entity.SkuPriceEntity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@SuppressWarnings("ALL")
public final class SkuPriceDaoImpl implements EntityDao {
  private final RoomDatabase database;

  private final EntityUpsertAdapter<SkuPriceEntity> upsertAdapter;

  public SkuPriceDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The upsert inserts first and runs the UPDATE only when the insert hits a unique-key
    // conflict. Saving a known sku therefore replaces its price text, price code and amount.
    this.upsertAdapter = new EntityUpsertAdapter<SkuPriceEntity>(new EntityInsertAdapter<SkuPriceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `sku_price` (`sku`,`price`,`price_code`,`price_amount_micros`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SkuPriceEntity entity) {
        if (entity.getSku() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSku());
        }
        // price and price_code are nullable text and bind NULL when absent. The amount is a
        // primitive long that is always bound as a number, so this path never writes NULL to it.
        if (entity.getPrice() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPrice());
        }
        if (entity.getPriceCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPriceCode());
        }
        statement.bindLong(4, entity.getPriceAmountMicros());
      }
    }, new EntityDeleteOrUpdateAdapter<SkuPriceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `sku_price` SET `sku` = ?,`price` = ?,`price_code` = ?,`price_amount_micros` = ? WHERE `sku` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SkuPriceEntity entity) {
        if (entity.getSku() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSku());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPrice());
        }
        if (entity.getPriceCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPriceCode());
        }
        statement.bindLong(4, entity.getPriceAmountMicros());
        // Parameter 5 fills the WHERE clause with the entity's own sku. A null sku binds NULL, and
        // `sku = NULL` matches no row.
        if (entity.getSku() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSku());
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final List<SkuPriceEntity> entity,
      final Continuation<? super Unit> continuation) {
    // The whole list is upserted in one transaction, so an exception on any entity rolls back the
    // entities saved before it in this call.
    return DBUtil.performSuspending(database, false, true, (_connection) -> {
      SkuPriceDaoImpl.this.upsertAdapter.upsert(_connection, entity);
      return Unit.INSTANCE;
    }, continuation);
  }
}
