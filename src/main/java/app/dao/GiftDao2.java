/*
 * Stores download records in the gifts table through Room's SQLiteConnection API and returns them
 * as PackageDownload objects. Each public method hands a lambda to DBUtil.performSuspending on the
 * shared RoomDatabase. Writes ask for a writable connection inside a transaction, and reads ask
 * for a read-only connection without one. Both insert overloads go through the one upsertAdapter
 * built in the constructor, so writing a record whose id already exists replaces its columns
 * instead of failing. hasGifts works differently: FlowUtil reruns its query whenever the gifts
 * table is invalidated and emits the new answer.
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
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

import app.db.entity.PackageDownload;

public final class GiftDao2 implements GiftDao {
   @NonNull
   private final RoomDatabase database;
   // Inserts a gift, or updates the existing row with the same id
   @NonNull
   private final EntityUpsertAdapter<PackageDownload> upsertAdapter;

   public GiftDao2(@NonNull final RoomDatabase __db) {
      this.database = __db;
      // The upsert adapter pairs an insert with an update keyed on id. It tries the insert first,
      // and when that hits a unique-key conflict it binds the same entity to the update statement
      // instead.
      this.upsertAdapter = new EntityUpsertAdapter<PackageDownload>(new EntityInsertAdapter<PackageDownload>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT INTO `gifts` (`id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed`) VALUES (?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull PackageDownload entity) {
            // Parameter positions follow the column list of the INSERT, from id at 1 to
            // is_completed at 7. Reordering the columns without the binds would store values in
            // the wrong columns.
            statement.bindLong(1, entity.getId());
            // Nullable text fields bind SQL NULL instead of passing null to bindText.
            if (entity.getProductCode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getProductCode());
            }

            statement.bindLong(3, (long)entity.getState());
            statement.bindLong(4, entity.getUpdatedAt());
            if (entity.getUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getUrl());
            }

            if (entity.getHash() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getHash());
            }

            // The boolean is stored as an integer, 1 for true and 0 for false. getAll and getGift
            // turn any nonzero value back into true.
            long _tmp = (long)(entity.isCompleted() ? 1 : 0);
            statement.bindLong(7, _tmp);
         }
      }, new EntityDeleteOrUpdateAdapter<PackageDownload>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "UPDATE `gifts` SET `id` = ?,`productCode` = ?,`state` = ?,`updatedAt` = ?,`url` = ?,`hash` = ?,`is_completed` = ? WHERE `id` = ?";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull PackageDownload entity) {
            // Position 1 rewrites id with the same value used in the WHERE clause at position 8,
            // so the key itself does not change during an update.
            statement.bindLong(1, entity.getId());
            if (entity.getProductCode() == null) {
               statement.bindNull(2);
            } else {
               statement.bindText(2, entity.getProductCode());
            }

            statement.bindLong(3, (long)entity.getState());
            statement.bindLong(4, entity.getUpdatedAt());
            if (entity.getUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getUrl());
            }

            if (entity.getHash() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, entity.getHash());
            }

            long _tmp = (long)(entity.isCompleted() ? 1 : 0);
            statement.bindLong(7, _tmp);
            statement.bindLong(8, entity.getId());
         }
      });
   }

   /**
    * Runs on the connection that performSuspending has already opened inside a transaction. It
    * returns Unit so it fits the Function1 lambda passed from insert.
    */
   private Unit upsertGift(PackageDownload gift, SQLiteConnection _connection) {
      this.upsertAdapter.upsert(_connection, gift);
      return Unit.INSTANCE;
   }

   /**
    * Returns an empty list because every column here maps directly to a long, int, boolean or
    * String binding, and none goes through a type converter.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   /**
    * Same as upsertGift but for a list. The adapter applies insert-or-update to each element in
    * list order on the one connection. If two elements share an id, the later element's values are
    * the ones left in the row.
    */
   private Unit upsertGifts(List<PackageDownload> gifts, SQLiteConnection _connection) {
      this.upsertAdapter.upsert(_connection, gifts);
      return Unit.INSTANCE;
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      // The arguments false, true request a writable connection inside a transaction, so the
      // delete either completes or rolls back as a whole.
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         @Nullable
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            String _sql = "DELETE FROM gifts";
            // The statement is closed in finally, so it is released even when step throws.
            SQLiteStatement _stmt = _connection.prepare(_sql);

            Unit _result;
            try {
               // A single step runs the DELETE. With no WHERE clause it removes every row, and on
               // an empty table it does nothing.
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
   public Object getAll(@NonNull Continuation<? super List<PackageDownload>> $completion) {
      // The arguments true, false request a read-only connection without a transaction, which is
      // enough for one SELECT.
      return DBUtil.performSuspending(this.database, true, false, new Function1<SQLiteConnection, List<PackageDownload>>() {
         @NonNull
         public final List<PackageDownload> invoke(@NonNull SQLiteConnection _connection) {
            String _sql = "SELECT * FROM gifts";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            List<PackageDownload> _result;
            try {
               // Each column is looked up by name, so SELECT * may return columns in any order. A
               // missing column throws instead of reading the wrong data.
               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
               int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productCode");
               int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
               int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
               int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
               int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
               int _columnIndexOfIsCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
               // An empty table yields an empty list, not null.
               _result = new ArrayList<>();

               while(_stmt.step()) {
                  long _tmpId = _stmt.getLong(_columnIndexOfId);
                  String _tmpProductCode;
                  if (_stmt.isNull(_columnIndexOfProductCode)) {
                     _tmpProductCode = null;
                  } else {
                     _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                  }

                  // The state is read as a long and narrowed to int, so stored values outside the
                  // int range would not come back unchanged.
                  int _tmpState = (int)_stmt.getLong(_columnIndexOfState);
                  long _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                  String _tmpUrl;
                  if (_stmt.isNull(_columnIndexOfUrl)) {
                     _tmpUrl = null;
                  } else {
                     _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                  }

                  String _tmpHash;
                  if (_stmt.isNull(_columnIndexOfHash)) {
                     _tmpHash = null;
                  } else {
                     _tmpHash = _stmt.getText(_columnIndexOfHash);
                  }

                  // Any nonzero integer reads back as true, for example 1 or 2, and 0 reads as
                  // false.
                  boolean _tmpIsCompleted = (int)_stmt.getLong(_columnIndexOfIsCompleted) != 0;
                  _result.add(new PackageDownload(_tmpId, _tmpProductCode, _tmpState, _tmpUpdatedAt, _tmpUrl, _tmpHash, _tmpIsCompleted));
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   @Nullable
   public Object getGift(String hash, Continuation<? super PackageDownload> $completion) {
      return DBUtil.performSuspending(this.database, true, false, new Function1<SQLiteConnection, PackageDownload>() {
         @Nullable
         public final PackageDownload invoke(@NonNull SQLiteConnection _connection) {
            String _sql = "SELECT * FROM gifts WHERE hash = ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            PackageDownload _result;
            try {
               // A null hash binds SQL NULL. Because hash = NULL is never true in SQL, the query
               // then finds no row and the result stays null.
               if (hash == null) {
                  _stmt.bindNull(1);
               } else {
                  _stmt.bindText(1, hash);
               }

               int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
               int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productCode");
               int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
               int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
               int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
               int _columnIndexOfHash = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hash");
               int _columnIndexOfIsCompleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_completed");
               // No matching row yields null
               _result = null;
               // Only the first matching row is read. If several rows share the hash, SQLite's
               // scan order decides which one is returned.
               if (_stmt.step()) {
                  long _tmpId = _stmt.getLong(_columnIndexOfId);
                  String _tmpProductCode;
                  if (_stmt.isNull(_columnIndexOfProductCode)) {
                     _tmpProductCode = null;
                  } else {
                     _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
                  }

                  int _tmpState = (int)_stmt.getLong(_columnIndexOfState);
                  long _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
                  String _tmpUrl;
                  if (_stmt.isNull(_columnIndexOfUrl)) {
                     _tmpUrl = null;
                  } else {
                     _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                  }

                  String _tmpHash;
                  if (_stmt.isNull(_columnIndexOfHash)) {
                     _tmpHash = null;
                  } else {
                     _tmpHash = _stmt.getText(_columnIndexOfHash);
                  }

                  boolean _tmpIsCompleted = (int)_stmt.getLong(_columnIndexOfIsCompleted) != 0;
                  _result = new PackageDownload(_tmpId, _tmpProductCode, _tmpState, _tmpUpdatedAt, _tmpUrl, _tmpHash, _tmpIsCompleted);
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   @NonNull
   public Flow<Boolean> hasGifts() {
      // Lists the tables whose changes retrigger the query, so a write to gifts through this
      // database makes the flow run the query again and emit again.
      String[] _tableNames = new String[]{"gifts"};
      return FlowUtil.createFlow(this.database, false, _tableNames, new Function1<SQLiteConnection, Boolean>() {
         @Nullable
         public final Boolean invoke(@NonNull SQLiteConnection _connection) {
            // EXISTS yields exactly one row holding 1 or 0. For example, an empty table gives 0,
            // which becomes false.
            String _sql = "SELECT EXISTS(SELECT 1 FROM gifts)";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            // Stays null when there is no row or the value is NULL
            Boolean _result = null;
            try {
               if (_stmt.step()) {
                  Integer _tmp;
                  if (_stmt.isNull(0)) {
                     _tmp = null;
                  } else {
                     _tmp = (int)_stmt.getLong(0);
                  }

                  if (_tmp != null) {
                     _result = _tmp != 0;
                  }
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      });
   }

   @Override
   public Object insert(@NonNull PackageDownload data, Continuation<? super Unit> $completion) {
      // The write goes through the upsert adapter, so a gift whose id is already stored is updated
      // instead of raising a conflict.
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            return GiftDao2.this.upsertGift(data, _connection);
         }
      }, $completion);
   }

   @Override
   public Object insert(@NonNull List<PackageDownload> data, Continuation<? super Unit> $completion) {
      // The whole list is upserted in one transaction, so a failure partway through rolls back the
      // rows written before it as well.
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            return GiftDao2.this.upsertGifts(data, _connection);
         }
      }, $completion);
   }
}
