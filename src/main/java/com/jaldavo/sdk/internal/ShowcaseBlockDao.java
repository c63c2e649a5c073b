/*
 * Reads and writes rows of the showcase_blocks table and assembles them, together with rows from
 * many related tables, into nested result objects. Writes go through statement holders built in
 * the constructor: a DELETE and an INSERT/UPDATE pair, both matching a block on its type and id.
 * Reads that return nested objects run one main query and step through its rows once to collect
 * the keys of related records into maps. They then reset the statement, let private fetch methods
 * fill those maps with batched IN queries, and step again to build the results. The fetch methods
 * chain: content rows and promo banners pull in products and categories, each product pulls in
 * nine further relations, and puzzles pull in their labels. All statements in one public call run
 * on the single connection that CoroutinesRoom.execute passes to its lambda.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import kotlin.coroutines.Continuation;
import com.rentania.mpuzzle.android.showcase.ContentItem;
import app.puzzle.model.SkuPriceInfo;
import app.db.entity.ProductInfo;
import app.db.entity.Category;
import com.rentania.mpuzzle.android.showcase.BlockType;
import app.db.entity.LabelEntity;

/**
 * Every public method takes a Continuation and returns Object, which is how a Kotlin suspend
 * function looks when seen from Java; Kotlin callers receive the result type named in the
 * Continuation. Each body is handed to CoroutinesRoom.execute as a lambda that receives the
 * connection, so the main query and every nested relation fetch of one call share that connection.
 */
public final class ShowcaseBlockDao implements  ShowcaseBlockDaoContract {
  /**
   * The database passed to CoroutinesRoom.execute by every public method; no statement in this
   * class is prepared outside those calls.
   */
  private final RoomDatabase __db;

  /**
   * Holds the batch INSERT writer and the UPDATE adapter built in the constructor; insertBlocks is
   * its only user in this class.
   */
  private final EntityUpserter<ShowcaseBlockEntity> __upsertAdapterOfShowcaseBlockEntity;

  /**
   * Although its adapter type is the same as the UPDATE half of the upsert pair, this instance
   * carries the DELETE statement; deleteBlock is its only user.
   */
  private final ContentItemUpdateAdapter<ShowcaseBlockEntity> __deleteAdapterOfShowcaseBlockEntity;

  /**
   * Turns BlockType into the text stored in the type column and back again. Inserts, updates,
   * WHERE bindings and reads all go through this one object, so text written by convertToString
   * must come back unchanged from convertToBlockType, or stored rows stop matching the type = ?
   * filters used by the lookups and the delete.
   */
  private final BlockTypeConverter __blockTypeConverter = new BlockTypeConverter();

  /**
   * Used only while product rows are read inside the product relation fetch, to turn the nullable
   * created_at and available_at numbers into Date objects.
   */
  private final DateConverter2 __dateConverter = new DateConverter2();

