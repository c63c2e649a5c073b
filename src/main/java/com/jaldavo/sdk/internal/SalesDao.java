/*
 * Stores and queries sale records in the `sales` table of a Room database. Each method prepares
 * SQL on a connection supplied by CoroutinesRoom, binds parameters, steps through rows and closes
 * the statement in a finally block. Whole entities are written through one upserter, built in the
 * constructor from an insert adapter and an update adapter keyed on code. getPurchasesSince blocks
 * and returns its list directly; the other queries and writes take a Continuation and return
 * through CoroutinesRoom.performSuspending.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

public final class SalesDao implements PurchaseDao {
  /**
   * Database passed to every CoroutinesRoom call in this class.
   */
  private final RoomDatabase __db;

  /**
   * Pairs the INSERT and UPDATE statements below; both bind the same six columns in the same
   * order.
   */
  private final EntityUpserter<SaleEntity> __upsertionAdapterOfInGameSaleEntity;

  public SalesDao(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__upsertionAdapterOfInGameSaleEntity = new EntityUpserter<SaleEntity>(new EntityBatchWriter<SaleEntity>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        return "INSERT INTO `sales` (`code`,`start`,`end`,`discount`,`sku`,`coins`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final SaleEntity entity) {
        // Placeholders are 1-based and follow the column list: code 1, start 2, end 3, discount 4,
        // sku 5, coins 6. code and sku are bound as SQL NULL when absent; the numeric columns are
        // always bound.
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        statement.bindLong(2, entity.getStart());
        statement.bindLong(3, entity.getEnd());
        statement.bindLong(4, entity.getDiscount());
        if (entity.getSku() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSku());
        }
        statement.bindLong(6, entity.getCoins());
      }
    }, new ContentItemUpdateAdapter<SaleEntity>() {
      @Override
      @NonNull
      protected String getUpdateSql() {
        // The seventh placeholder repeats code for the WHERE clause, so a row is updated only
        // where its stored code equals the entity's code.
        return "UPDATE `sales` SET `code` = ?,`start` = ?,`end` = ?,`discount` = ?,`sku` = ?,`coins` = ? WHERE `code` = ?";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final SaleEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCode());
        }
        statement.bindLong(2, entity.getStart());
        statement.bindLong(3, entity.getEnd());
        statement.bindLong(4, entity.getDiscount());
        if (entity.getSku() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSku());
        }
        statement.bindLong(6, entity.getCoins());
        // The key comes from the same entity as the new values, so this update rewrites code to
        // the value it already matched.
        if (entity.getCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getCode());
        }
      }
    });
  }

  @Override
  public Object insertPurchases(final List<SaleEntity> list,
      final Continuation<? super Unit> arg1) {
    // The whole list goes to the upserter's insert inside one suspending database call; the lambda
    // returns Unit to signal completion.
    return CoroutinesRoom.performSuspending(__db, false, true, (_connection) -> {
      SalesDao.this.__upsertionAdapterOfInGameSaleEntity.insert(_connection, list);
      return Unit.a;
    }, arg1);
  }

  @Override
  public List<SaleEntity> getPurchasesSince(final long currentTime) {
    // Selects sales whose interval strictly contains currentTime. With start 100 and end 200, a
    // time of 150 matches, but 100 or 200 does not.
    final String _sql = "SELECT * FROM  sales WHERE start < ? AND end > ?";
    return CoroutinesRoom.performBlocking(__db, true, false, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The same time fills both placeholders, once for the start bound and once for the end
        // bound.
        _stmt.bindLong(_argIndex, currentTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, currentTime);
        // Column positions are looked up by name once before the loop, so the column order of
        // SELECT * does not matter.
        final int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(_stmt, "code");
        final int _columnIndexOfStart = ResourceIdLookupKt.findQuaternaryId(_stmt, "start");
        final int _columnIndexOfEnd = ResourceIdLookupKt.findQuaternaryId(_stmt, "end");
        final int _columnIndexOfDiscount = ResourceIdLookupKt.findQuaternaryId(_stmt, "discount");
        final int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(_stmt, "sku");
        final int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(_stmt, "coins");
        final List<SaleEntity> _result = new ArrayList<SaleEntity>();
        while (_stmt.step()) {
          final SaleEntity _item;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final long _tmpStart;
          _tmpStart = _stmt.getLong(_columnIndexOfStart);
          final long _tmpEnd;
          _tmpEnd = _stmt.getLong(_columnIndexOfEnd);
          final int _tmpDiscount;
          // discount and coins are read through getLong and narrowed to int to fit the SaleEntity
          // constructor.
          _tmpDiscount = (int) (_stmt.getLong(_columnIndexOfDiscount));
          final String _tmpSku;
          if (_stmt.isNull(_columnIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(_columnIndexOfSku);
          }
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
          _item = new SaleEntity(_tmpCode,_tmpStart,_tmpEnd,_tmpDiscount,_tmpSku,_tmpCoins);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a read or the entity constructor
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getProductCodes(final Continuation<? super List<String>> arg0) {
    // Each sku appears once in the result, and the query excludes rows without a sku.
    final String _sql = "SELECT DISTINCT sku FROM sales WHERE sku IS NOT NULL";
    return CoroutinesRoom.performSuspending(__db, true, false, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // The query returns a single column, so index 0 is the sku.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg0);
  }

  @Override
  public Object deleteProducts(final List<String> codes, final Continuation<? super Unit> arg1) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM sales WHERE code IN(");
    final int _inputSize = codes.size();
    // One placeholder is written per code, counted from the list size when the method is called.
    // The list must keep that size until the binds run: two codes give two placeholders, bound at
    // indexes 1 and 2.
    StringUtil2.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.performSuspending(__db, false, true, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : codes) {
          // A null code is bound as NULL, which under SQL IN matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // A single step runs the DELETE; no rows are read back.
        _stmt.step();
        return Unit.a;
      } finally {
        _stmt.close();
      }
    }, arg1);
  }

  @Override
  public Object getPurchasesByCodes(final List<String> codes,
      final Continuation<? super List<SaleEntity>> arg1) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // NOT IN keeps only sales whose code is absent from the given list: with codes a and b, a row
    // with code c is returned.
    _stringBuilder.append("SELECT * FROM  sales WHERE code NOT IN(");
    final int _inputSize = codes.size();
    StringUtil2.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return CoroutinesRoom.performSuspending(__db, true, false, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (String _item : codes) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        // The same name-based column lookup as in getPurchasesSince makes the row mapping
        // independent of column order.
        final int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(_stmt, "code");
        final int _columnIndexOfStart = ResourceIdLookupKt.findQuaternaryId(_stmt, "start");
        final int _columnIndexOfEnd = ResourceIdLookupKt.findQuaternaryId(_stmt, "end");
        final int _columnIndexOfDiscount = ResourceIdLookupKt.findQuaternaryId(_stmt, "discount");
        final int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(_stmt, "sku");
        final int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(_stmt, "coins");
        final List<SaleEntity> _result = new ArrayList<SaleEntity>();
        while (_stmt.step()) {
          final SaleEntity _item_1;
          final String _tmpCode;
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode);
          }
          final long _tmpStart;
          _tmpStart = _stmt.getLong(_columnIndexOfStart);
          final long _tmpEnd;
          _tmpEnd = _stmt.getLong(_columnIndexOfEnd);
          final int _tmpDiscount;
          _tmpDiscount = (int) (_stmt.getLong(_columnIndexOfDiscount));
          final String _tmpSku;
          if (_stmt.isNull(_columnIndexOfSku)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(_columnIndexOfSku);
          }
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
          _item_1 = new SaleEntity(_tmpCode,_tmpStart,_tmpEnd,_tmpDiscount,_tmpSku,_tmpCoins);
          _result.add(_item_1);
        }
        // When no row qualifies, the result is an empty list, never null.
        return _result;
      } finally {
        _stmt.close();
      }
    }, arg1);
  }

  /**
   * Returns an immutable empty list, so callers cannot add classes to it.
   */
  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
