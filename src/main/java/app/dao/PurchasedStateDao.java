/*
 * Reads and writes the purchased_state table, whose rows hold a text code and an integer purchase
 * type. All writes go through one upsert adapter built in the constructor. It tries its INSERT
 * first and runs its UPDATE, keyed on code, when the insert hits a unique-key conflict. The
 * blocking save overloads and the suspending saveAsync run that upsert inside a write transaction.
 * The two suspending queries run read-only without a transaction and hand their result back
 * through the Kotlin continuation passed as the last argument.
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
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.db.entity.PurchasedStateEntity;

import kotlin.coroutines.Continuation;

public final class PurchasedStateDao implements PurchaseStateDao {
   /**
    * Every method borrows a connection from this database through DBUtil, and all SQL runs inside
    * the lambdas handed over.
    */
   private final RoomDatabase __db;
   private final EntityUpsertAdapter<PurchasedStateEntity> __upsertionAdapterOfPurchasedStateEntity;

   public PurchasedStateDao(@NonNull final RoomDatabase __db) {
      this.__db = __db;
      this.__upsertionAdapterOfPurchasedStateEntity = new EntityUpsertAdapter<PurchasedStateEntity>(new EntityInsertAdapter<PurchasedStateEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            return "INSERT INTO `purchased_state` (`code`,`purchase_type`) VALUES (?,?)";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final PurchasedStateEntity entity) {
            // A null code is bound as SQL NULL rather than text, so positions 1 and 2 stay aligned
            // with the column list.
            if (entity.getCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getCode());
            }
            statement.bindLong(2, entity.getPurchaseType());
         }
      }, new EntityDeleteOrUpdateAdapter<PurchasedStateEntity>() {
         @NonNull
         @Override
         protected String createQuery() {
            // The WHERE clause finds an existing row by its code alone, so upserting a known code
            // replaces only its purchase_type. With a null code the update matches no row, because
            // code = NULL is never true in SQL.
            return "UPDATE `purchased_state` SET `code` = ?,`purchase_type` = ? WHERE `code` = ?";
         }

         @Override
         protected void bind(@NonNull final SQLiteStatement statement,
                             @NonNull final PurchasedStateEntity entity) {
            if (entity.getCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getCode());
            }
            statement.bindLong(2, entity.getPurchaseType());
            // Position 3 is the WHERE key and repeats the code bound at position 1.
            if (entity.getCode() == null) {
               statement.bindNull(3);
            } else {
               statement.bindText(3, entity.getCode());
            }
         }
      });
   }

   private Object upsertListBlocking(final List<? extends PurchasedStateEntity> list,
                                     SQLiteConnection __conn) {
      __upsertionAdapterOfPurchasedStateEntity.upsert(__conn, list);
      // The null return only satisfies the Object-returning lambda of performBlocking, and save
      // discards it.
      return null;
   }

   private Object upsertSingleBlocking(final PurchasedStateEntity item, SQLiteConnection __conn) {
      __upsertionAdapterOfPurchasedStateEntity.upsert(__conn, item);
      return null;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   private Unit upsertListSuspending(final List<? extends PurchasedStateEntity> list,
                                     SQLiteConnection __conn) {
      __upsertionAdapterOfPurchasedStateEntity.upsert(__conn, list);
      // Returns Unit because the suspending saveAsync path expects a Kotlin Unit result rather
      // than null.
      return Unit.INSTANCE;
   }

   @Override
   public Object getMissingPurchasedProducts(final int purchase_type,
                                             final Continuation<? super List<PurchasedStateEntity>> arg1) {
      // Read-only with no transaction (true, false). Example: for purchase_type 2, with rows
      // (A,2), (B,2), (C,1) and product holding only A, the result is [(B,2)]. C is dropped by
      // type and A by NOT EXISTS. A row with a null code is also returned, since S.code=P.code is
      // never true for it.
      return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
         final String _sql = "SELECT * FROM purchased_state as S \n              WHERE purchase_type = ? \n              AND NOT EXISTS ( SELECT 1 FROM product as P \n                  WHERE S.code=P.code) \n                  ";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (long) purchase_type);
            // Column positions are looked up by name once, before stepping, and the lookup throws
            // if the result lacks either column.
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final List<PurchasedStateEntity> _result = new ArrayList<PurchasedStateEntity>();
            while (_stmt.step()) {
               final String _tmpCode;
               if (_stmt.isNull(_columnIndexOfCode)) {
                  _tmpCode = null;
               } else {
                  _tmpCode = _stmt.getText(_columnIndexOfCode);
               }
               final int _tmpPurchaseType;
               _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
               _result.add(new PurchasedStateEntity(_tmpCode,_tmpPurchaseType));
            }
            return _result;
         } finally {
            _stmt.close();
         }
      }, arg1);
   }

   @Override
   public Object isPurchased(final String code, final int purchase_type,
                             final Continuation<? super Boolean> arg2) {
      return DBUtil.performSuspending(this.__db, true, false, (_connection) -> {
         // EXISTS always yields exactly one row holding 0 or 1, so the null branches below are not
         // reached in practice. A null code is bound as NULL, matches nothing and gives false.
         final String _sql = "SELECT EXISTS ( SELECT 1 FROM purchased_state WHERE code =? AND purchase_type = ? )";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            if (code == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindText(_argIndex, code);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (long) purchase_type);
            final Boolean _result;
            if (_stmt.step()) {
               final Integer _tmp;
               if (_stmt.isNull(0)) {
                  _tmp = null;
               } else {
                  _tmp = (int) (_stmt.getLong(0));
               }
               // Example: with a stored row (A,1), the query for code A and type 1 reads 1 and
               // gives true; any other pair reads 0 and gives false.
               _result = _tmp == null ? null : _tmp != 0;
            } else {
               _result = null;
            }
            return _result;
         } finally {
            _stmt.close();
         }
      }, arg2);
   }

   @Override
   public void save(final List<PurchasedStateEntity> items) {
      // Write transaction (false, true): the whole list is upserted atomically, so an exception on
      // one entity rolls back the earlier ones from the same call.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> upsertListBlocking(items, _connection));
   }

   @Override
   public Object saveAsync(final List<PurchasedStateEntity> items,
                           final Continuation<? super Unit> arg1) {
      // Same upsert as the blocking list save, but it suspends instead of blocking the calling
      // thread.
      return DBUtil.performSuspending(this.__db, false, true, (_connection) -> upsertListSuspending(items, _connection), arg1);
   }

   @Override
   public void save(final PurchasedStateEntity item) {
      // Single-entity counterpart of save(List), also run in its own write transaction.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> upsertSingleBlocking(item, _connection));
   }
}
