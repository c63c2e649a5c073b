/*
 * Persists showcase labels in the showcase_label table, keyed by a numeric id, and maps rows to
 * LabelEntity objects. save upserts a batch through upsertAdapter inside a transaction.
 * deleteElementsNotInList removes every row whose id is absent from a given list. Run with the ids
 * of the labels just saved, the delete leaves exactly those labels in the table. getAllLabels
 * reads everything synchronously through performBlocking, while the other two methods suspend.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.showcase.model.LabelEntity;

public final class ShowcaseLabelDao implements LabelDao {
   @NonNull
   private final RoomDatabase database;
   // Inserts a label, or updates the existing row with the same id
   @NonNull
   private final EntityUpsertAdapter<LabelEntity> upsertAdapter;

   public ShowcaseLabelDao(@NonNull final RoomDatabase __db) {
      this.database = __db;
      // The insert runs first, and on an id collision the update below rewrites that label's
      // columns.
      this.upsertAdapter = new EntityUpsertAdapter<LabelEntity>(new EntityInsertAdapter<LabelEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT INTO `showcase_label` (`id`,`name`,`bg_color`,`text_color`,`draw_type`) VALUES (?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull LabelEntity entity) {
            statement.bindLong(1, entity.getId());
            // The text fields name, bg_color and text_color bind NULL when absent, while draw_type
            // is an int widened to long.
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getName());
            }

            if (entity.getBgColor() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getBgColor());
            }

            if (entity.getTextColor() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getTextColor());
            }

            statement.bindLong(5, (long)entity.getDrawType());
         }
      }, new EntityDeleteOrUpdateAdapter<LabelEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "UPDATE `showcase_label` SET `id` = ?,`name` = ?,`bg_color` = ?,`text_color` = ?,`draw_type` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull LabelEntity entity) {
            // id appears at 1 and again at 6 for the WHERE clause, so an update never moves a
            // label to another id.
            statement.bindLong(1, entity.getId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getName());
            }

            if (entity.getBgColor() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getBgColor());
            }

            if (entity.getTextColor() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, entity.getTextColor());
            }

            statement.bindLong(5, (long)entity.getDrawType());
            statement.bindLong(6, entity.getId());
         }
      });
   }

   /**
    * Only save calls this, on its transactional connection. Labels are upserted one by one in list
    * order.
    */
   private Unit upsertLabels(List<LabelEntity> labels, SQLiteConnection _connection) {
      this.upsertAdapter.upsert(_connection, labels);
      return Unit.INSTANCE;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public Object deleteElementsNotInList(final List<Long> ids, Continuation<? super Unit> $completion) {
      // The placeholder count is fixed from ids.size() here, before the lambda runs. For example,
      // ids 3 and 7 give DELETE FROM showcase_label WHERE id NOT IN (?,?).
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM showcase_label WHERE id NOT IN (");
      // With an empty list, SQLite treats NOT IN () as true for every row, so all labels are
      // deleted.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         @Nullable
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            Unit _result;
            try {
               int _argIndex = 1;
               Iterator<Long> _iterator = ids.iterator();

               while(_iterator.hasNext()) {
                  Long _item = _iterator.next();
                  // A null id in the list makes NOT IN yield NULL for every unlisted row, so
                  // nothing is deleted.
                  if (_item == null) {
                     _stmt.bindNull(_argIndex);
                  } else {
                     _stmt.bindLong(_argIndex, _item);
                  }

                  ++_argIndex;
               }

               // One step executes the DELETE inside the write transaction.
               _stmt.step();
               _result = Unit.INSTANCE;
            } finally {
               _stmt.close();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   @NonNull
   public List<LabelEntity> getAllLabels() {
      // This is a blocking read on a read-only connection. The list is returned directly and is
      // empty when the table has no rows.
      return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<LabelEntity>>() {
         @NonNull
         public final List<LabelEntity> invoke(@NonNull SQLiteConnection _connection) {
            String _sql = "SELECT * FROM showcase_label";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            List<LabelEntity> _result;
            try {
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
               int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
               int _columnIndexOfBgColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_color");
               int _columnIndexOfTextColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text_color");
               int _columnIndexOfDrawType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "draw_type");
               _result = new ArrayList<>();

               while(_stmt.step()) {
                  long _tmpId = _stmt.getLong(_columnIndexOfId);
                  String _tmpName;
                  if (_stmt.isNull(_columnIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _stmt.getText(_columnIndexOfName);
                  }

                  String _tmpBgColor;
                  if (_stmt.isNull(_columnIndexOfBgColor)) {
                     _tmpBgColor = null;
                  } else {
                     _tmpBgColor = _stmt.getText(_columnIndexOfBgColor);
                  }

                  String _tmpTextColor;
                  if (_stmt.isNull(_columnIndexOfTextColor)) {
                     _tmpTextColor = null;
                  } else {
                     _tmpTextColor = _stmt.getText(_columnIndexOfTextColor);
                  }

                  // draw_type is narrowed back from long to int, the reverse of the bind.
                  int _tmpDrawType = (int)_stmt.getLong(_columnIndexOfDrawType);
                  _result.add(new LabelEntity(_tmpId, _tmpName, _tmpBgColor, _tmpTextColor, _tmpDrawType));
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      });
   }

   @Override
   public Object save(@NonNull List<LabelEntity> data, Continuation<? super Unit> $completion) {
      // The batch shares one transaction, so an exception from any label rolls back the labels
      // written before it.
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            return ShowcaseLabelDao.this.upsertLabels(data, _connection);
         }
      }, $completion);
   }
}
