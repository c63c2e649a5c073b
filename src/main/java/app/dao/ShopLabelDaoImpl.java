package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.db.entity.LabelEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `shop_label` table of the shop database, keyed by `id`. Saving replaces a
 * row with the same id.
 */
public final class ShopLabelDaoImpl implements LabelBatchDao {
   @NonNull
   private final RoomDatabase database;
   @NonNull
   private final EntityInsertAdapter<LabelEntity> insertAdapter;

   public ShopLabelDaoImpl(@NonNull final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<LabelEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `shop_label` (`id`,`name`,`bg_color`,`text_color`,`draw_type`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull LabelEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getName());
            statement.bindText(3, entity.getBgColor());
            statement.bindText(4, entity.getTextColor());
            statement.bindLong(5, entity.getDrawType());
         }
      };
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object save(final List<LabelEntity> labels, final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(this.database, false, true, connection -> {
         this.insertAdapter.insert(connection, labels);
         return Unit.INSTANCE;
      }, $completion);
   }

   /**
    * Deletes every label whose id is not in the list; an empty list deletes them all.
    */
   @Override
   public Object deleteElementsNotInList(final List<Long> ids, final Continuation<? super Unit> $completion) {
      final StringBuilder builder = new StringBuilder("DELETE FROM shop_label WHERE id NOT IN (");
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
