/*
 * Stores showcase content items in the showcase_content table and deletes rows whose ids are
 * absent from a supplied list. Saving goes through one upsert adapter that inserts each item and,
 * on a unique-key conflict, falls back to an UPDATE keyed on id. Its insert and update binders
 * both turn the block type into text through the BlockTypeConverter field. Both public methods
 * suspend, run in a write transaction and report completion through the trailing continuation.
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
import androidx.room.util.StringUtil;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.showcase.model.ContentItemEntity;

import kotlin.coroutines.Continuation;

import app.db.converter.BlockTypeConverter;

public final class ShowcaseContentDao implements ElementDao {
   /**
    * One converter instance is shared by the insert and update binders, which reach it through
    * ShowcaseContentDao.this.
    */
   private final BlockTypeConverter blockConverter = new BlockTypeConverter();
   private final RoomDatabase __db;
   private final EntityUpsertAdapter<ContentItemEntity> __upsertionAdapterOfContentItemEntity;

   public ShowcaseContentDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfContentItemEntity = new EntityUpsertAdapter<ContentItemEntity>(new EntityInsertAdapter<ContentItemEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            return "INSERT INTO `showcase_content` (`id`,`type`,`product_id`,`product_code`,`category_id`,`block_id`,`block_type`,`order`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final ContentItemEntity entity) {
            // The id is bound as a plain long and is never NULL. The type, product and category
            // columns are nullable and get bindNull when their getters return null.
            statement.bindLong(1, entity.getId());
            if (entity.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getType());
            }
            if (entity.getProductId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getProductId());
            }
            if (entity.getProductCode() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getProductCode());
            }
            if (entity.getCategoryId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getCategoryId());
            }
            statement.bindLong(6, entity.getBlockId());
            // The converter's string is what gets stored for the block type; a null string is
            // stored as SQL NULL.
            final String _tmp = ShowcaseContentDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, _tmp);
            }
            statement.bindLong(8, entity.getOrder());
         }
      }, new EntityDeleteOrUpdateAdapter<ContentItemEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            // Every column, id included, is rewritten, and position 9 repeats the id as the lookup
            // key. An existing row therefore keeps its id and has all its other fields replaced.
            return "UPDATE `showcase_content` SET `id` = ?,`type` = ?,`product_id` = ?,`product_code` = ?,`category_id` = ?,`block_id` = ?,`block_type` = ?,`order` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final ContentItemEntity entity) {
            statement.bindLong(1, entity.getId());
            if (entity.getType() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getType());
            }
            if (entity.getProductId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, entity.getProductId());
            }
            if (entity.getProductCode() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getProductCode());
            }
            if (entity.getCategoryId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, entity.getCategoryId());
            }
            statement.bindLong(6, entity.getBlockId());
            final String _tmp = ShowcaseContentDao.this.blockConverter.blockToString(entity.getBlockType());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, _tmp);
            }
            statement.bindLong(8, entity.getOrder());
            statement.bindLong(9, entity.getId());
         }
      });
   }

   private Unit upsertList(final List<? extends ContentItemEntity> list,
                           SQLiteConnection __conn) {
      __upsertionAdapterOfContentItemEntity.upsert(__conn, list);
      return Unit.INSTANCE;
   }

   /**
    * Returns an empty list; the BlockTypeConverter is created directly in a field rather than
    * listed here.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object deleteElementsNotInList(final List<Long> entitiesIdList,
                                         final Continuation<? super Unit> arg1) {
      final StringBuilder _sb = new StringBuilder();
      // The SQL text is built before the transaction starts because the placeholder count depends
      // on the list size. Example: ids [3, 7] give DELETE FROM showcase_content WHERE id NOT IN
      // (?,?), which removes every row except ids 3 and 7. An empty list gives NOT IN (), which
      // SQLite treats as true for every row, so the table is emptied.
      _sb.append("DELETE FROM showcase_content WHERE id NOT IN (");
      // one bind placeholder per id in the list
      StringUtil.appendPlaceholders(_sb, entitiesIdList.size());
      _sb.append(")");
      final String _sql = _sb.toString();
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            // Values are bound in list order, one position per placeholder. A null element makes
            // NOT IN yield NULL for every non-matching id, so no row is deleted in that case.
            for (Long _item : entitiesIdList) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindLong(_argIndex, _item);
               }
               _argIndex++;
            }
            // A single step runs the DELETE; there are no result rows to read.
            _stmt.step();
            return Unit.INSTANCE;
         } finally {
            _stmt.close();
         }
      }, arg1);
   }

   @Override
   public Object save(final List<ContentItemEntity> items,
                      final Continuation<? super Unit> arg1) {
      // The whole list is upserted in one write transaction, so a failure leaves none of this
      // call's items written.
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> upsertList(items, _connection), arg1);
   }
}
