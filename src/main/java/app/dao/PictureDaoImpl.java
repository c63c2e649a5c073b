package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.db.entity.Offer;

/**
 * Data access for the `picture` table of the shop database (a product's extra pictures), keyed by
 * `id`. Saving replaces a row with the same id and blocks the calling thread.
 */
public final class PictureDaoImpl implements SimpleSaveDao {
   @NonNull
   private final RoomDatabase database;
   @NonNull
   private final EntityInsertAdapter<Offer> insertAdapter;

   public PictureDaoImpl(@NonNull final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<Offer>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `picture` (`id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull Offer entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getPosition());
            statement.bindText(3, entity.getDescription());
            statement.bindText(4, entity.getIcon());
            statement.bindText(5, entity.getImage());
            statement.bindLong(6, entity.getAvailableDate());
            statement.bindText(7, entity.getProductCode());
            statement.bindLong(8, entity.isVipOnly() ? 1 : 0);
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void save(final List<Offer> list) {
      DBUtil.performBlocking(this.database, false, true, connection -> {
         this.insertAdapter.insert(connection, list);
         return null;
      });
   }
}
