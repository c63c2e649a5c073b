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

/**
 * Stores items by block, keyed by block type, block id and id. Items are read back with their
 * products and every product relation resolved through batched IN lookups.
 */
public final class ShopBlockContentDao implements BlockStore {
    private final ContentTypeMapper blockTypeConverter = new ContentTypeMapper();
    private final DateConverter2 dateConverter = new DateConverter2();
    private final RoomDatabase __db;
    private final SY0<ShopBlockContentItem> __upsertAdapterOfShopBlockContentItem;

    public ShopBlockContentDao(@NonNull RoomDatabase database) {
        __db = database;
        // Inserts a row and falls back to an update when the row already exists.
        __upsertAdapterOfShopBlockContentItem = new SY0<>(new PY0<ShopBlockContentItem>() {
            @Override
            @NonNull
            protected String b() {
                return "INSERT INTO `shop_block_content_item` (`id`,`type`,`product_id`,`product_code`,`block_id`,`block_type`,`item_order`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void a(@NonNull VQ3 statement, @NonNull ShopBlockContentItem item) {
                // Positions follow the INSERT column list. Id, block id and item order always get
                // a value. Type, product id, product code and the converted block type take the
                // null branch when absent.
                statement.c(1, item.getId());
                if (item.getType() == null) {
                    statement.g(2);
                } else {
                    statement.D0(2, item.getType());
                }
                if (item.getProductId() == null) {
                    statement.g(3);
                } else {
                    statement.c(3, item.getProductId());
                }
                if (item.getProductCode() == null) {
                    statement.g(4);
                } else {
                    statement.D0(4, item.getProductCode());
                }
                statement.c(5, item.getBlockId());
                String rawValue = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue == null) {
                    statement.g(6);
                } else {
                    statement.D0(6, rawValue);
                }
                statement.c(7, item.getItemOrder());
            }
        }, new NY0<ShopBlockContentItem>() {
            @Override
            @NonNull
            protected String b() {
                // The WHERE clause matches on block type, block id and id together, so two items
                // with the same id in different blocks are separate rows. If the block type maps
                // to a null raw value, `block_type = NULL` is never true and no row is updated.
                return "UPDATE `shop_block_content_item` SET `id` = ?,`type` = ?,`product_id` = ?,`product_code` = ?,`block_id` = ?,`block_type` = ?,`item_order` = ? WHERE `block_type` = ? AND `block_id` = ? AND `id` = ?";
            }

            @Override
            protected void a(@NonNull VQ3 statement, @NonNull ShopBlockContentItem item) {
                // Positions 1 to 7 follow the SET column order, which matches the INSERT column
                // list. Both statements therefore write the same values for an item.
                statement.c(1, item.getId());
                if (item.getType() == null) {
                    statement.g(2);
                } else {
                    statement.D0(2, item.getType());
                }
                if (item.getProductId() == null) {
                    statement.g(3);
                } else {
                    statement.c(3, item.getProductId());
                }
                if (item.getProductCode() == null) {
                    statement.g(4);
                } else {
                    statement.D0(4, item.getProductCode());
                }
                statement.c(5, item.getBlockId());
                String rawValue = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue == null) {
                    statement.g(6);
                } else {
                    statement.D0(6, rawValue);
                }
                statement.c(7, item.getItemOrder());
                // The block type is converted again for the WHERE clause and must give the same
                // raw value as position 6, so the row is matched by the key it already has.
                // Positions 9 and 10 likewise repeat the block id and id from positions 5 and 1.
                String rawValue2 = blockTypeConverter.toRawValue(item.getBlockType());
                if (rawValue2 == null) {
                    statement.g(8);
                } else {
                    statement.D0(8, rawValue2);
                }
                statement.c(9, item.getBlockId());
                statement.c(10, item.getId());
            }
        });
    }

    private void loadSkuPrices(@NonNull SQ3 connection, @NonNull gr<String, SkuPrice> map) {
        Set<String> keys = map.keySet();
        // An empty key set returns before any statement is prepared.
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks.
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadSkuPricesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            // A null key is bound through the null branch. `x IN (NULL)` never matches, so a null
            // key is never filled.
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "sku");
            // If the result has no key column, the map is left unchanged. The finally block still
            // closes the statement.
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                // Only keys already in the map are filled. If several rows share a key, the last
                // one read is kept. Keys without a row keep their null placeholder.
                if (key != null && map.containsKey(key)) {
                    String sku = statement.isNull(0) ? null : statement.H1(0);
                    String price = statement.isNull(1) ? null : statement.H1(1);
                    String priceCode = statement.isNull(2) ? null : statement.H1(2);
                    // Amounts are in micro-units, e.g. 1,990,000 micros is 1.99.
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
        // Returns the shared immutable empty list through a raw, unchecked cast. Adding to it
        // throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    /**
     * Each chunk helper returns Unit so it can be the result of the chunk callback. It just
     * re-runs the loader on one chunk.
     */
    private Unit loadCategoriesChunk(SQ3 connection, Qd2<ThemeCategory> chunk) {
        loadCategories(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadGiftsChunk(SQ3 connection, gr<String, ArrayList<Gift>> chunk) {
        loadGifts(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadPicturesChunk(SQ3 connection, gr<String, ArrayList<Picture>> chunk) {
        loadPictures(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadProductsChunk(SQ3 connection, gr<String, ProductWithRelations> chunk) {
        loadProducts(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadCustomCoversChunk(SQ3 connection, gr<String, CustomCover> chunk) {
        loadCustomCovers(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadPurchasesChunk(SQ3 connection, gr<String, PurchasedState> chunk) {
        loadPurchases(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadSalesChunk(SQ3 connection, gr<String, SaleWithPrice> chunk) {
        loadSales(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadLabelsChunk(SQ3 connection, gr<String, ArrayList<ShopLabel>> chunk) {
        loadLabels(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadShopPricesChunk(SQ3 connection, gr<String, ShopPrice> chunk) {
        loadShopPrices(connection, chunk);
        return Unit.INSTANCE;
    }

    private Unit loadSkuPricesChunk(SQ3 connection, gr<String, SkuPrice> chunk) {
        loadSkuPrices(connection, chunk);
        return Unit.INSTANCE;
    }

    /**
     * Reads one block's items in item_order and attaches each item's product. Two passes over the
     * same statement keep product loading to one batched query.
     */
    private List<ShopBlockItem> loadBlockItems(BlockType blockType, long blockId, SQ3 connection) {
        // When the block type converts to a null raw value, `block_type == NULL` is never true in
        // SQL, so the result is an empty list.
        VQ3 statement = connection.u0("SELECT * FROM shop_block_content_item WHERE block_type == ? AND block_id == ? ORDER BY item_order ASC");
        List<ShopBlockItem> result;
        try {
            String rawBlockType = this.blockTypeConverter.toRawValue(blockType);
            if (rawBlockType == null) {
                statement.g(1);
            } else {
                statement.D0(1, rawBlockType);
            }
            statement.c(2, blockId);
            int idColumn = WQ3.d(statement, "id");
            int typeColumn = WQ3.d(statement, "type");
            int productIdColumn = WQ3.d(statement, "product_id");
            int productCodeColumn = WQ3.d(statement, "product_code");
            int blockIdColumn = WQ3.d(statement, "block_id");
            int blockTypeColumn = WQ3.d(statement, "block_type");
            int itemOrderColumn = WQ3.d(statement, "item_order");
            gr<String, ProductWithRelations> products = new gr<>();
            // First pass over the rows: only product codes are gathered, so every product for the
            // block loads in one batched lookup before any item is built. Rows with a null product
            // code add nothing here.
            while (statement.s0()) {
                String productCode = statement.isNull(productCodeColumn) ? null : statement.H1(productCodeColumn);
                if (productCode != null) {
                    products.put(productCode, null);
                }
            }
            // The statement is reset so the second loop reads the rows again. The product lookup
            // runs between the two passes, so the products exist by the time items are built.
            statement.reset();
            loadProducts(connection, products);
            result = new ArrayList<>();
            while (statement.s0()) {
                long id = statement.getLong(idColumn);
                String type = statement.isNull(typeColumn) ? null : statement.H1(typeColumn);
                Long productId = statement.isNull(productIdColumn) ? null : Long.valueOf(statement.getLong(productIdColumn));
                String productCode = statement.isNull(productCodeColumn) ? null : statement.H1(productCodeColumn);
                long itemBlockId = statement.getLong(blockIdColumn);
                String rawItemBlockType = statement.isNull(blockTypeColumn) ? null : statement.H1(blockTypeColumn);
                BlockType itemBlockType = this.blockTypeConverter.fromRawValue(rawItemBlockType);
                // The stored order is read as a long and narrowed to int. A value above the int
                // range wraps, e.g. 4,294,967,297 becomes 1. Result order still follows the
                // column's full value, from ORDER BY.
                int itemOrder = (int) statement.getLong(itemOrderColumn);
                ShopBlockContentItem item = new ShopBlockContentItem(id, type, productId, productCode, itemBlockId, itemBlockType, itemOrder);
                String relationKey = statement.isNull(productCodeColumn) ? null : statement.H1(productCodeColumn);
                // An item with a null product code, or with a code that has no product row, gets a
                // null product. Its code stays mapped to null because the lookup only fills codes
                // it finds.
                ProductWithRelations product = relationKey != null ? products.get(relationKey) : null;
                result.add(new ShopBlockItem(item, product));
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Writes all items in one call on the given connection and returns Unit for the callback.
     */
    private Unit upsertItems(List<ShopBlockContentItem> items, SQ3 connection) {
        __upsertAdapterOfShopBlockContentItem.b(connection, items);
        return Unit.INSTANCE;
    }

    private void loadCategories(@NonNull SQ3 connection, @NonNull Qd2<ThemeCategory> map) {
        if (map.f()) {
            return;
        }
        if (map.l() > 999) {
            ZI3.c(map, false, chunk -> loadCategoriesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
        nx4.a(builder, map.l());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        // Category ids are bound as integers, unlike the string keys used by the other loaders.
        for (int i = 0; i < map.l(); i++) {
            statement.c(argIndex, map.g(i));
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "id");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                long key = statement.getLong(keyColumn);
                if (map.c(key)) {
                    // The id is read as a long and narrowed to int for the category. The key used
                    // for matching stays the full long.
                    int id = (int) statement.getLong(0);
                    String name = statement.isNull(1) ? null : statement.H1(1);
                    String description = statement.isNull(2) ? null : statement.H1(2);
                    String imageUrl = statement.isNull(3) ? null : statement.H1(3);
                    String iconUrl = statement.isNull(4) ? null : statement.H1(4);
                    String bannerIconUrl = statement.isNull(5) ? null : statement.H1(5);
                    int weight = (int) statement.getLong(6);
                    int type = (int) statement.getLong(7);
                    // Stored integers become booleans: any nonzero value, e.g. 2, is true, and
                    // only 0 is false.
                    boolean isPromotional = (int) statement.getLong(8) != 0;
                    String label = statement.isNull(9) ? null : statement.H1(9);
                    String previewUrl = statement.isNull(10) ? null : statement.H1(10);
                    boolean isSharing = (int) statement.getLong(11) != 0;
                    String bannerGradientColor1 = statement.isNull(12) ? null : statement.H1(12);
                    String bannerGradientColor2 = statement.isNull(13) ? null : statement.H1(13);
                    String bgGradientColor1 = statement.isNull(14) ? null : statement.H1(14);
                    String bgGradientColor2 = statement.isNull(15) ? null : statement.H1(15);
                    String patternUrl = statement.isNull(16) ? null : statement.H1(16);
                    map.h(key, new ThemeCategory(id, name, description, imageUrl, iconUrl, bannerIconUrl, weight, type,
                            isPromotional, label, previewUrl, isSharing, bannerGradientColor1, bannerGradientColor2,
                            bgGradientColor1, bgGradientColor2, patternUrl));
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadGifts(@NonNull SQ3 connection, @NonNull gr<String, ArrayList<Gift>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            // The flag passed here is true for the maps whose values are lists (gifts, pictures,
            // labels) and false for the single-valued ones.
            ZI3.a(map, true, chunk -> loadGiftsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "productCode");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null) {
                    // Gifts are appended to the list already stored for the code. A code whose
                    // value is null is skipped, and list order follows the query, which has no
                    // ORDER BY.
                    ArrayList<Gift> gifts = map.get(key);
                    if (gifts != null) {
                        long id = statement.getLong(0);
                        String productCode = statement.isNull(1) ? null : statement.H1(1);
                        int state = (int) statement.getLong(2);
                        long updatedAt = statement.getLong(3);
                        String url = statement.isNull(4) ? null : statement.H1(4);
                        String hash = statement.isNull(5) ? null : statement.H1(5);
                        boolean isCompleted = (int) statement.getLong(6) != 0;
                        gifts.add(new Gift(id, productCode, state, updatedAt, url, hash, isCompleted));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadPictures(@NonNull SQ3 connection, @NonNull gr<String, ArrayList<Picture>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, true, chunk -> loadPicturesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "product_code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null) {
                    ArrayList<Picture> pictures = map.get(key);
                    // Pictures are appended to the existing list. The position column is carried
                    // on each picture but does not order the list, because the query has no ORDER
                    // BY.
                    if (pictures != null) {
                        long id = statement.getLong(0);
                        int position = (int) statement.getLong(1);
                        String description = statement.isNull(2) ? null : statement.H1(2);
                        String icon = statement.isNull(3) ? null : statement.H1(3);
                        String image = statement.isNull(4) ? null : statement.H1(4);
                        long availableDate = statement.getLong(5);
                        String productCode = statement.isNull(6) ? null : statement.H1(6);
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
     * Fills each requested product code with the product and all of its relations. Codes with no
     * product row keep the value they had.
     */
    private void loadProducts(@NonNull SQ3 connection, @NonNull gr<String, ProductWithRelations> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadProductsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            gr<String, ArrayList<Picture>> pictures = new gr<>();
            Qd2<ThemeCategory> categories = new Qd2<>();
            gr<String, SaleWithPrice> sales = new gr<>();
            gr<String, ShopPrice> shopPrices = new gr<>();
            gr<String, SkuPrice> skuPrices = new gr<>();
            gr<String, PurchasedState> purchasedStates = new gr<>();
            gr<String, ArrayList<ShopLabel>> labels = new gr<>();
            gr<String, ArrayList<Gift>> gifts = new gr<>();
            gr<String, CustomCover> customCovers = new gr<>();
            // First pass: collect the keys of every related entity.
            while (statement.s0()) {
                String pictureKey = statement.isNull(1) ? null : statement.H1(1);
                // List-valued relations get an empty list up front. A product with no pictures,
                // labels or gifts then ends up with an empty list, not null.
                if (pictureKey != null && !pictures.containsKey(pictureKey)) {
                    pictures.put(pictureKey, new ArrayList<>());
                }
                // Categories are keyed by the product's category_id (column 3), not by its code. A
                // placeholder is added for every row read.
                categories.h(statement.getLong(3), null);
                String saleKey = statement.isNull(1) ? null : statement.H1(1);
                if (saleKey != null) {
                    // Single-valued relations get a null placeholder. It marks the code as
                    // requested, and it stays null when no matching row exists.
                    sales.put(saleKey, null);
                }
                String shopPriceKey = statement.isNull(1) ? null : statement.H1(1);
                if (shopPriceKey != null) {
                    shopPrices.put(shopPriceKey, null);
                }
                // SKU prices are keyed by the product's sku (column 26). Every other relation uses
                // the product code in column 1.
                String skuKey = statement.isNull(26) ? null : statement.H1(26);
                if (skuKey != null) {
                    skuPrices.put(skuKey, null);
                }
                String purchaseKey = statement.isNull(1) ? null : statement.H1(1);
                if (purchaseKey != null) {
                    purchasedStates.put(purchaseKey, null);
                }
                String labelKey = statement.isNull(1) ? null : statement.H1(1);
                if (labelKey != null && !labels.containsKey(labelKey)) {
                    labels.put(labelKey, new ArrayList<>());
                }
                String giftKey = statement.isNull(1) ? null : statement.H1(1);
                if (giftKey != null && !gifts.containsKey(giftKey)) {
                    gifts.put(giftKey, new ArrayList<>());
                }
                String coverKey = statement.isNull(1) ? null : statement.H1(1);
                if (coverKey != null) {
                    customCovers.put(coverKey, null);
                }
            }
            statement.reset();
            // These loads must run after the first pass has collected keys and before the second
            // pass reads them. Some nest further: sales load their own SKU prices.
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
            while (statement.s0()) {
                // Only codes that the caller put in the map are filled. Relations are attached
                // from the maps built during the first pass.
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null && map.containsKey(key)) {
                    int id = (int) statement.getLong(0);
                    String code = statement.isNull(1) ? null : statement.H1(1);
                    String name = statement.isNull(2) ? null : statement.H1(2);
                    int categoryId = (int) statement.getLong(3);
                    String categoryLabel = statement.isNull(4) ? null : statement.H1(4);
                    String iconBigUrl = statement.isNull(5) ? null : statement.H1(5);
                    int purchaseType = (int) statement.getLong(6);
                    double price = statement.getDouble(7);
                    int coins = (int) statement.getLong(8);
                    int picturesCount = (int) statement.getLong(9);
                    int weight = (int) statement.getLong(10);
                    int level = (int) statement.getLong(11);
                    boolean hasDescriptions = (int) statement.getLong(12) != 0;
                    String type = statement.isNull(13) ? null : statement.H1(13);
                    boolean hidden = (int) statement.getLong(14) != 0;
                    boolean quest = (int) statement.getLong(15) != 0;
                    boolean isNew = (int) statement.getLong(16) != 0;
                    // A NULL timestamp is passed on as a null Long, not read as 0.
                    Long createdAtMillis = statement.isNull(17) ? null : Long.valueOf(statement.getLong(17));
                    Date createdAt = this.dateConverter.fromTimestamp(createdAtMillis);
                    Long availableAtMillis = statement.isNull(18) ? null : Long.valueOf(statement.getLong(18));
                    Date availableAt = this.dateConverter.fromTimestamp(availableAtMillis);
                    String subtitle = statement.isNull(19) ? null : statement.H1(19);
                    String description = statement.isNull(20) ? null : statement.H1(20);
                    String bannerUrl = statement.isNull(21) ? null : statement.H1(21);
                    String bannerGradientColor1 = statement.isNull(22) ? null : statement.H1(22);
                    String bannerGradientColor2 = statement.isNull(23) ? null : statement.H1(23);
                    String bgGradientColor1 = statement.isNull(24) ? null : statement.H1(24);
                    String bgGradientColor2 = statement.isNull(25) ? null : statement.H1(25);
                    String sku = statement.isNull(26) ? null : statement.H1(26);
                    Product product = new Product(id, code, name, categoryId, categoryLabel, iconBigUrl, purchaseType, price,
                            coins, picturesCount, weight, level, hasDescriptions, type, hidden, quest, isNew, createdAt,
                            availableAt, subtitle, description, bannerUrl, bannerGradientColor1, bannerGradientColor2,
                            bgGradientColor1, bgGradientColor2, sku);
                    String pictureKey = statement.isNull(1) ? null : statement.H1(1);
                    ArrayList<Picture> productPictures = pictureKey != null ? pictures.get(pictureKey) : new ArrayList<>();
                    ThemeCategory category = categories.d(statement.getLong(3));
                    String saleKey = statement.isNull(1) ? null : statement.H1(1);
                    SaleWithPrice sale = saleKey != null ? sales.get(saleKey) : null;
                    String shopPriceKey = statement.isNull(1) ? null : statement.H1(1);
                    ShopPrice shopPrice = shopPriceKey != null ? shopPrices.get(shopPriceKey) : null;
                    String skuKey = statement.isNull(26) ? null : statement.H1(26);
                    SkuPrice skuPrice = skuKey != null ? skuPrices.get(skuKey) : null;
                    String purchaseKey = statement.isNull(1) ? null : statement.H1(1);
                    PurchasedState purchasedState = purchaseKey != null ? purchasedStates.get(purchaseKey) : null;
                    String labelKey = statement.isNull(1) ? null : statement.H1(1);
                    ArrayList<ShopLabel> productLabels = labelKey != null ? labels.get(labelKey) : new ArrayList<>();
                    String giftKey = statement.isNull(1) ? null : statement.H1(1);
                    ArrayList<Gift> productGifts = giftKey != null ? gifts.get(giftKey) : new ArrayList<>();
                    String coverKey = statement.isNull(1) ? null : statement.H1(1);
                    CustomCover customCover = coverKey != null ? customCovers.get(coverKey) : null;
                    map.put(key, new ProductWithRelations(product, productPictures, category, sale, shopPrice, skuPrice,
                            purchasedState, productLabels, productGifts, customCover));
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadCustomCovers(@NonNull SQ3 connection, @NonNull gr<String, CustomCover> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadCustomCoversChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `product_code`,`cover_url`,`is_purchased_with_product` FROM `product_custom_covers` WHERE `product_code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "product_code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String productCode = statement.isNull(0) ? null : statement.H1(0);
                    String coverUrl = statement.isNull(1) ? null : statement.H1(1);
                    boolean isPurchasedWithProduct = (int) statement.getLong(2) != 0;
                    map.put(key, new CustomCover(productCode, coverUrl, isPurchasedWithProduct));
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadPurchases(@NonNull SQ3 connection, @NonNull gr<String, PurchasedState> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadPurchasesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`purchase_type`,`payment_type` FROM `purchased_state` WHERE `code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.H1(0);
                    int purchaseType = (int) statement.getLong(1);
                    // payment_type is nullable and stays null when the column is NULL.
                    // purchase_type is read without a null check.
                    Integer paymentType = null;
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

    private void loadSales(@NonNull SQ3 connection, @NonNull gr<String, SaleWithPrice> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadSalesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            gr<String, SkuPrice> skuPrices = new gr<>();
            // First pass collects the SKUs of the matched sales, so their prices load in one
            // lookup. The second pass then attaches them.
            while (statement.s0()) {
                String skuKey = statement.isNull(4) ? null : statement.H1(4);
                if (skuKey != null) {
                    skuPrices.put(skuKey, null);
                }
            }
            // Reset before the second pass so the same rows are read again after the price lookup.
            statement.reset();
            loadSkuPrices(connection, skuPrices);
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.H1(0);
                    long start = statement.getLong(1);
                    long end = statement.getLong(2);
                    int discount = (int) statement.getLong(3);
                    String sku = statement.isNull(4) ? null : statement.H1(4);
                    int coins = (int) statement.getLong(5);
                    Sale sale = new Sale(code, start, end, discount, sku, coins);
                    String skuKey = statement.isNull(4) ? null : statement.H1(4);
                    // A sale with a null sku, or with a sku that has no price row, gets a null SKU
                    // price.
                    SkuPrice skuPrice = skuKey != null ? skuPrices.get(skuKey) : null;
                    map.put(key, new SaleWithPrice(sale, skuPrice));
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadLabels(@NonNull SQ3 connection, @NonNull gr<String, ArrayList<ShopLabel>> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, true, chunk -> loadLabelsChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The join gives one row per product/label link. A label linked to two requested products
        // is added to both lists as separate objects.
        builder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            // Unlike the other loaders, there is no key-column lookup or early return here.
            while (statement.s0()) {
                // Index 5 is the sixth selected column, the junction's product_code. It is read by
                // position, not by name, so the SELECT list order must stay as written.
                String key = statement.isNull(5) ? null : statement.H1(5);
                if (key != null) {
                    ArrayList<ShopLabel> labels = map.get(key);
                    // Labels are appended to the list already in the map. A key mapped to null
                    // gets nothing, and row order within a list is not fixed because the query has
                    // no ORDER BY.
                    if (labels != null) {
                        long id = statement.getLong(0);
                        String name = statement.isNull(1) ? null : statement.H1(1);
                        String bgColor = statement.isNull(2) ? null : statement.H1(2);
                        String textColor = statement.isNull(3) ? null : statement.H1(3);
                        int drawType = (int) statement.getLong(4);
                        labels.add(new ShopLabel(id, name, bgColor, textColor, drawType));
                    }
                }
            }
        } finally {
            statement.close();
        }
    }

    private void loadShopPrices(@NonNull SQ3 connection, @NonNull gr<String, ShopPrice> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            ZI3.a(map, false, chunk -> loadShopPricesChunk(connection, chunk));
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
        nx4.a(builder, keys.size());
        VQ3 statement = connection.u0(builder.append(")").toString());
        int argIndex = 1;
        for (String key : keys) {
            if (key == null) {
                statement.g(argIndex);
            } else {
                statement.D0(argIndex, key);
            }
            argIndex++;
        }
        try {
            int keyColumn = WQ3.c(statement, "code");
            if (keyColumn == -1) {
                return;
            }
            while (statement.s0()) {
                String key = statement.isNull(keyColumn) ? null : statement.H1(keyColumn);
                if (key != null && map.containsKey(key)) {
                    String code = statement.isNull(0) ? null : statement.H1(0);
                    String price = statement.isNull(1) ? null : statement.H1(1);
                    String priceCode = statement.isNull(2) ? null : statement.H1(2);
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
        // Items are written through the upsert adapter. Items already stored under the same block
        // type, block id and id are updated, not duplicated.
        return En0.f(__db, false, true, connection -> upsertItems(items, connection), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return En0.f(__db, false, true, connection -> {
            // The finally block closes the statement whether or not the delete throws.
            VQ3 statement = connection.u0("DELETE FROM shop_block_content_item");
            try {
                // Stepping once runs the delete. It removes every item of every block, not just
                // one block.
                statement.s0();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object getItemsByBlock(BlockType blockType, long blockId, Continuation<? super List<ShopBlockItem>> continuation) {
        // Results come back ordered by item_order ascending, each item paired with its product or
        // null.
        return En0.f(__db, true, true, connection -> loadBlockItems(blockType, blockId, connection), continuation);
    }
}
