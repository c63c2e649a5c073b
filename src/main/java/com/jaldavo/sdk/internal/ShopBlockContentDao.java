/*
 * Reads and writes shop block content items in a Room database, and on reads builds each item
 * together with its product and that product's related data. Writes go through an upsert adapter
 * that binds the seven item columns. Reads select one block's items in order, then fill in
 * products by product code, and each product load in turn fills pictures, category, sale, prices,
 * purchase state, labels, gifts and custom cover. Each loader takes a map whose keys are the
 * wanted keys, runs one IN query and writes the results back into that same map, so callers
 * prefill keys with null or an empty list and read the values afterwards. Maps above 999 keys are
 * split and re-enter their loader through the Unit-returning chunk adapters.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import io.reactivex.Single;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.puzzle.model.Picture;
import app.db.entity.Category;

public final class ShopBlockContentDao implements BlockStore {
    /**
     * Converts between BlockType and the text stored in the block_type column; both binders and
     * the block query use it, so the stored text and the query text always come from the same
     * mapping.
     */
    private final ContentTypeMapper blockTypeConverter = new ContentTypeMapper();
    /**
     * Turns the nullable stored product timestamps created_at and available_at into Date objects
     * while rows are read.
     */
    private final DateConverter2 dateConverter = new DateConverter2();
    /**
     * The database that the three public operations pass to DBUtil.performSuspending, which
     * supplies the connection each private helper works on.
     */
    private final RoomDatabase __db;
    /**
     * Shared by every insertItems call; it holds the insert statement and the update statement
     * built below.
     */
    private final EntityUpsertAdapter<ShopBlockContentItem> __upsertAdapterOfShopBlockContentItem;

    /**
     * Field initializers run before this body, so the converter that both binders call is ready
     * before the adapter exists. The insert binds the seven columns in declared order; the update
     * repeats them as its SET values and then binds the three key columns.
     */
    public ShopBlockContentDao(@NonNull RoomDatabase database) {
        __db = database;
        // Inserts a row and falls back to an update when the row already exists.
        __upsertAdapterOfShopBlockContentItem = new EntityUpsertAdapter<>(new EntityInsertAdapter<ShopBlockContentItem>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here fixes bind indexes 1 to 7 below, so adding or moving a
                // column means changing the SQL and both binders together.
                return "INSERT INTO `shop_block_content_item` (`id`,`type`,`product_id`,`product_code`,`block_id`,`block_type`,`item_order`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull ShopBlockContentItem item) {
                // id, block_id and item_order are primitives and are always bound as numbers;
                // type, product_id and product_code are nullable and are bound as NULL when
                // absent.
                statement.bindLong(1, item.getId());
                if (item.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.getType());
                }
                if (item.getProductId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, item.getProductId());
                }
                if (item.getProductCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.getProductCode());
                }
                statement.bindLong(5, item.getBlockId());
                // The stored block type is the converter's text; when the converter returns null
                // the column gets NULL.
                String rawValue = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, rawValue);
                }
                // item_order is the column that loadBlockItems sorts on when it reads a block
                // back.
                statement.bindLong(7, item.getItemOrder());
            }
        }, new EntityDeleteOrUpdateAdapter<ShopBlockContentItem>() {
            @Override
            @NonNull
            protected String createQuery() {
                // The update touches only the row whose block_type, block_id and id all equal the
                // item's values; binds 8 to 10 supply those three values.
                return "UPDATE `shop_block_content_item` SET `id` = ?,`type` = ?,`product_id` = ?,`product_code` = ?,`block_id` = ?,`block_type` = ?,`item_order` = ? WHERE `block_type` = ? AND `block_id` = ? AND `id` = ?";
            }

            @Override
            protected void bind(@NonNull SQLiteStatement statement, @NonNull ShopBlockContentItem item) {
                // Binds 1 to 7 match the insert binder exactly, so the row's content is the same
                // whichever branch of the upsert runs.
                statement.bindLong(1, item.getId());
                if (item.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, item.getType());
                }
                if (item.getProductId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, item.getProductId());
                }
                if (item.getProductCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, item.getProductCode());
                }
                statement.bindLong(5, item.getBlockId());
                String rawValue = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, rawValue);
                }
                statement.bindLong(7, item.getItemOrder());
                // The block type is converted again for the WHERE clause; because SET and WHERE
                // get the same key values from one item, the updated row keeps its key.
                String rawValue2 = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, rawValue2);
                }
                statement.bindLong(9, item.getBlockId());
                statement.bindLong(10, item.getId());
            }
        });
    }

    /**
     * Replaces each value in map with the sku_price row whose sku equals its key; keys with no row
     * keep their earlier value, which is null for the placeholders callers put in. Example:
     * {A=null, B=null}, with only A stored, ends as {A=SkuPrice for A, B=null}.
     */
    private void loadSkuPrices(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, SkuPrice> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks.
        if (map.size() > 999) {
            // A map of 2500 keys is handed to RelationUtil, which passes smaller maps to
            // loadSkuPricesChunk; any chunk of at most 999 keys comes back here and takes the
            // query path below.
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadSkuPricesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
        // One placeholder per key, so the bind loop must walk the same key set; argIndex starts at
        // 1 because SQLite parameters are numbered from 1.
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            // A null key is bound as NULL, but an SQL comparison with NULL is never true, so a
            // null key never receives a value.
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "sku");
            // When the sku column is absent the map is left untouched; the finally block still
            // closes the statement on this early return.
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                // Only keys already in the map are written, and if two rows share a sku the later
                // row overwrites the earlier one.
                if (key != null && map.containsKey(key)) {
                    String sku = statement.isNull(0) ? null : statement.getText(0);
                    String price = statement.isNull(1) ? null : statement.getText(1);
                    String priceCode = statement.isNull(2) ? null : statement.getText(2);
                    long priceAmountMicros = statement.getLong(3);
                    map.put(key, new SkuPrice(sku, price, priceCode, priceAmountMicros));
                }
            }
        } finally {
            statement.close();
        }
    }

    @NonNull
    public static List<Class<?>> emptyClassList() {
        // Returns the shared immutable empty list from Collections, cast unchecked to
        // List<Class<?>>, so callers can read it but must not add to it.
        return Collections.EMPTY_LIST;
    }

    /**
     * RelationUtil's callbacks expect a function that returns Kotlin Unit; each of these adapters
     * runs the matching loader on the sub-map it is handed and then returns Unit.INSTANCE.
     */
    private Unit loadCategoriesChunk(SQLiteConnection connection, LongSparseArray<Category> chunk) {
        loadCategories(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadGiftsChunk(SQLiteConnection connection, ArrayMap<String, ArrayList<Gift>> chunk) {
        loadGifts(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadPicturesChunk(SQLiteConnection connection, ArrayMap<String, ArrayList<Picture>> chunk) {
        loadPictures(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadProductsChunk(SQLiteConnection connection, ArrayMap<String, ProductWithRelations> chunk) {
        // Loading a chunk of products also loads every relation of the products in that chunk,
        // because loadProducts triggers all nine relation loaders itself.
        loadProducts(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadCustomCoversChunk(SQLiteConnection connection, ArrayMap<String, CustomCover> chunk) {
        loadCustomCovers(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadPurchasesChunk(SQLiteConnection connection, ArrayMap<String, PurchasedState> chunk) {
        loadPurchases(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadSalesChunk(SQLiteConnection connection, ArrayMap<String, SaleWithPrice> chunk) {
        loadSales(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadLabelsChunk(SQLiteConnection connection, ArrayMap<String, ArrayList<ShopLabel>> chunk) {
        loadLabels(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadShopPricesChunk(SQLiteConnection connection, ArrayMap<String, ShopPrice> chunk) {
        loadShopPrices(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadSkuPricesChunk(SQLiteConnection connection, ArrayMap<String, SkuPrice> chunk) {
        // Returning to loadSkuPrices with a smaller map ends the split, because a chunk no larger
        // than 999 keys skips the chunking branch.
        loadSkuPrices(connection, chunk);
        return Unit.INSTANCE;
    }

    /**
     * Returns the items of one block sorted by item_order ascending, each paired with its
     * ProductWithRelations, or with null when it has none. The query runs twice through reset: the
     * first pass collects product codes, the second builds the results.
     */
    private List<ShopBlockItem> loadBlockItems(BlockType blockType, long blockId, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM shop_block_content_item WHERE block_type == ? AND block_id == ? ORDER BY item_order ASC");
        List<ShopBlockItem> result;
        try {
            String rawBlockType = this.blockTypeConverter.toRawValue(blockType);
            // A null raw block type binds NULL, and block_type == NULL is never true in SQL, so
            // the result is then an empty list.
            if (rawBlockType == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, rawBlockType);
            }
            statement.bindLong(2, blockId);
            // SELECT * leaves the column order to the table, so indexes are found by name; the
            // OrThrow lookups fail at once if a column is missing instead of reading the wrong
            // data.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "product_id");
            int productCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "product_code");
            int blockIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "block_id");
            int blockTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "block_type");
            int itemOrderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "item_order");
            // Keys are product codes with null placeholder values; putting a code that is already
            // present changes nothing, so five items of one product cause a single product lookup.
            ArrayMap<String, ProductWithRelations> products = new ArrayMap<>();
            while (statement.step()) {
                String productCode = statement.isNull(productCodeColumn) ? null : statement.getText(productCodeColumn);
                if (productCode != null) {
                    products.put(productCode, null);
                }
            }
            // reset rewinds the statement to before its first row and keeps the bound block type
            // and id, so the second loop sees the same rows in the same order.
            statement.reset();
            // This must finish before the second loop reads products.get. It prepares its own
            // statements on the same connection while this statement is still open.
            loadProducts(connection, products);
            result = new ArrayList<>();
            while (statement.step()) {
                long id = statement.getLong(idColumn);
                String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
                Long productId = statement.isNull(productIdColumn) ? null : Long.valueOf(statement.getLong(productIdColumn));
                String productCode = statement.isNull(productCodeColumn) ? null : statement.getText(productCodeColumn);
                long itemBlockId = statement.getLong(blockIdColumn);
                String rawItemBlockType = statement.isNull(blockTypeColumn) ? null : statement.getText(blockTypeColumn);
                BlockType itemBlockType = this.blockTypeConverter.fromRawValue(rawItemBlockType);
                // item_order is read as a long and narrowed to int, so a stored value outside the
                // int range would wrap.
                int itemOrder = (int) statement.getLong(itemOrderColumn);
                ShopBlockContentItem item = new ShopBlockContentItem(id, type, productId, productCode, itemBlockId, itemBlockType, itemOrder);
                // A row with a null product code, or with a code that loadProducts found no row
                // for, gets a null product and is still kept in the result.
                String relationKey = statement.isNull(productCodeColumn) ? null : statement.getText(productCodeColumn);
                ProductWithRelations product = relationKey != null ? products.get(relationKey) : null;
                result.add(new ShopBlockItem(item, product));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Called only from insertItems, inside its write transaction, so all the upserts for one list
     * run within that single transaction.
     */
    private Unit upsertItems(List<ShopBlockContentItem> items, SQLiteConnection connection) {
        __upsertAdapterOfShopBlockContentItem.upsert(connection, items);
        return Unit.INSTANCE;
    }

    /**
     * Category keys are numeric category ids held in a LongSparseArray, matching the category_id
     * column that loadProducts collects.
     */
    private void loadCategories(@NonNull SQLiteConnection connection, @NonNull LongSparseArray<Category> map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // The false flag goes with single-value maps here and in the other one-object loaders;
            // the list-valued loaders pass true.
            RelationUtil.recursiveFetchLongSparseArray(map, false, chunk -> loadCategoriesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
        StringUtil.appendPlaceholders(builder, map.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        // keyAt walks the keys in ascending order, and one bind per key matches the placeholder
        // count taken from map.size().
        for (int i = 0; i < map.size(); i++) {
            statement.bindLong(argIndex, map.keyAt(i));
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "id");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                long key = statement.getLong(keyColumn);
                // Only ids already requested are filled, and a later row with the same id replaces
                // an earlier one.
                if (map.containsKey(key)) {
                    // The id is narrowed to int for Category, while the map key stays the full
                    // long read from the key column.
                    int id = (int) statement.getLong(0);
                    String name = statement.isNull(1) ? null : statement.getText(1);
                    String description = statement.isNull(2) ? null : statement.getText(2);
                    String imageUrl = statement.isNull(3) ? null : statement.getText(3);
                    String iconUrl = statement.isNull(4) ? null : statement.getText(4);
                    String bannerIconUrl = statement.isNull(5) ? null : statement.getText(5);
                    int weight = (int) statement.getLong(6);
                    int type = (int) statement.getLong(7);
                    // Booleans are stored as integers: any nonzero value reads as true and 0 reads
                    // as false.
                    boolean isPromotional = (int) statement.getLong(8) != 0;
                    String label = statement.isNull(9) ? null : statement.getText(9);
                    String previewUrl = statement.isNull(10) ? null : statement.getText(10);
                    boolean isSharing = (int) statement.getLong(11) != 0;
                    String bannerGradientColor1 = statement.isNull(12) ? null : statement.getText(12);
                    String bannerGradientColor2 = statement.isNull(13) ? null : statement.getText(13);
                    String bgGradientColor1 = statement.isNull(14) ? null : statement.getText(14);
                    String bgGradientColor2 = statement.isNull(15) ? null : statement.getText(15);
                    String patternUrl = statement.isNull(16) ? null : statement.getText(16);
                    map.put(key, new Category(id, name, description, imageUrl, iconUrl, bannerIconUrl, weight, type,
                            isPromotional, label, previewUrl, isSharing, bannerGradientColor1, bannerGradientColor2,
                            bgGradientColor1, bgGradientColor2, patternUrl));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a one-to-many relation: the value of each key is a list the caller has already
     * created, and every gift row whose productCode matches is appended to it.
     */
    private void loadGifts(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, ArrayList<Gift>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // true marks a map whose values are lists, as in loadPictures and loadLabels.
            RelationUtil.recursiveFetchArrayMap(map, true, chunk -> loadGiftsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "productCode");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null) {
                    // A key whose value is null, because no list was prepared, receives no rows.
                    // Because rows are appended, running this twice on the same lists would
                    // duplicate entries. There is no ORDER BY, so the gifts keep SQLite's row
                    // order.
                    ArrayList<Gift> gifts = map.get(key);
                    if (gifts != null) {
                        long id = statement.getLong(0);
                        String productCode = statement.isNull(1) ? null : statement.getText(1);
                        int state = (int) statement.getLong(2);
                        long updatedAt = statement.getLong(3);
                        String url = statement.isNull(4) ? null : statement.getText(4);
                        String hash = statement.isNull(5) ? null : statement.getText(5);
                        boolean isCompleted = (int) statement.getLong(6) != 0;
                        gifts.add(new Gift(id, productCode, state, updatedAt, url, hash, isCompleted));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Same one-to-many shape as loadGifts: the picture rows for each product_code are appended to
     * the list the caller prepared for that code.
     */
    private void loadPictures(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, ArrayList<Picture>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, chunk -> loadPicturesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "product_code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null) {
                    ArrayList<Picture> pictures = map.get(key);
                    if (pictures != null) {
                        long id = statement.getLong(0);
                        int position = (int) statement.getLong(1);
                        String description = statement.isNull(2) ? null : statement.getText(2);
                        String icon = statement.isNull(3) ? null : statement.getText(3);
                        String image = statement.isNull(4) ? null : statement.getText(4);
                        // available_date is kept as a raw long here, while the product's dates go
                        // through the date converter.
                        long availableDate = statement.getLong(5);
                        String productCode = statement.isNull(6) ? null : statement.getText(6);
                        boolean isVipOnly = (int) statement.getLong(7) != 0;
                        pictures.add(new Picture(id, position, description, icon, image, availableDate, productCode, isVipOnly));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills each product-code key with a ProductWithRelations. The product rows are scanned twice:
     * the first pass gathers keys for nine relation maps, and after the nine loaders have run, the
     * second pass assembles each product. Codes with no product row keep their earlier value.
     */
    private void loadProducts(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, ProductWithRelations> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadProductsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            // The key column is code, which is column 1 of the select list, so the many reads of
            // column 1 below see the same value as the key.
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            // Pictures, labels and gifts get an empty list per code in the first pass, so their
            // loaders have a list to append to; the other six maps get null placeholders that
            // their loaders replace.
            ArrayMap<String, ArrayList<Picture>> pictures = new ArrayMap<>();
            LongSparseArray<Category> categories = new LongSparseArray<>();
            ArrayMap<String, SaleWithPrice> sales = new ArrayMap<>();
            ArrayMap<String, ShopPrice> shopPrices = new ArrayMap<>();
            ArrayMap<String, SkuPrice> skuPrices = new ArrayMap<>();
            ArrayMap<String, PurchasedState> purchasedStates = new ArrayMap<>();
            ArrayMap<String, ArrayList<ShopLabel>> labels = new ArrayMap<>();
            ArrayMap<String, ArrayList<Gift>> gifts = new ArrayMap<>();
            ArrayMap<String, CustomCover> customCovers = new ArrayMap<>();
            // First pass: collect the keys of every related entity.
            while (statement.step()) {
                // The product code in column 1 is the key for pictures, sales, shop prices,
                // purchased states, labels, gifts and custom covers; the category uses category_id
                // in column 3 and the sku price uses sku in column 26.
                String pictureKey = statement.isNull(1) ? null : statement.getText(1);
                // The containsKey check keeps a repeated code from replacing a list that was
                // already created.
                if (pictureKey != null && !pictures.containsKey(pictureKey)) {
                    pictures.put(pictureKey, new ArrayList<>());
                }
                // Every row adds its category_id, so the category map is not empty whenever at
                // least one product row matched.
                categories.put(statement.getLong(3), null);
                String saleKey = statement.isNull(1) ? null : statement.getText(1);
                if (saleKey != null) {
                    sales.put(saleKey, null);
                }
                String shopPriceKey = statement.isNull(1) ? null : statement.getText(1);
                if (shopPriceKey != null) {
                    shopPrices.put(shopPriceKey, null);
                }
                String skuKey = statement.isNull(26) ? null : statement.getText(26);
                if (skuKey != null) {
                    skuPrices.put(skuKey, null);
                }
                String purchaseKey = statement.isNull(1) ? null : statement.getText(1);
                if (purchaseKey != null) {
                    purchasedStates.put(purchaseKey, null);
                }
                String labelKey = statement.isNull(1) ? null : statement.getText(1);
                if (labelKey != null && !labels.containsKey(labelKey)) {
                    labels.put(labelKey, new ArrayList<>());
                }
                String giftKey = statement.isNull(1) ? null : statement.getText(1);
                if (giftKey != null && !gifts.containsKey(giftKey)) {
                    gifts.put(giftKey, new ArrayList<>());
                }
                String coverKey = statement.isNull(1) ? null : statement.getText(1);
                if (coverKey != null) {
                    customCovers.put(coverKey, null);
                }
            }
            // Rewinds to before the first row and keeps the bound codes, so the second pass walks
            // the same product rows.
            statement.reset();
            // Each loader fills only its own map, so their relative order does not matter, but all
            // of them must finish before the second pass. loadSales also runs its own
            // loadSkuPrices for each sale's sku, separate from skuPrices here, which holds product
            // skus.
            loadPictures(connection, pictures);
            loadCategories(connection, categories);
            loadSales(connection, sales);
            loadShopPrices(connection, shopPrices);
            loadSkuPrices(connection, skuPrices);
            loadPurchases(connection, purchasedStates);
            loadLabels(connection, labels);
            loadGifts(connection, gifts);
            loadCustomCovers(connection, customCovers);
            // Second pass: build the products with their relations.
            while (statement.step()) {
                // Only rows whose code is among the requested keys are built.
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null && map.containsKey(key)) {
                    int id = (int) statement.getLong(0);
                    String code = statement.isNull(1) ? null : statement.getText(1);
                    String name = statement.isNull(2) ? null : statement.getText(2);
                    int categoryId = (int) statement.getLong(3);
                    String categoryLabel = statement.isNull(4) ? null : statement.getText(4);
                    String iconBigUrl = statement.isNull(5) ? null : statement.getText(5);
                    int purchaseType = (int) statement.getLong(6);
                    double price = statement.getDouble(7);
                    int coins = (int) statement.getLong(8);
                    int picturesCount = (int) statement.getLong(9);
                    int weight = (int) statement.getLong(10);
                    int level = (int) statement.getLong(11);
                    boolean hasDescriptions = (int) statement.getLong(12) != 0;
                    String type = statement.isNull(13) ? null : statement.getText(13);
                    boolean hidden = (int) statement.getLong(14) != 0;
                    boolean quest = (int) statement.getLong(15) != 0;
                    boolean isNew = (int) statement.getLong(16) != 0;
                    // The timestamps are passed to the converter as nullable Longs, so a NULL
                    // column is never read as a number.
                    Long createdAtMillis = statement.isNull(17) ? null : Long.valueOf(statement.getLong(17));
                    Date createdAt = this.dateConverter.fromTimestamp(createdAtMillis);
                    Long availableAtMillis = statement.isNull(18) ? null : Long.valueOf(statement.getLong(18));
                    Date availableAt = this.dateConverter.fromTimestamp(availableAtMillis);
                    String subtitle = statement.isNull(19) ? null : statement.getText(19);
                    String description = statement.isNull(20) ? null : statement.getText(20);
                    String bannerUrl = statement.isNull(21) ? null : statement.getText(21);
                    String bannerGradientColor1 = statement.isNull(22) ? null : statement.getText(22);
                    String bannerGradientColor2 = statement.isNull(23) ? null : statement.getText(23);
                    String bgGradientColor1 = statement.isNull(24) ? null : statement.getText(24);
                    String bgGradientColor2 = statement.isNull(25) ? null : statement.getText(25);
                    String sku = statement.isNull(26) ? null : statement.getText(26);
                    Product product = new Product(id, code, name, categoryId, categoryLabel, iconBigUrl, purchaseType, price,
                            coins, picturesCount, weight, level, hasDescriptions, type, hidden, quest, isNew, createdAt,
                            availableAt, subtitle, description, bannerUrl, bannerGradientColor1, bannerGradientColor2,
                            bgGradientColor1, bgGradientColor2, sku);
                    String pictureKey = statement.isNull(1) ? null : statement.getText(1);
                    // A non-null code takes the list created for it in the first pass, which may
                    // be empty; a null code gets a fresh empty list. The same rule applies to
                    // labels and gifts below.
                    ArrayList<Picture> productPictures = pictureKey != null ? pictures.get(pictureKey) : new ArrayList<>();
                    // The category is null when no category row matched this product's
                    // category_id.
                    Category category = categories.get(statement.getLong(3));
                    String saleKey = statement.isNull(1) ? null : statement.getText(1);
                    SaleWithPrice sale = saleKey != null ? sales.get(saleKey) : null;
                    String shopPriceKey = statement.isNull(1) ? null : statement.getText(1);
                    ShopPrice shopPrice = shopPriceKey != null ? shopPrices.get(shopPriceKey) : null;
                    String skuKey = statement.isNull(26) ? null : statement.getText(26);
                    // This is the price for the product's own sku; a sale's price is looked up
                    // separately inside SaleWithPrice.
                    SkuPrice skuPrice = skuKey != null ? skuPrices.get(skuKey) : null;
                    String purchaseKey = statement.isNull(1) ? null : statement.getText(1);
                    PurchasedState purchasedState = purchaseKey != null ? purchasedStates.get(purchaseKey) : null;
                    String labelKey = statement.isNull(1) ? null : statement.getText(1);
                    ArrayList<ShopLabel> productLabels = labelKey != null ? labels.get(labelKey) : new ArrayList<>();
                    String giftKey = statement.isNull(1) ? null : statement.getText(1);
                    ArrayList<Gift> productGifts = giftKey != null ? gifts.get(giftKey) : new ArrayList<>();
                    String coverKey = statement.isNull(1) ? null : statement.getText(1);
                    CustomCover customCover = coverKey != null ? customCovers.get(coverKey) : null;
                    // Written back under the same code key, which is the key loadBlockItems reads.
                    map.put(key, new ProductWithRelations(product, productPictures, category, sale, shopPrice, skuPrice,
                            purchasedState, productLabels, productGifts, customCover));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * At most one cover is kept per product code: a later row with the same code replaces the
     * earlier one.
     */
    private void loadCustomCovers(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, CustomCover> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadCustomCoversChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `product_code`,`cover_url`,`is_purchased_with_product` FROM `product_custom_covers` WHERE `product_code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "product_code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String productCode = statement.isNull(0) ? null : statement.getText(0);
                    String coverUrl = statement.isNull(1) ? null : statement.getText(1);
                    boolean isPurchasedWithProduct = (int) statement.getLong(2) != 0;
                    map.put(key, new CustomCover(productCode, coverUrl, isPurchasedWithProduct));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills one PurchasedState per product code from the purchased_state table.
     */
    private void loadPurchases(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, PurchasedState> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadPurchasesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`purchase_type`,`payment_type` FROM `purchased_state` WHERE `code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.getText(0);
                    int purchaseType = (int) statement.getLong(1);
                    Integer paymentType = null;
                    // payment_type is nullable, so the isNull check keeps a missing payment type
                    // as null instead of letting it become a number such as 0.
                    if (!statement.isNull(2)) {
                        paymentType = (int) statement.getLong(2);
                    }
                    map.put(key, new PurchasedState(code, purchaseType, paymentType));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Builds one SaleWithPrice per code. It follows the same two-pass pattern as loadProducts: the
     * first pass collects the sale sku in column 4, the sku prices are loaded, and the second pass
     * builds the results. A sale with no sku, or with no matching sku_price row, gets a null
     * price.
     */
    private void loadSales(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, SaleWithPrice> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadSalesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            ArrayMap<String, SkuPrice> skuPrices = new ArrayMap<>();
            while (statement.step()) {
                String skuKey = statement.isNull(4) ? null : statement.getText(4);
                if (skuKey != null) {
                    skuPrices.put(skuKey, null);
                }
            }
            // Keeps the bound codes and rewinds, so the second loop sees the same sale rows the
            // first one collected skus from.
            statement.reset();
            loadSkuPrices(connection, skuPrices);
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.getText(0);
                    // start and end are kept as raw longs, and discount and coins are narrowed to
                    // int.
                    long start = statement.getLong(1);
                    long end = statement.getLong(2);
                    int discount = (int) statement.getLong(3);
                    String sku = statement.isNull(4) ? null : statement.getText(4);
                    int coins = (int) statement.getLong(5);
                    Sale sale = new Sale(code, start, end, discount, sku, coins);
                    String skuKey = statement.isNull(4) ? null : statement.getText(4);
                    SkuPrice skuPrice = skuKey != null ? skuPrices.get(skuKey) : null;
                    map.put(key, new SaleWithPrice(sale, skuPrice));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Resolves a many-to-many relation through product_label_association, so one label can be
     * appended to the lists of several products. Rows are appended to lists the caller prepared.
     */
    private void loadLabels(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, ArrayList<ShopLabel>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, true, chunk -> loadLabelsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The junction's product_code is column 5 of the select list; because the positions are
        // fixed by that list, no column lookup by name is done below.
        builder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            while (statement.step()) {
                String key = statement.isNull(5) ? null : statement.getText(5);
                if (key != null) {
                    ArrayList<ShopLabel> labels = map.get(key);
                    // Codes without a prepared list receive nothing, and duplicate junction rows
                    // would add the same label twice.
                    if (labels != null) {
                        long id = statement.getLong(0);
                        String name = statement.isNull(1) ? null : statement.getText(1);
                        String bgColor = statement.isNull(2) ? null : statement.getText(2);
                        String textColor = statement.isNull(3) ? null : statement.getText(3);
                        int drawType = (int) statement.getLong(4);
                        labels.add(new ShopLabel(id, name, bgColor, textColor, drawType));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Same shape as loadSkuPrices but keyed on the shop_price code column; keys with no row keep
     * their placeholder.
     */
    private void loadShopPrices(@NonNull SQLiteConnection connection, @NonNull ArrayMap<String, ShopPrice> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> loadShopPricesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
        StringUtil.appendPlaceholders(builder, keys.size());
        SQLiteStatement statement = connection.prepare(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindText(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = SQLiteStatementUtil.getColumnIndex(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.step()) {
                String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.getText(0);
                    String price = statement.isNull(1) ? null : statement.getText(1);
                    String priceCode = statement.isNull(2) ? null : statement.getText(2);
                    long priceAmountMicros = statement.getLong(3);
                    map.put(key, new ShopPrice(code, price, priceCode, priceAmountMicros));
                }
            }
        } finally {
            statement.close();
        }
    }

    @Override
    public Object insertItems(List<ShopBlockContentItem> items, Continuation<? super Unit> continuation) {
        // Runs the upserts as a write with a transaction. The Object result follows the Kotlin
        // suspend convention for Java callers: either Unit or the coroutine suspension marker.
        return DBUtil.performSuspending(__db, false, true, connection -> upsertItems(items, connection), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Removes every row of shop_block_content_item and nothing else; the product and relation
        // tables are not touched.
        return DBUtil.performSuspending(__db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM shop_block_content_item");
            try {
                // A single step executes the DELETE; it produces no rows, so the step's result is
                // not used.
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object getItemsByBlock(BlockType blockType, long blockId, Continuation<? super List<ShopBlockItem>> continuation) {
        // Runs as a read-only transaction, so the item query and every nested relation query read
        // the same state of the database.
        return DBUtil.performSuspending(__db, true, true, connection -> loadBlockItems(blockType, blockId, connection), continuation);
    }
}
