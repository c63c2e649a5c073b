/*
 * Keeps sale records in the sales table, keyed by their text code, and maps rows to SaleEntity
 * objects. Most methods hand a lambda to DBUtil.performSuspending on the shared RoomDatabase, with
 * writes inside a transaction and reads on a read-only connection. getActiveSales instead uses
 * performBlocking and returns its list directly to the calling thread. save writes through
 * upsertAdapter, so a code that already exists replaces the stored row. deleteSales and
 * getSalesExcludeProducts build their SQL before the lambda runs, with one placeholder per list
 * element, and then bind the elements in iteration order.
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

import app.db.entity.SaleEntity;

public final class SaleDao2 implements SaleDao {
   @NonNull
   private final RoomDatabase database;
   // Inserts a sale, or updates the existing row with the same code
   @NonNull
   private final EntityUpsertAdapter<SaleEntity> upsertAdapter;

   public SaleDao2(@NonNull final RoomDatabase __db) {
      this.database = __db;
      // This is an upsert pair keyed on code. The insert runs first, and when it collides with an
      // existing code the update below is used instead.
      this.upsertAdapter = new EntityUpsertAdapter<SaleEntity>(new EntityInsertAdapter<SaleEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "INSERT INTO `sales` (`code`,`start`,`end`,`discount`,`sku`,`coins`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull SaleEntity entity) {
            if (entity.getCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getCode());
            }

            // start and end are stored as raw longs and compared against the argument of
            // getActiveSales, so both must use the same unit as that argument.
            statement.bindLong(2, entity.getStart());
            statement.bindLong(3, entity.getEnd());
            // discount and coins are ints widened to long for binding, and the reads narrow them
            // back to int.
            statement.bindLong(4, (long)entity.getDiscount());
            if (entity.getSku() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getSku());
            }

            statement.bindLong(6, (long)entity.getCoins());
         }
      }, new EntityDeleteOrUpdateAdapter<SaleEntity>() {
         @Override
         @NonNull
         protected String createQuery() {
            return "UPDATE `sales` SET `code` = ?,`start` = ?,`end` = ?,`discount` = ?,`sku` = ?,`coins` = ? WHERE `code` = ?";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull SaleEntity entity) {
            // Positions 1 to 6 mirror the INSERT, and position 7 is the key for the WHERE clause.
            if (entity.getCode() == null) {
               statement.bindNull(1);
            } else {
               statement.bindText(1, entity.getCode());
            }

            statement.bindLong(2, entity.getStart());
            statement.bindLong(3, entity.getEnd());
            statement.bindLong(4, (long)entity.getDiscount());
            if (entity.getSku() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, entity.getSku());
            }

            statement.bindLong(6, (long)entity.getCoins());
            // Binding the same code at 1 and 7 leaves the key unchanged. A null code binds NULL
            // here, and since code = NULL matches no row, that update changes nothing.
            if (entity.getCode() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getCode());
            }

         }
      });
   }

   /**
    * Only save calls this, inside the transaction it opened. Elements are upserted in list order,
    * so if two elements share a code, the later element's values win.
    */
   private Unit upsertSales(List<SaleEntity> sales, SQLiteConnection _connection) {
      this.upsertAdapter.upsert(_connection, sales);
      return Unit.INSTANCE;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.EMPTY_LIST;
   }

   @Override
   public Object deleteSales(final List<String> codes, Continuation<? super Unit> $completion) {
      // The SQL text is built on the caller's thread before any connection is taken, with one
      // placeholder per code. For example, two codes give DELETE FROM sales WHERE code IN(?,?).
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM sales WHERE code IN(");
      // codes.size() fixes the number of placeholders, so the list must keep that size until the
      // lambda binds it.
      StringUtil.appendPlaceholders(_stringBuilder, codes.size());
      _stringBuilder.append(") ");
      final String _sql = _stringBuilder.toString();
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         @Nullable
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            Unit _result;
            try {
               // SQLite parameters are 1-based, so binding starts at 1. The index advances once
               // per element, null or not, which keeps each value aligned with its placeholder.
               int _argIndex = 1;
               Iterator<String> _iterator = codes.iterator();

               while(_iterator.hasNext()) {
                  String _item = _iterator.next();
                  // A null code binds NULL, which IN never matches, so it deletes nothing.
                  if (_item == null) {
                     _stmt.bindNull(_argIndex);
                  } else {
                     _stmt.bindText(_argIndex, _item);
                  }

                  ++_argIndex;
               }

               // One step executes the DELETE. Codes with no matching row are skipped without
               // error.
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
   public List<SaleEntity> getActiveSales(final long current) {
      // Runs synchronously on the calling thread and returns the list itself, unlike the
      // suspending methods.
      return DBUtil.performBlocking(this.database, true, false, new Function1<SQLiteConnection, List<SaleEntity>>() {
         @NonNull
         public final List<SaleEntity> invoke(@NonNull SQLiteConnection _connection) {
            // Both bounds are strict. With current at 100, a sale running 100 to 200 or 50 to 100
            // is left out, while one running 99 to 101 is included.
            String _sql = "SELECT * FROM  sales WHERE start < ? AND end > ?";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            List<SaleEntity> _result;
            try {
               // The same instant fills both placeholders.
               _stmt.bindLong(1, current);
               _stmt.bindLong(2, current);
               int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
               int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start");
               int _columnIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end");
               int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
               int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
               int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
               _result = new ArrayList<>();

               while(_stmt.step()) {
                  String _tmpCode;
                  if (_stmt.isNull(_columnIndexOfCode)) {
                     _tmpCode = null;
                  } else {
                     _tmpCode = _stmt.getText(_columnIndexOfCode);
                  }

                  long _tmpStart = _stmt.getLong(_columnIndexOfStart);
                  long _tmpEnd = _stmt.getLong(_columnIndexOfEnd);
                  int _tmpDiscount = (int)_stmt.getLong(_columnIndexOfDiscount);
                  String _tmpSku;
                  if (_stmt.isNull(_columnIndexOfSku)) {
                     _tmpSku = null;
                  } else {
                     _tmpSku = _stmt.getText(_columnIndexOfSku);
                  }

                  int _tmpCoins = (int)_stmt.getLong(_columnIndexOfCoins);
                  _result.add(new SaleEntity(_tmpCode, _tmpStart, _tmpEnd, _tmpDiscount, _tmpSku, _tmpCoins));
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      });
   }

   @Override
   public Object getSaleSkus(Continuation<? super List<String>> $completion) {
      return DBUtil.performSuspending(this.database, true, false, new Function1<SQLiteConnection, List<String>>() {
         @NonNull
         public final List<String> invoke(@NonNull SQLiteConnection _connection) {
            // DISTINCT collapses repeated skus, so three sales sharing one sku give a single
            // entry. The IS NOT NULL filter keeps NULL out of the list.
            String _sql = "SELECT DISTINCT sku FROM sales WHERE sku IS NOT NULL";
            SQLiteStatement _stmt = _connection.prepare(_sql);

            List<String> _result;
            try {
               _result = new ArrayList<>();

               while(_stmt.step()) {
                  String _tmp;
                  if (_stmt.isNull(0)) {
                     _tmp = null;
                  } else {
                     _tmp = _stmt.getText(0);
                  }

                  _result.add(_tmp);
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object getSalesExcludeProducts(final List<String> codes, Continuation<? super List<SaleEntity>> $completion) {
      StringBuilder _stringBuilder = new StringBuilder();
      // Selects sales whose code is not in the given list. For example, two codes yield SELECT *
      // FROM  sales WHERE code NOT IN(?,?).
      _stringBuilder.append("SELECT * FROM  sales WHERE code NOT IN(");
      StringUtil.appendPlaceholders(_stringBuilder, codes.size());
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      return DBUtil.performSuspending(this.database, true, false, new Function1<SQLiteConnection, List<SaleEntity>>() {
         @NonNull
         public final List<SaleEntity> invoke(@NonNull SQLiteConnection _connection) {
            SQLiteStatement _stmt = _connection.prepare(_sql);

            List<SaleEntity> _result;
            try {
               int _argIndex = 1;
               Iterator<String> _iterator = codes.iterator();

               while(_iterator.hasNext()) {
                  String _item = _iterator.next();
                  // If any element is null, NOT IN evaluates to NULL for every row whose code is
                  // not listed, so the result comes back empty.
                  if (_item == null) {
                     _stmt.bindNull(_argIndex);
                  } else {
                     _stmt.bindText(_argIndex, _item);
                  }

                  ++_argIndex;
               }

               int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
               int _columnIndexOfStart = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "start");
               int _columnIndexOfEnd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "end");
               int _columnIndexOfDiscount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discount");
               int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
               int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
               _result = new ArrayList<>();

               // When the list is non-empty, rows whose own code is NULL are not returned, because
               // NULL NOT IN (...) is NULL and not true.
               while(_stmt.step()) {
                  String _tmpCode;
                  if (_stmt.isNull(_columnIndexOfCode)) {
                     _tmpCode = null;
                  } else {
                     _tmpCode = _stmt.getText(_columnIndexOfCode);
                  }

                  long _tmpStart = _stmt.getLong(_columnIndexOfStart);
                  long _tmpEnd = _stmt.getLong(_columnIndexOfEnd);
                  int _tmpDiscount = (int)_stmt.getLong(_columnIndexOfDiscount);
                  String _tmpSku;
                  if (_stmt.isNull(_columnIndexOfSku)) {
                     _tmpSku = null;
                  } else {
                     _tmpSku = _stmt.getText(_columnIndexOfSku);
                  }

                  int _tmpCoins = (int)_stmt.getLong(_columnIndexOfCoins);
                  _result.add(new SaleEntity(_tmpCode, _tmpStart, _tmpEnd, _tmpDiscount, _tmpSku, _tmpCoins));
               }
            } finally {
               _stmt.close();
            }

            return _result;
         }
      }, $completion);
   }

   @Override
   public Object save(@NonNull List<SaleEntity> data, Continuation<? super Unit> $completion) {
      // All elements are written in one transaction, so a failure partway through rolls back the
      // whole batch.
      return DBUtil.performSuspending(this.database, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(@NonNull SQLiteConnection _connection) {
            return SaleDao2.this.upsertSales(data, _connection);
         }
      }, $completion);
   }
}
