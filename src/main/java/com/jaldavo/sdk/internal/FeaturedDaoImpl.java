/*
 * Stores and reads rows of the `featured` table through Room's connection API, and returns each
 * featured row with its related product and category as a FeaturedSelection. Writes pass
 * FeaturedEntity objects to an upserter built from an insert writer and an update adapter, inside
 * a suspending write transaction; clearing the table uses the same transaction call. Reads run
 * blocking in a read-only transaction. readByTarget collects the product codes and category ids of
 * the matching featured rows, and loader methods then fill those key maps in place. loadProducts
 * repeats this for nine relations per product, and loadSales does it once more for sku prices.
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
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import kotlin.coroutines.Continuation;
import app.puzzle.model.SkuPriceInfo;
import app.db.entity.ProductInfo;
import app.db.entity.Category;

/**
 * Implements EventQueue over the `featured` table: saveEvents stores rows, flush deletes all of
 * them, and queryEvents returns rows for a target with their relations attached.
 */
public final class FeaturedDaoImpl implements EventQueue {
    /**
     * Used only to open the suspending and blocking transactions; all SQL runs on the connection
     * that those calls pass into the lambdas.
     */
    private final RoomDatabase database;
    /**
     * Instantiated here rather than supplied by Room, which matches getRequiredConverters
     * returning an empty list; loadProducts uses it to turn the nullable created_at and
     * available_at longs into Date values.
     */
    private final DateConverter2 dateConverter = new DateConverter2();
    /**
     * Receives both statement builders: the insert writer and the update adapter, which keys its
     * UPDATE on featured_id.
     */
    private final EntityUpserter<FeaturedEntity> featuredUpserter;

