/*
 * Reads and writes shop products, building each product row together with nine related lookups:
 * pictures, category, sale with its sku price, shop price, sku price, purchase state, labels,
 * gifts and custom cover. Every reader makes two passes over one prepared statement. The first
 * pass records each row's keys in one map per relation; a reset rewinds the statement; the load
 * helpers fill those maps with one IN query per relation; the second pass builds ShopProductItem
 * objects from the row plus the filled maps. Public methods hand this work to CoroutinesRoom,
 * either blocking or suspending. Writes go through two adapters built in the constructor, which
 * share one DateConverter2 for the two date columns.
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
import org.greenrobot.greendao.query.QueryBuilder;
import app.puzzle.model.SkuPriceInfo;
import app.db.entity.ProductInfo;
import app.db.entity.Category;

/**
 * Implements ProductDao over one RoomDatabase. Besides the two adapters and the converter created
 * at construction, every read keeps its working state in local maps and statements. Concurrent
 * calls therefore share no data through fields, and a map filled during one call is gone when that
 * call returns.
 */
public final class ProductDaoImpl implements ProductDao {
    /**
     * Converts created_at and available_at between Date and a nullable Long. The same instance
     * serves both write adapters, which reach it through getDateConverter, and every reader's
     * toDate calls. Writing a date and reading it back therefore always go through one mapping.
     */
    private final DateConverter2 dateConverter = new DateConverter2();
    /**
     * Every public method passes this database to CoroutinesRoom. Statements are only prepared on
     * the connection that the helper hands to the block, never kept across calls.
     */
    private final RoomDatabase database;
    /**
     * Rewrites only the code and hidden columns of one product row, matched by code;
     * updateVisibility is its only user here.
     */
    private final ContentItemUpdateAdapter<ProductVisibility> updateAdapter;
    /**
     * Handles full ProductInfo rows. Its insert half binds 27 columns. Its update half binds the
     * same 27 again plus the code a second time for its WHERE clause, so both halves must keep the
     * same field order.
     */
    private final EntityUpserter<ProductInfo> upsertAdapter;