  /**
   * The write adapters are built once per instance. The converters are instance fields, so every
   * read and write in this class maps BlockType through the same objects.
   */
  public ShowcaseBlockDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds two parameters, type first and id second, in the order the WHERE clause names them;
    // swapping the two bind calls would compare the id against the type column and match nothing.
    this.__deleteAdapterOfShowcaseBlockEntity = new ContentItemUpdateAdapter<ShowcaseBlockEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `showcase_blocks` WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final ShowcaseBlockEntity entity) {
        // A null from the converter is bound as SQL NULL. Since type = NULL is never true in SQL,
        // a block whose type converts to null is not removed by this statement.
        final String _tmp = __blockTypeConverter.convertToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        // The id is a primitive long, so it is bound with no null check.
        statement.bindLong(2, entity.getId());
      }
    };
    // Couples a batch INSERT writer with an UPDATE adapter that matches on type and id. Both
    // halves bind the same sixteen column values from one entity in the same positions, so a
    // column added to the table has to be added to both halves at the same index.
    this.__upsertAdapterOfShowcaseBlockEntity = new EntityUpserter<ShowcaseBlockEntity>(new EntityBatchWriter<ShowcaseBlockEntity>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // The sixteen columns listed here fix the bind positions used below: id is 1, size is 3,
        // type is 5, category_id is 6 and pattern_url is 16. Reordering this list without
        // reordering the bind calls would store values in the wrong columns.
        return "INSERT INTO `showcase_blocks` (`id`,`name`,`size`,`action`,`type`,`category_id`,`banner_url`,`tags`,`description`,`icon_url`,`image_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`pattern_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final ShowcaseBlockEntity entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable text field follows one rule: a null getter result binds SQL NULL, anything
        // else binds as text at that column's position.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        // size comes from a primitive getter, so it is bound directly as an integer and narrowed
        // back to int when read.
        statement.bindLong(3, entity.getSize());
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAction());
        }
        // The BlockType is stored as text through the shared converter. A null from the converter
        // leaves the type column NULL, and such a row can then only be found by getAllBlocks,
        // since every other read compares type with a bound value.
        final String _tmp = __blockTypeConverter.convertToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        // categoryId is a boxed Long; the null check has to come first because bindLong takes a
        // primitive and unboxing a null would throw.
        if (entity.getCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryId());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBannerUrl());
        }
        if (entity.getTags() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTags());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIconUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        if (entity.getBannerGradientColor1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getBannerGradientColor1());
        }
        if (entity.getBannerGradientColor2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getBannerGradientColor2());
        }
        if (entity.getBgGradientColor1() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBgGradientColor1());
        }
        if (entity.getBgGradientColor2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBgGradientColor2());
        }
        if (entity.getPatternUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPatternUrl());
        }
      }
    }, new ContentItemUpdateAdapter<ShowcaseBlockEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Eighteen parameters: sixteen for the SET list, in the same column order as the INSERT,
        // then type and id for the WHERE clause. Because SET writes the same id and type that the
        // WHERE clause matches, a row is rewritten in place and never moves to another key.
        return "UPDATE `showcase_blocks` SET `id` = ?,`name` = ?,`size` = ?,`action` = ?,`type` = ?,`category_id` = ?,`banner_url` = ?,`tags` = ?,`description` = ?,`icon_url` = ?,`image_url` = ?,`banner_gradient_color_1` = ?,`banner_gradient_color_2` = ?,`bg_gradient_color_1` = ?,`bg_gradient_color_2` = ?,`pattern_url` = ? WHERE `type` = ? AND `id` = ?";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final ShowcaseBlockEntity entity) {
        // Positions 1 to 16 mirror the INSERT binder one for one; a change to either binder must
        // be copied to the other.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindLong(3, entity.getSize());
        if (entity.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAction());
        }
        final String _tmp = __blockTypeConverter.convertToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, _tmp);
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryId());
        }
        if (entity.getBannerUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getBannerUrl());
        }
        if (entity.getTags() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTags());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getIconUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImageUrl());
        }
        if (entity.getBannerGradientColor1() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getBannerGradientColor1());
        }
        if (entity.getBannerGradientColor2() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getBannerGradientColor2());
        }
        if (entity.getBgGradientColor1() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getBgGradientColor1());
        }
        if (entity.getBgGradientColor2() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getBgGradientColor2());
        }
        if (entity.getPatternUrl() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPatternUrl());
        }
        // The type is converted a second time for the WHERE clause at position 17, and the id
        // follows at 18, so the row matched is the one whose stored key equals the entity's own
        // type and id.
        final String _tmp_1 = __blockTypeConverter.convertToString(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, _tmp_1);
        }
        statement.bindLong(18, entity.getId());
      }
    });
  }

  /**
   * Fills lists of shop labels keyed by product code. The caller puts a list under every code it
   * wants; rows come from the product_label_association junction joined to shop_label, and each
   * row is appended to the list of the code it belongs to. Codes with no label rows keep their
   * empty list.
   */
  private void __fetchRelationshipshop_labelAscomJaldavoSdkInternalShopLabelEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<ShopLabelEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    // With no keys there is nothing to look up, so no statement is prepared at all.
    if (_keySet.isEmpty()) {
      return;
    }
    // 999 matches SQLite's classic default limit on bound parameters. Each chunk re-enters this
    // method with a smaller map, and the guard means the code below only runs with 999 keys or
    // fewer. The true flag is passed by every fetch here whose map values are lists; fetches into
    // single-value maps pass false.
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, true, (t) -> {
        __fetchRelationshipshop_labelAscomJaldavoSdkInternalShopLabelEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The junction's product_code is selected last, after the five label columns, so it sits at
    // index 5 and is read there directly instead of being found by name.
    _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
    final int _inputSize = _keySet.size();
    // The placeholder count must equal the number of keys, because the loop below binds exactly
    // one value per key, starting at index 1.
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. A null key is bound as NULL, which IN never
    // matches, so a list stored under a null key stays empty.
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      while (_stmt.step()) {
        final String _tmpKey;
        // A row whose junction code is NULL cannot be attached to any list and is skipped.
        if (_stmt.isNull(5)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(5);
        }
        if (_tmpKey == null) {
          continue;
        }
        // Only codes the caller registered have a list; a row for any other code is dropped
        // instead of creating a new entry, so the map's key set never grows here.
        final ArrayList<ShopLabelEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ShopLabelEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final String _tmpBgColor;
          if (_stmt.isNull(2)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _stmt.getText(2);
          }
          final String _tmpTextColor;
          if (_stmt.isNull(3)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(3);
          }
          final int _tmpDrawType;
          // draw_type is narrowed from long to int, so stored values are expected to fit in 32
          // bits.
          _tmpDrawType = (int) (_stmt.getLong(4));
          _item_1 = new ShopLabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the statement even when reading a row throws.
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map: the caller puts each product code with a null value, and this method
   * replaces each null with a PurchaseInfo2 built from the purchased_state row for that code.
   * Codes with no row keep null, which the product fetch hands on unchanged.
   */
  private void __fetchRelationshippurchased_stateAscomJaldavoSdkInternalPurchaseInfo(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, PurchaseInfo2> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshippurchased_stateAscomJaldavoSdkInternalPurchaseInfo(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only the three purchased_state columns are selected, so the fixed indexes 0 to 2 read below
    // follow this list.
    _stringBuilder.append("SELECT `code`,`purchase_type`,`payment_type` FROM `purchased_state` WHERE `code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // The key column is found by name. If the result is -1 the method returns early; the finally
      // block still closes the statement, and every value in the map stays as the caller left it.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        // The row is used only when its code is one of the requested keys.
        if (_map.containsKey(_tmpKey)) {
          final PurchaseInfo2 _item_1;
          final String _tmpCode;
          if (_stmt.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(0);
          }
          final int _tmpPurchaseType;
          // purchase_type is read as a primitive int, while payment_type keeps NULL as a null
          // Integer, so only the latter can report that no value was stored.
          _tmpPurchaseType = (int) (_stmt.getLong(1));
          final Integer _tmpPaymentType;
          if (_stmt.isNull(2)) {
            _tmpPaymentType = null;
          } else {
            _tmpPaymentType = (int) (_stmt.getLong(2));
          }
          _item_1 = new PurchaseInfo2(_tmpCode,_tmpPurchaseType,_tmpPaymentType);
          // put overwrites, so if several purchased_state rows share a code the last one stepped
          // wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of sales keyed by product code, pairing each sale with the SKU price
   * named by its sku column. It runs its own two-pass scheme: collect the skus of all matching
   * sales, fetch their prices, then step the same rows again to build each SaleWithPrice.
   */
  private void __fetchRelationshipsalesAscomJaldavoSdkInternalSaleWithPrice(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, SaleWithPrice> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshipsalesAscomJaldavoSdkInternalSaleWithPrice(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // code ties a sale to the product code used as the map key, and sku ties it to sku_price; both
    // are read from this SELECT list by fixed position.
    _stringBuilder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 4 is the position of sku in the SELECT list above; the constant must change if that
      // list is reordered.
      final int _cursorIndexOfSku = 4;
      final ArrayMap<String, SkuPriceInfo> _collectionSku = new ArrayMap<String, SkuPriceInfo>();
      // First pass: register each non-null sku once with a null value. Putting an existing key
      // again just overwrites null with null, so repeated skus are harmless.
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfSku)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfSku);
        }
        if (_tmpKey_1 != null) {
          _collectionSku.put(_tmpKey_1, null);
        }
      }
      // reset rewinds the statement so the second loop can step through the same rows; nothing is
      // bound again, so the second pass relies on the codes bound above.
      _stmt.reset();
      // Prices must be loaded before the second pass, because that pass looks each sku up in the
      // filled map.
      __fetchRelationshipPriceInfoAsProductPriceInfo(_connection, _collectionSku);
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final SaleWithPrice _item_1;
          final SaleEntity _tmpSale;
          final String _tmpCode;
          if (_stmt.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(0);
          }
          final long _tmpStart;
          // start and end are kept as raw long values; no date conversion is applied to them here.
          _tmpStart = _stmt.getLong(1);
          final long _tmpEnd;
          _tmpEnd = _stmt.getLong(2);
          final int _tmpDiscount;
          _tmpDiscount = (int) (_stmt.getLong(3));
          final String _tmpSku;
          if (_stmt.isNull(4)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(4);
          }
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(5));
          _tmpSale = new SaleEntity(_tmpCode,_tmpStart,_tmpEnd,_tmpDiscount,_tmpSku,_tmpCoins);
          final SkuPriceInfo _tmpPrice;
          final String _tmpKey_2;
          // A sale with a NULL sku gets a null price. A sku with no sku_price row also yields
          // null, because the first pass stored null under it and the price fetch only replaces
          // values for rows it finds.
          if (_stmt.isNull(_cursorIndexOfSku)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfSku);
          }
          if (_tmpKey_2 == null) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _collectionSku.get(_tmpKey_2);
          }
          _item_1 = new SaleWithPrice(_tmpSale,_tmpPrice);
          // Overwrites the caller's null placeholder; with several sales rows for one code, the
          // product ends up with the last one stepped.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of shop prices keyed by product code from the shop_price table,
   * replacing the caller's null placeholders; codes with no row keep null.
   */
  private void __fetchRelationshipshopPriceAscomJaldavoSdkInternalProductPrice2(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ProductPrice2> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshipshopPriceAscomJaldavoSdkInternalProductPrice2(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // price and price_code are selected as text and price_amount_micros as a number, at fixed
    // indexes 1 to 3 after code.
    _stringBuilder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // A missing code column makes the method return with every requested value still null.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final ProductPrice2 _item_1;
          final String _tmpCode;
          if (_stmt.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(0);
          }
          final String _tmpPrice;
          if (_stmt.isNull(1)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getText(1);
          }
          final String _tmpPriceCode;
          if (_stmt.isNull(2)) {
            _tmpPriceCode = null;
          } else {
            _tmpPriceCode = _stmt.getText(2);
          }
          final long _tmpPriceAmountMicros;
          _tmpPriceAmountMicros = _stmt.getLong(3);
          _item_1 = new ProductPrice2(_tmpCode,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
          // put replaces the placeholder, so with duplicate shop_price rows for one code the last
          // one stepped is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of block-to-banner link rows keyed by block id, read straight from
   * showcase_blocks_promo_banners with no join. getBlockWithPromoBanners seeds one empty list per
   * block id and passes the filled lists on as the banner references.
   */
  private void __fetchRelationshipshowcase_blocks_promo_bannersAscomJaldavoSdkInternalBlocksPromoBannersEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<BlocksPromoBannersEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshipshowcase_blocks_promo_bannersAscomJaldavoSdkInternalBlocksPromoBannersEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // block_id lives in this table itself, so the IN list filters it directly and no junction join
    // is needed.
    _stringBuilder.append("SELECT `block_id`,`banner_id`,`block_type`,`order` FROM `showcase_blocks_promo_banners` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so keyAt walks them in that order; the
    // number of keys bound equals the placeholder count appended above.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        // block_id is read as a primitive long with no null check; rows whose id has no list in
        // the map are skipped.
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        final ArrayList<BlocksPromoBannersEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BlocksPromoBannersEntity _item_1;
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(0);
          final long _tmpBannerId;
          _tmpBannerId = _stmt.getLong(1);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(2)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(2);
          }
          // The stored type text goes back through the shared converter; a NULL column passes null
          // to it.
          _tmpBlockType = __blockTypeConverter.convertToBlockType(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(3));
          // order is carried into each link object as stored; rows are appended in the order the
          // query returns them, and this statement has no ORDER BY.
          _item_1 = new BlocksPromoBannersEntity(_tmpBlockId,_tmpBannerId,_tmpBlockType,_tmpOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of block-to-puzzle link rows keyed by block id from showcase_blocks_puzzles. Same
   * shape as the banner-link fetch: one query, each row appended to the list of its block_id, no
   * nested relations.
   */
  private void __fetchRelationshipshowcase_blocks_puzzlesAscomJaldavoSdkInternalBlockPuzzleRef(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<BlockPuzzleRef>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshipshowcase_blocks_puzzlesAscomJaldavoSdkInternalBlockPuzzleRef(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `block_id`,`puzzle_id`,`block_type`,`order` FROM `showcase_blocks_puzzles` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // block_id is located by name; when the result is -1 the lists are left as the caller seeded
      // them.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        final ArrayList<BlockPuzzleRef> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BlockPuzzleRef _item_1;
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(0);
          final long _tmpPuzzleId;
          _tmpPuzzleId = _stmt.getLong(1);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(2)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(2);
          }
          _tmpBlockType = __blockTypeConverter.convertToBlockType(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(3));
          _item_1 = new BlockPuzzleRef(_tmpBlockId,_tmpPuzzleId,_tmpBlockType,_tmpOrder);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of content entries keyed by block id. Each showcase_content row becomes a
   * ContentItem, and the entry also carries the product named by its product_code and the category
   * named by its category_id, both resolved through further batched fetches before any entry is
   * built.
   */
  private void __fetchRelationshipshowcase_contentAscomJaldavoSdkInternalBlockContentEntry(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<BlockContentEntry>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshipshowcase_contentAscomJaldavoSdkInternalBlockContentEntry(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // showcase_content carries block_id directly, so no junction is joined; the block key column
    // is found by name below.
    _stringBuilder.append("SELECT `id`,`type`,`product_id`,`product_code`,`category_id`,`block_id`,`block_type`,`order` FROM `showcase_content` WHERE `block_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "block_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // 3 and 4 are the positions of product_code and category_id in the SELECT list; both passes
      // read the relation keys from these fixed indexes.
      final int _cursorIndexOfProductCode = 3;
      final ArrayMap<String, ShopProductItem> _collectionProducts = new ArrayMap<String, ShopProductItem>();
      final int _cursorIndexOfCategoryId = 4;
      final LongSparseArray<Category> _collectionCategories = new LongSparseArray<Category>();
      // First pass: collect every non-null product code and category id from the matching rows,
      // each with a null value to be filled later. A row with neither key adds nothing.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfProductCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfProductCode);
        }
        if (_tmpKey != null) {
          _collectionProducts.put(_tmpKey, null);
        }
        final Long _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfCategoryId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfCategoryId);
        }
        if (_tmpKey_1 != null) {
          _collectionCategories.put(_tmpKey_1, null);
        }
      }
      // Rewind so the rows can be read again after the lookups below have filled both maps.
      _stmt.reset();
      // The product fetch is the deepest branch: for every code it also loads pictures, category,
      // sale, shop price, SKU price, purchase state, labels, gifts and custom cover.
      __fetchRelationshipProductWithPriceAsShopProductItem(_connection, _collectionProducts);
      // Categories named directly by content rows are fetched here, separately from the categories
      // that products pull in through their own category_id.
      __fetchRelationshipCategoryAsThemeCategory(_connection, _collectionCategories);
      while (_stmt.step()) {
        // The block id is read again from the column found by name; rows whose block the caller
        // did not request are skipped.
        final ArrayList<BlockContentEntry> _tmpRelation = _map.get(_stmt.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final BlockContentEntry _item_1;
          final ContentItem _tmpContent;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpType;
          if (_stmt.isNull(1)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(1);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(2)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(2);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(3)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(3);
          }
          final Long _tmpCategoryId;
          if (_stmt.isNull(4)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(4);
          }
          final long _tmpBlockId;
          _tmpBlockId = _stmt.getLong(5);
          final BlockType _tmpBlockType;
          final String _tmp;
          if (_stmt.isNull(6)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(6);
          }
          _tmpBlockType = __blockTypeConverter.convertToBlockType(_tmp);
          final int _tmpOrder;
          _tmpOrder = (int) (_stmt.getLong(7));
          // The raw row is kept whole in the ContentItem, including product_code and category_id,
          // so a key whose target row was not found is still visible to callers.
          _tmpContent = new ContentItem(_tmpId,_tmpType,_tmpProductId,_tmpProductCode,_tmpCategoryId,_tmpBlockId,_tmpBlockType,_tmpOrder);
          final ShopProductItem _tmpProduct;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfProductCode);
          }
          // A NULL code means no product; a non-null code with no product row also gives null,
          // since the first pass left null under it. Two content rows naming the same code receive
          // the same ShopProductItem instance.
          if (_tmpKey_2 == null) {
            _tmpProduct = null;
          } else {
            _tmpProduct = _collectionProducts.get(_tmpKey_2);
          }
          final Category _tmpCategory;
          final Long _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_cursorIndexOfCategoryId);
          }
          if (_tmpKey_3 == null) {
            _tmpCategory = null;
          } else {
            // The category follows the same rule: null when the id is NULL or no category row
            // exists, and one shared Category object per id.
            _tmpCategory = _collectionCategories.get(_tmpKey_3);
          }
          _item_1 = new BlockContentEntry(_tmpContent,_tmpProduct,_tmpCategory);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of showcase labels keyed by puzzle id, joining the showcase_puzzles_labels
   * junction to showcase_label. Its only caller is the puzzle fetch, which seeds one list per
   * puzzle id.
   */
  private void __fetchRelationshipshowcase_labelAscomJaldavoSdkInternalLabelEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<LabelEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshipshowcase_labelAscomJaldavoSdkInternalLabelEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Each junction row yields one result row, so a puzzle with three labels produces three rows,
    // each appending one label to that puzzle's list.
    _stringBuilder.append("SELECT `showcase_label`.`id` AS `id`,`showcase_label`.`name` AS `name`,`showcase_label`.`bg_color` AS `bg_color`,`showcase_label`.`text_color` AS `text_color`,`showcase_label`.`draw_type` AS `draw_type`,_junction.`puzzle_id` FROM `showcase_puzzles_labels` AS _junction INNER JOIN `showcase_label` ON (_junction.`label_id` = `showcase_label`.`id`) WHERE _junction.`puzzle_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      while (_stmt.step()) {
        final long _tmpKey;
        // The junction's puzzle_id is the sixth selected column, so index 5 holds the key; no
        // lookup by name is made for it.
        _tmpKey = _stmt.getLong(5);
        final ArrayList<LabelEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LabelEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final String _tmpBgColor;
          if (_stmt.isNull(2)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _stmt.getText(2);
          }
          final String _tmpTextColor;
          if (_stmt.isNull(3)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _stmt.getText(3);
          }
          final int _tmpDrawType;
          _tmpDrawType = (int) (_stmt.getLong(4));
          _item_1 = new LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The finally block closes the statement whether or not stepping or reading a row throws.
      _stmt.close();
    }
  }

  /**
   * Fills lists of full promo banners keyed by block id. Banners are reached through the
   * showcase_blocks_promo_banners junction, and each one is paired with the product named by its
   * product_code and the category named by its category_id, loaded by the shared product and
   * category fetches.
   */
  private void __fetchRelationshippromo_bannerAscomJaldavoSdkInternalPromoBannerFullEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<PromoBannerFullEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshippromo_bannerAscomJaldavoSdkInternalPromoBannerFullEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The junction is joined on banner_id, so a banner linked to several requested blocks produces
    // one row per link.
    _stringBuilder.append("SELECT `showcase_promo_banner`.`id` AS `id`,`showcase_promo_banner`.`type` AS `type`,`showcase_promo_banner`.`link` AS `link`,`showcase_promo_banner`.`image_url` AS `image_url`,`showcase_promo_banner`.`product_id` AS `product_id`,`showcase_promo_banner`.`product_code` AS `product_code`,`showcase_promo_banner`.`category_id` AS `category_id`,_junction.`block_id` FROM `showcase_blocks_promo_banners` AS _junction INNER JOIN `showcase_promo_banner` ON (_junction.`banner_id` = `showcase_promo_banner`.`id`) WHERE _junction.`block_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Indexes 5 and 6 are product_code and category_id in the SELECT list; the junction's
      // block_id follows at 7.
      final int _cursorIndexOfProductCode = 5;
      final ArrayMap<String, ShopProductItem> _collectionProducts = new ArrayMap<String, ShopProductItem>();
      final int _cursorIndexOfCategoryId = 6;
      final LongSparseArray<Category> _collectionCategories = new LongSparseArray<Category>();
      // First pass collects product codes and category ids from every banner row, skipping NULLs,
      // before any object is built.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfProductCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfProductCode);
        }
        if (_tmpKey != null) {
          _collectionProducts.put(_tmpKey, null);
        }
        final Long _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfCategoryId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getLong(_cursorIndexOfCategoryId);
        }
        if (_tmpKey_1 != null) {
          _collectionCategories.put(_tmpKey_1, null);
        }
      }
      // Rewind; the relation maps are filled next and read during the second pass.
      _stmt.reset();
      __fetchRelationshipProductWithPriceAsShopProductItem(_connection, _collectionProducts);
      __fetchRelationshipCategoryAsThemeCategory(_connection, _collectionCategories);
      while (_stmt.step()) {
        // block_id sits at index 7, after the seven banner columns, and is read there directly; a
        // banner linked to several requested blocks is appended once to each of their lists.
        final ArrayList<PromoBannerFullEntity> _tmpRelation = _map.get(_stmt.getLong(7));
        if (_tmpRelation != null) {
          final PromoBannerFullEntity _item_1;
          final BannerData _tmpBanner;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpType;
          if (_stmt.isNull(1)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(1);
          }
          final String _tmpLink;
          if (_stmt.isNull(2)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(2);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(3)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(3);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(4)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(4);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(5)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(5);
          }
          final Long _tmpCategoryId;
          if (_stmt.isNull(6)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(6);
          }
          _tmpBanner = new BannerData(_tmpId,_tmpType,_tmpLink,_tmpImageUrl,_tmpProductId,_tmpProductCode,_tmpCategoryId);
          final ShopProductItem _tmpProduct;
          final String _tmpKey_2;
          if (_stmt.isNull(_cursorIndexOfProductCode)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfProductCode);
          }
          if (_tmpKey_2 == null) {
            _tmpProduct = null;
          } else {
            // Banners with no product_code, or whose code has no product row, get a null product;
            // banners sharing a code share one ShopProductItem object.
            _tmpProduct = _collectionProducts.get(_tmpKey_2);
          }
          final Category _tmpCategory;
          final Long _tmpKey_3;
          if (_stmt.isNull(_cursorIndexOfCategoryId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_cursorIndexOfCategoryId);
          }
          if (_tmpKey_3 == null) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _collectionCategories.get(_tmpKey_3);
          }
          _item_1 = new PromoBannerFullEntity(_tmpBanner,_tmpProduct,_tmpCategory);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of puzzle entries keyed by block id, going from showcase_blocks_puzzles to
   * showcase_puzzle, and attaches to each puzzle its list of showcase labels loaded by a nested
   * fetch.
   */
  private void __fetchRelationshipshowcase_puzzleAscomJaldavoSdkInternalPuzzleEntry(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ArrayList<PuzzleEntry>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, true, (t) -> {
        __fetchRelationshipshowcase_puzzleAscomJaldavoSdkInternalPuzzleEntry(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The junction's block_id is appended after the nine puzzle columns; a puzzle linked to two
    // requested blocks yields two rows and appears in both blocks' lists.
    _stringBuilder.append("SELECT `showcase_puzzle`.`id` AS `id`,`showcase_puzzle`.`code` AS `code`,`showcase_puzzle`.`name` AS `name`,`showcase_puzzle`.`purchase_type` AS `purchase_type`,`showcase_puzzle`.`coins` AS `coins`,`showcase_puzzle`.`preview_url` AS `preview_url`,`showcase_puzzle`.`image_url` AS `image_url`,`showcase_puzzle`.`product_id` AS `product_id`,`showcase_puzzle`.`product_code` AS `product_code`,_junction.`block_id` FROM `showcase_blocks_puzzles` AS _junction INNER JOIN `showcase_puzzle` ON (_junction.`puzzle_id` = `showcase_puzzle`.`id`) WHERE _junction.`block_id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Label lists are keyed by the puzzle's own id, column 0, not by the block id, because the
      // label junction is indexed by puzzle.
      final LongSparseArray<ArrayList<LabelEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelEntity>>();
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(0);
        // containsKey keeps the first list for a puzzle that appears under several requested
        // blocks, so each puzzle id gets exactly one list.
        if (!_collectionLabels.containsKey(_tmpKey)) {
          _collectionLabels.put(_tmpKey, new ArrayList<LabelEntity>());
        }
      }
      _stmt.reset();
      // The label fetch appends into these lists in place, so they must exist before it runs,
      // which the loop above ensures for every puzzle row.
      __fetchRelationshipshowcase_labelAscomJaldavoSdkInternalLabelEntity(_connection, _collectionLabels);
      while (_stmt.step()) {
        // The junction's block_id is the tenth selected column, index 9.
        final ArrayList<PuzzleEntry> _tmpRelation = _map.get(_stmt.getLong(9));
        if (_tmpRelation != null) {
          final PuzzleEntry _item_1;
          final SinglePuzzleEntity _tmpPuzzle;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpCode;
          if (_stmt.isNull(1)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(1);
          }
          final String _tmpName;
          if (_stmt.isNull(2)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(2);
          }
          final int _tmpPurchaseType;
          _tmpPurchaseType = (int) (_stmt.getLong(3));
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(4));
          final String _tmpPreviewUrl;
          if (_stmt.isNull(5)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(5);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(6)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(6);
          }
          final Long _tmpProductId;
          if (_stmt.isNull(7)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(7);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(8)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(8);
          }
          _tmpPuzzle = new SinglePuzzleEntity(_tmpId,_tmpCode,_tmpName,_tmpPurchaseType,_tmpCoins,_tmpPreviewUrl,_tmpImageUrl,_tmpProductId,_tmpProductCode);
          // Every PuzzleEntry for the same puzzle id receives the same list object, so a change
          // made to one entry's labels shows up in the others.
          final ArrayList<LabelEntity> _tmpLabelsRelation = _collectionLabels.get(_stmt.getLong(0));
          _item_1 = new PuzzleEntry(_tmpPuzzle,_tmpLabelsRelation);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of gift rows keyed by product code from the gifts table. The product fetch seeds a
   * list for each non-null code, so a product with no gifts ends up with an empty list rather than
   * null.
   */
  private void __fetchRelationshiphas_gifts_productAscomJaldavoSdkInternalGiftEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<GiftEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, true, (t) -> {
        __fetchRelationshiphas_gifts_productAscomJaldavoSdkInternalGiftEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // Here the key column is named productCode in camel case, unlike the product_code columns of
      // the other tables; the lookup uses this exact name, and a -1 result returns early with the
      // lists left empty.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "productCode");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<GiftEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final GiftEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpProductCode;
          if (_stmt.isNull(1)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(1);
          }
          final int _tmpState;
          _tmpState = (int) (_stmt.getLong(2));
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(3);
          final String _tmpUrl;
          if (_stmt.isNull(4)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(4);
          }
          final String _tmpHash;
          if (_stmt.isNull(5)) {
            _tmpHash = null;
          } else {
            _tmpHash = _stmt.getText(5);
          }
          final boolean _tmpIsCompleted;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(6));
          // is_completed is stored as an integer flag; any non-zero value, such as 1 or 2, reads
          // as true and only 0 reads as false.
          _tmpIsCompleted = _tmp != 0;
          _item_1 = new GiftEntity(_tmpId,_tmpProductCode,_tmpState,_tmpUpdatedAt,_tmpUrl,_tmpHash,_tmpIsCompleted);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills lists of pictures keyed by product code from the picture table, appending each matching
   * row to the list the product fetch seeded for its code.
   */
  private void __fetchRelationshiphas_pictures_productAscomJaldavoSdkInternalPictureEntity(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<PictureEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, true, (t) -> {
        __fetchRelationshiphas_pictures_productAscomJaldavoSdkInternalPictureEntity(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "product_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        final ArrayList<PictureEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PictureEntity _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final int _tmpPosition;
          // position is narrowed to int and available_date below is kept as a raw long; the list
          // is not sorted here, so pictures keep the order the query returns them in.
          _tmpPosition = (int) (_stmt.getLong(1));
          final String _tmpDescription;
          if (_stmt.isNull(2)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(2);
          }
          final String _tmpIcon;
          if (_stmt.isNull(3)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(3);
          }
          final String _tmpImage;
          if (_stmt.isNull(4)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(4);
          }
          final long _tmpAvailableDate;
          _tmpAvailableDate = _stmt.getLong(5);
          final String _tmpProductCode;
          if (_stmt.isNull(6)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(6);
          }
          final boolean _tmpIs_vip_only;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(7));
          // is_vip_only follows the integer-flag rule: non-zero reads as true.
          _tmpIs_vip_only = _tmp != 0;
          _item_1 = new PictureEntity(_tmpId,_tmpPosition,_tmpDescription,_tmpIcon,_tmpImage,_tmpAvailableDate,_tmpProductCode,_tmpIs_vip_only);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of fully assembled products keyed by code. It reads product rows,
   * gathers the keys of nine relations in one pass, runs the nine fetches, then steps the rows
   * again to build each ShopProductItem. Content entries and promo banners reach products only
   * through this method.
   */
  private void __fetchRelationshipProductWithPriceAsShopProductItem(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ShopProductItem> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshipProductWithPriceAsShopProductItem(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Twenty-seven columns are selected; the fixed indexes used below, from 0 for id to 26 for
    // sku, follow this order exactly.
    _stringBuilder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // If the code column is not found the method returns before any relation is fetched, leaving
      // every requested value null.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Seven relations share column 1, the product code: pictures, sale, shop price, purchase
      // state, labels, gifts and custom cover. Only category (column 3) and SKU price (column 26,
      // sku) are keyed by other columns.
      final int _cursorIndexOfCode = 1;
      final ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<String, ArrayList<PictureEntity>>();
      final int _cursorIndexOfCategoryId = 3;
      final LongSparseArray<Category> _collectionCategory = new LongSparseArray<Category>();
      final int _cursorIndexOfSale = 1;
      final ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<String, SaleWithPrice>();
      final int _cursorIndexOfCode_1 = 1;
      final ArrayMap<String, ProductPrice2> _collectionShopPrice = new ArrayMap<String, ProductPrice2>();
      final int _cursorIndexOfSku = 26;
      final ArrayMap<String, SkuPriceInfo> _collectionSkuPrice = new ArrayMap<String, SkuPriceInfo>();
      final int _cursorIndexOfCode_2 = 1;
      final ArrayMap<String, PurchaseInfo2> _collectionPurchased = new ArrayMap<String, PurchaseInfo2>();
      final int _cursorIndexOfCode_3 = 1;
      final ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<String, ArrayList<ShopLabelEntity>>();
      final int _cursorIndexOfCode_4 = 1;
      final ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<String, ArrayList<GiftEntity>>();
      final int _cursorIndexOfCode_5 = 1;
      final ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<String, CustomCover>();
      // First pass: register each product row's keys in all nine collections. List relations get
      // an empty list up front, single-value relations get a null placeholder.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_cursorIndexOfCode)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfCode);
        }
        if (_tmpKey != null) {
          // containsKey keeps one list per code even when the same code appears on several rows.
          if (!_collectionPictures.containsKey(_tmpKey)) {
            _collectionPictures.put(_tmpKey, new ArrayList<PictureEntity>());
          }
        }
        // category_id is read as a primitive long with no null check, so every product row
        // registers a category key.
        _collectionCategory.put(_stmt.getLong(_cursorIndexOfCategoryId), null);
        final String _tmpKey_1;
        if (_stmt.isNull(_cursorIndexOfSale)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfSale);
        }
        // The sale key is the product code itself, so sales are matched to products by code rather
        // than by a column of their own.
        if (_tmpKey_1 != null) {
          _collectionSale.put(_tmpKey_1, null);
        }
        final String _tmpKey_2;
        if (_stmt.isNull(_cursorIndexOfCode_1)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfCode_1);
        }
        if (_tmpKey_2 != null) {
          _collectionShopPrice.put(_tmpKey_2, null);
        }
        final String _tmpKey_3;
        if (_stmt.isNull(_cursorIndexOfSku)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _stmt.getText(_cursorIndexOfSku);
        }
        if (_tmpKey_3 != null) {
          // A NULL sku registers nothing, so that product's SKU price stays null.
          _collectionSkuPrice.put(_tmpKey_3, null);
        }
        final String _tmpKey_4;
        if (_stmt.isNull(_cursorIndexOfCode_2)) {
          _tmpKey_4 = null;
        } else {
          _tmpKey_4 = _stmt.getText(_cursorIndexOfCode_2);
        }
        if (_tmpKey_4 != null) {
          _collectionPurchased.put(_tmpKey_4, null);
        }
        final String _tmpKey_5;
        if (_stmt.isNull(_cursorIndexOfCode_3)) {
          _tmpKey_5 = null;
        } else {
          _tmpKey_5 = _stmt.getText(_cursorIndexOfCode_3);
        }
        if (_tmpKey_5 != null) {
          if (!_collectionLabels.containsKey(_tmpKey_5)) {
            _collectionLabels.put(_tmpKey_5, new ArrayList<ShopLabelEntity>());
          }
        }
        final String _tmpKey_6;
        if (_stmt.isNull(_cursorIndexOfCode_4)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _stmt.getText(_cursorIndexOfCode_4);
        }
        if (_tmpKey_6 != null) {
          if (!_collectionGifts.containsKey(_tmpKey_6)) {
            _collectionGifts.put(_tmpKey_6, new ArrayList<GiftEntity>());
          }
        }
        final String _tmpKey_7;
        if (_stmt.isNull(_cursorIndexOfCode_5)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = _stmt.getText(_cursorIndexOfCode_5);
        }
        if (_tmpKey_7 != null) {
          _collectionCustomCovers.put(_tmpKey_7, null);
        }
      }
      // Rewind before the nine fetches; the second pass reads from their filled maps.
      _stmt.reset();
      __fetchRelationshiphas_pictures_productAscomJaldavoSdkInternalPictureEntity(_connection, _collectionPictures);
      // This category fetch works on the products' own category ids, with a map separate from the
      // one the content or banner fetch uses.
      __fetchRelationshipCategoryAsThemeCategory(_connection, _collectionCategory);
      // The sale fetch loads its own SKU prices for each sale's sku, independent of the
      // product-level SKU price fetch that follows.
      __fetchRelationshipsalesAscomJaldavoSdkInternalSaleWithPrice(_connection, _collectionSale);
      __fetchRelationshipshopPriceAscomJaldavoSdkInternalProductPrice2(_connection, _collectionShopPrice);
      // This fetch resolves the product's own sku column, index 26.
      __fetchRelationshipPriceInfoAsProductPriceInfo(_connection, _collectionSkuPrice);
      __fetchRelationshippurchased_stateAscomJaldavoSdkInternalPurchaseInfo(_connection, _collectionPurchased);
      __fetchRelationshipshop_labelAscomJaldavoSdkInternalShopLabelEntity(_connection, _collectionLabels);
      __fetchRelationshiphas_gifts_productAscomJaldavoSdkInternalGiftEntity(_connection, _collectionGifts);
      __fetchRelationshipproduct_custom_coversAscomJaldavoSdkInternalCustomCover(_connection, _collectionCustomCovers);
      // Second pass: rebuild each requested product and attach the relation objects found under
      // its keys.
      while (_stmt.step()) {
        final String _tmpKey_8;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_8 == null) {
          continue;
        }
        // Rows whose code was not requested are skipped; requested codes get their null
        // placeholder replaced.
        if (_map.containsKey(_tmpKey_8)) {
          final ShopProductItem _item_1;
          final ProductInfo _tmpProduct;
          final int _tmpId;
          // The product id is narrowed from long to int, so stored ids are expected to fit in 32
          // bits; category_id below is narrowed the same way.
          _tmpId = (int) (_stmt.getLong(0));
          final String _tmpCode_1;
          if (_stmt.isNull(_cursorIndexOfCode_1)) {
            _tmpCode_1 = null;
          } else {
            _tmpCode_1 = _stmt.getText(_cursorIndexOfCode_1);
          }
          final String _tmpName;
          if (_stmt.isNull(2)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(2);
          }
          final int _tmpCategoryId;
          _tmpCategoryId = (int) (_stmt.getLong(_cursorIndexOfCategoryId));
          final String _tmpCategoryLabel;
          if (_stmt.isNull(4)) {
            _tmpCategoryLabel = null;
          } else {
            _tmpCategoryLabel = _stmt.getText(4);
          }
          final String _tmpIconBigUrl;
          if (_stmt.isNull(5)) {
            _tmpIconBigUrl = null;
          } else {
            _tmpIconBigUrl = _stmt.getText(5);
          }
          final int _tmpPurchaseType;
          _tmpPurchaseType = (int) (_stmt.getLong(6));
          final double _tmpPrice;
          // price is read as a double, unlike the text prices of shop_price and sku_price.
          _tmpPrice = _stmt.getDouble(7);
          final int _tmpCoins;
          _tmpCoins = (int) (_stmt.getLong(8));
          final int _tmpPicturesCount;
          _tmpPicturesCount = (int) (_stmt.getLong(9));
          final int _tmpWeight;
          _tmpWeight = (int) (_stmt.getLong(10));
          final int _tmpLevel;
          _tmpLevel = (int) (_stmt.getLong(11));
          final boolean _tmpHasDescriptions;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(12));
          _tmpHasDescriptions = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(13)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(13);
          }
          final boolean _tmpHidden;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(14));
          _tmpHidden = _tmp_1 != 0;
          final boolean _tmpQuest;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(15));
          _tmpQuest = _tmp_2 != 0;
          final boolean _tmpIs_new;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(16));
          _tmpIs_new = _tmp_3 != 0;
          final Date _tmpCreated_at;
          final Long _tmp_4;
          if (_stmt.isNull(17)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getLong(17);
          }
          // A NULL created_at passes null to the date converter; available_at below is handled the
          // same way.
          _tmpCreated_at = __dateConverter.toDate(_tmp_4);
          final Date _tmpAvailable_at;
          final Long _tmp_5;
          if (_stmt.isNull(18)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(18);
          }
          _tmpAvailable_at = __dateConverter.toDate(_tmp_5);
          final String _tmpSubtitle;
          if (_stmt.isNull(19)) {
            _tmpSubtitle = null;
          } else {
            _tmpSubtitle = _stmt.getText(19);
          }
          final String _tmpDescription;
          if (_stmt.isNull(20)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(20);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(21)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(21);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(22)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(22);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(23)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(23);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(24)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(24);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(25)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(25);
          }
          final String _tmpSku;
          if (_stmt.isNull(26)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(26);
          }
          _tmpProduct = new ProductInfo(_tmpId,_tmpCode_1,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIs_new,_tmpCreated_at,_tmpAvailable_at,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
          final ArrayList<PictureEntity> _tmpPicturesRelation;
          final String _tmpKey_9;
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _stmt.getText(_cursorIndexOfCode);
          }
          // A NULL code gets a fresh empty list. A non-null code always finds the list the first
          // pass created, so pictures are never null for a product.
          if (_tmpKey_9 == null) {
            _tmpPicturesRelation = new ArrayList<PictureEntity>();
          } else {
            _tmpPicturesRelation = _collectionPictures.get(_tmpKey_9);
          }
          final Category _tmpCategoryRelation;
          // The category is looked up by the same long read in the first pass; a missing category
          // row leaves null.
          _tmpCategoryRelation = _collectionCategory.get(_stmt.getLong(_cursorIndexOfCategoryId));
          final SaleWithPrice _tmpSaleRelation;
          final String _tmpKey_10;
          if (_stmt.isNull(_cursorIndexOfSale)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _stmt.getText(_cursorIndexOfSale);
          }
          // Sale, shop price, SKU price, purchase state and custom cover each give null either
          // when their key column is NULL or when their table had no row for the key.
          if (_tmpKey_10 == null) {
            _tmpSaleRelation = null;
          } else {
            _tmpSaleRelation = _collectionSale.get(_tmpKey_10);
          }
          final ProductPrice2 _tmpShopPriceRelation;
          final String _tmpKey_11;
          if (_stmt.isNull(_cursorIndexOfCode_1)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _stmt.getText(_cursorIndexOfCode_1);
          }
          if (_tmpKey_11 == null) {
            _tmpShopPriceRelation = null;
          } else {
            _tmpShopPriceRelation = _collectionShopPrice.get(_tmpKey_11);
          }
          final SkuPriceInfo _tmpSkuPriceRelation;
          final String _tmpKey_12;
          if (_stmt.isNull(_cursorIndexOfSku)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _stmt.getText(_cursorIndexOfSku);
          }
          if (_tmpKey_12 == null) {
            _tmpSkuPriceRelation = null;
          } else {
            _tmpSkuPriceRelation = _collectionSkuPrice.get(_tmpKey_12);
          }
          final PurchaseInfo2 _tmpPurchasedStateRelation;
          final String _tmpKey_13;
          if (_stmt.isNull(_cursorIndexOfCode_2)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _stmt.getText(_cursorIndexOfCode_2);
          }
          if (_tmpKey_13 == null) {
            _tmpPurchasedStateRelation = null;
          } else {
            _tmpPurchasedStateRelation = _collectionPurchased.get(_tmpKey_13);
          }
          final ArrayList<ShopLabelEntity> _tmpLabelsRelation;
          final String _tmpKey_14;
          if (_stmt.isNull(_cursorIndexOfCode_3)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _stmt.getText(_cursorIndexOfCode_3);
          }
          // Labels and gifts follow the pictures rule: an empty list for a NULL code, the seeded
          // and filled list otherwise.
          if (_tmpKey_14 == null) {
            _tmpLabelsRelation = new ArrayList<ShopLabelEntity>();
          } else {
            _tmpLabelsRelation = _collectionLabels.get(_tmpKey_14);
          }
          final ArrayList<GiftEntity> _tmpGiftsRelation;
          final String _tmpKey_15;
          if (_stmt.isNull(_cursorIndexOfCode_4)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _stmt.getText(_cursorIndexOfCode_4);
          }
          if (_tmpKey_15 == null) {
            _tmpGiftsRelation = new ArrayList<GiftEntity>();
          } else {
            _tmpGiftsRelation = _collectionGifts.get(_tmpKey_15);
          }
          final CustomCover _tmpCustomCoverRelation;
          final String _tmpKey_16;
          if (_stmt.isNull(_cursorIndexOfCode_5)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _stmt.getText(_cursorIndexOfCode_5);
          }
          if (_tmpKey_16 == null) {
            _tmpCustomCoverRelation = null;
          } else {
            _tmpCustomCoverRelation = _collectionCustomCovers.get(_tmpKey_16);
          }
          _item_1 = new ShopProductItem(_tmpProduct,_tmpPicturesRelation,_tmpCategoryRelation,_tmpSaleRelation,_tmpShopPriceRelation,_tmpSkuPriceRelation,_tmpPurchasedStateRelation,_tmpLabelsRelation,_tmpGiftsRelation,_tmpCustomCoverRelation);
          // Replaces the caller's placeholder; duplicate product rows for one code leave the last
          // one built.
          _map.put(_tmpKey_8, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of categories keyed by id, replacing each null placeholder with a
   * Category built from the category row of that id. The content, banner and product fetches all
   * call it.
   */
  private void __fetchRelationshipCategoryAsThemeCategory(
      @NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<Category> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkLong(_map, false, (t) -> {
        __fetchRelationshipCategoryAsThemeCategory(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Seventeen columns are selected; the fixed indexes 0 to 16 read below follow this order.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The key column is found by the name id; a -1 result ends the method with all placeholders
      // still null.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final Category _item_1;
          final int _tmpId;
          // The id is narrowed to int for the Category object, while the map key stays the full
          // long read above.
          _tmpId = (int) (_stmt.getLong(0));
          final String _tmpName;
          if (_stmt.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(1);
          }
          final String _tmpDescription;
          if (_stmt.isNull(2)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(2);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(3)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(3);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(4)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(4);
          }
          final String _tmpBannerIconUrl;
          if (_stmt.isNull(5)) {
            _tmpBannerIconUrl = null;
          } else {
            _tmpBannerIconUrl = _stmt.getText(5);
          }
          final int _tmpWeight;
          _tmpWeight = (int) (_stmt.getLong(6));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(7));
          final boolean _tmpIsPromotional;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(8));
          // isPromotional and isSharing are integer flags where any non-zero value reads as true.
          _tmpIsPromotional = _tmp != 0;
          final String _tmpLabel;
          if (_stmt.isNull(9)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(9);
          }
          final String _tmpPreviewUrl;
          if (_stmt.isNull(10)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _stmt.getText(10);
          }
          final boolean _tmpIsSharing;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(11));
          _tmpIsSharing = _tmp_1 != 0;
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(12)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(12);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(13)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(13);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(14)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(14);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(15)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(15);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(16)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(16);
          }
          _item_1 = new Category(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIconUrl,_tmpBannerIconUrl,_tmpWeight,_tmpType,_tmpIsPromotional,_tmpLabel,_tmpPreviewUrl,_tmpIsSharing,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of custom covers keyed by product code from product_custom_covers; a
   * product with no cover row keeps null.
   */
  private void __fetchRelationshipproduct_custom_coversAscomJaldavoSdkInternalCustomCover(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, CustomCover> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshipproduct_custom_coversAscomJaldavoSdkInternalCustomCover(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `product_code`,`cover_url`,`is_purchased_with_product` FROM `product_custom_covers` WHERE `product_code` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "product_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final CustomCover _item_1;
          final String _tmpProductCode;
          if (_stmt.isNull(0)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(0);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(1)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(1);
          }
          final boolean _tmpIsPurchasedWithProduct;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(2));
          // is_purchased_with_product is an integer flag; non-zero reads as true.
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _item_1 = new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Fills a single-value map of SKU prices keyed by sku from sku_price. The sales fetch and the
   * product fetch each call it with their own map, so the same sku may be read twice during one
   * product load.
   */
  private void __fetchRelationshipPriceInfoAsProductPriceInfo(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, SkuPriceInfo> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // Too many keys for one statement: fetch in chunks
      RelationUtil.forEachChunkString(_map, false, (t) -> {
        __fetchRelationshipPriceInfoAsProductPriceInfo(_connection, t);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
    final int _inputSize = _keySet.size();
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "sku");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey == null) {
          continue;
        }
        if (_map.containsKey(_tmpKey)) {
          final SkuPriceInfo _item_1;
          final String _tmpSku;
          if (_stmt.isNull(0)) {
            _tmpSku = null;
          } else {
            _tmpSku = _stmt.getText(0);
          }
          final String _tmpPrice;
          if (_stmt.isNull(1)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _stmt.getText(1);
          }
          final String _tmpPriceCode;
          if (_stmt.isNull(2)) {
            _tmpPriceCode = null;
          } else {
            _tmpPriceCode = _stmt.getText(2);
          }
          final long _tmpPriceAmountMicros;
          _tmpPriceAmountMicros = _stmt.getLong(3);
          _item_1 = new SkuPriceInfo(_tmpSku,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns an empty list, so no dependency classes are declared here.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  /**
   * Writes every entity in the list through the upsert pair inside one execute call on a single
   * connection. It passes false and true as the two flags, the same pair deleteBlock uses.
   */
  @Override
  public Object insertBlocks(final List<ShowcaseBlockEntity> block,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, true, (_connection) -> {
      __upsertAdapterOfShowcaseBlockEntity.insertAll(_connection, block);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Loads every row of showcase_blocks with no relations; an empty table gives an empty list,
   * never null.
   */
  @Override
  public Object getAllBlocks(final Continuation<? super List<ShowcaseBlockEntity>> $completion) {
    final String _sql = "SELECT * FROM showcase_blocks";
    return CoroutinesRoom.execute(__db, true, false, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        // SELECT * leaves the column order to the table, so each index is looked up by name once
        // before the loop rather than hard-coded.
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        final List<ShowcaseBlockEntity> _result = new ArrayList<ShowcaseBlockEntity>();
        // Each row becomes one ShowcaseBlockEntity in the order the query returns them; the SQL
        // has no ORDER BY.
        while (_stmt.step()) {
          final ShowcaseBlockEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _item = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Looks up one block by id and type with no relations, returning null when no row matches.
   */
  @Override
  public Object getBlockById(final long blockId, final BlockType type,
      final Continuation<? super ShowcaseBlockEntity> $completion) {
    // == is SQLite's equality operator, the same as =.
    final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ?";
    return CoroutinesRoom.execute(__db, true, false, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, blockId);
        _argIndex = 2;
        // The type goes through the same converter that wrote it; a null conversion binds NULL,
        // which matches no row, so the result is null.
        final String _tmp = __blockTypeConverter.convertToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        final ShowcaseBlockEntity _result;
        // Only the first matching row is read; step returning false means no match and yields
        // null.
        if (_stmt.step()) {
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _result = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Loads one block by id and type together with its content entries and, through them, their
   * products and categories.
   */
  @Override
  public Object getBlockWithContents(final long blockId, final BlockType type,
      final Continuation<? super BlockContentFullEntity> $completion) {
    final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
    // Unlike getBlockById, the second flag is true here; every method that runs relation fetches
    // after its main query passes true there.
    return CoroutinesRoom.execute(__db, true, true, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, blockId);
        _argIndex = 2;
        final String _tmp = __blockTypeConverter.convertToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        final LongSparseArray<ArrayList<BlockContentEntry>> _collectionContents = new LongSparseArray<ArrayList<BlockContentEntry>>();
        // First pass: every matching row registers its id with an empty content list; the loop
        // reads all matching rows even though only the first becomes the result.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionContents.containsKey(_tmpKey)) {
            _collectionContents.put(_tmpKey, new ArrayList<BlockContentEntry>());
          }
        }
        // Rewind so the same row can be stepped again after its contents are loaded.
        _stmt.reset();
        // Content lists must be filled before the block is built, since the result takes its list
        // straight from this map.
        __fetchRelationshipshowcase_contentAscomJaldavoSdkInternalBlockContentEntry(_connection, _collectionContents);
        final BlockContentFullEntity _result;
        // Only the first row becomes the result; any further matching rows only added relation
        // keys in the first pass.
        if (_stmt.step()) {
          final ShowcaseBlockEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<BlockContentEntry> _tmpContentsRelation;
          // The list found here is the one seeded in the first pass, so a block with no content
          // rows gets an empty list, not null.
          _tmpContentsRelation = _collectionContents.get(_stmt.getLong(_columnIndexOfId));
          _result = new BlockContentFullEntity(_tmpBlock,_tmpContentsRelation);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Deletes the row whose type and id equal the entity's; the entity's other fields play no part
   * in the match.
   */
  @Override
  public Object deleteBlock(final ShowcaseBlockEntity block,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, true, (_connection) -> {
      __deleteAdapterOfShowcaseBlockEntity.handle(_connection, block);
      return Unit.INSTANCE;
    }, $completion);
  }

  /**
   * Finds a block of the given type whose comma-separated tags contain the tag as a whole item,
   * and loads its puzzles and puzzle link rows.
   */
  @Override
  public Object getBlockByTag(final String tag, final BlockType type,
      final Continuation<? super ShowcaseBlockWithRelations> $completion) {
    // Wrapping both sides in commas forces a whole-item match: for tags 'sale,new,top' and tag
    // 'new', ',sale,new,top,' LIKE '%,new,%' is true, while tag 'ne' fails because ',ne,' is not a
    // substring. A NULL tags column makes the concatenation NULL, so that row never matches.
    final String _sql = "SELECT * FROM showcase_blocks WHERE (',' || tags || ',' LIKE '%,' || ? || ',%') AND type == ? ";
    return CoroutinesRoom.execute(__db, true, true, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null tag is bound as NULL; the pattern then becomes NULL and no row is returned, so
        // the result is null.
        if (tag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, tag);
        }
        _argIndex = 2;
        final String _tmp = __blockTypeConverter.convertToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        // Two maps keyed by the same block id: one for full puzzle entries and one for raw link
        // rows. Both get an empty list for every matching row.
        final LongSparseArray<ArrayList<PuzzleEntry>> _collectionPuzzles = new LongSparseArray<ArrayList<PuzzleEntry>>();
        final LongSparseArray<ArrayList<BlockPuzzleRef>> _collectionPuzzleRefs = new LongSparseArray<ArrayList<BlockPuzzleRef>>();
        // If several blocks share the tag, each gets lists and the fetches below load puzzles for
        // all of them, although only the first row becomes the result.
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzles.containsKey(_tmpKey)) {
            _collectionPuzzles.put(_tmpKey, new ArrayList<PuzzleEntry>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzleRefs.containsKey(_tmpKey_1)) {
            _collectionPuzzleRefs.put(_tmpKey_1, new ArrayList<BlockPuzzleRef>());
          }
        }
        // Rewind before the two fetches; the single step below reads the first row again.
        _stmt.reset();
        // Puzzle entries arrive with their labels already attached by the nested label fetch.
        __fetchRelationshipshowcase_puzzleAscomJaldavoSdkInternalPuzzleEntry(_connection, _collectionPuzzles);
        __fetchRelationshipshowcase_blocks_puzzlesAscomJaldavoSdkInternalBlockPuzzleRef(_connection, _collectionPuzzleRefs);
        final ShowcaseBlockWithRelations _result;
        if (_stmt.step()) {
          final ShowcaseBlockEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<PuzzleEntry> _tmpPuzzlesRelation;
          // Both lists are the ones seeded for this block's id in the first pass, so they are
          // empty rather than null when the block has no puzzles.
          _tmpPuzzlesRelation = _collectionPuzzles.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<BlockPuzzleRef> _tmpPuzzleRefsRelation;
          _tmpPuzzleRefsRelation = _collectionPuzzleRefs.get(_stmt.getLong(_columnIndexOfId));
          _result = new ShowcaseBlockWithRelations(_tmpBlock,_tmpPuzzlesRelation,_tmpPuzzleRefsRelation);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Same assembly as getBlockByTag, but the block is selected by id and type instead of by tag.
   */
  @Override
  public Object getBlockWithPuzzles(final long blockId, final BlockType type,
      final Continuation<? super ShowcaseBlockWithRelations> $completion) {
    final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
    return CoroutinesRoom.execute(__db, true, true, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, blockId);
        _argIndex = 2;
        final String _tmp = __blockTypeConverter.convertToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        final LongSparseArray<ArrayList<PuzzleEntry>> _collectionPuzzles = new LongSparseArray<ArrayList<PuzzleEntry>>();
        final LongSparseArray<ArrayList<BlockPuzzleRef>> _collectionPuzzleRefs = new LongSparseArray<ArrayList<BlockPuzzleRef>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzles.containsKey(_tmpKey)) {
            _collectionPuzzles.put(_tmpKey, new ArrayList<PuzzleEntry>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionPuzzleRefs.containsKey(_tmpKey_1)) {
            _collectionPuzzleRefs.put(_tmpKey_1, new ArrayList<BlockPuzzleRef>());
          }
        }
        _stmt.reset();
        __fetchRelationshipshowcase_puzzleAscomJaldavoSdkInternalPuzzleEntry(_connection, _collectionPuzzles);
        __fetchRelationshipshowcase_blocks_puzzlesAscomJaldavoSdkInternalBlockPuzzleRef(_connection, _collectionPuzzleRefs);
        final ShowcaseBlockWithRelations _result;
        if (_stmt.step()) {
          final ShowcaseBlockEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<PuzzleEntry> _tmpPuzzlesRelation;
          // The puzzle entries and the link rows come from separate queries and are passed side by
          // side; nothing here pairs an entry with its link row or sorts either list.
          _tmpPuzzlesRelation = _collectionPuzzles.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<BlockPuzzleRef> _tmpPuzzleRefsRelation;
          _tmpPuzzleRefsRelation = _collectionPuzzleRefs.get(_stmt.getLong(_columnIndexOfId));
          _result = new ShowcaseBlockWithRelations(_tmpBlock,_tmpPuzzlesRelation,_tmpPuzzleRefsRelation);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  /**
   * Loads one block by id and type with its full promo banners and its banner link rows, each in a
   * separate list.
   */
  @Override
  public Object getBlockWithPromoBanners(final long blockId, final BlockType type,
      final Continuation<? super BlockWithPromoBanners> $completion) {
    final String _sql = "SELECT * FROM showcase_blocks WHERE id == ? AND type == ? ";
    return CoroutinesRoom.execute(__db, true, true, (_connection) -> {
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, blockId);
        _argIndex = 2;
        final String _tmp = __blockTypeConverter.convertToString(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(_stmt, "id");
        final int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(_stmt, "name");
        final int _columnIndexOfSize = ResourceIdLookupKt.findQuaternaryId(_stmt, "size");
        final int _columnIndexOfAction = ResourceIdLookupKt.findQuaternaryId(_stmt, "action");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_url");
        final int _columnIndexOfTags = ResourceIdLookupKt.findQuaternaryId(_stmt, "tags");
        final int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(_stmt, "description");
        final int _columnIndexOfIconUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "icon_url");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_1");
        final int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "banner_gradient_color_2");
        final int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_1");
        final int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(_stmt, "bg_gradient_color_2");
        final int _columnIndexOfPatternUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "pattern_url");
        // Both maps are keyed by the block id so each fetch can append rows from its own query to
        // the right block.
        final LongSparseArray<ArrayList<PromoBannerFullEntity>> _collectionBanners = new LongSparseArray<ArrayList<PromoBannerFullEntity>>();
        final LongSparseArray<ArrayList<BlocksPromoBannersEntity>> _collectionBannerRefs = new LongSparseArray<ArrayList<BlocksPromoBannersEntity>>();
        while (_stmt.step()) {
          final long _tmpKey;
          _tmpKey = _stmt.getLong(_columnIndexOfId);
          if (!_collectionBanners.containsKey(_tmpKey)) {
            _collectionBanners.put(_tmpKey, new ArrayList<PromoBannerFullEntity>());
          }
          final long _tmpKey_1;
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId);
          if (!_collectionBannerRefs.containsKey(_tmpKey_1)) {
            _collectionBannerRefs.put(_tmpKey_1, new ArrayList<BlocksPromoBannersEntity>());
          }
        }
        _stmt.reset();
        // The banner fetch in turn resolves each banner's product and category, so this one call
        // may run the full product chain with its nine relation fetches.
        __fetchRelationshippromo_bannerAscomJaldavoSdkInternalPromoBannerFullEntity(_connection, _collectionBanners);
        __fetchRelationshipshowcase_blocks_promo_bannersAscomJaldavoSdkInternalBlocksPromoBannersEntity(_connection, _collectionBannerRefs);
        final BlockWithPromoBanners _result;
        if (_stmt.step()) {
          final ShowcaseBlockEntity _tmpBlock;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final int _tmpSize;
          _tmpSize = (int) (_stmt.getLong(_columnIndexOfSize));
          final String _tmpAction;
          if (_stmt.isNull(_columnIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _stmt.getText(_columnIndexOfAction);
          }
          final BlockType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __blockTypeConverter.convertToBlockType(_tmp_1);
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          final String _tmpBannerUrl;
          if (_stmt.isNull(_columnIndexOfBannerUrl)) {
            _tmpBannerUrl = null;
          } else {
            _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
          }
          final String _tmpTags;
          if (_stmt.isNull(_columnIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _stmt.getText(_columnIndexOfTags);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpIconUrl;
          if (_stmt.isNull(_columnIndexOfIconUrl)) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpBannerGradientColor1;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor1)) {
            _tmpBannerGradientColor1 = null;
          } else {
            _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
          }
          final String _tmpBannerGradientColor2;
          if (_stmt.isNull(_columnIndexOfBannerGradientColor2)) {
            _tmpBannerGradientColor2 = null;
          } else {
            _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
          }
          final String _tmpBgGradientColor1;
          if (_stmt.isNull(_columnIndexOfBgGradientColor1)) {
            _tmpBgGradientColor1 = null;
          } else {
            _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
          }
          final String _tmpBgGradientColor2;
          if (_stmt.isNull(_columnIndexOfBgGradientColor2)) {
            _tmpBgGradientColor2 = null;
          } else {
            _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
          }
          final String _tmpPatternUrl;
          if (_stmt.isNull(_columnIndexOfPatternUrl)) {
            _tmpPatternUrl = null;
          } else {
            _tmpPatternUrl = _stmt.getText(_columnIndexOfPatternUrl);
          }
          _tmpBlock = new ShowcaseBlockEntity(_tmpId,_tmpName,_tmpSize,_tmpAction,_tmpType,_tmpCategoryId,_tmpBannerUrl,_tmpTags,_tmpDescription,_tmpIconUrl,_tmpImageUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          final ArrayList<PromoBannerFullEntity> _tmpBannersRelation;
          // Both lists come from the maps seeded in the first pass, so a block with no banners
          // gets empty lists rather than null.
          _tmpBannersRelation = _collectionBanners.get(_stmt.getLong(_columnIndexOfId));
          final ArrayList<BlocksPromoBannersEntity> _tmpBannerRefsRelation;
          _tmpBannerRefsRelation = _collectionBannerRefs.get(_stmt.getLong(_columnIndexOfId));
          _result = new BlockWithPromoBanners(_tmpBlock,_tmpBannersRelation,_tmpBannerRefsRelation);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
