/*
 * Reads and writes featured popup rows and builds each popup together with its linked shop product
 * and category. Writes use either the upsert helper built in the constructor or a single DELETE.
 * The read path runs one SELECT in two passes. The first pass collects relation keys into maps
 * whose values start as null or as empty lists. Load methods then fill those maps, and a second
 * pass over the same rows builds the results from them. loadProducts and loadSales repeat this
 * pattern for their own relations, and every load method hands key sets over 999 to RelationUtil,
 * whose callbacks are the fetch...Batch wrappers.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import io.reactivex.Single;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import kotlin.coroutines.Continuation;

/**
 * Implements FeaturedPopupDao on one RoomDatabase. Each public method does its work inside a
 * lambda given to CoroutinesRoom, which supplies the SqlConnection. Every private load method runs
 * on the connection its caller was given, so the relation queries share the outer call's
 * connection.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedPopupDaoImpl implements FeaturedPopupDao {
  // The only handle to storage. Each public method passes it to CoroutinesRoom rather than opening
  // statements on it directly.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertFeaturedPopups call. It pairs an
  // INSERT writer with an UPDATE writer for featured_popup, and both bind the same fourteen
  // columns in the same order.
  private final EntityUpserter<FeaturedItem> __upsertAdapterOfFeaturedItem;

  // Used only by loadProducts, to turn the nullable created_at and available_at integers of
  // product rows into Date values. It is created here, which fits getRequiredConverters returning
  // an empty list.
  private final DateConverter2 __dateConverter2 = new DateConverter2();

  // Stores the database and builds the upsert helper. The two anonymous writers bind by position,
  // not by name, so each must keep its bind order aligned with the column list in its own SQL
  // string.
  @SuppressWarnings("this-escape")
  public FeaturedPopupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The first argument is the INSERT writer and the second is the UPDATE writer.
    // insertFeaturedPopups only ever calls upsert on the resulting helper.
    this.__upsertAdapterOfFeaturedItem = new EntityUpserter<FeaturedItem>(new EntityBatchWriter<FeaturedItem>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // Fourteen placeholders, one per listed column. bindEntity fills positions 1 to 14 in
        // exactly this order, so adding a column means changing the SQL and the binding together.
        return "INSERT INTO `featured_popup` (`featured_id`,`link`,`created_at`,`image_url`,`type`,`weight`,`text`,`title`,`button_text`,`game`,`category_id`,`product_id`,`product_code`,`inapp_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final FeaturedItem entity) {
        // featured_id and weight come from primitive getters and are bound without a null check.
        // Every other column is checked and bound as SQL NULL when its getter returns null.
        statement.bindLong(1, entity.getFeaturedId());
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLink());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCreatedAt());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        statement.bindLong(6, entity.getWeight());
        if (entity.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getText());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTitle());
        }
        if (entity.getButtonText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getButtonText());
        }
        if (entity.getGame() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGame());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(11);
        } else {
          // category_id comes from an Integer getter and is widened to long for binding.
          // getFeaturedPopups narrows it back with an int cast, so only int-range values survive
          // the round trip.
          statement.bindLong(11, entity.getCategoryId().intValue());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(12);
        } else {
          // product_id is a Long and is bound directly after its null check, with no intValue step
          // as used for category_id.
          statement.bindLong(12, entity.getProductId());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getProductCode());
        }
        if (entity.getInAppId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getInAppId());
        }
      }
    }, new ContentItemUpdateAdapter<FeaturedItem>() {
      @Override
      @NonNull
      protected String getInsertSql() {
        // The first fourteen placeholders rewrite every column, featured_id included. The
        // fifteenth selects the row to change by featured_id.
        return "UPDATE `featured_popup` SET `featured_id` = ?,`link` = ?,`created_at` = ?,`image_url` = ?,`type` = ?,`weight` = ?,`text` = ?,`title` = ?,`button_text` = ?,`game` = ?,`category_id` = ?,`product_id` = ?,`product_code` = ?,`inapp_id` = ? WHERE `featured_id` = ?";
      }

      @Override
      protected void bindEntity(@NonNull final SqliteStatement statement,
          @NonNull final FeaturedItem entity) {
        // Positions 1 to 14 repeat the INSERT binding exactly, so a matched row is overwritten
        // column by column with the entity's values, nulls included.
        statement.bindLong(1, entity.getFeaturedId());
        if (entity.getLink() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLink());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCreatedAt());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImageUrl());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getType());
        }
        statement.bindLong(6, entity.getWeight());
        if (entity.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getText());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getTitle());
        }
        if (entity.getButtonText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getButtonText());
        }
        if (entity.getGame() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getGame());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCategoryId().intValue());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getProductId());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getProductCode());
        }
        if (entity.getInAppId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getInAppId());
        }
        // Position 15 is the WHERE key and receives the same featured_id as position 1. The update
        // therefore targets the row with this entity's id and leaves that key unchanged.
        statement.bindLong(15, entity.getFeaturedId());
      }
    });
  }

  // Returns whatever performSuspending returns for the coroutine. The whole list goes to a single
  // upsert call inside one connection lambda, and the lambda yields Unit because the DAO method
  // has no value.
  @Override
  @Nullable
  public Object insertFeaturedPopups(@NonNull final List<FeaturedItem> items,
      @NonNull final Continuation<? super Unit> $completion) {
    // This write passes the flags false, true, the same pair as deleteAllFeaturedPopups. The read
    // path passes true, true to performBlocking.
    return CoroutinesRoom.performSuspending(__db, false, true, (_connection) -> {
      __upsertAdapterOfFeaturedItem.upsert(_connection, items);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes every featured_popup row with one unconditional DELETE. Rows in product, category and
  // the other tables read by this class are not touched by this statement.
  @Override
  @Nullable
  public Object deleteAllFeaturedPopups(@NonNull final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM featured_popup";
      // The statement is prepared before the try, so the finally block only ever closes a
      // statement that exists.
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE. No rows come back, so the boolean result is not used.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the statement even when step throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Returns every featured_popup row paired with its product (product_code matched against
  // product.code) and its category (category_id matched against category.id). Either link is null
  // when the key is null or no matching row exists. Runs through performBlocking rather than
  // suspending, and returns an empty list when the table has no rows.
  @Override
  @NonNull
  public List<FeaturedPopupWithRelations> getFeaturedPopups() {
    return CoroutinesRoom.performBlocking(__db, true, true, (_connection) -> {
      // With SELECT * the column positions are not fixed in the code. Each column index is
      // therefore looked up by name before any row is read.
      final String _sql = "SELECT * FROM featured_popup";
      final SqliteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each index is looked up once and reused on both passes over the rows.
        final int _columnIndexOfFeaturedId = ResourceIdLookupKt.findQuaternaryId(_stmt, "featured_id");
        final int _columnIndexOfLink = ResourceIdLookupKt.findQuaternaryId(_stmt, "link");
        final int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(_stmt, "created_at");
        final int _columnIndexOfImageUrl = ResourceIdLookupKt.findQuaternaryId(_stmt, "image_url");
        final int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(_stmt, "type");
        final int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(_stmt, "weight");
        final int _columnIndexOfText = ResourceIdLookupKt.findQuaternaryId(_stmt, "text");
        final int _columnIndexOfTitle = ResourceIdLookupKt.findQuaternaryId(_stmt, "title");
        final int _columnIndexOfButtonText = ResourceIdLookupKt.findQuaternaryId(_stmt, "button_text");
        final int _columnIndexOfGame = ResourceIdLookupKt.findQuaternaryId(_stmt, "game");
        final int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(_stmt, "category_id");
        final int _columnIndexOfProductId = ResourceIdLookupKt.findQuaternaryId(_stmt, "product_id");
        final int _columnIndexOfProductCode = ResourceIdLookupKt.findQuaternaryId(_stmt, "product_code");
        final int _columnIndexOfInAppId = ResourceIdLookupKt.findQuaternaryId(_stmt, "inapp_id");
        // Keys map to null until loadProducts and loadCategories replace them. ArrayMap and
        // LongSparseArray keep one entry per key, so a code or id shared by several popups is
        // queried only once.
        final ArrayMap<String, ShopProductItem> _collectionProduct = new ArrayMap<>();
        final LongSparseArray<ThemeCategory> _collectionCategory = new LongSparseArray<>();
        // The first pass only gathers relation keys. Example: rows (id 1, product_code P1,
        // category_id 7), (2, P1, NULL) and (3, NULL, 7) leave the product map with the single key
        // P1 and the category map with the single key 7.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfProductCode);
          }
          // Null product codes are skipped so they never become query arguments. Such popups get a
          // null product on the second pass.
          if (_tmpKey != null) {
            _collectionProduct.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpKey_1 = null;
          } else {
            // The category key is read as a long to suit LongSparseArray, while the FeaturedItem
            // built later holds category_id as an int.
            _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
          }
          if (_tmpKey_1 != null) {
            _collectionCategory.put(_tmpKey_1, null);
          }
        }
        // reset rewinds the statement so the second loop starts again at the first row; without it
        // the second loop would see no rows. The loads in between run their own statements on the
        // same connection.
        _stmt.reset();
        // These two calls fill separate maps, so their order does not affect the result.
        // loadProducts keeps its own category map for product categories.
        loadProducts(_connection, _collectionProduct);
        loadCategories(_connection, _collectionCategory);
        final List<FeaturedPopupWithRelations> _result = new ArrayList<FeaturedPopupWithRelations>();
        // The second pass builds one FeaturedItem per row and attaches the relations now stored in
        // the maps. Continuing the example, popup 1 gets product P1 and category 7, popup 2 gets
        // P1 and a null category, and popup 3 gets a null product and category 7.
        while (_stmt.step()) {
          final FeaturedPopupWithRelations _item;
          final FeaturedItem _tmpFeatured;
          final int _tmpFeaturedId;
          // featured_id and weight are read without null checks and narrowed from long to int,
          // matching the primitive getters bound on the write side.
          _tmpFeaturedId = (int) (_stmt.getLong(_columnIndexOfFeaturedId));
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          final int _tmpWeight;
          _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpButtonText;
          if (_stmt.isNull(_columnIndexOfButtonText)) {
            _tmpButtonText = null;
          } else {
            _tmpButtonText = _stmt.getText(_columnIndexOfButtonText);
          }
          final String _tmpGame;
          if (_stmt.isNull(_columnIndexOfGame)) {
            _tmpGame = null;
          } else {
            _tmpGame = _stmt.getText(_columnIndexOfGame);
          }
          final Integer _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            // The nullable category id is narrowed to an int here, while the relation lookup below
            // keeps it as a long.
            _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
          }
          final Long _tmpProductId;
          if (_stmt.isNull(_columnIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _stmt.getLong(_columnIndexOfProductId);
          }
          final String _tmpProductCode;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _stmt.getText(_columnIndexOfProductCode);
          }
          final String _tmpInAppId;
          if (_stmt.isNull(_columnIndexOfInAppId)) {
            _tmpInAppId = null;
          } else {
            _tmpInAppId = _stmt.getText(_columnIndexOfInAppId);
          }
          // The constructor arguments follow the same column order used in bindEntity.
          _tmpFeatured = new FeaturedItem(_tmpFeaturedId,_tmpLink,_tmpCreatedAt,_tmpImageUrl,_tmpType,_tmpWeight,_tmpText,_tmpTitle,_tmpButtonText,_tmpGame,_tmpCategoryId,_tmpProductId,_tmpProductCode,_tmpInAppId);
          final ShopProductItem _tmpProduct;
          // The product code is read from the row again instead of reusing _tmpProductCode; both
          // reads give the same value for the current row.
          final String _tmpKey_2;
          if (_stmt.isNull(_columnIndexOfProductCode)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfProductCode);
          }
          if (_tmpKey_2 != null) {
            // The result is null when loadProducts found no product for this code, because the
            // first-pass null placeholder is still in place.
            _tmpProduct = _collectionProduct.get(_tmpKey_2);
          } else {
            _tmpProduct = null;
          }
          final ThemeCategory _tmpCategory;
          final Long _tmpKey_3;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _stmt.getLong(_columnIndexOfCategoryId);
          }
          if (_tmpKey_3 != null) {
            // LongSparseArray.get returns null both for a key still holding its placeholder and
            // for an absent key. A category id with no category row therefore yields a null
            // category.
            _tmpCategory = _collectionCategory.get(_tmpKey_3);
          } else {
            _tmpCategory = null;
          }
          _item = new FeaturedPopupWithRelations(_tmpFeatured,_tmpProduct,_tmpCategory);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Fills, in place, each key of the given map with the category row whose id equals that key.
  // Keys with no matching row keep their current value, which is null for every caller in this
  // class. The method returns nothing, so callers read the results from the map they passed in.
  private void loadCategories(@NonNull final SqlConnection _connection,
      @NonNull final LongSparseArray<ThemeCategory> _map) {
    // An empty map would produce an IN list with no placeholders, so the method returns before
    // building or preparing anything.
    if (_map.isEmpty()) {
      return;
    }
    // Above 999 keys the work goes to RelationUtil, which calls fetchCategoriesBatch with smaller
    // maps, and this method returns without querying. 999 is the long-standing SQLite default
    // limit on bound parameters per statement, so 1,500 ids never become one statement with 1,500
    // placeholders.
    if (_map.size() > 999) {
      // false is passed here and in every loader whose map values are single objects. The
      // list-valued loaders (gifts, pictures, shop labels) pass true.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        fetchCategoriesBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The columns are listed explicitly, so the row reader below can use fixed positions 0 to 16
    // in this order.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // The loop below binds exactly _inputSize arguments, one per key, so the placeholder count
    // written here must equal the map size.
    PlaceholderUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SqliteStatement _stmt = _connection.prepare(_sql);
    // SQLite parameter indices start at 1 while keyAt positions start at 0, which is why two
    // counters are kept.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // If the id column is not found, the method returns with every key still holding its
      // placeholder, and the finally block still closes the statement.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Only requested ids are filled; any other row is skipped. If several rows share an id,
        // put overwrites the earlier value, so the last row read wins.
        if (_map.containsKey(_tmpKey)) {
          final ThemeCategory _value;
          final int _tmpId;
          // Position 0 is the id again, narrowed to int for the entity, while _tmpKey keeps the
          // long form used as the map key.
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
          // weight and type are primitive int fields with no null check.
          _tmpWeight = (int) (_stmt.getLong(6));
          final int _tmpType;
          _tmpType = (int) (_stmt.getLong(7));
          final boolean _tmpIsPromotional;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(8));
          // isPromotional is stored as an integer and any non-zero value becomes true, so 2 reads
          // the same as 1. isSharing below uses the same rule.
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
          _value = new ThemeCategory(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIconUrl,_tmpBannerIconUrl,_tmpWeight,_tmpType,_tmpIsPromotional,_tmpLabel,_tmpPreviewUrl,_tmpIsSharing,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
          // put replaces the null placeholder, which is how the loaded category reaches the
          // caller.
          _map.put(_tmpKey, _value);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Appends gift rows to the lists already in the map, grouping by productCode. Each key's value
  // must be a non-null list prepared by the caller. A code with no gifts keeps its empty list.
  private void loadGifts(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<GiftEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true marks a list-valued relation, as in loadPictures and loadShopLabels.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchGiftsBatch(_connection, map);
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
      // A null key is bound as SQL NULL. An IN test against NULL never matches, so such a key
      // simply finds no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      // -1 means the productCode column is not in the result. No list is touched in that case, but
      // the statement is still closed.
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
        if (_tmpKey != null) {
          final ArrayList<GiftEntity> _tmpRelation = _map.get(_tmpKey);
          // Rows for codes with no prepared list are dropped. Every matching row is appended, so a
          // product with three gift rows ends up with a list of three.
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
            // is_completed is stored as an integer; any non-zero value becomes true.
            _tmpIsCompleted = _tmp != 0;
            _item_1 = new GiftEntity(_tmpId,_tmpProductCode,_tmpState,_tmpUpdatedAt,_tmpUrl,_tmpHash,_tmpIsCompleted);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Uses the same grouping scheme as loadGifts, for the picture table joined by product_code. Each
  // row is appended to the list prepared under its code, and codes without pictures keep an empty
  // list.
  private void loadPictures(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<PictureEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchPicturesBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // product_code is also position 6 of each row, but the key column is located by name below
    // while the entity fields use the fixed positions.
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
        if (_tmpKey != null) {
          final ArrayList<PictureEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PictureEntity _item_1;
            final long _tmpId;
            _tmpId = _stmt.getLong(0);
            final int _tmpPosition;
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
            // available_date is read as a primitive long with no null check.
            _tmpAvailableDate = _stmt.getLong(5);
            final String _tmpProductCode;
            if (_stmt.isNull(6)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _stmt.getText(6);
            }
            final boolean _tmpIsVipOnly;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(7));
            // is_vip_only is stored as an integer; any non-zero value becomes true.
            _tmpIsVipOnly = _tmp != 0;
            _item_1 = new PictureEntity(_tmpId,_tmpPosition,_tmpDescription,_tmpIcon,_tmpImage,_tmpAvailableDate,_tmpProductCode,_tmpIsVipOnly);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Turns product codes into fully built ShopProductItem objects, in place, using the same
  // two-pass pattern as getFeaturedPopups. The first pass over the product rows gathers keys for
  // nine relations, the nine loaders fill them, and the second pass assembles each product with
  // its relations and stores it under its code. Codes without a product row keep their null
  // placeholder.
  private void loadProducts(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ShopProductItem> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchProductsBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Twenty-seven columns in a fixed order. Position 1 (code), position 3 (category_id) and
    // position 26 (sku) also serve as relation keys on both passes.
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
      // -1 means the code column is absent. The method then returns before any relation map is
      // built, and every product stays null.
      final int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(_stmt, "code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Seven of the nine maps are keyed by product code; categories are keyed by category_id and
      // sku prices by sku. List-valued relations get an empty list per key during the first pass
      // so their loaders can append to it. Single-value relations get a null placeholder instead.
      final ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
      final LongSparseArray<ThemeCategory> _collectionCategory = new LongSparseArray<>();
      final ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
      final ArrayMap<String, ProductPrice2> _collectionShopPrice = new ArrayMap<>();
      final ArrayMap<String, ProductPriceInfo> _collectionSkuPrice = new ArrayMap<>();
      final ArrayMap<String, PurchaseInfo2> _collectionPurchaseInfo = new ArrayMap<>();
      final ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionShopLabels = new ArrayMap<>();
      final ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
      final ArrayMap<String, CustomCover> _collectionCustomCover = new ArrayMap<>();
      // The first pass only collects keys. Example: product A (category 4, sku s1) and product B
      // (category 4, no sku) give code-keyed maps with keys A and B, a category map with the
      // single key 4, and a sku map with only s1.
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(1)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(1);
        }
        if (_tmpKey_1 != null) {
          // containsKey stops a repeated code from replacing the list already created for it.
          if (!_collectionPictures.containsKey(_tmpKey_1)) {
            _collectionPictures.put(_tmpKey_1, new ArrayList<PictureEntity>());
          }
        }
        final long _tmpKey_2;
        // category_id is read with no null check, so every product row adds a category key.
        _tmpKey_2 = _stmt.getLong(3);
        _collectionCategory.put(_tmpKey_2, null);
        final String _tmpKey_3;
        if (_stmt.isNull(1)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _stmt.getText(1);
        }
        if (_tmpKey_3 != null) {
          _collectionSale.put(_tmpKey_3, null);
        }
        final String _tmpKey_4;
        if (_stmt.isNull(1)) {
          _tmpKey_4 = null;
        } else {
          _tmpKey_4 = _stmt.getText(1);
        }
        if (_tmpKey_4 != null) {
          _collectionShopPrice.put(_tmpKey_4, null);
        }
        final String _tmpKey_5;
        // The sku comes from column 26, not the code column, so products without a sku add nothing
        // to the sku-price map.
        if (_stmt.isNull(26)) {
          _tmpKey_5 = null;
        } else {
          _tmpKey_5 = _stmt.getText(26);
        }
        if (_tmpKey_5 != null) {
          _collectionSkuPrice.put(_tmpKey_5, null);
        }
        final String _tmpKey_6;
        if (_stmt.isNull(1)) {
          _tmpKey_6 = null;
        } else {
          _tmpKey_6 = _stmt.getText(1);
        }
        if (_tmpKey_6 != null) {
          _collectionPurchaseInfo.put(_tmpKey_6, null);
        }
        final String _tmpKey_7;
        if (_stmt.isNull(1)) {
          _tmpKey_7 = null;
        } else {
          _tmpKey_7 = _stmt.getText(1);
        }
        if (_tmpKey_7 != null) {
          if (!_collectionShopLabels.containsKey(_tmpKey_7)) {
            _collectionShopLabels.put(_tmpKey_7, new ArrayList<ShopLabelEntity>());
          }
        }
        final String _tmpKey_8;
        if (_stmt.isNull(1)) {
          _tmpKey_8 = null;
        } else {
          _tmpKey_8 = _stmt.getText(1);
        }
        if (_tmpKey_8 != null) {
          if (!_collectionGifts.containsKey(_tmpKey_8)) {
            _collectionGifts.put(_tmpKey_8, new ArrayList<GiftEntity>());
          }
        }
        final String _tmpKey_9;
        if (_stmt.isNull(1)) {
          _tmpKey_9 = null;
        } else {
          _tmpKey_9 = _stmt.getText(1);
        }
        if (_tmpKey_9 != null) {
          _collectionCustomCover.put(_tmpKey_9, null);
        }
      }
      // Rewinds so the second pass starts again at the first product row.
      _stmt.reset();
      // Each loader runs its own statement on the same connection while this statement waits after
      // reset. loadSales in turn loads sku prices for the sales' own skus into a separate map, so
      // one sku can be queried once here and once there.
      loadPictures(_connection, _collectionPictures);
      loadCategories(_connection, _collectionCategory);
      loadSales(_connection, _collectionSale);
      loadShopPrices(_connection, _collectionShopPrice);
      loadSkuPrices(_connection, _collectionSkuPrice);
      loadPurchasedStates(_connection, _collectionPurchaseInfo);
      loadShopLabels(_connection, _collectionShopLabels);
      loadGifts(_connection, _collectionGifts);
      loadProductCustomCovers(_connection, _collectionCustomCover);
      // The second pass skips rows whose code is null or was not requested before reading any
      // other column, so only requested codes receive a value.
      while (_stmt.step()) {
        final String _tmpKey_10;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_10 = null;
        } else {
          _tmpKey_10 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_10 == null) {
          continue;
        }
        if (!_map.containsKey(_tmpKey_10)) {
          continue;
        }
        final ShopProductItem _item_1;
        final ShowcaseBlockData _tmpProduct;
        final int _tmpId;
        // The entity fields are read by fixed position following the explicit SELECT list; only
        // the key column was located by name.
        _tmpId = (int) (_stmt.getLong(0));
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
        final int _tmpCategoryId;
        _tmpCategoryId = (int) (_stmt.getLong(3));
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
        // price is read as a double. The other numeric columns are narrowed from long to int,
        // except the two timestamps, which stay nullable Long values.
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
        final boolean _tmpIsNew;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(16));
        _tmpIsNew = _tmp_3 != 0;
        final Long _tmp_4;
        if (_stmt.isNull(17)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(17);
        }
        final Date _tmpCreatedAt;
        // The converter receives null when created_at is NULL, and its result is passed to the
        // product unchanged. available_at below follows the same path.
        _tmpCreatedAt = __dateConverter2.fromTimestamp(_tmp_4);
        final Long _tmp_5;
        if (_stmt.isNull(18)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _stmt.getLong(18);
        }
        final Date _tmpAvailableAt;
        _tmpAvailableAt = __dateConverter2.fromTimestamp(_tmp_5);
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
        _tmpProduct = new ShowcaseBlockData(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
        final ArrayList<PictureEntity> _tmpPictures;
        final String _tmpKey_11;
        if (_stmt.isNull(1)) {
          _tmpKey_11 = null;
        } else {
          _tmpKey_11 = _stmt.getText(1);
        }
        if (_tmpKey_11 != null) {
          // Any code that reaches this point was given a list on the first pass, and its loader
          // has appended that product's pictures to it.
          _tmpPictures = _collectionPictures.get(_tmpKey_11);
        } else {
          _tmpPictures = new ArrayList<PictureEntity>();
        }
        final ThemeCategory _tmpCategory;
        final long _tmpKey_12;
        _tmpKey_12 = _stmt.getLong(3);
        // There is no null check on category_id here either, matching the first pass. The result
        // is null when no category row matched.
        _tmpCategory = _collectionCategory.get(_tmpKey_12);
        final SaleWithPrice _tmpSale;
        final String _tmpKey_13;
        if (_stmt.isNull(1)) {
          _tmpKey_13 = null;
        } else {
          _tmpKey_13 = _stmt.getText(1);
        }
        if (_tmpKey_13 != null) {
          _tmpSale = _collectionSale.get(_tmpKey_13);
        } else {
          _tmpSale = null;
        }
        final ProductPrice2 _tmpShopPrice;
        final String _tmpKey_14;
        if (_stmt.isNull(1)) {
          _tmpKey_14 = null;
        } else {
          _tmpKey_14 = _stmt.getText(1);
        }
        if (_tmpKey_14 != null) {
          _tmpShopPrice = _collectionShopPrice.get(_tmpKey_14);
        } else {
          _tmpShopPrice = null;
        }
        final ProductPriceInfo _tmpSkuPrice;
        final String _tmpKey_15;
        // The sku price is looked up by the sku column again. A product without a sku, or whose
        // sku has no sku_price row, gets null.
        if (_stmt.isNull(26)) {
          _tmpKey_15 = null;
        } else {
          _tmpKey_15 = _stmt.getText(26);
        }
        if (_tmpKey_15 != null) {
          _tmpSkuPrice = _collectionSkuPrice.get(_tmpKey_15);
        } else {
          _tmpSkuPrice = null;
        }
        final PurchaseInfo2 _tmpPurchaseState;
        final String _tmpKey_16;
        if (_stmt.isNull(1)) {
          _tmpKey_16 = null;
        } else {
          _tmpKey_16 = _stmt.getText(1);
        }
        if (_tmpKey_16 != null) {
          _tmpPurchaseState = _collectionPurchaseInfo.get(_tmpKey_16);
        } else {
          _tmpPurchaseState = null;
        }
        final ArrayList<ShopLabelEntity> _tmpShopLabels;
        final String _tmpKey_17;
        if (_stmt.isNull(1)) {
          _tmpKey_17 = null;
        } else {
          _tmpKey_17 = _stmt.getText(1);
        }
        if (_tmpKey_17 != null) {
          _tmpShopLabels = _collectionShopLabels.get(_tmpKey_17);
        } else {
          _tmpShopLabels = new ArrayList<ShopLabelEntity>();
        }
        final ArrayList<GiftEntity> _tmpGifts;
        final String _tmpKey_18;
        if (_stmt.isNull(1)) {
          _tmpKey_18 = null;
        } else {
          _tmpKey_18 = _stmt.getText(1);
        }
        if (_tmpKey_18 != null) {
          _tmpGifts = _collectionGifts.get(_tmpKey_18);
        } else {
          _tmpGifts = new ArrayList<GiftEntity>();
        }
        final CustomCover _tmpCustomCover;
        final String _tmpKey_19;
        if (_stmt.isNull(1)) {
          _tmpKey_19 = null;
        } else {
          _tmpKey_19 = _stmt.getText(1);
        }
        if (_tmpKey_19 != null) {
          _tmpCustomCover = _collectionCustomCover.get(_tmpKey_19);
        } else {
          _tmpCustomCover = null;
        }
        // ShopProductItem takes the row columns as ShowcaseBlockData, followed by the nine
        // relation values in the same order as the loader calls above.
        _item_1 = new ShopProductItem(_tmpProduct,_tmpPictures,_tmpCategory,_tmpSale,_tmpShopPrice,_tmpSkuPrice,_tmpPurchaseState,_tmpShopLabels,_tmpGifts,_tmpCustomCover);
        // put replaces the caller's null placeholder for this code. A second product row with the
        // same code would overwrite the first.
        _map.put(_tmpKey_10, _item_1);
      }
    } finally {
      _stmt.close();
    }
  }

  // Stores at most one custom cover per product code, read from product_custom_covers. Codes
  // without a row keep their null placeholder.
  private void loadProductCustomCovers(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, CustomCover> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchProductCustomCoversBatch(_connection, map);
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
        if (_tmpKey != null) {
          // Unrequested codes are skipped. When several rows share a code, the last one read wins.
          if (!_map.containsKey(_tmpKey)) {
            continue;
          }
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
          // is_purchased_with_product is stored as an integer; any non-zero value becomes true.
          _tmpIsPurchasedWithProduct = _tmp != 0;
          _item_1 = new CustomCover(_tmpProductCode,_tmpCoverUrl,_tmpIsPurchasedWithProduct);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills each requested product code with its purchased_state row. Codes with no row keep their
  // null placeholder.
  private void loadPurchasedStates(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, PurchaseInfo2> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchPurchasedStatesBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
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
        if (_tmpKey != null) {
          if (!_map.containsKey(_tmpKey)) {
            continue;
          }
          final PurchaseInfo2 _item_1;
          final String _tmpCode;
          if (_stmt.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(0);
          }
          final int _tmpPurchaseType;
          _tmpPurchaseType = (int) (_stmt.getLong(1));
          // payment_type is the only nullable integer in this row, which is why it is boxed while
          // purchase_type stays a primitive read without a null check.
          final Integer _tmpPaymentType;
          if (_stmt.isNull(2)) {
            _tmpPaymentType = null;
          } else {
            _tmpPaymentType = (int) (_stmt.getLong(2));
          }
          _item_1 = new PurchaseInfo2(_tmpCode,_tmpPurchaseType,_tmpPaymentType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills each requested product code with a SaleWithPrice, pairing the sales row with the
  // sku_price row for the sale's own sku. Like loadProducts, it reads its result twice: once to
  // collect skus, and once more to build the values after loadSkuPrices has run.
  private void loadSales(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, SaleWithPrice> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSalesBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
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
      // This sku-price map is local, so these prices are loaded separately from those for
      // products' own skus.
      final ArrayMap<String, ProductPriceInfo> _collectionProductPrice = new ArrayMap<>();
      // Example: sales for codes A (sku s2) and B (no sku) put only s2 in the sku-price map. B's
      // sale later gets a null price.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(4)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(4);
        }
        if (_tmpKey != null) {
          _collectionProductPrice.put(_tmpKey, null);
        }
      }
      // Rewinds so the second loop starts again at the first sales row.
      _stmt.reset();
      loadSkuPrices(_connection, _collectionProductPrice);
      while (_stmt.step()) {
        final String _tmpKey_1;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _stmt.getText(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          if (!_map.containsKey(_tmpKey_1)) {
            continue;
          }
          final SaleWithPrice _item_1;
          final SaleEntity _tmpSale;
          final String _tmpCode;
          if (_stmt.isNull(0)) {
            _tmpCode = null;
          } else {
            _tmpCode = _stmt.getText(0);
          }
          final long _tmpStart;
          // start and end are read as primitive longs with no null check, and discount and coins
          // are narrowed to int.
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
          final ProductPriceInfo _tmpSkuPrice;
          final String _tmpKey_2;
          if (_stmt.isNull(4)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _stmt.getText(4);
          }
          if (_tmpKey_2 != null) {
            _tmpSkuPrice = _collectionProductPrice.get(_tmpKey_2);
          } else {
            _tmpSkuPrice = null;
          }
          _item_1 = new SaleWithPrice(_tmpSale,_tmpSkuPrice);
          // put replaces the null placeholder. If several sales rows share a code, the last one
          // read wins.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Appends shop labels to each product code's list through the product_label_association junction
  // table. A label linked to several requested products is added to each of their lists as a
  // separate object.
  private void loadShopLabels(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<ShopLabelEntity>> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchShopLabelsBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The junction's product_code is selected last, at position 5 after the five label columns.
    // The loop below reads the key from that fixed position rather than looking it up by name.
    _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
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
      // Labels are appended in the order the join returns rows, and the query has no ORDER BY.
      while (_stmt.step()) {
        final String _tmpKey;
        if (_stmt.isNull(5)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getText(5);
        }
        if (_tmpKey != null) {
          final ArrayList<ShopLabelEntity> _tmpRelation = _map.get(_tmpKey);
          // Rows whose code has no prepared list are dropped; a code with no linked labels keeps
          // its empty list.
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
            _tmpDrawType = (int) (_stmt.getLong(4));
            _item_1 = new ShopLabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Fills each requested product code with its shop_price row. price is kept as text, and
  // price_amount_micros is read as a primitive long with no null check.
  private void loadShopPrices(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ProductPrice2> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchShopPricesBatch(_connection, map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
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
        if (_tmpKey != null) {
          if (!_map.containsKey(_tmpKey)) {
            continue;
          }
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
          // put replaces the null placeholder; with duplicate codes the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Has the same shape as loadShopPrices but is keyed by sku in the sku_price table. It is called
  // from loadProducts for product skus and from loadSales for sale skus, each time with its own
  // map.
  private void loadSkuPrices(@NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ProductPriceInfo> _map) {
    final Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchSkuPricesBatch(_connection, map);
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
        if (_tmpKey != null) {
          if (!_map.containsKey(_tmpKey)) {
            continue;
          }
          final ProductPriceInfo _item_1;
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
          _item_1 = new ProductPriceInfo(_tmpSku,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
          // put replaces the null placeholder; with duplicate skus the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // RelationUtil callback for loadGifts. It re-enters loadGifts with the smaller map it is given,
  // which takes the direct query path whenever that map holds 999 keys or fewer. It returns Unit
  // to fit the Kotlin function type.
  private Unit fetchGiftsBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, ArrayList<GiftEntity>> _map) {
    loadGifts(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadPictures. The smaller map goes back through loadPictures, so
  // pictures are appended to the same kind of prepared lists.
  private Unit fetchPicturesBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, ArrayList<PictureEntity>> _map) {
    loadPictures(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadCategories, working on a LongSparseArray chunk instead of an
  // ArrayMap.
  private Unit fetchCategoriesBatch(
      @NonNull final SqlConnection _connection, @NonNull final LongSparseArray<ThemeCategory> _map) {
    loadCategories(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadShopLabels. Each chunk runs the same junction query over its own
  // subset of product codes.
  private Unit fetchShopLabelsBatch(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<ShopLabelEntity>> _map) {
    loadShopLabels(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadSkuPrices, used on both the product path and the sale path.
  private Unit fetchSkuPricesBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, ProductPriceInfo> _map) {
    loadSkuPrices(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadSales. Each chunk still loads its own sku prices before building
  // its sales.
  private Unit fetchSalesBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, SaleWithPrice> _map) {
    loadSales(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadProductCustomCovers. Each chunk's codes are looked up with one
  // query.
  private Unit fetchProductCustomCoversBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, CustomCover> _map) {
    loadProductCustomCovers(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadShopPrices. Each chunk's codes are looked up with one query.
  private Unit fetchShopPricesBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, ProductPrice2> _map) {
    loadShopPrices(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadPurchasedStates. Each chunk's codes are looked up with one
  // query.
  private Unit fetchPurchasedStatesBatch(
      @NonNull final SqlConnection _connection, @NonNull final ArrayMap<String, PurchaseInfo2> _map) {
    loadPurchasedStates(_connection, _map);
    return Unit.INSTANCE;
  }

  // RelationUtil callback for loadProducts. Each chunk runs the full two-pass product build,
  // including all nine relation loads, for its own codes.
  private Unit fetchProductsBatch(
      @NonNull final SqlConnection _connection,
      @NonNull final ArrayMap<String, ShopProductItem> _map) {
    loadProducts(_connection, _map);
    return Unit.INSTANCE;
  }

  // Returns an empty list, so no converter has to be supplied from outside. The one converter this
  // class uses is the __dateConverter2 field created above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