    public FeaturedDaoImpl(@NonNull RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The ten INSERT placeholders follow the column order in getInsertSql, and bindEntity must
        // bind the same 1-based positions in that order.
        this.featuredUpserter = new EntityUpserter<>(new EntityBatchWriter<FeaturedEntity>() {
            @Override
            @NonNull
            protected String getInsertSql() {
                // Parameter n maps to the n-th listed column, so featured_id is 1 and product_code
                // is 10; reordering columns here requires the same change in bindEntity.
                return "INSERT INTO `featured` (`featured_id`,`link`,`created_at`,`image_url`,`type`,`weight`,`target`,`category_id`,`product_id`,`product_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement sqliteStatement, @NonNull FeaturedEntity featuredEntity) {
                sqliteStatement.bindLong(1, featuredEntity.getFeaturedId());
                if (featuredEntity.getLink() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, featuredEntity.getLink());
                }
                if (featuredEntity.getCreatedAt() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, featuredEntity.getCreatedAt());
                }
                if (featuredEntity.getImageUrl() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, featuredEntity.getImageUrl());
                }
                if (featuredEntity.getType() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, featuredEntity.getType());
                }
                // weight is read without a null check and is always bound as a long.
                sqliteStatement.bindLong(6, featuredEntity.getWeight());
                if (featuredEntity.getTarget() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, featuredEntity.getTarget());
                }
                // categoryId is unboxed with intValue before binding as a long, while productId
                // keeps its full long range through longValue.
                if (featuredEntity.getCategoryId() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, featuredEntity.getCategoryId().intValue());
                }
                if (featuredEntity.getProductId() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, featuredEntity.getProductId().longValue());
                }
                if (featuredEntity.getProductCode() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, featuredEntity.getProductCode());
                }
            }
        }, new ContentItemUpdateAdapter<FeaturedEntity>() {
            @Override
            @NonNull
            protected String getUpdateSql() {
                // Eleven parameters: ten for the SET list in the same order as the insert, plus
                // one for the WHERE key.
                return "UPDATE `featured` SET `featured_id` = ?,`link` = ?,`created_at` = ?,`image_url` = ?,`type` = ?,`weight` = ?,`target` = ?,`category_id` = ?,`product_id` = ?,`product_code` = ? WHERE `featured_id` = ?";
            }

            @Override
            protected void bindEntity(@NonNull SqliteStatement sqliteStatement, @NonNull FeaturedEntity featuredEntity) {
                sqliteStatement.bindLong(1, featuredEntity.getFeaturedId());
                if (featuredEntity.getLink() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindText(2, featuredEntity.getLink());
                }
                if (featuredEntity.getCreatedAt() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindText(3, featuredEntity.getCreatedAt());
                }
                if (featuredEntity.getImageUrl() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindText(4, featuredEntity.getImageUrl());
                }
                if (featuredEntity.getType() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, featuredEntity.getType());
                }
                sqliteStatement.bindLong(6, featuredEntity.getWeight());
                if (featuredEntity.getTarget() == null) {
                    sqliteStatement.bindNull(7);
                } else {
                    sqliteStatement.bindText(7, featuredEntity.getTarget());
                }
                if (featuredEntity.getCategoryId() == null) {
                    sqliteStatement.bindNull(8);
                } else {
                    sqliteStatement.bindLong(8, featuredEntity.getCategoryId().intValue());
                }
                if (featuredEntity.getProductId() == null) {
                    sqliteStatement.bindNull(9);
                } else {
                    sqliteStatement.bindLong(9, featuredEntity.getProductId().longValue());
                }
                if (featuredEntity.getProductCode() == null) {
                    sqliteStatement.bindNull(10);
                } else {
                    sqliteStatement.bindText(10, featuredEntity.getProductCode());
                }
                // The entity's own featured_id is bound again as the WHERE key. The row is
                // therefore matched by the same id that position 1 writes back, so an update never
                // moves a row to a different id.
                sqliteStatement.bindLong(11, featuredEntity.getFeaturedId());
            }
        });
    }

    /**
     * Returns Unit.INSTANCE because performSuspending takes a Kotlin lambda whose result type here
     * is Unit; the raw List is passed straight to the upserter.
     */
    private Unit saveAll(List list, SqlConnection sqlConnection) {
        this.featuredUpserter.insertAll(sqlConnection, list);
        return Unit.INSTANCE;
    }

    /**
     * Builds the result in two passes over one prepared statement. The first pass collects
     * relation keys, the loaders fill them in bulk, and the second pass builds one
     * FeaturedSelection per row. The statement is closed in finally even if a loader throws.
     */
    private List readByTarget(String target, SqlConnection sqlConnection) {
        SqliteStatement statement = sqlConnection.prepare("SELECT * FROM featured where target= ?");
        try {
            // A null target binds SQL NULL. Because `target = NULL` matches no row in SQL, the
            // result is then an empty list.
            if (target == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, target);
            }
            // Column positions are looked up by name once, so the reads below do not depend on the
            // column order that `SELECT *` returns.
            int featuredIdIndex = ResourceIdLookupKt.findQuaternaryId(statement, "featured_id");
            int linkIndex = ResourceIdLookupKt.findQuaternaryId(statement, "link");
            int createdAtIndex = ResourceIdLookupKt.findQuaternaryId(statement, "created_at");
            int imageUrlIndex = ResourceIdLookupKt.findQuaternaryId(statement, "image_url");
            int typeIndex = ResourceIdLookupKt.findQuaternaryId(statement, "type");
            int weightIndex = ResourceIdLookupKt.findQuaternaryId(statement, "weight");
            int targetIndex = ResourceIdLookupKt.findQuaternaryId(statement, "target");
            int categoryIdIndex = ResourceIdLookupKt.findQuaternaryId(statement, "category_id");
            int productIdIndex = ResourceIdLookupKt.findQuaternaryId(statement, "product_id");
            int productCodeIndex = ResourceIdLookupKt.findQuaternaryId(statement, "product_code");
            // Keys carry null values until the loaders fill them. Map keys collapse duplicates, so
            // three featured rows sharing one product code produce a single key and a single
            // product query parameter.
            ArrayMap<String, ShopProductItem> products = new ArrayMap<>();
            LongSparseArray<Category> categories = new LongSparseArray<>();
            // First pass collects the relation keys so related rows can be loaded in bulk.
            while (statement.step()) {
                String productCode = statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex);
                if (productCode != null) {
                    products.put(productCode, null);
                }
                Long categoryId = statement.isNull(categoryIdIndex) ? null : Long.valueOf(statement.getLong(categoryIdIndex));
                if (categoryId != null) {
                    categories.put(categoryId.longValue(), null);
                }
            }
            // Rewinds the statement so the same bound query can be stepped again; the second pass
            // relies on the relation maps already being filled.
            statement.reset();
            // Both loaders replace the null values in place; keys with no matching row in the
            // related table keep a null value.
            loadProducts(sqlConnection, products);
            loadCategories(sqlConnection, categories);
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // featured_id and weight are narrowed from long to int, category_id becomes a
                // nullable Integer, and product_id stays a nullable Long, matching the
                // FeaturedEntity constructor.
                FeaturedEntity featuredEntity = new FeaturedEntity((int) statement.getLong(featuredIdIndex), statement.isNull(linkIndex) ? null : statement.getText(linkIndex), statement.isNull(createdAtIndex) ? null : statement.getText(createdAtIndex), statement.isNull(imageUrlIndex) ? null : statement.getText(imageUrlIndex), statement.isNull(typeIndex) ? null : statement.getText(typeIndex), (int) statement.getLong(weightIndex), statement.isNull(targetIndex) ? null : statement.getText(targetIndex), statement.isNull(categoryIdIndex) ? null : Integer.valueOf((int) statement.getLong(categoryIdIndex)), statement.isNull(productIdIndex) ? null : Long.valueOf(statement.getLong(productIdIndex)), statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex));
                String productCode = statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex);
                // A product code that loadProducts could not find still maps to null, so the
                // selection then carries no product. A row with no product code also gets null.
                ShopProductItem shopProductItem = productCode != null ? products.get(productCode) : null;
                // category_id is read as a long key here, the same type the first pass stored, so
                // the lookup matches; a null column yields a null category.
                arrayList.add(new FeaturedSelection(featuredEntity, shopProductItem, statement.isNull(categoryIdIndex) ? null : categories.get(statement.getLong(categoryIdIndex))));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a LongSparseArray of category id to Category in place with one IN query per chunk. Ids
     * with no category row keep their null value.
     */
    private void loadCategories(@NonNull SqlConnection sqlConnection, @NonNull LongSparseArray<Category> categories) {
        if (categories.isEmpty()) {
            return;
        }
        // 999 matches SQLite's classic limit on bound parameters. For 2500 ids, RelationUtil calls
        // back with chunks of at most 999 keys (999, 999 and 502), and each chunk goes through
        // this same method.
        if (categories.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(categories, false, chunk -> {
                loadCategories(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The positional reads below depend on this exact column order: id is column 0 and
        // patternUrl is column 16.
        sb.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
        // One placeholder is appended per key, so three ids bind parameters 1 to 3 in the order
        // given by keyAt.
        int size = categories.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (int i2 = 0; i2 < categories.size(); i2++) {
            statement.bindLong(i, categories.keyAt(i2));
            i++;
        }
        try {
            int idIndex = ResourceIdLookupKt.findTertiaryId(statement, "id");
            // If the id column cannot be found, the method returns early and every value stays
            // null; the finally block still closes the statement.
            if (idIndex == -1) {
                return;
            }
            while (statement.step()) {
                long id = statement.getLong(idIndex);
                // Only requested ids are written. isPromotional (column 8) and isSharing (column
                // 11) are stored as integers and become booleans by comparing with zero.
                if (categories.containsKey(id)) {
                    categories.put(id, new Category((int) statement.getLong(0), statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), statement.isNull(4) ? null : statement.getText(4), statement.isNull(5) ? null : statement.getText(5), (int) statement.getLong(6), (int) statement.getLong(7), ((int) statement.getLong(8)) != 0, statement.isNull(9) ? null : statement.getText(9), statement.isNull(10) ? null : statement.getText(10), ((int) statement.getLong(11)) != 0, statement.isNull(12) ? null : statement.getText(12), statement.isNull(13) ? null : statement.getText(13), statement.isNull(14) ? null : statement.getText(14), statement.isNull(15) ? null : statement.getText(15), statement.isNull(16) ? null : statement.getText(16)));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to gift list in place. The lists must already exist, because
     * rows are appended to them rather than stored. The true flag tells RelationUtil that the
     * values are collections when it splits large maps.
     */
    private void loadGifts(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, ArrayList<GiftEntity>> gifts) {
        ArrayList<GiftEntity> giftList;
        Set<String> keys = gifts.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (gifts.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(gifts, true, chunk -> {
                loadGifts(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        // Binding order follows the key set's iteration order, one parameter per key. The null
        // branch binds NULL, which an IN list never matches.
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            // The productCode column is located by name only to match rows to keys; the other
            // fields are read by position in the order of the SELECT list.
            int productCodeIndex = ResourceIdLookupKt.findTertiaryId(statement, "productCode");
            if (productCodeIndex == -1) {
                return;
            }
            while (statement.step()) {
                String productCode = statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex);
                // Several gift rows for one product code are all appended to that code's list.
                // Rows whose code has no list in the map are skipped.
                if (productCode != null && (giftList = gifts.get(productCode)) != null) {
                    // Column 2 (state) is narrowed to int, updatedAt stays a long, and
                    // is_completed becomes a boolean by comparing with zero.
                    giftList.add(new GiftEntity(statement.getLong(0), statement.isNull(1) ? null : statement.getText(1), (int) statement.getLong(2), statement.getLong(3), statement.isNull(4) ? null : statement.getText(4), statement.isNull(5) ? null : statement.getText(5), ((int) statement.getLong(6)) != 0));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Same list-filling pattern as loadGifts, for picture rows keyed by their product_code column.
     */
    private void loadPictures(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, ArrayList<PictureEntity>> pictures) {
        ArrayList<PictureEntity> pictureList;
        Set<String> keys = pictures.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (pictures.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(pictures, true, chunk -> {
                loadPictures(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int productCodeIndex = ResourceIdLookupKt.findTertiaryId(statement, "product_code");
            if (productCodeIndex == -1) {
                return;
            }
            while (statement.step()) {
                String productCode = statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex);
                if (productCode != null && (pictureList = pictures.get(productCode)) != null) {
                    // position is narrowed to int, available_date is kept as a raw long, and
                    // is_vip_only becomes a boolean.
                    pictureList.add(new PictureEntity(statement.getLong(0), (int) statement.getLong(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), statement.isNull(4) ? null : statement.getText(4), statement.getLong(5), statement.isNull(6) ? null : statement.getText(6), ((int) statement.getLong(7)) != 0));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to ShopProductItem in place. It runs the same two-pass pattern
     * as readByTarget, but gathers nine relations: pictures, category, sale, shop price, sku
     * price, purchase state, labels, gifts and custom cover. Each relation is loaded in bulk
     * before any item is assembled.
     */
    private void loadProducts(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, ShopProductItem> products) {
        Set<String> keys = products.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (products.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(products, false, chunk -> {
                loadProducts(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i6 = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i6);
            } else {
                statement.bindText(i6, str);
            }
            i6++;
        }
        try {
            // The code column is located by name only to check rows against the requested keys.
            // Every other field is read by position in the order of the SELECT list, where code is
            // also column 1.
            int codeIndex = ResourceIdLookupKt.findTertiaryId(statement, "code");
            if (codeIndex == -1) {
                return;
            }
            // List-valued relations (pictures, labels, gifts) get empty lists in the first pass.
            // Single-valued relations get null placeholders that their loaders replace.
            ArrayMap<String, ArrayList<PictureEntity>> pictures = new ArrayMap<>();
            LongSparseArray<Category> categories = new LongSparseArray<>();
            ArrayMap<String, SaleWithPrice> sales = new ArrayMap<>();
            ArrayMap<String, ShopPrice> shopPrices = new ArrayMap<>();
            ArrayMap<String, SkuPriceInfo> skuPrices = new ArrayMap<>();
            ArrayMap<String, PurchaseInfo2> purchasedStates = new ArrayMap<>();
            ArrayMap<String, ArrayList<ShopLabelEntity>> labels = new ArrayMap<>();
            ArrayMap<String, ArrayList<GiftEntity>> gifts = new ArrayMap<>();
            ArrayMap<String, CustomCover> customCovers = new ArrayMap<>();
            // First pass collects the keys of every relation before loading them.
            while (statement.step()) {
                // Column 1 is the product code, which keys every relation except category (column
                // 3) and sku price (column 26).
                String pictureKey = statement.isNull(1) ? null : statement.getText(1);
                // containsKey stops a second row with the same code from replacing a list that was
                // already created.
                if (pictureKey != null && !pictures.containsKey(pictureKey)) {
                    pictures.put(pictureKey, new ArrayList<>());
                }
                // category_id is read as a long with no null check and used directly as a category
                // key.
                categories.put(statement.getLong(3), null);
                String saleKey = statement.isNull(1) ? null : statement.getText(1);
                if (saleKey != null) {
                    sales.put(saleKey, null);
                }
                String priceKey = statement.isNull(1) ? null : statement.getText(1);
                if (priceKey != null) {
                    shopPrices.put(priceKey, null);
                }
                // Sku prices are keyed on the product's own sku column (26), not its code.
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
            // Rewinds the statement for the assembly pass, after every relation key has been
            // collected.
            statement.reset();
            // These loaders do not read each other's maps, except that loadSales loads its own sku
            // prices for each sale's sku.
            loadPictures(sqlConnection, pictures);
            loadCategories(sqlConnection, categories);
            loadSales(sqlConnection, sales);
            loadShopPrices(sqlConnection, shopPrices);
            loadSkuPrices(sqlConnection, skuPrices);
            loadPurchasedStates(sqlConnection, purchasedStates);
            loadShopLabels(sqlConnection, labels);
            loadGifts(sqlConnection, gifts);
            loadCustomCovers(sqlConnection, customCovers);
            // Second pass: one ShopProductItem per product row whose code the caller asked for.
            while (statement.step()) {
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                // Rows are checked against the caller's map, which may be a single chunk of at
                // most 999 codes when RelationUtil is splitting a larger request.
                if (code != null && products.containsKey(code)) {
                    int id = (int) statement.getLong(0);
                    String productCode = statement.isNull(1) ? null : statement.getText(1);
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
                    boolean hasDescriptions = ((int) statement.getLong(12)) != 0;
                    String type = statement.isNull(13) ? null : statement.getText(13);
                    boolean hidden = ((int) statement.getLong(14)) != 0;
                    boolean quest = ((int) statement.getLong(15)) != 0;
                    boolean isNew = ((int) statement.getLong(16)) != 0;
                    Long createdAt = statement.isNull(17) ? null : Long.valueOf(statement.getLong(17));
                    // Null column values reach the converter as null Longs.
                    Date createdDate = this.dateConverter.toDate(createdAt);
                    Long availableAt = statement.isNull(18) ? null : Long.valueOf(statement.getLong(18));
                    Date availableDate = this.dateConverter.toDate(availableAt);
                    ProductInfo showcaseBlockData = new ProductInfo(id, productCode, name, categoryId, categoryLabel, iconBigUrl, purchaseType, price, coins, picturesCount, weight, level, hasDescriptions, type, hidden, quest, isNew, createdDate, availableDate, statement.isNull(19) ? null : statement.getText(19), statement.isNull(20) ? null : statement.getText(20), statement.isNull(21) ? null : statement.getText(21), statement.isNull(22) ? null : statement.getText(22), statement.isNull(23) ? null : statement.getText(23), statement.isNull(24) ? null : statement.getText(24), statement.isNull(25) ? null : statement.getText(25), statement.isNull(26) ? null : statement.getText(26));
                    String pictureKey = statement.isNull(1) ? null : statement.getText(1);
                    // For a non-null code the list was created in the first pass, so a product
                    // without pictures gets an empty list rather than null; a null code also
                    // yields a fresh empty list.
                    ArrayList<PictureEntity> pictureList = pictureKey != null ? pictures.get(pictureKey) : new ArrayList<>();
                    // Null when no category row matched the product's category_id.
                    Category themeCategory = categories.get(statement.getLong(3));
                    String saleKey = statement.isNull(1) ? null : statement.getText(1);
                    // Sale, shop price, sku price and purchase state are null whenever their
                    // loader found no row for the key.
                    SaleWithPrice saleWithPrice = saleKey != null ? sales.get(saleKey) : null;
                    ShopPrice shopPrice = statement.isNull(1) ? null : shopPrices.get(statement.getText(1));
                    SkuPriceInfo productPriceInfo = statement.isNull(26) ? null : skuPrices.get(statement.getText(26));
                    PurchaseInfo2 purchaseInfo2 = statement.isNull(1) ? null : purchasedStates.get(statement.getText(1));
                    String labelKey = statement.isNull(1) ? null : statement.getText(1);
                    ArrayList<ShopLabelEntity> labelList = labelKey != null ? labels.get(labelKey) : new ArrayList<>();
                    String giftKey = statement.isNull(1) ? null : statement.getText(1);
                    // Replaces the caller's null placeholder for this code. Gift and label lists
                    // follow the same empty-list rule as pictures.
                    products.put(code, new ShopProductItem(showcaseBlockData, pictureList, themeCategory, saleWithPrice, shopPrice, productPriceInfo, purchaseInfo2, labelList, giftKey != null ? gifts.get(giftKey) : new ArrayList<>(), statement.isNull(1) ? null : customCovers.get(statement.getText(1))));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from sale code to SaleWithPrice, and resolves each sale's sku to a price in a
     * nested bulk load before assembling.
     */
    private void loadSales(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, SaleWithPrice> sales) {
        Set<String> keys = sales.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (sales.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(sales, false, chunk -> {
                loadSales(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int codeIndex = ResourceIdLookupKt.findTertiaryId(statement, "code");
            if (codeIndex == -1) {
                return;
            }
            // This sku map is separate from the one in loadProducts, so a sku referenced by both a
            // product and a sale is queried once in each place.
            ArrayMap<String, SkuPriceInfo> skuPrices = new ArrayMap<>();
            while (statement.step()) {
                String sku = statement.isNull(4) ? null : statement.getText(4);
                if (sku != null) {
                    skuPrices.put(sku, null);
                }
            }
            // Rewinds the statement so the sales rows can be read again after their sku prices are
            // loaded.
            statement.reset();
            loadSkuPrices(sqlConnection, skuPrices);
            while (statement.step()) {
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                if (code != null && sales.containsKey(code)) {
                    // start and end stay longs and discount and coins are narrowed to int; a sale
                    // with a null sku gets a null price.
                    sales.put(code, new SaleWithPrice(new SaleEntity(statement.isNull(0) ? null : statement.getText(0), statement.getLong(1), statement.getLong(2), (int) statement.getLong(3), statement.isNull(4) ? null : statement.getText(4), (int) statement.getLong(5)), statement.isNull(4) ? null : skuPrices.get(statement.getText(4))));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to ShopPrice in place. Codes with no shop_price row stay null.
     */
    private void loadShopPrices(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, ShopPrice> shopPrices) {
        Set<String> keys = shopPrices.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (shopPrices.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(shopPrices, false, chunk -> {
                loadShopPrices(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int codeIndex = ResourceIdLookupKt.findTertiaryId(statement, "code");
            if (codeIndex == -1) {
                return;
            }
            while (statement.step()) {
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                if (code != null && shopPrices.containsKey(code)) {
                    // price_amount_micros is read as a long without a null check; the other three
                    // fields are nullable text.
                    shopPrices.put(code, new ShopPrice(statement.isNull(0) ? null : statement.getText(0), statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.getLong(3)));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from sku to SkuPriceInfo in place. It is called from loadProducts and from
     * loadSales.
     */
    private void loadSkuPrices(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, SkuPriceInfo> skuPrices) {
        Set<String> keys = skuPrices.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (skuPrices.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(skuPrices, false, chunk -> {
                loadSkuPrices(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int skuIndex = ResourceIdLookupKt.findTertiaryId(statement, "sku");
            if (skuIndex == -1) {
                return;
            }
            while (statement.step()) {
                String sku = statement.isNull(skuIndex) ? null : statement.getText(skuIndex);
                if (sku != null && skuPrices.containsKey(sku)) {
                    // The same four-field shape as ShopPrice, keyed on sku instead of code.
                    skuPrices.put(sku, new SkuPriceInfo(statement.isNull(0) ? null : statement.getText(0), statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.getLong(3)));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to label list through a many-to-many junction table. As with
     * gifts, rows are appended to lists that must already exist.
     */
    private void loadShopLabels(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, ArrayList<ShopLabelEntity>> labels) {
        ArrayList<ShopLabelEntity> labelList;
        Set<String> keys = labels.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (labels.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(labels, true, chunk -> {
                loadShopLabels(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The junction's product_code is selected last, as column 5, so each joined label row can
        // be returned to the product that requested it.
        sb.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            // There is no column-name lookup here; the product code is read from fixed column 5 of
            // the SELECT above.
            while (statement.step()) {
                String productCode = statement.isNull(5) ? null : statement.getText(5);
                if (productCode != null && (labelList = labels.get(productCode)) != null) {
                    labelList.add(new ShopLabelEntity(statement.getLong(0), statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), (int) statement.getLong(4)));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to PurchaseInfo2 in place. Codes with no purchased_state row
     * stay null.
     */
    private void loadPurchasedStates(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, PurchaseInfo2> purchasedStates) {
        Set<String> keys = purchasedStates.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (purchasedStates.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(purchasedStates, false, chunk -> {
                loadPurchasedStates(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `code`,`purchase_type`,`payment_type` FROM `purchased_state` WHERE `code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int codeIndex = ResourceIdLookupKt.findTertiaryId(statement, "code");
            if (codeIndex == -1) {
                return;
            }
            while (statement.step()) {
                String code = statement.isNull(codeIndex) ? null : statement.getText(codeIndex);
                if (code != null && purchasedStates.containsKey(code)) {
                    // payment_type may be null and is passed as a nullable Integer; purchase_type
                    // is read as a plain int.
                    purchasedStates.put(code, new PurchaseInfo2(statement.isNull(0) ? null : statement.getText(0), (int) statement.getLong(1), statement.isNull(2) ? null : Integer.valueOf((int) statement.getLong(2))));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Fills a map from product code to CustomCover in place, with at most one cover kept per code.
     */
    private void loadCustomCovers(@NonNull SqlConnection sqlConnection, @NonNull ArrayMap<String, CustomCover> customCovers) {
        Set<String> keys = customCovers.keySet();
        if (keys.isEmpty()) {
            return;
        }
        if (customCovers.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(customCovers, false, chunk -> {
                loadCustomCovers(sqlConnection, chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `product_code`,`cover_url`,`is_purchased_with_product` FROM `product_custom_covers` WHERE `product_code` IN (");
        int size = keys.size();
        PlaceholderUtil.appendPlaceholders(sb, size);
        sb.append(")");
        SqliteStatement statement = sqlConnection.prepare(sb.toString());
        int i = 1;
        for (String str : keys) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindText(i, str);
            }
            i++;
        }
        try {
            int productCodeIndex = ResourceIdLookupKt.findTertiaryId(statement, "product_code");
            if (productCodeIndex == -1) {
                return;
            }
            while (statement.step()) {
                String productCode = statement.isNull(productCodeIndex) ? null : statement.getText(productCodeIndex);
                if (productCode != null && customCovers.containsKey(productCode)) {
                    // If several rows share a product code, the last row stepped replaces the
                    // earlier ones.
                    customCovers.put(productCode, new CustomCover(statement.isNull(0) ? null : statement.getText(0), statement.isNull(1) ? null : statement.getText(1), ((int) statement.getLong(2)) != 0));
                }
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Room queries this list for type converters the DAO needs; it is empty because dateConverter
     * is constructed directly.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object saveEvents(final List<FeaturedEntity> list, Continuation<? super Unit> continuation) {
        // Runs the upserter in a suspending write transaction (read-only false, in transaction
        // true), so the whole list is written inside one transaction.
        return DBUtil.performSuspending(this.database, false, true, connection -> saveAll(list, connection), continuation);
    }

    @Override
    public Object flush(Continuation<? super Unit> continuation) {
        // Deletes every row of `featured` inside a suspending write transaction. It affects only
        // that table, not the related product or category tables.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            SqliteStatement statement = connection.prepare("DELETE FROM featured");
            try {
                // One step runs the DELETE; it returns no rows to read.
                statement.step();
                return Unit.INSTANCE;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public List<FeaturedSelection> queryEvents(final String str) {
        // Blocking, read-only transaction, so the featured query and every relation query inside
        // readByTarget see the same database state.
        return DBUtil.performBlocking(this.database, true, true, connection -> readByTarget(str, connection));
    }
}
