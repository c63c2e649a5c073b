/*
 * Persists promo banner placements in showcase_blocks_promo_banners, whose rows hold a block id,
 * banner id, block type and order. Saving uses one upsert adapter whose UPDATE finds an existing
 * row by block id, block type and banner id together. The block type is turned into text by the
 * BlockTypeConverter field. Both methods suspend, run in a write transaction and complete through
 * the trailing continuation: clearTable removes every row and save upserts a list.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.showcase.model.BlocksPromoBannersEntity;

import kotlin.coroutines.Continuation;

import app.db.converter.BlockTypeConverter;

public final class ShowcasePromoBannerDao implements ClearableItemDao {
   private final BlockTypeConverter blockConverter = new BlockTypeConverter();
   private final RoomDatabase __db;
   private final EntityUpsertAdapter<BlocksPromoBannersEntity> __upsertionAdapterOfBlocksPromoBannersEntity;

   public ShowcasePromoBannerDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfBlocksPromoBannersEntity = new EntityUpsertAdapter<BlocksPromoBannersEntity>(new EntityInsertAdapter<BlocksPromoBannersEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            return "INSERT INTO `showcase_blocks_promo_banners` (`block_id`,`banner_id`,`block_type`,`order`) VALUES (?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlocksPromoBannersEntity entity) {
            // The binding order must match the column list: block_id, banner_id, block_type,
            // order.
            statement.bindLong(1, entity.getBlockId());
            statement.bindLong(2, entity.getBannerId());
            final String _tmp = ShowcasePromoBannerDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }
            statement.bindLong(4, entity.getOrder());
         }
      }, new EntityDeleteOrUpdateAdapter<BlocksPromoBannersEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            // Positions 5 to 7 form the lookup key, so a banner already placed in the same block
            // and block type has only its order rewritten.
            return "UPDATE `showcase_blocks_promo_banners` SET `block_id` = ?,`banner_id` = ?,`block_type` = ?,`order` = ? WHERE `block_id` = ? AND `block_type` = ? AND `banner_id` = ?";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement, @NonNull final BlocksPromoBannersEntity entity) {
            statement.bindLong(1, entity.getBlockId());
            statement.bindLong(2, entity.getBannerId());
            final String _tmp = ShowcasePromoBannerDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, _tmp);
            }
            statement.bindLong(4, entity.getOrder());
            statement.bindLong(5, entity.getBlockId());
            // The block type is converted a second time for the WHERE key at position 6. Both
            // conversions must give the same string as the stored row for the update to match it.
            final String _tmp_1 = ShowcasePromoBannerDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp_1 == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, _tmp_1);
            }
            statement.bindLong(7, entity.getBannerId());
         }
      });
   }

   private Unit upsertList(final List<? extends BlocksPromoBannersEntity> list,
                           SQLiteConnection __conn) {
      __upsertionAdapterOfBlocksPromoBannersEntity.upsert(__conn, list);
      return Unit.INSTANCE;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object clearTable(final Continuation<? super Unit> arg0) {
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
         // There is no WHERE clause, so all rows go, inside the same kind of write transaction
         // that save uses.
         final String _sql = "DELETE FROM showcase_blocks_promo_banners";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            _stmt.step();
            return Unit.INSTANCE;
         } finally {
            _stmt.close();
         }
      }, arg0);
   }

   @Override
   public Object save(final List<BlocksPromoBannersEntity> items,
                      final Continuation<? super Unit> arg1) {
      // The list is upserted atomically in one write transaction, so an exception rolls back the
      // rows written earlier in this call.
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> upsertList(items, _connection), arg1);
   }
}