    /**
     * Builds both adapters once per DAO, with their SQL and bind order fixed here. Adding a column
     * to `product` means editing the insert column list and its placeholders, the update SET list,
     * both bind methods, and every reader's column lookups and ProductInfo constructor call
     * together. If these fall out of step, values land in the wrong columns.
     */
    public ProductDaoImpl(@NonNull final RoomDatabase __db) {
        this.database = __db;
        // Anonymous adapter for partial updates: the SQL and the bind method below must agree on
        // three slots.
        this.updateAdapter = new ContentItemUpdateAdapter<ProductVisibility>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The code is both set and matched, so it is written back unchanged and only
                // hidden really changes. OR ABORT means a constraint failure backs out this one
                // statement and reports the error to the caller, rather than skipping the row or
                // replacing another one.
                return "UPDATE OR ABORT `product` SET `code` = ?,`hidden` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(@NonNull SqliteStatement statement, @NonNull ProductVisibility entity) {
                if (entity.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getCode());
                }
                statement.bindLong(2, (long) (entity.isHidden() ? 1 : 0));
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCode());
                }
            }
        };
        // The upserter receives an insert writer and an update adapter. Both bind the same 27
        // product fields at the same positions, so any change to one bind method has to be
        // mirrored in the other, or an update would shift values into neighbouring columns.
        this.upsertAdapter = new EntityUpserter<>(new EntityBatchWriter<ProductInfo>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                // Lists 27 columns and exactly 27 placeholders. Position n in this list is bind
                // index n in bindEntity: `id` is 1, `category_id` is 4, `price` is 8, `created_at`
                // is 18 and `sku` is 27.
                return "INSERT INTO `product` (`id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement statement, @NonNull ProductInfo entity) {
                // id is always bound as a plain long and so is never NULL here. Each text field
                // below checks its getter and binds NULL explicitly instead of passing null to
                // bindText.
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                statement.bindLong(4, entity.getCategoryId());
                if (entity.getCategoryLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getCategoryLabel());
                }
                if (entity.getIconBigUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getIconBigUrl());
                }
                statement.bindLong(7, (long) entity.getPurchaseType());
                // price is the only value bound as a double. The int-valued fields around it are
                // cast to long, because the statement binds every integer through bindLong.
                statement.bindDouble(8, entity.getPrice());
                statement.bindLong(9, (long) entity.getCoins());
                statement.bindLong(10, (long) entity.getPicturesCount());
                statement.bindLong(11, (long) entity.getWeight());
                statement.bindLong(12, (long) entity.getLevel());
                // Booleans are stored as integers, with true as 1 and false as 0. Readers map any
                // non-zero value back to true, so a stored 2 would also read as true.
                statement.bindLong(13, (long) (entity.getHasDescriptions() ? 1 : 0));
                if (entity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getType());
                }
                statement.bindLong(15, (long) (entity.isHidden() ? 1 : 0));
                statement.bindLong(16, (long) (entity.isQuest() ? 1 : 0));
                statement.bindLong(17, (long) (entity.getIsNew() ? 1 : 0));
                // The date passes through the shared converter first. When the converter returns
                // null, the column is bound NULL; otherwise the returned Long is bound.
                // available_at below follows the same steps.
                Long _tmpCreatedAt = ProductDaoImpl.getDateConverter(ProductDaoImpl.this).fromDate(entity.getCreatedAt());
                if (_tmpCreatedAt == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmpCreatedAt);
                }
                Long _tmpAvailableAt = ProductDaoImpl.getDateConverter(ProductDaoImpl.this).fromDate(entity.getAvailableAt());
                if (_tmpAvailableAt == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmpAvailableAt);
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getSubtitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getDescription());
                }
                if (entity.getBannerUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getBannerUrl());
                }
                if (entity.getBannerGradientColor1() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getBannerGradientColor1());
                }
                if (entity.getBannerGradientColor2() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getBannerGradientColor2());
                }
                if (entity.getBgGradientColor1() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getBgGradientColor1());
                }
                if (entity.getBgGradientColor2() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getBgGradientColor2());
                }
                if (entity.getSku() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getSku());
                }
            }
        }, new ContentItemUpdateAdapter<ProductInfo>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Sets all 27 columns, including id and code, and finds the row through a 28th
                // placeholder on `code`. The row changed is therefore the one whose code equals
                // the entity's code; a differing id in the entity overwrites that row's id.
                return "UPDATE `product` SET `id` = ?,`code` = ?,`name` = ?,`category_id` = ?,`category_label` = ?,`icon_big_url` = ?,`purchase_type` = ?,`price` = ?,`coins` = ?,`pictures_count` = ?,`weight` = ?,`level` = ?,`has_descriptions` = ?,`type` = ?,`hidden` = ?,`quest` = ?,`is_new` = ?,`created_at` = ?,`available_at` = ?,`subtitle` = ?,`description` = ?,`banner_url` = ?,`banner_gradient_color_1` = ?,`banner_gradient_color_2` = ?,`bg_gradient_color_1` = ?,`bg_gradient_color_2` = ?,`sku` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(@NonNull SqliteStatement statement, @NonNull ProductInfo entity) {
                // Slots 1 to 27 repeat bindEntity's order field for field; only slot 28, bound at
                // the end, is new.
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getCode());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getName());
                }
                statement.bindLong(4, entity.getCategoryId());
                if (entity.getCategoryLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getCategoryLabel());
                }
                if (entity.getIconBigUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getIconBigUrl());
                }
                statement.bindLong(7, (long) entity.getPurchaseType());
                statement.bindDouble(8, entity.getPrice());
                statement.bindLong(9, (long) entity.getCoins());
                statement.bindLong(10, (long) entity.getPicturesCount());
                statement.bindLong(11, (long) entity.getWeight());
                statement.bindLong(12, (long) entity.getLevel());
                statement.bindLong(13, (long) (entity.getHasDescriptions() ? 1 : 0));
                if (entity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getType());
                }
                statement.bindLong(15, (long) (entity.isHidden() ? 1 : 0));
                statement.bindLong(16, (long) (entity.isQuest() ? 1 : 0));
                statement.bindLong(17, (long) (entity.getIsNew() ? 1 : 0));
                Long _tmpCreatedAt = ProductDaoImpl.getDateConverter(ProductDaoImpl.this).fromDate(entity.getCreatedAt());
                if (_tmpCreatedAt == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmpCreatedAt);
                }
                Long _tmpAvailableAt = ProductDaoImpl.getDateConverter(ProductDaoImpl.this).fromDate(entity.getAvailableAt());
                if (_tmpAvailableAt == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmpAvailableAt);
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindText(20, entity.getSubtitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindText(21, entity.getDescription());
                }
                if (entity.getBannerUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, entity.getBannerUrl());
                }
                if (entity.getBannerGradientColor1() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, entity.getBannerGradientColor1());
                }
                if (entity.getBannerGradientColor2() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, entity.getBannerGradientColor2());
                }
                if (entity.getBgGradientColor1() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, entity.getBgGradientColor1());
                }
                if (entity.getBgGradientColor2() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, entity.getBgGradientColor2());
                }
                if (entity.getSku() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getSku());
                }
                // Slot 28 feeds the WHERE clause. As in the visibility update, a null code binds
                // NULL, which matches no row.
                if (entity.getCode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getCode());
                }
            }
        });
    }

    /**
     * Lets the anonymous adapter classes read the private converter through their enclosing
     * instance. The method only returns the field and never replaces it.
     */
    static DateConverter2 getDateConverter(ProductDaoImpl productDao) {
        return productDao.dateConverter;
    }

    /**
     * Fills in a Category for every id key in `categories`. Callers seed each key with null.
     * Keys found in `category` receive their row and the rest stay null. An empty map returns at
     * once, so an `IN ()` query with no values is never built.
     */
    private void loadCategories(@NonNull SqlConnection _connection, @NonNull final LongSparseArray<Category> categories) {
        if (categories.isEmpty()) {
            return;
        }
        // More than 999 keys would exceed the bound-parameter limit of older SQLite builds. In
        // that case RelationUtil breaks the keys into smaller sparse arrays and calls
        // loadCategoriesUnit on each, so this method is re-entered with a batch small enough to
        // query directly. The false flag matches a single-valued relation; the list-valued loaders
        // pass true.
        if (categories.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(categories, false, _tmpMap -> loadCategoriesUnit(_connection, _tmpMap));
            return;
        }
        // Builds one query with one placeholder per key. For keys {3, 8, 12}, the text ends in `IN
        // (?,?,?)`, and the loop below binds 3, 8 and 12 to slots 1, 2 and 3.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
        int _inputSize = categories.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        // The statement is prepared and bound before the try block, so an exception while
        // preparing leaves nothing open for the finally block to close.
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        // keyAt walks the sparse array in index order. The binding order has no effect on the
        // result, because returned rows are matched by their id value, not by slot position.
        for (int i = 0; i < categories.size(); i++) {
            long item = categories.keyAt(i);
            stmt.bindLong(_argIndex, item);
            _argIndex++;
        }
        // Everything after binding sits in this try block, so the statement is closed on every
        // exit, including the early return when the key column is missing.
        try {
            // Finds the `id` column in the result by name. On -1 the method returns without
            // filling anything, and every requested category keeps its seeded null.
            int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                long _key = stmt.getLong(_itemKeyIndex);
                // Only ids that were asked for become Category objects. put replaces the seeded
                // null for that id, so a caller reading the array afterwards gets either the row
                // or null.
                if (categories.containsKey(_key)) {
                    // The key was read as a long for the lookup, but the Category constructor
                    // takes an int, so the id is narrowed here.
                    int _tmpId = (int) stmt.getLong(0);
                    String _tmpName;
                    if (stmt.isNull(1)) {
                        _tmpName = null;
                    } else {
                        _tmpName = stmt.getText(1);
                    }
                    String _tmpDescription;
                    if (stmt.isNull(2)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = stmt.getText(2);
                    }
                    String _tmpImageUrl;
                    if (stmt.isNull(3)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = stmt.getText(3);
                    }
                    String _tmpIconUrl;
                    if (stmt.isNull(4)) {
                        _tmpIconUrl = null;
                    } else {
                        _tmpIconUrl = stmt.getText(4);
                    }
                    String _tmpBannerIconUrl;
                    if (stmt.isNull(5)) {
                        _tmpBannerIconUrl = null;
                    } else {
                        _tmpBannerIconUrl = stmt.getText(5);
                    }
                    int _tmpWeight = (int) stmt.getLong(6);
                    int _tmpType = (int) stmt.getLong(7);
                    // Flag columns hold integers; the value is narrowed to int and any non-zero
                    // value counts as true. isSharing below is read the same way.
                    boolean _tmpIsPromotional = (int) stmt.getLong(8) != 0;
                    String _tmpLabel;
                    if (stmt.isNull(9)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = stmt.getText(9);
                    }
                    String _tmpPreviewUrl;
                    if (stmt.isNull(10)) {
                        _tmpPreviewUrl = null;
                    } else {
                        _tmpPreviewUrl = stmt.getText(10);
                    }
                    boolean _tmpIsSharing = (int) stmt.getLong(11) != 0;
                    String _tmpBannerGradientColor1;
                    if (stmt.isNull(12)) {
                        _tmpBannerGradientColor1 = null;
                    } else {
                        _tmpBannerGradientColor1 = stmt.getText(12);
                    }
                    String _tmpBannerGradientColor2;
                    if (stmt.isNull(13)) {
                        _tmpBannerGradientColor2 = null;
                    } else {
                        _tmpBannerGradientColor2 = stmt.getText(13);
                    }
                    String _tmpBgGradientColor1;
                    if (stmt.isNull(14)) {
                        _tmpBgGradientColor1 = null;
                    } else {
                        _tmpBgGradientColor1 = stmt.getText(14);
                    }
                    String _tmpBgGradientColor2;
                    if (stmt.isNull(15)) {
                        _tmpBgGradientColor2 = null;
                    } else {
                        _tmpBgGradientColor2 = stmt.getText(15);
                    }
                    String _tmpPatternUrl;
                    if (stmt.isNull(16)) {
                        _tmpPatternUrl = null;
                    } else {
                        _tmpPatternUrl = stmt.getText(16);
                    }
                    // Constructor arguments follow the SELECT list one to one, from index 0 (`id`)
                    // to index 16 (`patternUrl`).
                    Category _value = new Category(_tmpId, _tmpName, _tmpDescription, _tmpImageUrl, _tmpIconUrl, _tmpBannerIconUrl, _tmpWeight, _tmpType, _tmpIsPromotional, _tmpLabel, _tmpPreviewUrl, _tmpIsSharing, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpPatternUrl);
                    categories.put(_key, _value);
                }
            }
        } finally {
            // Closing here also covers the early return above, so no path leaks the statement.
            stmt.close();
        }
    }

    /**
     * Appends every `gifts` row whose productCode is a key of map to that key's list. Callers seed
     * each key with an empty list, so afterwards a product without gifts has an empty list rather
     * than null. Each key is bound as text, or as NULL for a null key.
     */
    private void loadGifts(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, ArrayList<GiftEntity>> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Beyond 999 keys the map is split through RelationUtil, the same way the other loaders
        // split theirs. true marks the values as lists, each of which can take many rows.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, true, _tmpMap -> loadGiftsUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Selects all seven gift columns from the single `gifts` table, filtered by productCode;
        // the IN list is closed and bound just below.
        builder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        // Iterates the key set in the map's own order. This order decides the slot numbers, but
        // rows are later matched by their key value, so the slot order does not matter.
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            // Finds productCode in the result by name and uses it only for the map lookup. The
            // entity fields are read by fixed positions 0 to 6, following the SELECT list.
            int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "productCode");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_itemKeyIndex);
                }
                // Rows with a NULL productCode, or with a code that is not a key, are skipped. get
                // returns the very list the caller seeded, so each gift goes into the same list
                // object that the product is later given.
                if (_key != null) {
                    ArrayList<GiftEntity> _collection = map.get(_key);
                    if (_collection != null) {
                        long _tmpId = stmt.getLong(0);
                        String _tmpProductCode;
                        if (stmt.isNull(1)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = stmt.getText(1);
                        }
                        int _tmpState = (int) stmt.getLong(2);
                        long _tmpUpdatedAt = stmt.getLong(3);
                        String _tmpUrl;
                        if (stmt.isNull(4)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = stmt.getText(4);
                        }
                        String _tmpHash;
                        if (stmt.isNull(5)) {
                            _tmpHash = null;
                        } else {
                            _tmpHash = stmt.getText(5);
                        }
                        boolean _tmpIsCompleted = (int) stmt.getLong(6) != 0;
                        GiftEntity _item = new GiftEntity(_tmpId, _tmpProductCode, _tmpState, _tmpUpdatedAt, _tmpUrl, _tmpHash, _tmpIsCompleted);
                        // A product can collect several gifts. They are appended in the order the
                        // query returns rows, and no ORDER BY fixes that order.
                        _collection.add(_item);
                    }
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Works like loadGifts, but on `picture` rows keyed by product_code. Each matching row is
     * appended to its product's caller-seeded list, and products without pictures keep that empty
     * list.
     */
    private void loadPictures(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, ArrayList<PictureEntity>> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, true, _tmpMap -> loadPicturesUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Eight picture columns are read by position 0 to 7, with product_code at index 6.
        builder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            // The key column is located by name, although product_code is also read at position 6
            // for the entity itself; both reads see the same stored value.
            int _itemKeyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "product_code");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_itemKeyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_itemKeyIndex);
                }
                if (_key != null) {
                    ArrayList<PictureEntity> _collection = map.get(_key);
                    if (_collection != null) {
                        long _tmpId = stmt.getLong(0);
                        // position is narrowed from long to int, while available_date below stays
                        // a long. Pictures keep the query's row order; nothing here sorts them by
                        // position.
                        int _tmpPosition = (int) stmt.getLong(1);
                        String _tmpDescription;
                        if (stmt.isNull(2)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = stmt.getText(2);
                        }
                        String _tmpIcon;
                        if (stmt.isNull(3)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = stmt.getText(3);
                        }
                        String _tmpImage;
                        if (stmt.isNull(4)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = stmt.getText(4);
                        }
                        long _tmpAvailableDate = stmt.getLong(5);
                        String _tmpProductCode;
                        if (stmt.isNull(6)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = stmt.getText(6);
                        }
                        boolean _tmpIsVipOnly = (int) stmt.getLong(7) != 0;
                        PictureEntity _item = new PictureEntity(_tmpId, _tmpPosition, _tmpDescription, _tmpIcon, _tmpImage, _tmpAvailableDate, _tmpProductCode, _tmpIsVipOnly);
                        _collection.add(_item);
                    }
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Fills at most one CustomCover per product code. Each key arrives mapped to null: a code with
     * a cover row gets that cover, and the rest stay null. If several rows share a code, each put
     * replaces the previous value, so the last row read wins.
     */
    private void loadCustomCovers(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, CustomCover> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Split through RelationUtil with false, because each product code maps to a single
            // cover rather than a list.
            RelationUtil.recursiveFetchMap(map, false, _tmpMap -> loadCustomCoversUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `product_code`,`cover_url`,`is_purchased_with_product` FROM `product_custom_covers` WHERE `product_code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            int _keyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "product_code");
            if (_keyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_keyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_keyIndex);
                }
                // containsKey is needed instead of get, because the seeded values are null: get
                // would return null both for a requested key and for an absent one.
                if (_key != null && map.containsKey(_key)) {
                    String _tmpProductCode;
                    if (stmt.isNull(0)) {
                        _tmpProductCode = null;
                    } else {
                        _tmpProductCode = stmt.getText(0);
                    }
                    String _tmpCoverUrl;
                    if (stmt.isNull(1)) {
                        _tmpCoverUrl = null;
                    } else {
                        _tmpCoverUrl = stmt.getText(1);
                    }
                    boolean _tmpIsPurchasedWithProduct = (int) stmt.getLong(2) != 0;
                    CustomCover _value = new CustomCover(_tmpProductCode, _tmpCoverUrl, _tmpIsPurchasedWithProduct);
                    // put overwrites the caller's null placeholder in place, so the caller sees
                    // the cover without any return value.
                    map.put(_key, _value);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Fills one PurchaseInfo2 per code from `purchased_state`. Codes without a row keep the null
     * the caller seeded, so readers receive a null purchase for products without a stored purchase
     * state.
     */
    private void loadPurchasedStates(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, PurchaseInfo2> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, false, _tmpMap -> loadPurchasedStatesUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The key column `code` here is the product code, the same text the product rows carry in
        // their own code column.
        builder.append("SELECT `code`,`purchase_type`,`payment_type` FROM `purchased_state` WHERE `code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            int _keyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "code");
            if (_keyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_keyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_keyIndex);
                }
                if (_key != null && map.containsKey(_key)) {
                    String _tmpCode;
                    if (stmt.isNull(0)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = stmt.getText(0);
                    }
                    int _tmpPurchaseType = (int) stmt.getLong(1);
                    // payment_type is the one nullable number read in this method. It becomes an
                    // Integer so that a stored NULL stays null. purchase_type, read with getLong,
                    // would give 0 for NULL.
                    Integer _tmpPaymentType;
                    if (stmt.isNull(2)) {
                        _tmpPaymentType = null;
                    } else {
                        _tmpPaymentType = (int) stmt.getLong(2);
                    }
                    PurchaseInfo2 _value = new PurchaseInfo2(_tmpCode, _tmpPurchaseType, _tmpPaymentType);
                    map.put(_key, _value);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Produces one SaleWithPrice per product code: the `sales` row paired with the SkuPriceInfo
     * for the sku that sale names. Codes without a sale stay null. A sale whose sku is NULL, or
     * has no `sku_price` row, is still built, with a null price.
     */
    private void loadSales(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, SaleWithPrice> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // Each chunk RelationUtil passes back re-enters this method. Every chunk therefore
            // runs its own sku price lookup for just the sales in that chunk.
            RelationUtil.recursiveFetchMap(map, false, _tmpMap -> loadSalesUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            int _keyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "code");
            if (_keyIndex == -1) {
                return;
            }
            // Collect the skus first so their prices can be loaded before the sales are built.
            final ArrayMap<String, SkuPriceInfo> _inner = new ArrayMap<>();
            while (stmt.step()) {
                String _key;
                // Column 4 is the sale's sku. These keys point into `sku_price`, not into the
                // caller's map, even though the local variable is still called _key.
                if (stmt.isNull(4)) {
                    _key = null;
                } else {
                    _key = stmt.getText(4);
                }
                if (_key != null) {
                    // Repeated skus collapse into one key, so each distinct sku is queried only
                    // once. For example, sales for codes a and b that both name sku s1 leave a
                    // single entry s1 mapped to null.
                    _inner.put(_key, null);
                }
            }
            // Rewinds the statement to before its first row. SQLite keeps bound values across a
            // reset, so the second pass runs the same IN list again without rebinding.
            stmt.reset();
            // The sku prices are loaded before the second pass reads any sale, so each
            // SaleWithPrice can be built complete in one step. This map is separate from the
            // product-level sku price map the callers fill.
            loadSkuPrices(_connection, _inner);
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_keyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_keyIndex);
                }
                // Rows with a NULL code, or a code that was not requested, are skipped. If two
                // sales share a code, the later row read replaces the earlier one in the map.
                if (_key != null && map.containsKey(_key)) {
                    String _tmpCode;
                    if (stmt.isNull(0)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = stmt.getText(0);
                    }
                    long _tmpStart = stmt.getLong(1);
                    long _tmpEnd = stmt.getLong(2);
                    int _tmpDiscount = (int) stmt.getLong(3);
                    String _tmpSku;
                    if (stmt.isNull(4)) {
                        _tmpSku = null;
                    } else {
                        _tmpSku = stmt.getText(4);
                    }
                    int _tmpCoins = (int) stmt.getLong(5);
                    SaleEntity _tmpSaleEntity = new SaleEntity(_tmpCode, _tmpStart, _tmpEnd, _tmpDiscount, _tmpSku, _tmpCoins);
                    String _skuKey;
                    // Reads the sku again as the lookup key; it holds the same value as _tmpSku
                    // just above.
                    if (stmt.isNull(4)) {
                        _skuKey = null;
                    } else {
                        _skuKey = stmt.getText(4);
                    }
                    SkuPriceInfo _value = null;
                    // A null sku skips the lookup entirely. A sku with no `sku_price` row also
                    // yields null, because loadSkuPrices leaves unmatched keys at their seeded
                    // null.
                    if (_skuKey != null) {
                        _value = _inner.get(_skuKey);
                    }
                    // The sale row and its price travel together, so readers never need to look up
                    // the sku price for a sale separately.
                    SaleWithPrice _value2 = new SaleWithPrice(_tmpSaleEntity, _value);
                    map.put(_key, _value2);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Collects labels through the `product_label_association` junction. Each junction row whose
     * product_code is a key adds the joined `shop_label` row to that product's list. A label
     * linked to two products is built twice, once for each list.
     */
    private void loadLabels(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, ArrayList<ShopLabelEntity>> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, true, _tmpMap -> loadLabelsUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The five label columns are aliased to their plain names, and the junction's product_code
        // is selected last, at index 5. The loop below reads the key from that fixed position
        // instead of looking it up by name.
        builder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            // There is no -1 check in this method, because the key index is the constant 5.
            // Junction rows whose label_id has no `shop_label` row are dropped by the INNER JOIN
            // and never reach this loop.
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(5)) {
                    _key = null;
                } else {
                    _key = stmt.getText(5);
                }
                if (_key != null) {
                    ArrayList<ShopLabelEntity> _collection = map.get(_key);
                    if (_collection != null) {
                        long _tmpId = stmt.getLong(0);
                        String _tmpName;
                        if (stmt.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = stmt.getText(1);
                        }
                        String _tmpBgColor;
                        if (stmt.isNull(2)) {
                            _tmpBgColor = null;
                        } else {
                            _tmpBgColor = stmt.getText(2);
                        }
                        String _tmpTextColor;
                        if (stmt.isNull(3)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = stmt.getText(3);
                        }
                        int _tmpDrawType = (int) stmt.getLong(4);
                        ShopLabelEntity shopLabelEntity = new ShopLabelEntity(_tmpId, _tmpName, _tmpBgColor, _tmpTextColor, _tmpDrawType);
                        // Appended to the caller-seeded list, so products without label links keep
                        // an empty list.
                        _collection.add(shopLabelEntity);
                    }
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Fills one ProductPrice2 per product code from `shop_price`, matched on that table's code
     * column. Unmatched codes stay null, and for duplicate codes the last row read wins.
     */
    private void loadShopPrices(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, ProductPrice2> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, false, _tmpMap -> loadShopPricesUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Four columns are read by position: code, display price, price code and the amount as a
        // long.
        builder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            int _keyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "code");
            if (_keyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_keyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_keyIndex);
                }
                // Same containsKey test as the other single-valued loaders, because every
                // requested key is mapped to null until it is found.
                if (_key != null && map.containsKey(_key)) {
                    String _tmpCode;
                    if (stmt.isNull(0)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = stmt.getText(0);
                    }
                    String _tmpPrice;
                    if (stmt.isNull(1)) {
                        _tmpPrice = null;
                    } else {
                        _tmpPrice = stmt.getText(1);
                    }
                    String _tmpPriceCode;
                    if (stmt.isNull(2)) {
                        _tmpPriceCode = null;
                    } else {
                        _tmpPriceCode = stmt.getText(2);
                    }
                    // price_amount_micros is read as a long, so a stored NULL would read as 0. The
                    // price text and its code stay text and are not parsed here.
                    long _tmpPriceAmountMicros = stmt.getLong(3);
                    ProductPrice2 _value = new ProductPrice2(_tmpCode, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros);
                    map.put(_key, _value);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * One SkuPriceInfo per sku from `sku_price`. It is called both for the products' skus and,
     * from loadSales, for the skus named by sales, each time with a separate map.
     */
    private void loadSkuPrices(@NonNull SqlConnection _connection, @NonNull final ArrayMap<String, SkuPriceInfo> map) {
        final Set<String> _keySet = map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Large sku sets are chunked like the other loaders. This also applies when loadSales
        // calls in with its own sku map.
        if (map.size() > 999) {
            RelationUtil.recursiveFetchMap(map, false, _tmpMap -> loadSkuPricesUnit(_connection, _tmpMap));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
        int _inputSize = _keySet.size();
        StringUtil2.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        String sql = builder.toString();
        SqliteStatement stmt = _connection.prepare(sql);
        int _argIndex = 1;
        for (String item : _keySet) {
            if (item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindText(_argIndex, item);
            }
            _argIndex++;
        }
        try {
            // The key is the sku text itself. As in the other single-valued loaders, a sku
            // appearing in several rows keeps the last row read.
            int _keyIndex = ResourceIdLookupKt.findTertiaryId(stmt, "sku");
            if (_keyIndex == -1) {
                return;
            }
            while (stmt.step()) {
                String _key;
                if (stmt.isNull(_keyIndex)) {
                    _key = null;
                } else {
                    _key = stmt.getText(_keyIndex);
                }
                // Skus that were not requested, or that are NULL, are skipped, so the map never
                // gains keys beyond the ones the caller seeded.
                if (_key != null && map.containsKey(_key)) {
                    String _tmpSku;
                    if (stmt.isNull(0)) {
                        _tmpSku = null;
                    } else {
                        _tmpSku = stmt.getText(0);
                    }
                    String _tmpPrice;
                    if (stmt.isNull(1)) {
                        _tmpPrice = null;
                    } else {
                        _tmpPrice = stmt.getText(1);
                    }
                    String _tmpPriceCode;
                    if (stmt.isNull(2)) {
                        _tmpPriceCode = null;
                    } else {
                        _tmpPriceCode = stmt.getText(2);
                    }
                    long _tmpPriceAmountMicros = stmt.getLong(3);
                    // The amount is passed through exactly as stored; no unit conversion happens
                    // here.
                    SkuPriceInfo _value = new SkuPriceInfo(_tmpSku, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros);
                    map.put(_key, _value);
                }
            }
        } finally {
            stmt.close();
        }
    }

    /**
     * Reports that no converter has to be supplied from outside. DateConverter2, the only
     * converter used, is created by this class itself.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Lets RelationUtil call loadCategories as a function that returns Unit. The raw
     * LongSparseArray chunk is passed straight through.
     */
    private Unit loadCategoriesUnit(SqlConnection _connection, LongSparseArray _tmpMap) {
        loadCategories(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadGifts chunks. It returns Unit because the callback's function type needs a
     * value.
     */
    private Unit loadGiftsUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadGifts(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadPictures chunks; same shape as the other Unit wrappers.
     */
    private Unit loadPicturesUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadPictures(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadCustomCovers chunks.
     */
    private Unit loadCustomCoversUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadCustomCovers(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadPurchasedStates chunks.
     */
    private Unit loadPurchasedStatesUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadPurchasedStates(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadSales chunks. Each chunk does its own nested sku price load inside
     * loadSales.
     */
    private Unit loadSalesUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadSales(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadLabels chunks.
     */
    private Unit loadLabelsUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadLabels(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadShopPrices chunks.
     */
    private Unit loadShopPricesUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadShopPrices(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Callback for loadSkuPrices chunks. It can be reached both from the product readers and from
     * loadSales when more than 999 skus are requested.
     */
    private Unit loadSkuPricesUnit(SqlConnection _connection, ArrayMap _tmpMap) {
        loadSkuPrices(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Returns the newest product of one category with all its relations, or null when the category
     * has no product. LIMIT 1 allows at most one row, yet the same two-pass scheme as the list
     * readers is used: gather keys, reset, bulk-load the relations, then read the row again to
     * build the item.
     */
    private ShopProductItem loadLatestByCategory(int categoryId, SqlConnection _connection) {
        final String _sql = "SELECT * FROM product WHERE category_id=? ORDER BY created_at DESC LIMIT 1";
        SqliteStatement stmt = _connection.prepare(_sql);
        try {
            // The int category id is widened to long, because integers are bound only through
            // bindLong.
            long _tmp = (long) categoryId;
            stmt.bindLong(1, _tmp);
            // Column positions are resolved once, by name, against the `SELECT *` result. The
            // reads below therefore do not depend on the table's physical column order, and any
            // extra table column not looked up here is ignored.
            int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findQuaternaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findQuaternaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findQuaternaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findQuaternaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findQuaternaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findQuaternaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findQuaternaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findQuaternaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findQuaternaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findQuaternaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findQuaternaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(stmt, "sku");
            // One map per relation, keyed by whatever the related table matches on: the product
            // code for seven of them, the category id for categories, and the sku for sku prices.
            // Values start as empty lists for list relations and as null for single objects, and
            // the load calls fill them.
            final ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            final LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            final ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            final ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            final ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            final ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            final ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            final ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            final ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            // First pass: only keys are read here, and no entity is built until every relation has
            // been loaded.
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                // The containsKey check keeps the first list for a code, so two rows with the same
                // code share one list instead of the second row replacing it with a fresh empty
                // one.
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                // Duplicate category ids collapse into one key, so a category shared by many
                // products is queried and built once and then shared by all of them.
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    // Single-valued relations are seeded with null; a repeated code simply writes
                    // null again, which is harmless.
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    // The sku price map is keyed by the product's sku, not its code. A product
                    // without a sku adds nothing here and later gets a null sku price.
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // Rewinds for the second pass. The bound category id survives the reset, so the second
            // pass sees the same row.
            stmt.reset();
            // Each loader runs its own statement on the same connection while this one sits reset.
            // The order of the calls does not affect the result, because each loader fills only
            // its own map; loadSales makes its nested sku lookup internally.
            loadPictures(_connection, _collectionPictures);
            loadCategories(_connection, _collectionCategory);
            loadSales(_connection, _collectionSale);
            loadShopPrices(_connection, _collectionShopPrices);
            loadSkuPrices(_connection, _collectionSkuPrices);
            loadPurchasedStates(_connection, _collectionPurchase);
            loadLabels(_connection, _collectionLabels);
            loadGifts(_connection, _collectionGifts);
            loadCustomCovers(_connection, _collectionCustomCovers);
            ShopProductItem _result;
            // With LIMIT 1, one step is enough. A false result means the category has no products,
            // and the method returns null.
            if (stmt.step()) {
                int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                String _tmpCode = stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = (int) stmt.getLong(_columnIndexOfLevel);
                boolean _tmpHasDescriptions = (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                // A NULL created_at is handed to the converter as a null Long rather than read as
                // 0 by getLong. The converter therefore sees the difference between no date and
                // the value 0.
                Long _tmp2 = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp2);
                Long _tmp3 = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                Date _tmpAvailableAt = this.dateConverter.toDate(_tmp3);
                String _tmpSubtitle = stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                // The fallback empty list only serves rows whose code is NULL, since every
                // non-null code received a list in the first pass. Labels and gifts below follow
                // the same rule.
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                // The category is looked up by category_id in the loaded sparse array. It is null
                // when no `category` row has that id.
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                // Sale, shop price, purchase state and cover are null both for a NULL code and for
                // a code with no matching row. Callers cannot tell these two cases apart from the
                // item alone.
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                CustomCover _tmpCustomCover = _tmpCoverKey != null ? _collectionCustomCovers.get(_tmpCoverKey) : null;
                // The item takes the product first, then the nine relations in the same order as
                // the load calls above.
                _result = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in the finally block releases the statement on every path, including a null
            // result or an exception thrown by a loader.
            stmt.close();
        }
    }

    /**
     * Looks up one product by its numeric id and returns it with all relations, or null when no
     * row has that id. It follows the same two-pass scheme as loadLatestByCategory, with a WHERE
     * on id instead of category and order.
     */
    private ShopProductItem loadById(long id, SqlConnection _connection) {
        final String _sql = "SELECT * FROM product WHERE id=?";
        SqliteStatement stmt = _connection.prepare(_sql);
        try {
            // The id is bound as the full long; the value read back below is narrowed to int for
            // ProductInfo.
            stmt.bindLong(1, id);
            int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findQuaternaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findQuaternaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findQuaternaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findQuaternaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findQuaternaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findQuaternaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findQuaternaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findQuaternaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findQuaternaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findQuaternaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findQuaternaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(stmt, "sku");
            final ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            final LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            final ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            final ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            final ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            final ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            final ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            final ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            final ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            // With an id match the loop sees few rows, usually one. Each map then holds about one
            // key, so each loader issues an IN query with a single placeholder.
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // Resetting instead of preparing the statement again keeps both the bound id and the
            // resolved column indexes valid for the second pass.
            stmt.reset();
            loadPictures(_connection, _collectionPictures);
            loadCategories(_connection, _collectionCategory);
            loadSales(_connection, _collectionSale);
            loadShopPrices(_connection, _collectionShopPrices);
            loadSkuPrices(_connection, _collectionSkuPrices);
            loadPurchasedStates(_connection, _collectionPurchase);
            loadLabels(_connection, _collectionLabels);
            loadGifts(_connection, _collectionGifts);
            loadCustomCovers(_connection, _collectionCustomCovers);
            ShopProductItem _result;
            // Only the first row becomes the result. A false step means no product has this id.
            if (stmt.step()) {
                int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                String _tmpCode = stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = (int) stmt.getLong(_columnIndexOfLevel);
                boolean _tmpHasDescriptions = (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                // created_at and available_at are the only columns passed through the converter;
                // every other field maps directly from its stored type.
                Long _tmp = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                Long _tmp2 = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                Date _tmpAvailableAt = this.dateConverter.toDate(_tmp2);
                String _tmpSubtitle = stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                // The category comes from the array loadCategories filled. A product whose
                // category row is missing is still built, with a null category.
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                CustomCover _tmpCustomCover = _tmpCoverKey != null ? _collectionCustomCovers.get(_tmpCoverKey) : null;
                _result = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Fetches one product by code with all relations, or null when none matches. The code column
     * feeds both the WHERE clause and seven of the relation keys.
     */
    private ShopProductItem loadByCode(String code, SqlConnection _connection) {
        final String _sql = "SELECT * FROM product WHERE code=?";
        SqliteStatement stmt = _connection.prepare(_sql);
        try {
            // A null code is bound as NULL. Since `code = NULL` is never true, no row comes back,
            // every map stays empty, each loader returns at once, and the method returns null.
            if (code == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindText(1, code);
            }
            int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findQuaternaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findQuaternaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findQuaternaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findQuaternaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findQuaternaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findQuaternaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findQuaternaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findQuaternaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findQuaternaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findQuaternaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findQuaternaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(stmt, "sku");
            final ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            final LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            final ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            final ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            final ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            final ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            final ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            final ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            final ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            // Every row found here carries the bound code, so the seven code-keyed maps end up
            // with that single key.
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // Same reset step as the other readers: the binding stays, and the second pass starts
            // from the first row again.
            stmt.reset();
            loadPictures(_connection, _collectionPictures);
            loadCategories(_connection, _collectionCategory);
            loadSales(_connection, _collectionSale);
            loadShopPrices(_connection, _collectionShopPrices);
            loadSkuPrices(_connection, _collectionSkuPrices);
            loadPurchasedStates(_connection, _collectionPurchase);
            loadLabels(_connection, _collectionLabels);
            loadGifts(_connection, _collectionGifts);
            loadCustomCovers(_connection, _collectionCustomCovers);
            ShopProductItem _result;
            // If several rows shared a code, only the first row returned becomes the result; the
            // relation keys of the others were still gathered and loaded.
            if (stmt.step()) {
                int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                String _tmpCode = stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = (int) stmt.getLong(_columnIndexOfLevel);
                boolean _tmpHasDescriptions = (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                Long _tmp = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                Long _tmp2 = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                Date _tmpAvailableAt = this.dateConverter.toDate(_tmp2);
                String _tmpSubtitle = stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                // Pictures come from the list seeded for this code, now filled by loadPictures, or
                // from a fresh empty list when the code is NULL.
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                CustomCover _tmpCustomCover = _tmpCoverKey != null ? _collectionCustomCovers.get(_tmpCoverKey) : null;
                _result = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Returns every product of a category, oldest created_at first, each with its relations. An
     * empty category gives an empty list, never null. Relation queries are shared by the whole
     * list: 50 products whose sales name skus cost one product query, nine relation queries and
     * one sku query, as long as each relation stays at 999 keys or fewer.
     */
    private List loadAllByCategory(int categoryId, SqlConnection _connection) {
        final String _sql = "SELECT * FROM product WHERE category_id=? ORDER BY created_at ASC";
        SqliteStatement stmt = _connection.prepare(_sql);
        try {
            // Widened to long for binding, as in loadLatestByCategory.
            long _tmp = (long) categoryId;
            stmt.bindLong(1, _tmp);
            int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findQuaternaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findQuaternaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findQuaternaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findQuaternaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findQuaternaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findQuaternaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findQuaternaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findQuaternaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findQuaternaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findQuaternaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findQuaternaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(stmt, "sku");
            // These maps are shared by all rows. Products in the same category all add the same
            // id, which stays a single key, so one Category object ends up in every item.
            ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // After this rewind the bound category id still applies, so the second pass visits the
            // same rows in the same created_at order.
            stmt.reset();
            loadPictures(_connection, _collectionPictures);
            loadCategories(_connection, _collectionCategory);
            loadSales(_connection, _collectionSale);
            loadShopPrices(_connection, _collectionShopPrices);
            loadSkuPrices(_connection, _collectionSkuPrices);
            loadPurchasedStates(_connection, _collectionPurchase);
            loadLabels(_connection, _collectionLabels);
            loadGifts(_connection, _collectionGifts);
            loadCustomCovers(_connection, _collectionCustomCovers);
            // The list is created only after the loaders have run, so it holds finished items in
            // the statement's row order.
            ArrayList<ShopProductItem> _result = new ArrayList<>();
            while (stmt.step()) {
                int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                String _tmpCode = stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = (int) stmt.getLong(_columnIndexOfLevel);
                boolean _tmpHasDescriptions = (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                Long _tmp2 = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp2);
                Long _tmp3 = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                Date _tmpAvailableAt = this.dateConverter.toDate(_tmp3);
                String _tmpSubtitle = stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                // Products with the same code receive the very same list objects for pictures,
                // labels and gifts, because only one list was seeded per code.
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                CustomCover _tmpCustomCover = _tmpCoverKey != null ? _collectionCustomCovers.get(_tmpCoverKey) : null;
                // Each row yields one item, so the result has exactly as many entries as the query
                // has rows.
                ShopProductItem _item = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
                _result.add(_item);
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Returns every product that has at least one `gifts` row, with all relations. The EXISTS
     * subquery pairs gifts.productCode with product.code, the same pairing loadGifts uses, so the
     * gifts that qualified a product are the ones loaded into its list.
     */
    private List loadAllWithGifts(SqlConnection _connection) {
        // The query has no placeholders, so nothing is bound before the column lookups. The
        // newlines and indentation inside the string are whitespace that SQLite ignores.
        final String _sql = "\n        SELECT * FROM product\n        WHERE EXISTS (\n            SELECT 1 FROM gifts WHERE gifts.productCode = product.code\n        )\n    ";
        SqliteStatement stmt = _connection.prepare(_sql);
        try {
            int _columnIndexOfId = ResourceIdLookupKt.findQuaternaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findQuaternaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findQuaternaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findQuaternaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findQuaternaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findQuaternaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findQuaternaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findQuaternaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findQuaternaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findQuaternaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findQuaternaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findQuaternaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findQuaternaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findQuaternaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findQuaternaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findQuaternaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findQuaternaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findQuaternaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findQuaternaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findQuaternaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findQuaternaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findQuaternaryId(stmt, "sku");
            ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // With no bindings, the reset only rewinds the statement. The loaders then run in the
            // same order as in the other readers.
            stmt.reset();
            loadPictures(_connection, _collectionPictures);
            loadCategories(_connection, _collectionCategory);
            loadSales(_connection, _collectionSale);
            loadShopPrices(_connection, _collectionShopPrices);
            loadSkuPrices(_connection, _collectionSkuPrices);
            loadPurchasedStates(_connection, _collectionPurchase);
            loadLabels(_connection, _collectionLabels);
            loadGifts(_connection, _collectionGifts);
            loadCustomCovers(_connection, _collectionCustomCovers);
            // The result follows the statement's row order; with no ORDER BY, SQLite chooses that
            // order.
            ArrayList<ShopProductItem> _result = new ArrayList<>();
            while (stmt.step()) {
                int _tmpId = (int) stmt.getLong(_columnIndexOfId);
                String _tmpCode = stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = (int) stmt.getLong(_columnIndexOfLevel);
                boolean _tmpHasDescriptions = (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                Long _tmp = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                Long _tmp2 = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                Date _tmpAvailableAt = this.dateConverter.toDate(_tmp2);
                String _tmpSubtitle = stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                CustomCover _tmpCustomCover = _tmpCoverKey != null ? _collectionCustomCovers.get(_tmpCoverKey) : null;
                ShopProductItem _item = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
                _result.add(_item);
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Runs a caller-built raw query and maps its rows to ShopProductItem, using the same two-pass
     * relation loading. Unlike the fixed queries, columns are found with findTertiaryId, and each
     * product field falls back to a default when its column is absent.
     */
    private List loadProducts(String sql, SqlQuery2 sqlQuery, SqlConnection sqlConnection) {
        SqliteStatement stmt = sqlConnection.prepare(sql);
        try {
            // The raw query brings its own binding function. It has to run before the first step,
            // because stepping executes the statement with whatever is bound at that moment.
            sqlQuery.getBindingFunction().invoke(stmt);
            // An index is -1 when the result has no column of that name; the second pass tests for
            // -1 before reading each product field.
            int _columnIndexOfId = ResourceIdLookupKt.findTertiaryId(stmt, "id");
            int _columnIndexOfCode = ResourceIdLookupKt.findTertiaryId(stmt, "code");
            int _columnIndexOfName = ResourceIdLookupKt.findTertiaryId(stmt, "name");
            int _columnIndexOfCategoryId = ResourceIdLookupKt.findTertiaryId(stmt, "category_id");
            int _columnIndexOfCategoryLabel = ResourceIdLookupKt.findTertiaryId(stmt, "category_label");
            int _columnIndexOfIconBigUrl = ResourceIdLookupKt.findTertiaryId(stmt, "icon_big_url");
            int _columnIndexOfPurchaseType = ResourceIdLookupKt.findTertiaryId(stmt, "purchase_type");
            int _columnIndexOfPrice = ResourceIdLookupKt.findTertiaryId(stmt, "price");
            int _columnIndexOfCoins = ResourceIdLookupKt.findTertiaryId(stmt, "coins");
            int _columnIndexOfPicturesCount = ResourceIdLookupKt.findTertiaryId(stmt, "pictures_count");
            int _columnIndexOfWeight = ResourceIdLookupKt.findTertiaryId(stmt, "weight");
            int _columnIndexOfLevel = ResourceIdLookupKt.findTertiaryId(stmt, "level");
            int _columnIndexOfHasDescriptions = ResourceIdLookupKt.findTertiaryId(stmt, "has_descriptions");
            int _columnIndexOfType = ResourceIdLookupKt.findTertiaryId(stmt, "type");
            int _columnIndexOfHidden = ResourceIdLookupKt.findTertiaryId(stmt, "hidden");
            int _columnIndexOfQuest = ResourceIdLookupKt.findTertiaryId(stmt, "quest");
            int _columnIndexOfIsNew = ResourceIdLookupKt.findTertiaryId(stmt, "is_new");
            int _columnIndexOfCreatedAt = ResourceIdLookupKt.findTertiaryId(stmt, "created_at");
            int _columnIndexOfAvailableAt = ResourceIdLookupKt.findTertiaryId(stmt, "available_at");
            int _columnIndexOfSubtitle = ResourceIdLookupKt.findTertiaryId(stmt, "subtitle");
            int _columnIndexOfDescription = ResourceIdLookupKt.findTertiaryId(stmt, "description");
            int _columnIndexOfBannerUrl = ResourceIdLookupKt.findTertiaryId(stmt, "banner_url");
            int _columnIndexOfBannerGradientColor1 = ResourceIdLookupKt.findTertiaryId(stmt, "banner_gradient_color_1");
            int _columnIndexOfBannerGradientColor2 = ResourceIdLookupKt.findTertiaryId(stmt, "banner_gradient_color_2");
            int _columnIndexOfBgGradientColor1 = ResourceIdLookupKt.findTertiaryId(stmt, "bg_gradient_color_1");
            int _columnIndexOfBgGradientColor2 = ResourceIdLookupKt.findTertiaryId(stmt, "bg_gradient_color_2");
            int _columnIndexOfSku = ResourceIdLookupKt.findTertiaryId(stmt, "sku");
            ArrayMap<String, ArrayList<PictureEntity>> _collectionPictures = new ArrayMap<>();
            LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
            ArrayMap<String, SaleWithPrice> _collectionSale = new ArrayMap<>();
            ArrayMap<String, ProductPrice2> _collectionShopPrices = new ArrayMap<>();
            ArrayMap<String, SkuPriceInfo> _collectionSkuPrices = new ArrayMap<>();
            ArrayMap<String, PurchaseInfo2> _collectionPurchase = new ArrayMap<>();
            ArrayMap<String, ArrayList<ShopLabelEntity>> _collectionLabels = new ArrayMap<>();
            ArrayMap<String, ArrayList<GiftEntity>> _collectionGifts = new ArrayMap<>();
            ArrayMap<String, CustomCover> _collectionCustomCovers = new ArrayMap<>();
            // First pass over the raw query's rows, gathering the same relation keys as the fixed
            // readers do.
            while (stmt.step()) {
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPicturesKey != null && !_collectionPictures.containsKey(_tmpPicturesKey)) {
                    _collectionPictures.put(_tmpPicturesKey, new ArrayList<>());
                }
                long _tmpCategoryKey = stmt.getLong(_columnIndexOfCategoryId);
                _collectionCategory.put(_tmpCategoryKey, null);
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpSaleKey != null) {
                    _collectionSale.put(_tmpSaleKey, null);
                }
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpShopPriceKey != null) {
                    _collectionShopPrices.put(_tmpShopPriceKey, null);
                }
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                if (_tmpSkuPriceKey != null) {
                    _collectionSkuPrices.put(_tmpSkuPriceKey, null);
                }
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpPurchaseKey != null) {
                    _collectionPurchase.put(_tmpPurchaseKey, null);
                }
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpLabelsKey != null && !_collectionLabels.containsKey(_tmpLabelsKey)) {
                    _collectionLabels.put(_tmpLabelsKey, new ArrayList<>());
                }
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpGiftsKey != null && !_collectionGifts.containsKey(_tmpGiftsKey)) {
                    _collectionGifts.put(_tmpGiftsKey, new ArrayList<>());
                }
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                if (_tmpCoverKey != null) {
                    _collectionCustomCovers.put(_tmpCoverKey, null);
                }
            }
            // The rewind keeps the bindings the raw query's function set, so the second pass sees
            // the same rows.
            stmt.reset();
            loadPictures(sqlConnection, _collectionPictures);
            loadCategories(sqlConnection, _collectionCategory);
            loadSales(sqlConnection, _collectionSale);
            loadShopPrices(sqlConnection, _collectionShopPrices);
            loadSkuPrices(sqlConnection, _collectionSkuPrices);
            loadPurchasedStates(sqlConnection, _collectionPurchase);
            loadLabels(sqlConnection, _collectionLabels);
            loadGifts(sqlConnection, _collectionGifts);
            loadCustomCovers(sqlConnection, _collectionCustomCovers);
            ArrayList<ShopProductItem> _result = new ArrayList<>();
            while (stmt.step()) {
                // The raw query may return only some of the columns; missing ones fall back to defaults.
                int _tmpId = _columnIndexOfId == -1 ? 0 : (int) stmt.getLong(_columnIndexOfId);
                // A text field becomes null both when its column is absent and when the stored
                // value is NULL. Numeric fields become 0 or 0.0 when their column is absent.
                String _tmpCode = _columnIndexOfCode == -1 || stmt.isNull(_columnIndexOfCode) ? null : stmt.getText(_columnIndexOfCode);
                String _tmpName = _columnIndexOfName == -1 || stmt.isNull(_columnIndexOfName) ? null : stmt.getText(_columnIndexOfName);
                int _tmpCategoryId = _columnIndexOfCategoryId == -1 ? 0 : (int) stmt.getLong(_columnIndexOfCategoryId);
                String _tmpCategoryLabel = _columnIndexOfCategoryLabel == -1 || stmt.isNull(_columnIndexOfCategoryLabel) ? null : stmt.getText(_columnIndexOfCategoryLabel);
                String _tmpIconBigUrl = _columnIndexOfIconBigUrl == -1 || stmt.isNull(_columnIndexOfIconBigUrl) ? null : stmt.getText(_columnIndexOfIconBigUrl);
                int _tmpPurchaseType = _columnIndexOfPurchaseType == -1 ? 0 : (int) stmt.getLong(_columnIndexOfPurchaseType);
                double _tmpPrice = _columnIndexOfPrice == -1 ? 0.0 : stmt.getDouble(_columnIndexOfPrice);
                int _tmpCoins = _columnIndexOfCoins == -1 ? 0 : (int) stmt.getLong(_columnIndexOfCoins);
                int _tmpPicturesCount = _columnIndexOfPicturesCount == -1 ? 0 : (int) stmt.getLong(_columnIndexOfPicturesCount);
                int _tmpWeight = _columnIndexOfWeight == -1 ? 0 : (int) stmt.getLong(_columnIndexOfWeight);
                int _tmpLevel = _columnIndexOfLevel == -1 ? 0 : (int) stmt.getLong(_columnIndexOfLevel);
                // The && operator stops getLong from being called with index -1, so an absent
                // has_descriptions reads as false. The three flags below work the same way.
                boolean _tmpHasDescriptions = _columnIndexOfHasDescriptions != -1 && (int) stmt.getLong(_columnIndexOfHasDescriptions) != 0;
                String _tmpType = _columnIndexOfType == -1 || stmt.isNull(_columnIndexOfType) ? null : stmt.getText(_columnIndexOfType);
                boolean _tmpHidden = _columnIndexOfHidden != -1 && (int) stmt.getLong(_columnIndexOfHidden) != 0;
                boolean _tmpQuest = _columnIndexOfQuest != -1 && (int) stmt.getLong(_columnIndexOfQuest) != 0;
                boolean _tmpIsNew = _columnIndexOfIsNew != -1 && (int) stmt.getLong(_columnIndexOfIsNew) != 0;
                // An absent date column skips the converter and gives a null Date directly. A
                // present but NULL date still goes through toDate, with a null Long.
                Date _tmpCreatedAt;
                if (_columnIndexOfCreatedAt == -1) {
                    _tmpCreatedAt = null;
                } else {
                    Long _tmp = stmt.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfCreatedAt));
                    _tmpCreatedAt = this.dateConverter.toDate(_tmp);
                }
                Date _tmpAvailableAt;
                if (_columnIndexOfAvailableAt == -1) {
                    _tmpAvailableAt = null;
                } else {
                    Long _tmp = stmt.isNull(_columnIndexOfAvailableAt) ? null : Long.valueOf(stmt.getLong(_columnIndexOfAvailableAt));
                    _tmpAvailableAt = this.dateConverter.toDate(_tmp);
                }
                String _tmpSubtitle = _columnIndexOfSubtitle == -1 || stmt.isNull(_columnIndexOfSubtitle) ? null : stmt.getText(_columnIndexOfSubtitle);
                String _tmpDescription = _columnIndexOfDescription == -1 || stmt.isNull(_columnIndexOfDescription) ? null : stmt.getText(_columnIndexOfDescription);
                String _tmpBannerUrl = _columnIndexOfBannerUrl == -1 || stmt.isNull(_columnIndexOfBannerUrl) ? null : stmt.getText(_columnIndexOfBannerUrl);
                String _tmpBannerGradientColor1 = _columnIndexOfBannerGradientColor1 == -1 || stmt.isNull(_columnIndexOfBannerGradientColor1) ? null : stmt.getText(_columnIndexOfBannerGradientColor1);
                String _tmpBannerGradientColor2 = _columnIndexOfBannerGradientColor2 == -1 || stmt.isNull(_columnIndexOfBannerGradientColor2) ? null : stmt.getText(_columnIndexOfBannerGradientColor2);
                String _tmpBgGradientColor1 = _columnIndexOfBgGradientColor1 == -1 || stmt.isNull(_columnIndexOfBgGradientColor1) ? null : stmt.getText(_columnIndexOfBgGradientColor1);
                String _tmpBgGradientColor2 = _columnIndexOfBgGradientColor2 == -1 || stmt.isNull(_columnIndexOfBgGradientColor2) ? null : stmt.getText(_columnIndexOfBgGradientColor2);
                String _tmpSku = _columnIndexOfSku == -1 || stmt.isNull(_columnIndexOfSku) ? null : stmt.getText(_columnIndexOfSku);
                ProductInfo _tmpProduct = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);
                String _tmpPicturesKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPicturesKey = null;
                } else {
                    _tmpPicturesKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<PictureEntity> _tmpPictures = _tmpPicturesKey != null ? _collectionPictures.get(_tmpPicturesKey) : new ArrayList<>();
                Category _tmpCategory = _collectionCategory.get(stmt.getLong(_columnIndexOfCategoryId));
                String _tmpSaleKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpSaleKey = null;
                } else {
                    _tmpSaleKey = stmt.getText(_columnIndexOfCode);
                }
                SaleWithPrice _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                String _tmpShopPriceKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpShopPriceKey = null;
                } else {
                    _tmpShopPriceKey = stmt.getText(_columnIndexOfCode);
                }
                ProductPrice2 _tmpShopPrice = _tmpShopPriceKey != null ? _collectionShopPrices.get(_tmpShopPriceKey) : null;
                String _tmpSkuPriceKey;
                if (stmt.isNull(_columnIndexOfSku)) {
                    _tmpSkuPriceKey = null;
                } else {
                    _tmpSkuPriceKey = stmt.getText(_columnIndexOfSku);
                }
                SkuPriceInfo _tmpSkuPrice = _tmpSkuPriceKey != null ? _collectionSkuPrices.get(_tmpSkuPriceKey) : null;
                String _tmpPurchaseKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpPurchaseKey = null;
                } else {
                    _tmpPurchaseKey = stmt.getText(_columnIndexOfCode);
                }
                PurchaseInfo2 _tmpPurchase = _tmpPurchaseKey != null ? _collectionPurchase.get(_tmpPurchaseKey) : null;
                String _tmpLabelsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpLabelsKey = null;
                } else {
                    _tmpLabelsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<ShopLabelEntity> _tmpLabels = _tmpLabelsKey != null ? _collectionLabels.get(_tmpLabelsKey) : new ArrayList<>();
                String _tmpGiftsKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpGiftsKey = null;
                } else {
                    _tmpGiftsKey = stmt.getText(_columnIndexOfCode);
                }
                ArrayList<GiftEntity> _tmpGifts = _tmpGiftsKey != null ? _collectionGifts.get(_tmpGiftsKey) : new ArrayList<>();
                String _tmpCoverKey;
                if (stmt.isNull(_columnIndexOfCode)) {
                    _tmpCoverKey = null;
                } else {
                    _tmpCoverKey = stmt.getText(_columnIndexOfCode);
                }
                // Written as if/else, but the result matches the other readers: a cover is looked
                // up only for a non-null code.
                CustomCover _tmpCustomCover;
                if (_tmpCoverKey != null) {
                    _tmpCustomCover = _collectionCustomCovers.get(_tmpCoverKey);
                } else {
                    _tmpCustomCover = null;
                }
                ShopProductItem _item = new ShopProductItem(_tmpProduct, _tmpPictures, _tmpCategory, _tmpSale, _tmpShopPrice, _tmpSkuPrice, _tmpPurchase, _tmpLabels, _tmpGifts, _tmpCustomCover);
                _result.add(_item);
            }
            return _result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Inserts or updates every product in the list on the supplied connection through the
     * upserter, then returns Unit for the suspending helper.
     */
    private Unit upsertProductsBlock(List list, SqlConnection sqlConnection) {
        this.upsertAdapter.insertAll(sqlConnection, list);
        return Unit.INSTANCE;
    }

    /**
     * Single-product counterpart used by the blocking upsert. It returns null because upsert
     * discards the result.
     */
    private Object upsertProductBlock(ProductInfo showcaseBlockData, SqlConnection sqlConnection) {
        this.upsertAdapter.insert(sqlConnection, showcaseBlockData);
        return null;
    }

    /**
     * Runs the visibility update for one product on the supplied connection. The number of rows
     * touched is not reported back.
     */
    private Unit updateVisibilityBlock(ProductVisibility productVisibility, SqlConnection sqlConnection) {
        this.updateAdapter.handle(sqlConnection, productVisibility);
        return Unit.INSTANCE;
    }

    /**
     * Suspending bulk upsert. Every write method passes false as the first flag, and every read
     * passes true.
     */
    @Override
    public Object upsertAll(List<ProductInfo> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.performSuspending(this.database, false, true, _connection -> upsertProductsBlock(list, _connection), continuation);
    }

    /**
     * Blocking lookup by code: the calling thread waits for loadByCode and gets null when no
     * product matches.
     */
    @Override
    public ShopProductItem getByCode(final String str) {
        return CoroutinesRoom.performBlocking(this.database, true, true, _connection -> loadByCode(str, _connection));
    }

    /**
     * Suspending update of code and hidden. If the code is not in the table, the UPDATE matches
     * zero rows, which SQL does not treat as an error, so the call completes without any change.
     */
    @Override
    public Object updateVisibility(final ProductVisibility productVisibility, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.performSuspending(this.database, false, true, _connection -> updateVisibilityBlock(productVisibility, _connection), continuation);
    }

    /**
     * Returns the code column of every product, in the order SQLite returns the rows, since there
     * is no ORDER BY. A NULL code appears as a null entry, and duplicates are kept.
     */
    @Override
    public Object getAllCodes(Continuation<? super List<String>> continuation) {
        return CoroutinesRoom.performSuspending(this.database, true, true, _connection -> {
            SqliteStatement stmt = _connection.prepare("SELECT code FROM product");
            List<String> _result;
            try {
                _result = new ArrayList<>();
                while (stmt.step()) {
                    String _tmpValue = stmt.isNull(0) ? null : stmt.getText(0);
                    _result.add(_tmpValue);
                }
            } finally {
                // Closed in the finally block before the list is returned, so the statement never
                // outlives the block.
                stmt.close();
            }
            return _result;
        }, continuation);
    }

    /**
     * Suspending wrapper around loadAllWithGifts; the list is empty when no product has gifts.
     */
    @Override
    public Object getProductsWithGifts(Continuation<? super List<ShopProductItem>> continuation) {
        return CoroutinesRoom.performSuspending(this.database, true, true, _connection -> loadAllWithGifts(_connection), continuation);
    }

    /**
     * Delegates to the interface's default body through Kotlin's DefaultImpls. The logic lives in
     * ProductDao, and no SQL for it is written in this class.
     */
    @Override
    public List<ShopProductItem> getByCodes(List<String> list) {
        return ProductDao.DefaultImpls.getByCodes(this, list);
    }

    /**
     * Converts the caller's executor into a raw query and captures its SQL text and binding
     * function before the blocking call, so the lambda reads only final locals. The returned list
     * follows the raw query's own row order.
     */
    @Override
    public List<ShopProductItem> query(StatementExecutor statementExecutor) {
        final SqlQuery2 rawQuery = QueryBuilder.copyFrom(statementExecutor).toRawQuery();
        final String sql = rawQuery.getSql();
        return CoroutinesRoom.performBlocking(this.database, true, true, _connection -> loadProducts(sql, rawQuery, _connection));
    }

    /**
     * Blocking wrapper around loadLatestByCategory; it returns null for a category without
     * products.
     */
    @Override
    public ShopProductItem findLatestByCategory(final int i) {
        return CoroutinesRoom.performBlocking(this.database, true, true, _connection -> loadLatestByCategory(i, _connection));
    }

    /**
     * Blocking wrapper around loadAllByCategory; the list is ordered by created_at ascending and
     * is empty for an unknown category.
     */
    @Override
    public List<ShopProductItem> getByCategory(final int i) {
        return CoroutinesRoom.performBlocking(this.database, true, true, _connection -> loadAllByCategory(i, _connection));
    }

    /**
     * Blocking wrapper around loadById; it returns null when no product has that id.
     */
    @Override
    public ShopProductItem getById(final long id) {
        return CoroutinesRoom.performBlocking(this.database, true, true, _connection -> loadById(id, _connection));
    }

    /**
     * Blocking upsert of one product. It passes the write flag false like the other writes and
     * discards the null that upsertProductBlock returns.
     */
    @Override
    public void upsert(final ProductInfo showcaseBlockData) {
        CoroutinesRoom.performBlocking(this.database, false, true, _connection -> upsertProductBlock(showcaseBlockData, _connection));
    }

    /**
     * Suspending list of the distinct non-null skus across all products. DISTINCT drops repeats,
     * so two products that share sku s1 contribute a single s1.
     */
    @Override
    public Object getDistinctSkus(Continuation<? super List<String>> continuation) {
        return CoroutinesRoom.performSuspending(this.database, true, true, _connection -> {
            SqliteStatement stmt = _connection.prepare("SELECT DISTINCT sku FROM product WHERE sku IS NOT NULL");
            List<String> _result;
            try {
                _result = new ArrayList<>();
                while (stmt.step()) {
                    // The WHERE clause already excludes NULL skus, so every value read here is
                    // text; the null branch mirrors the read in getAllCodes.
                    String _tmpValue = stmt.isNull(0) ? null : stmt.getText(0);
                    _result.add(_tmpValue);
                }
            } finally {
                stmt.close();
            }
            return _result;
        }, continuation);
    }
}
