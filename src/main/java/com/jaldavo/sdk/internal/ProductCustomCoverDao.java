package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ProductCustomCoverDao implements CustomCoverDao {
  private final RoomDatabase __db;

  private final SY0<CustomCover> __upsertAdapterOfCustomCover;

  public ProductCustomCoverDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertAdapterOfCustomCover = new SY0<CustomCover>(new PY0<CustomCover>() {
      @Override
      @NonNull
      protected String b() {
        return "INSERT INTO `product_custom_covers` (`product_code`,`cover_url`,`is_purchased_with_product`) VALUES (?,?,?)";
      }

      @Override
      protected void a(@NonNull final VQ3 statement,
          @NonNull final CustomCover entity) {
        if (entity.getProductCode() == null) {
          statement.g(1);
        } else {
          statement.D0(1, entity.getProductCode());
        }
        if (entity.getCoverUrl() == null) {
          statement.g(2);
        } else {
          statement.D0(2, entity.getCoverUrl());
        }
        final int _tmp = entity.isPurchasedWithProduct() ? 1 : 0;
        statement.c(3, _tmp);
      }
    }, new NY0<CustomCover>() {
      @Override
      @NonNull
      protected String b() {
        return "UPDATE `product_custom_covers` SET `product_code` = ?,`cover_url` = ?,`is_purchased_with_product` = ? WHERE `product_code` = ?";
      }

      @Override
      protected void a(@NonNull final VQ3 statement,
          @NonNull final CustomCover entity) {
        if (entity.getProductCode() == null) {
          statement.g(1);
        } else {
          statement.D0(1, entity.getProductCode());
        }
        if (entity.getCoverUrl() == null) {
          statement.g(2);
        } else {
          statement.D0(2, entity.getCoverUrl());
        }
        final int _tmp = entity.isPurchasedWithProduct() ? 1 : 0;
        statement.c(3, _tmp);
        if (entity.getProductCode() == null) {
          statement.g(4);
        } else {
          statement.D0(4, entity.getProductCode());
        }
      }
    });
  }

  @Override
  public Object upsertAll(final List<CustomCover> entities,
      final Continuation<? super Unit> $completion) {
    return En0.f(__db, false, true, (__connection) -> {
      __upsertAdapterOfCustomCover.b(__connection, entities);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<CustomCover>> $completion) {
    final String _sql = "SELECT * FROM product_custom_covers ";
    return En0.f(__db, true, false, (_connection) -> {
      final VQ3 _stmt = _connection.u0(_sql);
      try {
        final int _columnIndexOfProductCode = WQ3.d(_stmt, "product_code");
        final int _columnIndexOfCoverUrl = WQ3.d(_stmt, "cover_url");
        final int _columnIndexOfIsPurchasedWithProduct = WQ3.d(_stmt, "is_purchased_with_product");
        final List<CustomCover> _result = new ArrayList<CustomCover>();
        while (_stmt.s0()) {
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.H1(_columnIndexOfProductCode);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.H1(_columnIndexOfCoverUrl);
          }
          final boolean _tmpIsPurchasedWithProduct;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPurchasedWithProduct));
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _result.add(new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteNotIn(final List<String> productCodes,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM product_custom_covers WHERE is_purchased_with_product == 0 AND product_code NOT IN(");
    nx4.a(_stringBuilder, productCodes.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return En0.f(__db, false, true, (_connection) -> {
      final VQ3 _stmt = _connection.u0(_sql);
      try {
        int _argIndex = 1;
        for (String _item : productCodes) {
          if (_item == null) {
            _stmt.g(_argIndex);
          } else {
            _stmt.D0(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.s0();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getByProductCode(final String productCode,
      final Continuation<? super CustomCover> $completion) {
    final String _sql = "SELECT * FROM product_custom_covers WHERE product_code == ?";
    return En0.f(__db, true, false, (_connection) -> {
      final VQ3 _stmt = _connection.u0(_sql);
      try {
        int _argIndex = 1;
        if (productCode == null) {
          _stmt.g(_argIndex);
        } else {
          _stmt.D0(_argIndex, productCode);
        }
        final int _columnIndexOfProductCode = WQ3.d(_stmt, "product_code");
        final int _columnIndexOfCoverUrl = WQ3.d(_stmt, "cover_url");
        final int _columnIndexOfIsPurchasedWithProduct = WQ3.d(_stmt, "is_purchased_with_product");
        final CustomCover _result;
        if (_stmt.s0()) {
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.H1(_columnIndexOfProductCode);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.H1(_columnIndexOfCoverUrl);
          }
          final boolean _tmpIsPurchasedWithProduct;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPurchasedWithProduct));
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _result = new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
