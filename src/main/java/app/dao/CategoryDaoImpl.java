package app.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.db.entity.Category;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the `category` table of the shop database, keyed by `id`. Saving replaces a row
 * with the same id.
 */
public final class CategoryDaoImpl implements CategoryDao {
   @NonNull
   private final RoomDatabase database;
   @NonNull
   private final EntityInsertAdapter<Category> insertAdapter;

   public CategoryDaoImpl(@NonNull final RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertAdapter<Category>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `category` (`id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull Category entity) {
            statement.bindLong(1, entity.getId());
            statement.bindText(2, entity.getName());
            bindNullable(statement, 3, entity.getDescription());
            statement.bindText(4, entity.getImageUrl());
            statement.bindText(5, entity.getIconUrl());
            statement.bindText(6, entity.getBannerIconUrl());
            statement.bindLong(7, entity.getWeight());
            statement.bindLong(8, entity.getType());
            statement.bindLong(9, entity.isPromotional() ? 1 : 0);
            statement.bindText(10, entity.getLabel());
            bindNullable(statement, 11, entity.getPreviewUrl());
            statement.bindLong(12, entity.isSharing() ? 1 : 0);
            bindNullable(statement, 13, entity.getBannerGradientColor1());
            bindNullable(statement, 14, entity.getBannerGradientColor2());
            bindNullable(statement, 15, entity.getBgGradientColor1());
            bindNullable(statement, 16, entity.getBgGradientColor2());
            bindNullable(statement, 17, entity.getPatternUrl());
         }
      };
   }

   private static void bindNullable(SQLiteStatement statement, int index, String value) {
      if (value == null) {
         statement.bindNull(index);
      } else {
         statement.bindText(index, value);
      }
   }

   private static String readNullable(SQLiteStatement statement, int index) {
      return statement.isNull(index) ? null : statement.getText(index);
   }

   /**
    * Reads one row of a SELECT * FROM category; columns are looked up by name.
    */
   private static Category readCategory(SQLiteStatement stmt) {
      return new Category(
            (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")),
            stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description")),
            stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "imageUrl")),
            stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "iconUrl")),
            stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bannerIconUrl")),
            (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "weight")),
            (int) stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type")),
            stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isPromotional")) != 0,
            stmt.getText(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "label")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "preview_url")),
            stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isSharing")) != 0,
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bannerGradientColor1")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bannerGradientColor2")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bgGradientColor1")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "bgGradientColor2")),
            readNullable(stmt, SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "patternUrl")));
   }

   /**
    * Runs the query with the ids bound in order and reads every row.
    */
   private List<Category> query(androidx.sqlite.SQLiteConnection connection, String sql, List<Long> ids) {
      final SQLiteStatement stmt = connection.prepare(sql);
      try {
         int index = 1;
         for (Long id : ids) {
            stmt.bindLong(index++, id);
         }
         final List<Category> result = new ArrayList<>();
         while (stmt.step()) {
            result.add(readCategory(stmt));
         }
         return result;
      } finally {
         stmt.close();
      }
   }

   private static String withIdList(String prefix, int count) {
      final StringBuilder builder = new StringBuilder(prefix);
      builder.append("(");
      StringUtil.appendPlaceholders(builder, count);
      builder.append(")");
      return builder.toString();
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public List<Category> getCategories() {
      return DBUtil.performBlocking(this.database, true, false,
            connection -> query(connection, "SELECT * FROM category", Collections.emptyList()));
   }

   @Override
   public Object save(final List<Category> list, final Continuation<? super Unit> $completion) {
      return DBUtil.performSuspending(this.database, false, true, connection -> {
         this.insertAdapter.insert(connection, list);
         return Unit.INSTANCE;
      }, $completion);
   }

   @Override
   public Object deleteCategories(final List<Long> ids, final Continuation<? super Unit> $completion) {
      final String sql = withIdList("DELETE FROM category WHERE id IN", ids.size());
      return DBUtil.performSuspending(this.database, false, true, connection -> {
         final SQLiteStatement stmt = connection.prepare(sql);
         try {
            int index = 1;
            for (Long id : ids) {
               stmt.bindLong(index++, id);
            }
            stmt.step();
            return Unit.INSTANCE;
         } finally {
            stmt.close();
         }
      }, $completion);
   }

   @Override
   public Object getCategoriesExcludeIds(final List<Long> ids, final Continuation<? super List<Category>> $completion) {
      final String sql = withIdList("SELECT * FROM category WHERE id NOT IN", ids.size());
      return DBUtil.performSuspending(this.database, true, false, connection -> query(connection, sql, ids), $completion);
   }

   @Override
   public Object getCategoriesOrderByWeight(final Continuation<? super List<Category>> $completion) {
      return DBUtil.performSuspending(this.database, true, false,
            connection -> query(connection, "SELECT * FROM category ORDER BY weight DESC", Collections.emptyList()), $completion);
   }

   @Override
   public Object getCategory(final long categoryId, final Continuation<? super Category> $completion) {
      return DBUtil.performSuspending(this.database, true, false, connection -> {
         final List<Category> result = query(connection, "SELECT * FROM category WHERE id = ?", Collections.singletonList(categoryId));
         return result.isEmpty() ? null : result.get(0);
      }, $completion);
   }
}
