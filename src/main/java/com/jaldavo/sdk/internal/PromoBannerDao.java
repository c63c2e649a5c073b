/*
 * Stores promo-banner block links in the showcase_blocks_promo_banners table. The constructor
 * builds one UpsertAdapter from an insert statement and an update statement that bind the same
 * entity fields, and saveItems runs that adapter while clearItems deletes every row. Both write
 * paths go through DbCoroutines.perform with the caller's completion, and both binders convert the
 * block type through the shared BlockTypeConverter.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public final class PromoBannerDao implements PromoBannerRepository {

  private final LocalDatabase database;

  private final BlockTypeConverter typeConverter = new BlockTypeConverter();

  private final UpsertAdapter<BlocksPromoBannersEntity> insertUpdateAdapter;

  public PromoBannerDao(@NonNull LocalDatabase database) {
    this.database = database;
    this.insertUpdateAdapter = new UpsertAdapter<BlocksPromoBannersEntity>(new InsertStatement<BlocksPromoBannersEntity>() {
      @NonNull
      @Override
      protected String getInsertSql() {
        return "INSERT INTO `showcase_blocks_promo_banners` (`block_id`,`banner_id`,`block_type`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull SqliteStatement statement,
          @NonNull BlocksPromoBannersEntity entity) {
        statement.bindLong(1,
            entity.getBlockId());
        statement.bindLong(2,
            entity.getBannerId());
        // A null stored value for the block type is bound as SQL NULL rather than as text.
        final String _tmp = getConverter(PromoBannerDao.this).toStoredValue(entity.getBlockType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindLong(4,
            entity.getOrder());
      }
    }, new UpdateStatement<BlocksPromoBannersEntity>() {
      @NonNull
      @Override
      protected String getUpdateSql() {
        return "UPDATE `showcase_blocks_promo_banners` SET `block_id` = ?,`banner_id` = ?,`block_type` = ?,`order` = ? WHERE `block_id` = ? AND `block_type` = ? AND `banner_id` = ?";
      }

      // Positions 1 to 4 set the new values; 5 to 7 fill the WHERE clause from the same entity in
      // its order of block_id, block_type, banner_id, which differs from the SET order.
      @Override
      protected void bindEntity(@NonNull SqliteStatement statement,
          @NonNull BlocksPromoBannersEntity entity) {
        statement.bindLong(1,
            entity.getBlockId());
        statement.bindLong(2,
            entity.getBannerId());
        final String _tmp = getConverter(PromoBannerDao.this).toStoredValue(entity.getBlockType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindLong(4,
            entity.getOrder());
        statement.bindLong(5,
            entity.getBlockId());
        final String _tmp_1 = getConverter(PromoBannerDao.this).toStoredValue(entity.getBlockType());
        if (_tmp_1 == null) {
          // Under SQL comparison rules a NULL bound here makes block_type = ? true for no row, so
          // nothing is updated for that entity.
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        statement.bindLong(7,
            entity.getBannerId());
      }
    });
  }

  /**
   * Static accessor the anonymous statement classes use to reach this DAO's converter.
   */
  static BlockTypeConverter getConverter(PromoBannerDao repo) {
    return repo.typeConverter;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Unit insertAllInTransaction(List<BlocksPromoBannersEntity> items, SqlConnection _connection) {
    this.insertUpdateAdapter.upsert(_connection, items);
    return Unit.INSTANCE;
  }

  @Override
  public Object saveItems(final List<BlocksPromoBannersEntity> items, Completion<? super Unit> completion) {
    // Dereferences the list up front, so a null list throws NullPointerException before any
    // database work starts.
    items.getClass();
    PromoBannerDao repo = PromoBannerDao.this;
    return DbCoroutines.perform(database, false, true, _connection -> repo.insertAllInTransaction(items, _connection), completion);
  }

  @Override
  public Object clearItems(Completion<? super Unit> $completion) {
    return DbCoroutines.perform(database, false, true, _connection -> {
      final String _sql = "DELETE FROM showcase_blocks_promo_banners";
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        // The DELETE has no WHERE clause, so a single step removes every row.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closed in finally so the statement is released even if step throws.
        _stmt.close();
      }
    }, $completion);
  }
}
