package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.showcase.model.PromoBannerEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `showcase_promo_banner` table of the shop database, keyed by `id`. Saving
 * replaces a row with the same id.
 */
public final class PromoBannerDaoImpl implements BannerDao {
   @NonNull
   private final RoomDatabase database;
   @NonNull
   private final EntityInsertAdapter<PromoBannerEntity> insertAdapter;

   public PromoBannerDaoImpl(@NonNull final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<PromoBannerEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `showcase_promo_banner` (`id`,`type`,`link`,`image_url`,`product_id`,`product_code`,`category_id`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull PromoBannerEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getType());
            if (entity.getLink() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getLink());
            }
            statement.bindText(4, entity.getImageUrl());
            if (entity.getProductId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getProductId());
            }
            if (entity.getProductCode() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getProductCode());
            }
            if (entity.getCategoryId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, entity.getCategoryId());
            }
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object save(final List<PromoBannerEntity> banners, final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(this.database, false, true, connection -> {
         this.insertAdapter.insert(connection, banners);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Deletes every banner whose id is not in the list; an empty list deletes them all.
    */
   @Override
   public Object deleteElementsNotInList(final List<Long> ids, final Continuation<? super Unit> $completion) {
      final StringBuilder builder = new StringBuilder("DELETE FROM showcase_promo_banner WHERE id NOT IN (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      final String sql = builder.toString();
      return DBUtil.performSuspending(this.database, false, true, connection -> {
         final SQLiteStatement stmt = connection.prepare(sql);
         try {
            int index = 1;
            for (Long id : ids) {
               if (id == null) {
                  stmt.bindNull(index);
               } else {
                  stmt.bindLong(index, id);
               }
               index++;
            }
            stmt.step();
            return Unit.INSTANCE;
         } finally {
            stmt.close();
         }
      }, $completion);
   }
}
