/*
 * Maps rows of the product table to ProductInfo and ProductDetail objects through Room's
 * SQLiteConnection API, and writes products and their hidden flag back to that table. Every read
 * takes the same route: a blocking or suspending DBUtil call opens a read-only transaction, and a
 * private query method runs in it. That method steps once over its rows to gather relation keys
 * (code, sku and category_id), resets the statement, and lets one load method per relation fill a
 * map with batched IN queries. It then steps again and builds each result from the row and those
 * maps. Writes go through the two adapters built in the constructor, which share the DateConverter
 * field with the read paths so timestamps convert the same way in both directions.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.util.SQLiteStatementUtil;

import app.db.converter.DateConverter;

import app.db.entity.Category;
import app.db.entity.HiddenCodeEntity;
import app.db.entity.LabelEntity;
import app.db.entity.Offer;
import app.db.entity.PackageDownload;
import app.db.entity.ProductDetail;
import app.db.entity.ProductInfo;
import app.db.entity.PurchasedStateEntity;
import app.db.entity.SaleEntity;
import app.db.entity.SaleInfo;
import app.db.entity.ShopPriceEntity;
import app.db.entity.SkuPriceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Implements ProductDao on top of one RoomDatabase. Its fields are set once and not reassigned,
 * and each method prepares its own statements and relation maps and closes every statement in a
 * finally block, so no query result is kept between calls.
 */
public final class ProductDaoImpl implements ProductDao {
    /**
     * Database handed to every DBUtil call in this class; the SQLiteConnection that each private
     * query method receives comes from it, so a main query and all of its relation loads run on
     * the same connection inside the same transaction.
     */
    private final RoomDatabase __db;

    /**
     * Upsert adapter for ProductInfo built from an insert adapter and an update adapter: Room's
     * upsert tries the INSERT first and, when that fails on a unique constraint conflict, runs the
     * UPDATE, which finds the existing row by its code column.
     */
    private final androidx.room.EntityUpsertAdapter<ProductInfo> __upsertAdapterOfProductInfo;

    /**
     * Update-only adapter used by update(): it rewrites the code and hidden columns of the product
     * row whose code equals the entity's code and leaves every other column as it was.
     */
    private final EntityDeleteOrUpdateAdapter<HiddenCodeEntity> __updateAdapterOfHiddenCodeEntity;

    /**
     * One converter instance shared by both adapters and every read path. The write side binds
     * NULL whenever dateToTimestamp returns null, and the read side passes a null Long to
     * fromTimestamp when the column holds NULL, so converting back and forth keeps missing dates
     * missing.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * The constructor only builds adapter objects that carry SQL text and bind logic; nothing is
     * prepared or run against the database until save() or update() hands an adapter a connection.
     */
    public ProductDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__updateAdapterOfHiddenCodeEntity = new EntityDeleteOrUpdateAdapter<HiddenCodeEntity>() {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint failure undo only this statement and raise an error.
                // Because the entity's code is bound to both the SET and the WHERE, a matched row
                // keeps its code and only hidden changes. A null code binds NULL to the WHERE, and
                // code = NULL is never true in SQL, so nothing is updated.
                return "UPDATE OR ABORT `product` SET `code` = ?,`hidden` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final HiddenCodeEntity entity) {
                // Placeholder 1 is the new value for code; it carries the same value as
                // placeholder 3, which is why a matched row keeps its code unchanged.
                if (entity.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getCode());
                }
                // SQLite has no boolean type, so hidden is stored as 1 or 0; the read paths later
                // turn any non-zero value back into true.
                final int _tmp = entity.isHidden() ? 1 : 0;
                statement.bindLong(2, _tmp);
                // Placeholder 3 feeds WHERE code = ?, choosing which row the update touches; it
                // must hold the same code the row was saved with.
                if (entity.getCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getCode());
                }
            }
        };
        // The upsert adapter wraps two adapters: the insert adapter defined first is tried for
        // each entity, and the update adapter after it is the fallback when the insert hits a key
        // conflict.
        this.__upsertAdapterOfProductInfo = new androidx.room.EntityUpsertAdapter<ProductInfo>(new androidx.room.EntityInsertAdapter<ProductInfo>() {
            @Override
            @NonNull
            protected String createQuery() {
                // Twenty-seven columns and twenty-seven placeholders. The bind method below fills
                // indexes 1 to 27 in exactly this column order, so adding or moving a column means
                // changing this list, the placeholder count, the binds here and the binds in the
                // update adapter together.
                return "INSERT INTO `product` (`id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one ProductInfo onto the prepared insert; every index is set on each call,
            // either with a value or with NULL, so nothing carries over from the entity bound
            // before it.
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final ProductInfo entity) {
                // id is a primitive getter and is always bound as a number, never as NULL.
                statement.bindLong(1, entity.getId());
                // Nullable strings bind NULL instead of leaving the index unset, so when the
                // statement is reused for the next entity in a list no stale value from the
                // previous one remains.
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
                // category_id is stored as a plain number; the read paths use this same column as
                // the key for loading the Category relation.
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
                // purchase_type, coins, pictures_count, weight and level are numeric getters bound
                // as 64-bit integers; reads narrow them back to int.
                statement.bindLong(7, entity.getPurchaseType());
                // price is the only REAL column written here; the read paths take it back with
                // getDouble.
                statement.bindDouble(8, entity.getPrice());
                statement.bindLong(9, entity.getCoins());
                statement.bindLong(10, entity.getPicturesCount());
                statement.bindLong(11, entity.getWeight());
                statement.bindLong(12, entity.getLevel());
                // Each boolean flag (has_descriptions, hidden, quest, is_new) is stored as 1 or 0
                // because the column holds an integer.
                final int _tmp = entity.getHasDescriptions() ? 1 : 0;
                statement.bindLong(13, _tmp);
                if (entity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getType());
                }
                final int _tmp_1 = entity.isHidden() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                final int _tmp_2 = entity.getQuest() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                final int _tmp_3 = entity.isNew() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                // created_at is stored as the Long the converter returns. When it returns null the
                // column becomes NULL, which SQLite sorts below every number; that affects the two
                // category queries that order by this column.
                final Long _tmp_4 = __dateConverter.dateToTimestamp(entity.getCreatedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4);
                }
                // available_at goes through the same converter call and the same NULL rule as
                // created_at.
                final Long _tmp_5 = __dateConverter.dateToTimestamp(entity.getAvailableAt());
                if (_tmp_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_5);
                }
                // The remaining string columns from subtitle to bg_gradient_color_2 follow the
                // same bind-or-NULL pattern at indexes 20 to 26.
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
                // sku is the key the read paths use for the SkuPriceEntity relation, and
                // getProductSkus lists its distinct non-null values.
                if (entity.getSku() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindText(27, entity.getSku());
                }
            }
        }, new EntityDeleteOrUpdateAdapter<ProductInfo>() {
            // Fallback update used by the upsert: it runs only for entities whose insert failed on
            // a conflict.
            @Override
            @NonNull
            protected String createQuery() {
                // Same 27 columns as the insert plus a 28th placeholder for WHERE code = ?. The
                // SET list also rewrites id, so the matched row takes whatever id the entity
                // carries, while the row to change is chosen by code alone.
                return "UPDATE `product` SET `id` = ?,`code` = ?,`name` = ?,`category_id` = ?,`category_label` = ?,`icon_big_url` = ?,`purchase_type` = ?,`price` = ?,`coins` = ?,`pictures_count` = ?,`weight` = ?,`level` = ?,`has_descriptions` = ?,`type` = ?,`hidden` = ?,`quest` = ?,`is_new` = ?,`created_at` = ?,`available_at` = ?,`subtitle` = ?,`description` = ?,`banner_url` = ?,`banner_gradient_color_1` = ?,`banner_gradient_color_2` = ?,`bg_gradient_color_1` = ?,`bg_gradient_color_2` = ?,`sku` = ? WHERE `code` = ?";
            }

            // Binds one ProductInfo onto the update; indexes 1 to 27 mirror the insert bind
            // exactly and only index 28 is new.
            @Override
            protected void bind(@NonNull final SQLiteStatement statement,
                    @NonNull final ProductInfo entity) {
                // id is bound into the SET list here, not into the WHERE, so the update can change
                // a row's id.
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
                statement.bindLong(7, entity.getPurchaseType());
                statement.bindDouble(8, entity.getPrice());
                statement.bindLong(9, entity.getCoins());
                statement.bindLong(10, entity.getPicturesCount());
                statement.bindLong(11, entity.getWeight());
                statement.bindLong(12, entity.getLevel());
                // Booleans are again written as 1 or 0, so a row reaches the same stored values
                // whether the upsert inserted or updated it.
                final int _tmp = entity.getHasDescriptions() ? 1 : 0;
                statement.bindLong(13, _tmp);
                if (entity.getType() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindText(14, entity.getType());
                }
                final int _tmp_1 = entity.isHidden() ? 1 : 0;
                statement.bindLong(15, _tmp_1);
                final int _tmp_2 = entity.getQuest() ? 1 : 0;
                statement.bindLong(16, _tmp_2);
                final int _tmp_3 = entity.isNew() ? 1 : 0;
                statement.bindLong(17, _tmp_3);
                // Same converter call as in the insert, so an upsert that falls back to update
                // stores the same timestamp value for created_at.
                final Long _tmp_4 = __dateConverter.dateToTimestamp(entity.getCreatedAt());
                if (_tmp_4 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_4);
                }
                final Long _tmp_5 = __dateConverter.dateToTimestamp(entity.getAvailableAt());
                if (_tmp_5 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_5);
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
                // Index 28 selects the row to update by code; a null code binds NULL and the WHERE
                // matches nothing, so that entity changes no row.
                if (entity.getCode() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindText(28, entity.getCode());
                }
            }
        });
    }

    /**
     * Reads the newest product of one category as a ProductDetail with all relations attached, or
     * returns null when the category has no rows. It runs inside the transaction opened by
     * getLastProductOrderByCreatedTimeDesc and only uses the connection it is given.
     */
    private ProductDetail queryLastProductInCategory(final int categoryId,
            SQLiteConnection _connection) {
        // DESC with LIMIT 1 keeps only the row with the largest created_at. SQLite ranks NULL
        // below every number, so a row without a timestamp is chosen only when no row in the
        // category has one.
        final String _sql = "SELECT * FROM product WHERE category_id=? ORDER BY created_at DESC LIMIT 1";
        // The statement is prepared once and used for both passes below; the finally block at the
        // end closes it on every exit path.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // SQLite numbers placeholders from 1, so the single categoryId value goes to index 1.
            int _argIndex = 1;
            // categoryId is an int here and is widened to long for binding; the stored category_id
            // is compared as a number.
            _stmt.bindLong(_argIndex, categoryId);
            // Column positions are resolved by name once, before any row is stepped, and reused
            // for every row; a column missing from SELECT * makes getColumnIndexOrThrow throw here
            // instead of producing a half-filled object.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // One map per ProductDetail relation, each keyed by the product column that relation
            // joins on. List relations get an empty list per key; single-value relations get a
            // null placeholder that the load methods later replace.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            // Category keys are numeric ids; LongSparseArray holds them as primitive longs, and
            // loadCategories binds them straight from its keys.
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            // Sales, shop prices and purchased states are keyed by code and hold one entity each,
            // so their values stay null until the matching loader finds a row.
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            // SKU prices are keyed by the product's sku column instead of code, so a product can
            // have a price entry even though it shares no code with the sku_price table.
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            // Labels and gifts are lists keyed by code; loadShopLabels and loadGifts append to
            // these exact list objects.
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // First pass: it only collects keys. No ProductDetail can be built yet because the
            // relation maps are not filled until after this loop ends.
            while (_stmt.step()) {
                final String _tmpKey;
                // The code column is read once per relation in this loop; each read returns the
                // same value for the current row.
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                // A null code gives no key, so the product is left out of every code-based
                // relation here; the second pass then hands it empty lists and null entities
                // instead of looking anything up.
                if (_tmpKey != null) {
                    // containsKey keeps one list per code, so two rows with the same code share a
                    // single list that the loader fills once.
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                // category_id is read with getLong without a null check, so a NULL there reads as
                // 0 and becomes key 0.
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                // Putting null marks the category id as wanted; another row with the same id just
                // writes the same null again.
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    // The sale placeholder is put without a containsKey check because overwriting
                    // a null with a null changes nothing before loading starts.
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                final String _tmpKey_4;
                // The sku relation reads its key from the sku column, the only relation here that
                // is not keyed by code or category_id.
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    // A null sku adds no key, and the second pass then gives that product a null
                    // SkuPriceEntity without a lookup.
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    // Label lists follow the same one-list-per-code rule as the picture lists
                    // above.
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // reset rewinds the statement so the second pass steps through the same rows again;
            // SQLite keeps parameter bindings across a reset, so the categoryId bound above still
            // applies.
            _stmt.reset();
            // Loaders run one after another on the same connection, each preparing and closing its
            // own IN query; after the last one every map holds loaded values, or its empty list or
            // null placeholder where no related row exists.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            // Category ids with no row in the category table keep their null value, so such a
            // product gets a null Category.
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            // loadSales may issue a second query of its own for the SKU prices of the sales it
            // finds.
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            // Uses the product-level sku map filled in the first pass; this is separate from the
            // map loadSales builds for sale SKUs.
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            // Labels come through a junction table, so one code can end up with several labels and
            // a label can appear under several codes.
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            // Gift lists are filled last; no loader depends on another's map except loadSales,
            // which calls loadSkuPrices itself.
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            // Second pass: at most one result is built, since the query returns at most one row.
            final ProductDetail _result;
            // false here means the category has no products, and the method returns null.
            if (_stmt.step()) {
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // Integer columns are read as long and narrowed with an int cast; a stored value
                // above Integer.MAX_VALUE wraps, for example 2147483648 becomes -2147483648.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                // purchase_type is read without a null check, so a NULL reads as 0.
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                // Any non-zero integer decodes to true, so a stored 2 reads the same as 1, and a
                // NULL reads as 0 and therefore false.
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                final Long _tmp_4;
                // The NULL check must come before getLong, which would return 0 for a NULL column
                // and so turn a missing timestamp into a real one.
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                // The boxed timestamp, or null, goes back through the same converter instance the
                // adapters used when writing it.
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // Arguments follow the ProductInfo constructor's parameter order, which matches
                // the column order of the insert adapter's column list.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                // A product with a code gets the list the first pass registered, now filled by
                // loadPictures; a null code gets a fresh empty list, so this relation is never
                // null.
                if (_tmpKey_8 != null) {
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    // The fresh list is not stored in the map, so two null-code products would
                    // each get their own empty list.
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                // get returns null when no category row had this id, since the placeholder was
                // never replaced.
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                // Single-value relations stay null both for a null code and for a code that no
                // sales row matched.
                if (_tmpKey_10 != null) {
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                // The sku price is looked up by sku, not by code; a product whose sku has no
                // sku_price row gets null.
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    // Reads the entity loadSkuPrices stored, or the null placeholder if nothing
                    // was found.
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    // The label list returned here is the same object loadShopLabels appended to.
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                // The nine arguments pair the product row with each relation in ProductDetail's
                // constructor order: pictures, category, sale, shop price, sku price, purchased
                // state, labels and gifts.
                _result = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
            } else {
                // An empty category gives the caller null rather than an exception.
                _result = null;
            }
            // Returned from inside try, so the finally block closes the statement after the result
            // is chosen.
            return _result;
        } finally {
            // Closing in finally releases the statement even when a column lookup or one of the
            // loaders throws.
            _stmt.close();
        }
    }

    /**
     * Loads one product by its numeric id with all relations, or returns null when no row has that
     * id.
     */
    private ProductDetail queryProductById(final long productId, SQLiteConnection _connection) {
        // If several rows shared the id, the first pass would still gather keys for all of them,
        // but only the first row would become the result.
        final String _sql = "SELECT * FROM product WHERE id=?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // productId is bound as a 64-bit value even though ProductInfo keeps id as an int.
            _stmt.bindLong(_argIndex, productId);
            // The same 27 name lookups as the other typed queries; SELECT * must keep returning
            // every one of these columns or this lookup throws.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // Fresh maps for each call; nothing is cached between calls, so every lookup reflects
            // the table as it is inside this transaction.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            // Category id keys for this lookup; normally this ends with one entry, the category of
            // the found product.
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // Key-gathering pass; for an unknown id it steps zero times and every map stays empty.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                // Code-based keys are skipped for null codes; such a product ends up with empty
                // lists and null single relations.
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                // A category key is taken for every row because category_id is read without a null
                // check.
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    // Placeholder for the sale of this code; loadSales replaces it only when a
                    // sales row exists.
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                // The SKU key comes from the sku column; a null sku adds nothing to the sku price
                // map.
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    // Lists are created once per code, so a repeated code never replaces a list
                    // already registered.
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // Rewinds for the second pass with the id binding still in place.
            _stmt.reset();
            // Each loader returns at once for an empty map, so an unknown id costs only the
            // product query. A found product costs up to eight more queries here, plus one inside
            // loadSales when a sale row carries a sku.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            final ProductDetail _result;
            // Only the first returned row is mapped into the result.
            if (_stmt.step()) {
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // The id is narrowed to int because ProductInfo keeps it as an int.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                // has_descriptions decodes to true for any non-zero value.
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                final Long _tmp_4;
                // The NULL check precedes getLong so an absent timestamp stays null instead of
                // becoming 0.
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // Builds the plain product part first; the relations are attached when
                // ProductDetail is constructed below.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                // Non-null code: the list from the map, which is empty if the product has no
                // picture rows.
                if (_tmpKey_8 != null) {
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                // Null when the category table has no row for this id.
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    // The SaleInfo bundles the sale row with its own SKU price, or is null when no
                    // sale exists for the code.
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    // Sku-keyed lookup, independent of the code-keyed lookups around it.
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    // Labels gathered through the junction table; the list is empty when the
                    // product has no association rows.
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    // Gifts list; it is empty when no gifts row references this code.
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                _result = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
            } else {
                // An unknown id gives null.
                _result = null;
            }
            return _result;
        } finally {
            // The statement is closed whether the lookup found a row or not.
            _stmt.close();
        }
    }

    /**
     * Loads one product by its string code with all relations; returns null for an unknown code
     * and also for a null code.
     */
    private ProductDetail queryProductByCode(final String code, SQLiteConnection _connection) {
        final String _sql = "SELECT * FROM product WHERE code=?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // A null code is bound as NULL; since code = NULL is never true in SQL, such a call
            // always returns null.
            if (code == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, code);
            }
            // Lookup by name makes the mapping independent of the table's physical column order.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // The relation maps for this call; the loaders replace their values in place, so the
            // same map objects are read in the second pass.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // The code column is read up to seven times per row below, once per relation key; each
            // read gives the same value for the current row.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                // code is also the WHERE value here, so for a found row this key equals the
                // argument.
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                // One category key for the matched row.
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    // Placeholder for the sale; loadSales replaces it only when a sales row exists
                    // for the code.
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    // Placeholder for the shop price, keyed by the same code.
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    // Placeholder keyed by sku, the one relation here that does not use the code
                    // argument.
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    // Placeholder for the purchased state of this code.
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    // Empty label list for this code, to be filled through the junction table.
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    // Empty gift list for this code.
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // Rewind keeps the bound code, so the second pass returns the same row.
            _stmt.reset();
            // Loaders fill the maps; those given an empty map return without querying.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            final ProductDetail _result;
            // Only the first row is mapped.
            if (_stmt.step()) {
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // The id is narrowed to int.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                // price is read as a double, matching bindDouble in both adapters.
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                // Non-zero decodes to true.
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                final Long _tmp_4;
                // created_at is read with a NULL check so that a missing value stays null.
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                // available_at goes through the same converter as created_at.
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // ProductInfo is built in the same argument order as in the other query methods.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_8 != null) {
                    // The pictures list, empty when loadPictures found no rows for the code.
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                // Category for this product, or null when its id has no category row.
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    // Sale with its SKU price, or null.
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    // Shop price entity, or null when shop_price has no row for this code.
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    // SKU price entity looked up by the product's sku.
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    // Purchased state, or null when the code has none.
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    // Label list filled through the junction.
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    // Gift list for this code.
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                _result = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
            } else {
                // No row for the code: null.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the statement on every path.
            _stmt.close();
        }
    }

    /**
     * Returns every product of a category as ProductDetail objects, or an empty list when the
     * category has none; the raw List return type carries ProductDetail elements built below.
     */
    private List queryProductsByCategory(final long categoryId, SQLiteConnection _connection) {
        // No ORDER BY, so the order of the results is not defined by the query; callers needing
        // created_at order use the ascending variant.
        final String _sql = "SELECT * FROM product WHERE category_id=?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // categoryId arrives as a long here, unlike the int taken by the two ordered category
            // queries.
            _stmt.bindLong(_argIndex, categoryId);
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // These maps are shared by all rows of this call, so one IN query per relation serves
            // the whole category instead of one query per product.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // Example: three products with codes A, B, A gather the keys {A, B} for the code
            // relations, so the loaders query two codes, and both A rows later get the same
            // picture, label and gift lists.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                // Every row here matches the queried category_id, so this map normally ends with a
                // single key.
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                // Putting null again for the same key is harmless because loading has not started
                // yet.
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                // SKU keys may repeat across products; the map keeps one entry per distinct sku,
                // so each price is fetched once.
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                // Only the first row with a code creates its list; later rows with that code find
                // it present and leave it.
                if (_tmpKey_6 != null) {
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // Rewind for the build pass; the bound categoryId stays in place.
            _stmt.reset();
            // After the loaders, list maps hold their rows and single-value maps hold either the
            // entity or still null.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            // The results keep the row order of the second pass, which re-runs the same query.
            final List<ProductDetail> _result = new ArrayList<ProductDetail>();
            // Build pass: one ProductDetail for each row.
            while (_stmt.step()) {
                final ProductDetail _item;
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // The id is narrowed to int.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                // Any non-zero has_descriptions value decodes to true.
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                final Long _tmp_4;
                // created_at is read with a NULL check so a missing timestamp stays null.
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // ProductInfo in the same argument order as elsewhere.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                // Products sharing a code receive the same list instance, so adding to one
                // product's pictures list also shows in the other's.
                if (_tmpKey_8 != null) {
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                // All rows look up the same category entry, so they share one Category object, or
                // all get null.
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    // Sale lookup by code; a null code skips the lookup and yields null.
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    // SKU price lookup by the row's sku.
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    // Label list for the code, or a fresh empty list for a null code.
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    // Gift list for the code, or a fresh empty list for a null code.
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                // Assembles the row with its eight relations.
                _item = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
                _result.add(_item);
            }
            // An empty list, not null, when no rows match.
            return _result;
        } finally {
            // Closed in finally after the list is returned.
            _stmt.close();
        }
    }

    /**
     * Same mapping as the unordered category query, but sorted oldest first and taking an int
     * category id.
     */
    private List queryProductsByCategoryAsc(final int categoryId, SQLiteConnection _connection) {
        // ASC puts rows with NULL created_at first because SQLite ranks NULL below every number;
        // rows with equal timestamps have no guaranteed order among themselves.
        final String _sql = "SELECT * FROM product WHERE category_id=? ORDER BY created_at ASC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The int category id is widened for binding.
            _stmt.bindLong(_argIndex, categoryId);
            // Column positions are resolved by name before stepping; the ORDER BY does not change
            // them.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // Relation maps for this call, filled before the ordered result is built.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // Key pass: the ordering does not matter here, only which keys appear.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                // Category key taken from each row.
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                // SKU key for the price relation.
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // Rewind: the second pass sees rows in the same ORDER BY order, which becomes the
            // order of the returned list.
            _stmt.reset();
            // Loaders fill every relation map before any product is built.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            // Result list whose order follows created_at ascending.
            final List<ProductDetail> _result = new ArrayList<ProductDetail>();
            // Build pass over the sorted rows.
            while (_stmt.step()) {
                final ProductDetail _item;
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // The id is narrowed to int.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                // created_at, the sort column, is decoded here into a Date or null.
                final Long _tmp_4;
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // ProductInfo in the usual argument order.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                // Pictures list from the shared map.
                if (_tmpKey_8 != null) {
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                // Category shared by all rows of this category.
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    // SKU price by the row's sku.
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                // Assembles the row with its relations.
                _item = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
                _result.add(_item);
            }
            // Empty list when the category has no rows.
            return _result;
        } finally {
            // Closes the statement on every path.
            _stmt.close();
        }
    }

    /**
     * Returns each product that at least one gifts row references by code, each with all of its
     * relations, including that gift list.
     */
    private List<ProductDetail> queryProductsWithGifts(SQLiteConnection _connection) {
        // EXISTS only asks whether a matching gifts row exists, so a product with many gifts still
        // appears once. A product with a null code never matches, because gifts.productCode = NULL
        // is never true.
        final String _sql = "\n"
                + "        SELECT * FROM product\n"
                + "        WHERE EXISTS (\n"
                + "            SELECT 1 FROM gifts WHERE gifts.productCode = product.code\n"
                + "        )\n"
                + "    ";
        // There are no parameters to bind; the statement is prepared and stepped straight away.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The same 27 column lookups as the other typed queries.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "purchase_type");
            final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
            final int _columnIndexOfCoins = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coins");
            final int _columnIndexOfPicturesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures_count");
            final int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
            final int _columnIndexOfLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "level");
            final int _columnIndexOfHasDescriptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "has_descriptions");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden");
            final int _columnIndexOfQuest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quest");
            final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "available_at");
            final int _columnIndexOfSubtitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subtitle");
            final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
            final int _columnIndexOfBannerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sku");
            // Relation maps for all products that have gifts.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // Key pass over every product that has gifts.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                // Every row selected here has a code that some gifts row matches, so within this
                // transaction each of these lists ends up with at least one gift.
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // Rewind for the build pass; there are no bindings to keep.
            _stmt.reset();
            // Loaders fill the maps for all of these products at once.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            // Result list; its order follows the rows as the query returns them.
            final List<ProductDetail> _result = new ArrayList<ProductDetail>();
            // Build pass.
            while (_stmt.step()) {
                final ProductDetail _item;
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // The id is narrowed to int.
                _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                final String _tmpCode;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                final String _tmpCategoryLabel;
                if (_stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                final double _tmpPrice;
                _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                final int _tmpCoins;
                _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                final int _tmpPicturesCount;
                _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                final int _tmpWeight;
                _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                final int _tmpLevel;
                _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                final boolean _tmpHasDescriptions;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                _tmpHasDescriptions = _tmp != 0;
                final String _tmpType;
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                _tmpHidden = _tmp_1 != 0;
                final boolean _tmpQuest;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                _tmpQuest = _tmp_2 != 0;
                final boolean _tmpIsNew;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                _tmpIsNew = _tmp_3 != 0;
                final Long _tmp_4;
                if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                }
                final Date _tmpCreatedAt;
                // created_at is converted back to a Date.
                _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                final Long _tmp_5;
                if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                }
                final Date _tmpAvailableAt;
                _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                final String _tmpSubtitle;
                if (_stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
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
                final String _tmpSku;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // ProductInfo in the usual argument order.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_8 != null) {
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    // The gift list that loadGifts filled for this code.
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                // Assembles the row with its relations.
                _item = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
                _result.add(_item);
            }
            // Empty when no product has a gift row.
            return _result;
        } finally {
            // Closes the statement on every path.
            _stmt.close();
        }
    }

    /**
     * Runs a caller-supplied SELECT and maps each row to ProductDetail, filling any field whose
     * column the query did not return with 0, false or null. Relations are loaded the same way as
     * in the typed queries.
     */
    private List queryRawProducts(String sql, RoomRawQuery queryRoom,
            SQLiteConnection _connection) {
        // The SQL text was read from the RoomRawQuery by rawQuery before the transaction opened.
        final String _sql = sql;
        // The statement is prepared on the transaction's connection like every other query here.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The query's own binding function binds its arguments to this statement, so the
            // placeholder values travel with the query object rather than being passed here
            // separately.
            queryRoom.getBindingFunction().invoke(_stmt);
            // Columns may be absent from a raw query; missing ones get default values below
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            final int _columnIndexOfCode = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "code");
            final int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "name");
            final int _columnIndexOfCategoryId = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "category_id");
            final int _columnIndexOfCategoryLabel = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "category_label");
            final int _columnIndexOfIconBigUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "icon_big_url");
            final int _columnIndexOfPurchaseType = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "purchase_type");
            final int _columnIndexOfPrice = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "price");
            final int _columnIndexOfCoins = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "coins");
            final int _columnIndexOfPicturesCount = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "pictures_count");
            final int _columnIndexOfWeight = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "weight");
            final int _columnIndexOfLevel = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "level");
            final int _columnIndexOfHasDescriptions = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "has_descriptions");
            final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "type");
            final int _columnIndexOfHidden = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "hidden");
            final int _columnIndexOfQuest = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "quest");
            final int _columnIndexOfIsNew = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "is_new");
            final int _columnIndexOfCreatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "created_at");
            final int _columnIndexOfAvailableAt = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "available_at");
            final int _columnIndexOfSubtitle = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "subtitle");
            final int _columnIndexOfDescription = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "description");
            final int _columnIndexOfBannerUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "banner_url");
            final int _columnIndexOfBannerGradientColor1 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "banner_gradient_color_1");
            final int _columnIndexOfBannerGradientColor2 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "banner_gradient_color_2");
            final int _columnIndexOfBgGradientColor1 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "bg_gradient_color_1");
            final int _columnIndexOfBgGradientColor2 = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "bg_gradient_color_2");
            final int _columnIndexOfSku = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "sku");
            // Relation maps filled from the raw rows.
            final androidx.collection.ArrayMap<String, ArrayList<Offer>> _arrayMapPicturesOfPictureInfo = new androidx.collection.ArrayMap<String, ArrayList<Offer>>();
            final LongSparseArray<Category> _longSparseArrayCategoryOfProductDetail999 = new LongSparseArray<Category>();
            final androidx.collection.ArrayMap<String, SaleInfo> _arrayMapSalesOfProductDetail999 = new androidx.collection.ArrayMap<String, SaleInfo>();
            final androidx.collection.ArrayMap<String, ShopPriceEntity> _arrayMapShopPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, ShopPriceEntity>();
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _arrayMapSkuPricesOfProductDetail999 = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            final androidx.collection.ArrayMap<String, PurchasedStateEntity> _arrayMapPurchasedStatesOfProductDetail999 = new androidx.collection.ArrayMap<String, PurchasedStateEntity>();
            final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _arrayMapShopLabelsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<LabelEntity>>();
            final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _arrayMapGiftsOfProductDetail999 = new androidx.collection.ArrayMap<String, ArrayList<PackageDownload>>();
            // Key pass over the raw query's rows.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey != null) {
                    if (!_arrayMapPicturesOfPictureInfo.containsKey(_tmpKey)) {
                        _arrayMapPicturesOfPictureInfo.put(_tmpKey, new ArrayList<Offer>());
                    }
                }
                // Category key for each row.
                final long _tmpKey_1 = _stmt.getLong(_columnIndexOfCategoryId);
                _longSparseArrayCategoryOfProductDetail999.put(_tmpKey_1, null);
                final String _tmpKey_2;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_2 = null;
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_2 != null) {
                    _arrayMapSalesOfProductDetail999.put(_tmpKey_2, null);
                }
                final String _tmpKey_3;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_3 = null;
                } else {
                    _tmpKey_3 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_3 != null) {
                    _arrayMapShopPricesOfProductDetail999.put(_tmpKey_3, null);
                }
                final String _tmpKey_4;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_4 = null;
                } else {
                    _tmpKey_4 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_4 != null) {
                    _arrayMapSkuPricesOfProductDetail999.put(_tmpKey_4, null);
                }
                final String _tmpKey_5;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_5 = null;
                } else {
                    _tmpKey_5 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_5 != null) {
                    _arrayMapPurchasedStatesOfProductDetail999.put(_tmpKey_5, null);
                }
                final String _tmpKey_6;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_6 = null;
                } else {
                    _tmpKey_6 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_6 != null) {
                    if (!_arrayMapShopLabelsOfProductDetail999.containsKey(_tmpKey_6)) {
                        _arrayMapShopLabelsOfProductDetail999.put(_tmpKey_6, new ArrayList<LabelEntity>());
                    }
                }
                final String _tmpKey_7;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_7 = null;
                } else {
                    _tmpKey_7 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_7 != null) {
                    if (!_arrayMapGiftsOfProductDetail999.containsKey(_tmpKey_7)) {
                        _arrayMapGiftsOfProductDetail999.put(_tmpKey_7, new ArrayList<PackageDownload>());
                    }
                }
            }
            // The rewind keeps the bindings applied from the query object.
            _stmt.reset();
            // Loaders fill the maps before the build pass.
            loadPictures(_connection, _arrayMapPicturesOfPictureInfo);
            loadCategories(_connection, _longSparseArrayCategoryOfProductDetail999);
            loadSales(_connection, _arrayMapSalesOfProductDetail999);
            loadShopPrices(_connection, _arrayMapShopPricesOfProductDetail999);
            loadSkuPrices(_connection, _arrayMapSkuPricesOfProductDetail999);
            loadPurchasedStates(_connection, _arrayMapPurchasedStatesOfProductDetail999);
            loadShopLabels(_connection, _arrayMapShopLabelsOfProductDetail999);
            loadGifts(_connection, _arrayMapGiftsOfProductDetail999);
            // Result list in the raw query's row order.
            final List<ProductDetail> _result = new ArrayList<ProductDetail>();
            while (_stmt.step()) {
                final ProductDetail _item;
                final ProductInfo _tmpProductInfo;
                final int _tmpId;
                // -1 means getColumnIndex found no such column; the primitive field then gets 0
                // without reading anything.
                if (_columnIndexOfId == -1) {
                    _tmpId = 0;
                } else {
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                }
                final String _tmpCode;
                // For object fields a missing column and a NULL value both give null; the -1 test
                // comes first so isNull is never asked about a missing index.
                if (_columnIndexOfCode == -1 || _stmt.isNull(_columnIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _stmt.getText(_columnIndexOfCode);
                }
                final String _tmpName;
                if (_columnIndexOfName == -1 || _stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName);
                }
                final int _tmpCategoryId;
                if (_columnIndexOfCategoryId == -1) {
                    _tmpCategoryId = 0;
                } else {
                    _tmpCategoryId = (int) (_stmt.getLong(_columnIndexOfCategoryId));
                }
                final String _tmpCategoryLabel;
                if (_columnIndexOfCategoryLabel == -1 || _stmt.isNull(_columnIndexOfCategoryLabel)) {
                    _tmpCategoryLabel = null;
                } else {
                    _tmpCategoryLabel = _stmt.getText(_columnIndexOfCategoryLabel);
                }
                final String _tmpIconBigUrl;
                if (_columnIndexOfIconBigUrl == -1 || _stmt.isNull(_columnIndexOfIconBigUrl)) {
                    _tmpIconBigUrl = null;
                } else {
                    _tmpIconBigUrl = _stmt.getText(_columnIndexOfIconBigUrl);
                }
                final int _tmpPurchaseType;
                if (_columnIndexOfPurchaseType == -1) {
                    _tmpPurchaseType = 0;
                } else {
                    _tmpPurchaseType = (int) (_stmt.getLong(_columnIndexOfPurchaseType));
                }
                final double _tmpPrice;
                if (_columnIndexOfPrice == -1) {
                    // A missing price column defaults to 0.0.
                    _tmpPrice = 0.0;
                } else {
                    _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
                }
                final int _tmpCoins;
                if (_columnIndexOfCoins == -1) {
                    _tmpCoins = 0;
                } else {
                    _tmpCoins = (int) (_stmt.getLong(_columnIndexOfCoins));
                }
                final int _tmpPicturesCount;
                if (_columnIndexOfPicturesCount == -1) {
                    _tmpPicturesCount = 0;
                } else {
                    _tmpPicturesCount = (int) (_stmt.getLong(_columnIndexOfPicturesCount));
                }
                final int _tmpWeight;
                if (_columnIndexOfWeight == -1) {
                    _tmpWeight = 0;
                } else {
                    _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                }
                final int _tmpLevel;
                if (_columnIndexOfLevel == -1) {
                    _tmpLevel = 0;
                } else {
                    _tmpLevel = (int) (_stmt.getLong(_columnIndexOfLevel));
                }
                final boolean _tmpHasDescriptions;
                // A missing boolean column defaults to false.
                if (_columnIndexOfHasDescriptions == -1) {
                    _tmpHasDescriptions = false;
                } else {
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfHasDescriptions));
                    _tmpHasDescriptions = _tmp != 0;
                }
                final String _tmpType;
                if (_columnIndexOfType == -1 || _stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType);
                }
                final boolean _tmpHidden;
                if (_columnIndexOfHidden == -1) {
                    _tmpHidden = false;
                } else {
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfHidden));
                    _tmpHidden = _tmp_1 != 0;
                }
                final boolean _tmpQuest;
                if (_columnIndexOfQuest == -1) {
                    _tmpQuest = false;
                } else {
                    final int _tmp_2;
                    _tmp_2 = (int) (_stmt.getLong(_columnIndexOfQuest));
                    _tmpQuest = _tmp_2 != 0;
                }
                final boolean _tmpIsNew;
                if (_columnIndexOfIsNew == -1) {
                    _tmpIsNew = false;
                } else {
                    final int _tmp_3;
                    _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsNew));
                    _tmpIsNew = _tmp_3 != 0;
                }
                final Date _tmpCreatedAt;
                // A missing created_at gives a null Date without calling the converter.
                if (_columnIndexOfCreatedAt == -1) {
                    _tmpCreatedAt = null;
                } else {
                    final Long _tmp_4;
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfCreatedAt);
                    }
                    _tmpCreatedAt = __dateConverter.fromTimestamp(_tmp_4);
                }
                final Date _tmpAvailableAt;
                if (_columnIndexOfAvailableAt == -1) {
                    _tmpAvailableAt = null;
                } else {
                    final Long _tmp_5;
                    if (_stmt.isNull(_columnIndexOfAvailableAt)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfAvailableAt);
                    }
                    _tmpAvailableAt = __dateConverter.fromTimestamp(_tmp_5);
                }
                final String _tmpSubtitle;
                if (_columnIndexOfSubtitle == -1 || _stmt.isNull(_columnIndexOfSubtitle)) {
                    _tmpSubtitle = null;
                } else {
                    _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle);
                }
                final String _tmpDescription;
                if (_columnIndexOfDescription == -1 || _stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                }
                final String _tmpBannerUrl;
                if (_columnIndexOfBannerUrl == -1 || _stmt.isNull(_columnIndexOfBannerUrl)) {
                    _tmpBannerUrl = null;
                } else {
                    _tmpBannerUrl = _stmt.getText(_columnIndexOfBannerUrl);
                }
                final String _tmpBannerGradientColor1;
                if (_columnIndexOfBannerGradientColor1 == -1 || _stmt.isNull(_columnIndexOfBannerGradientColor1)) {
                    _tmpBannerGradientColor1 = null;
                } else {
                    _tmpBannerGradientColor1 = _stmt.getText(_columnIndexOfBannerGradientColor1);
                }
                final String _tmpBannerGradientColor2;
                if (_columnIndexOfBannerGradientColor2 == -1 || _stmt.isNull(_columnIndexOfBannerGradientColor2)) {
                    _tmpBannerGradientColor2 = null;
                } else {
                    _tmpBannerGradientColor2 = _stmt.getText(_columnIndexOfBannerGradientColor2);
                }
                final String _tmpBgGradientColor1;
                if (_columnIndexOfBgGradientColor1 == -1 || _stmt.isNull(_columnIndexOfBgGradientColor1)) {
                    _tmpBgGradientColor1 = null;
                } else {
                    _tmpBgGradientColor1 = _stmt.getText(_columnIndexOfBgGradientColor1);
                }
                final String _tmpBgGradientColor2;
                if (_columnIndexOfBgGradientColor2 == -1 || _stmt.isNull(_columnIndexOfBgGradientColor2)) {
                    _tmpBgGradientColor2 = null;
                } else {
                    _tmpBgGradientColor2 = _stmt.getText(_columnIndexOfBgGradientColor2);
                }
                final String _tmpSku;
                if (_columnIndexOfSku == -1 || _stmt.isNull(_columnIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _stmt.getText(_columnIndexOfSku);
                }
                // ProductInfo built from whatever columns the raw query provided, with the
                // defaults above for the rest.
                _tmpProductInfo = new ProductInfo(_tmpId,_tmpCode,_tmpName,_tmpCategoryId,_tmpCategoryLabel,_tmpIconBigUrl,_tmpPurchaseType,_tmpPrice,_tmpCoins,_tmpPicturesCount,_tmpWeight,_tmpLevel,_tmpHasDescriptions,_tmpType,_tmpHidden,_tmpQuest,_tmpIsNew,_tmpCreatedAt,_tmpAvailableAt,_tmpSubtitle,_tmpDescription,_tmpBannerUrl,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpSku);
                final ArrayList<Offer> _tmpPicturesCollection;
                final String _tmpKey_8;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_8 = null;
                } else {
                    _tmpKey_8 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_8 != null) {
                    // The relation lookup by code uses the map filled in the first pass.
                    _tmpPicturesCollection = _arrayMapPicturesOfPictureInfo.get(_tmpKey_8);
                } else {
                    _tmpPicturesCollection = new ArrayList<Offer>();
                }
                final Category _tmpCategory;
                final long _tmpKey_9;
                _tmpKey_9 = _stmt.getLong(_columnIndexOfCategoryId);
                _tmpCategory = _longSparseArrayCategoryOfProductDetail999.get(_tmpKey_9);
                final SaleInfo _tmpSaleInfo;
                final String _tmpKey_10;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_10 = null;
                } else {
                    _tmpKey_10 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_10 != null) {
                    _tmpSaleInfo = _arrayMapSalesOfProductDetail999.get(_tmpKey_10);
                } else {
                    _tmpSaleInfo = null;
                }
                final ShopPriceEntity _tmpShopPriceEntity;
                final String _tmpKey_11;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_11 = null;
                } else {
                    _tmpKey_11 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_11 != null) {
                    _tmpShopPriceEntity = _arrayMapShopPricesOfProductDetail999.get(_tmpKey_11);
                } else {
                    _tmpShopPriceEntity = null;
                }
                final SkuPriceEntity _tmpSkuPriceEntity;
                final String _tmpKey_12;
                if (_stmt.isNull(_columnIndexOfSku)) {
                    _tmpKey_12 = null;
                } else {
                    _tmpKey_12 = _stmt.getText(_columnIndexOfSku);
                }
                if (_tmpKey_12 != null) {
                    _tmpSkuPriceEntity = _arrayMapSkuPricesOfProductDetail999.get(_tmpKey_12);
                } else {
                    _tmpSkuPriceEntity = null;
                }
                final PurchasedStateEntity _tmpPurchasedStateEntity;
                final String _tmpKey_13;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_13 = null;
                } else {
                    _tmpKey_13 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_13 != null) {
                    _tmpPurchasedStateEntity = _arrayMapPurchasedStatesOfProductDetail999.get(_tmpKey_13);
                } else {
                    _tmpPurchasedStateEntity = null;
                }
                final ArrayList<LabelEntity> _tmpShopLabels;
                final String _tmpKey_14;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_14 = null;
                } else {
                    _tmpKey_14 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_14 != null) {
                    _tmpShopLabels = _arrayMapShopLabelsOfProductDetail999.get(_tmpKey_14);
                } else {
                    _tmpShopLabels = new ArrayList<LabelEntity>();
                }
                final ArrayList<PackageDownload> _tmpGifts;
                final String _tmpKey_15;
                if (_stmt.isNull(_columnIndexOfCode)) {
                    _tmpKey_15 = null;
                } else {
                    _tmpKey_15 = _stmt.getText(_columnIndexOfCode);
                }
                if (_tmpKey_15 != null) {
                    _tmpGifts = _arrayMapGiftsOfProductDetail999.get(_tmpKey_15);
                } else {
                    _tmpGifts = new ArrayList<PackageDownload>();
                }
                _item = new ProductDetail(_tmpProductInfo,_tmpPicturesCollection,_tmpCategory,_tmpSaleInfo,_tmpShopPriceEntity,_tmpSkuPriceEntity,_tmpPurchasedStateEntity,_tmpShopLabels,_tmpGifts);
                // Each row is appended in the raw query's order.
                _result.add(_item);
            }
            // Empty list when the raw query returns no rows.
            return _result;
        } finally {
            // Closes the statement on every path.
            _stmt.close();
        }
    }

    /**
     * Upserts the whole list in one adapter call on the caller's connection; each element
     * independently inserts or, on conflict, updates by code. Returns Unit for the suspending
     * wrapper in save.
     */
    private Unit upsertAllProducts(List products, SQLiteConnection _connection) {
        __upsertAdapterOfProductInfo.upsert(_connection, products);
        return Unit.INSTANCE;
    }

    /**
     * Upserts a single product; returns null because the blocking caller ignores the value.
     */
    private Object upsertProduct(ProductInfo product, SQLiteConnection _connection) {
        __upsertAdapterOfProductInfo.upsert(_connection, product);
        return null;
    }

    /**
     * Runs the UPDATE ... WHERE code = ? for one entity; a code with no row changes nothing and
     * raises nothing. The affected-row count handle returns is discarded here.
     */
    private Unit updateVisibility(HiddenCodeEntity entity, SQLiteConnection _connection) {
        __updateAdapterOfHiddenCodeEntity.handle(_connection, entity);
        return Unit.INSTANCE;
    }

    /**
     * Returns an empty list, so the database supplies no converter instances to this DAO;
     * DateConverter is created by the field initializer instead.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Replaces each null value in a category-id map with the Category whose id matches, using one
     * IN query per batch; ids with no category row keep null.
     */
    private void loadCategories(@NonNull final SQLiteConnection _connection,
            @NonNull final LongSparseArray<Category> _map) {
        // No keys means no query.
        if (_map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches
        if (_map.size() > 999) {
            // Example: 2500 ids are split by RelationUtil into maps of at most 999 keys, each
            // passed back into this method and queried on its own, so no single statement binds
            // more than 999 parameters, SQLite's long-standing default limit.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
                loadCategories(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The columns are listed explicitly, so the fixed indexes below match this order whatever
        // the table's layout.
        _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
        final int _inputSize = _map.size();
        // Appends one placeholder per key separated by commas: three keys give "IN (?,?,?)".
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Keys are bound in the sparse array's index order; IN does not depend on order.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        try {
            // If id is not among the result columns, nothing is filled and the values stay null.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions 0 to 16 follow the SELECT list above.
            final int _columnIndexOfId = 0;
            final int _columnIndexOfName = 1;
            final int _columnIndexOfDescription = 2;
            final int _columnIndexOfImageUrl = 3;
            final int _columnIndexOfIconUrl = 4;
            final int _columnIndexOfBannerIconUrl = 5;
            final int _columnIndexOfWeight = 6;
            final int _columnIndexOfType = 7;
            final int _columnIndexOfIsPromotional = 8;
            final int _columnIndexOfLabel = 9;
            final int _columnIndexOfPreviewUrl = 10;
            final int _columnIndexOfIsSharing = 11;
            final int _columnIndexOfBannerGradientColor1 = 12;
            final int _columnIndexOfBannerGradientColor2 = 13;
            final int _columnIndexOfBgGradientColor1 = 14;
            final int _columnIndexOfBgGradientColor2 = 15;
            final int _columnIndexOfPatternUrl = 16;
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_itemKeyIndex);
                // A returned row replaces the placeholder only for a requested id; if the table
                // held two rows with the same id, the one stepped last would win.
                if (_map.containsKey(_tmpKey)) {
                    final Category _item_1;
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    final String _tmpDescription;
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription);
                    }
                    final String _tmpImageUrl;
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null;
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
                    }
                    final String _tmpIconUrl;
                    if (_stmt.isNull(_columnIndexOfIconUrl)) {
                        _tmpIconUrl = null;
                    } else {
                        _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
                    }
                    final String _tmpBannerIconUrl;
                    if (_stmt.isNull(_columnIndexOfBannerIconUrl)) {
                        _tmpBannerIconUrl = null;
                    } else {
                        _tmpBannerIconUrl = _stmt.getText(_columnIndexOfBannerIconUrl);
                    }
                    final int _tmpWeight;
                    _tmpWeight = (int) (_stmt.getLong(_columnIndexOfWeight));
                    final int _tmpType;
                    // type is an integer in this table, unlike the product table's text type
                    // column.
                    _tmpType = (int) (_stmt.getLong(_columnIndexOfType));
                    final boolean _tmpIsPromotional;
                    final int _tmp;
                    _tmp = (int) (_stmt.getLong(_columnIndexOfIsPromotional));
                    // isPromotional decodes to true for any non-zero value.
                    _tmpIsPromotional = _tmp != 0;
                    final String _tmpLabel;
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel);
                    }
                    final String _tmpPreviewUrl;
                    if (_stmt.isNull(_columnIndexOfPreviewUrl)) {
                        _tmpPreviewUrl = null;
                    } else {
                        _tmpPreviewUrl = _stmt.getText(_columnIndexOfPreviewUrl);
                    }
                    final boolean _tmpIsSharing;
                    final int _tmp_1;
                    _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSharing));
                    _tmpIsSharing = _tmp_1 != 0;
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
                    // Category is built in the SELECT column order.
                    _item_1 = new Category(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIconUrl,_tmpBannerIconUrl,_tmpWeight,_tmpType,_tmpIsPromotional,_tmpLabel,_tmpPreviewUrl,_tmpIsSharing,_tmpBannerGradientColor1,_tmpBannerGradientColor2,_tmpBgGradientColor1,_tmpBgGradientColor2,_tmpPatternUrl);
                    // put overwrites the null placeholder in the caller's own map, which is how
                    // the result reaches the query method.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills a code-keyed map with ShopPriceEntity rows from shop_price; codes with no row keep
     * null.
     */
    private void loadShopPrices(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, ShopPriceEntity> _map) {
        // keySet is a view of the map; the loop below only replaces values, never keys, so the set
        // does not change while it is in use.
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Key sets over 999 go through RelationUtil batching, with the flag false because each
        // value is a single entity rather than a list.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
                loadShopPrices(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Explicit column list, so the entity indexes 0 to 3 below match it.
        _stringBuilder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Keys are bound in iteration order; callers here only put non-null keys, and a NULL
        // inside IN would match no row anyway.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If the code column is absent, the placeholders stay null.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "code");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _entityIndexCode = 0;
            final int _entityIndexPrice = 1;
            final int _entityIndexPriceCode = 2;
            final int _entityIndexAmountMicros = 3;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                // The row key check skips rows whose code is NULL.
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
                        final ShopPriceEntity _item_1;
                        final String _tmpCode;
                        if (_stmt.isNull(_entityIndexCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _stmt.getText(_entityIndexCode);
                        }
                        final String _tmpPrice;
                        // price is read as text, not as a number; the numeric amount is in the
                        // micros column.
                        if (_stmt.isNull(_entityIndexPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _stmt.getText(_entityIndexPrice);
                        }
                        final String _tmpPriceCode;
                        if (_stmt.isNull(_entityIndexPriceCode)) {
                            _tmpPriceCode = null;
                        } else {
                            _tmpPriceCode = _stmt.getText(_entityIndexPriceCode);
                        }
                        final long _tmpPriceAmountMicros;
                        // A NULL in price_amount_micros reads as 0 through getLong.
                        _tmpPriceAmountMicros = _stmt.getLong(_entityIndexAmountMicros);
                        _item_1 = new ShopPriceEntity(_tmpCode,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
                        // If shop_price held two rows for a code, the one stepped last would stay
                        // in the map.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Same pattern as the shop prices but keyed by sku against sku_price; it serves both product
     * SKUs and, from loadSales, the SKUs of sales.
     */
    private void loadSkuPrices(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, SkuPriceEntity> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Batching for large key sets, again with single-entity values.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
                loadSkuPrices(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Explicit column list for fixed indexes 0 to 3.
        _stringBuilder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Each SKU key is bound as text, in map iteration order.
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If the sku column is absent, the map keeps its placeholders.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "sku");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _entityIndexSku = 0;
            final int _entityIndexPrice = 1;
            final int _entityIndexPriceCode = 2;
            final int _entityIndexAmountMicros = 3;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                // Only requested SKUs are replaced; any other row is ignored.
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
                        final SkuPriceEntity _item_1;
                        final String _tmpSku;
                        if (_stmt.isNull(_entityIndexSku)) {
                            _tmpSku = null;
                        } else {
                            _tmpSku = _stmt.getText(_entityIndexSku);
                        }
                        final String _tmpPrice;
                        if (_stmt.isNull(_entityIndexPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _stmt.getText(_entityIndexPrice);
                        }
                        final String _tmpPriceCode;
                        if (_stmt.isNull(_entityIndexPriceCode)) {
                            _tmpPriceCode = null;
                        } else {
                            _tmpPriceCode = _stmt.getText(_entityIndexPriceCode);
                        }
                        final long _tmpPriceAmountMicros;
                        // A NULL amount reads as 0.
                        _tmpPriceAmountMicros = _stmt.getLong(_entityIndexAmountMicros);
                        _item_1 = new SkuPriceEntity(_tmpSku,_tmpPrice,_tmpPriceCode,_tmpPriceAmountMicros);
                        // If two rows share a sku, the last one stepped wins.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Blocking read: DBUtil runs the lambda on a connection with isReadOnly and inTransaction both
     * true, so the product row and all relation loads see one consistent state of the database.
     */
    @Override
    public ProductDetail getLastProductOrderByCreatedTimeDesc(final int categoryId) {
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryLastProductInCategory(categoryId, _connection);
                });
    }

    /**
     * Blocking lookup by numeric id; returns null when no row has the id.
     */
    @Override
    public ProductDetail getProduct(final long productId) {
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryProductById(productId, _connection);
                });
    }

    /**
     * Suspending read that returns through the Continuation; the list holds every product's code,
     * null codes included, in no specified order.
     */
    @Override
    public Object getProductCodes(final Continuation<? super List<String>> $completion) {
        return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
                    final String _sql = "SELECT code FROM product";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        final List<String> _result = new ArrayList<String>();
                        // One entry per row, so duplicate codes would appear more than once.
                        while (_stmt.step()) {
                            final String _item;
                            // Column 0 is the only selected column.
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
                }, $completion);
    }

    /**
     * Suspending read of the SKUs used by products.
     */
    @Override
    public Object getProductSkus(final Continuation<? super List<String>> $completion) {
        return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
                    // IS NOT NULL together with DISTINCT makes each entry a unique non-null sku.
                    final String _sql = "SELECT DISTINCT sku FROM product WHERE sku IS NOT NULL";
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        final List<String> _result = new ArrayList<String>();
                        while (_stmt.step()) {
                            final String _item;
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
                }, $completion);
    }

    /**
     * Blocking read of all products in a category, unordered.
     */
    @Override
    public List<ProductDetail> getProducts(final long categoryId) {
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryProductsByCategory(categoryId, _connection);
                });
    }

    /**
     * Delegates to ProductDao.DefaultImpls with this instance; no SQL is run in this method
     * itself.
     */
    @Override
    public List<ProductDetail> getProductsByCodes(final List<String> codes) {
        return ProductDao.DefaultImpls.getProductsByCodes(this, codes);
    }

    /**
     * Blocking read of a category's products, oldest first.
     */
    @Override
    public List<ProductDetail> getProductsOrderByCreatedTimeAsc(final int categoryId) {
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryProductsByCategoryAsc(categoryId, _connection);
                });
    }

    /**
     * Suspending read of the products that have gifts.
     */
    @Override
    public Object getProductsWithGifts(final Continuation<? super List<ProductDetail>> $completion) {
        return androidx.room.util.DBUtil.performSuspending(__db, true, true, (_connection) -> {
                    return queryProductsWithGifts(_connection);
                }, $completion);
    }

    /**
     * Blocking read driven by a caller-built query; missing columns get the defaults set in
     * queryRawProducts.
     */
    @Override
    public List<ProductDetail> rawQuery(final SupportSQLiteQuery query) {
        // Converts the SupportSQLiteQuery into a RoomRawQuery whose SQL and binding function
        // queryRawProducts uses; this copy is made before any connection is taken.
        final RoomRawQuery _internalQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
        // The SQL is read once here and captured by the lambda.
        final String _sql = _internalQuery.getSql();
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryRawProducts(_sql, _internalQuery, _connection);
                });
    }

    /**
     * Suspending bulk upsert. isReadOnly is false, so DBUtil provides a writable connection, and
     * inTransaction true makes the whole list commit together, so a failure on any element rolls
     * the batch back.
     */
    @Override
    public Object save(final List<ProductInfo> products,
            final Continuation<? super Unit> $completion) {
        // A null list is rejected with NullPointerException before any database work starts.
        if (products == null) {
            throw new NullPointerException();
        }
        return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
                upsertAllProducts(products, _connection);
                return Unit.INSTANCE;
            }, $completion);
    }

    /**
     * Suspending update of the hidden flag, run in a writable transaction.
     */
    @Override
    public Object update(final HiddenCodeEntity entity,
            final Continuation<? super Unit> $completion) {
        // A null entity is rejected before the database is touched.
        if (entity == null) {
            throw new NullPointerException();
        }
        return androidx.room.util.DBUtil.performSuspending(__db, false, true, (_connection) -> {
                updateVisibility(entity, _connection);
                return Unit.INSTANCE;
            }, $completion);
    }

    /**
     * Blocking lookup by code; a null code always yields null.
     */
    @Override
    public ProductDetail getProduct(final String code) {
        return androidx.room.util.DBUtil.performBlocking(__db, true, true, (_connection) -> {
                    return queryProductByCode(code, _connection);
                });
    }

    /**
     * Blocking single upsert in a writable transaction; the lambda's null return is discarded.
     */
    @Override
    public void save(final ProductInfo product) {
        // A null product is rejected before any database work.
        if (product == null) {
            throw new NullPointerException();
        }
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
                    return upsertProduct(product, _connection);
                });
    }

    /**
     * Fills each code's label list through the product_label_association junction joined to
     * shop_label; codes with no association keep their empty list.
     */
    private void loadShopLabels(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, ArrayList<LabelEntity>> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Batching for large key sets; the flag is true here because each value is a list.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
                loadShopLabels(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The inner join drops association rows whose label_id has no shop_label row; the sixth
        // column carries the product code that picks the target list.
        _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // The junction's product_code is the sixth selected column
            final int _itemKeyIndex = 5;
            // Label fields sit at positions 0 to 4 in the SELECT order.
            final int _entityIndexId = 0;
            final int _entityIndexName = 1;
            final int _entityIndexBgColor = 2;
            final int _entityIndexTextColor = 3;
            final int _entityIndexDrawType = 4;
            // Each row appends one label, so a code linked to the same label twice gets it twice;
            // list order follows the rows as returned.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // The list looked up here is the very object the query method put in its map,
                    // so appending fills the ProductDetail's list directly.
                    final java.util.ArrayList<LabelEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final LabelEntity _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_entityIndexId);
                        final String _tmpName;
                        if (_stmt.isNull(_entityIndexName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _stmt.getText(_entityIndexName);
                        }
                        final String _tmpBgColor;
                        if (_stmt.isNull(_entityIndexBgColor)) {
                            _tmpBgColor = null;
                        } else {
                            _tmpBgColor = _stmt.getText(_entityIndexBgColor);
                        }
                        final String _tmpTextColor;
                        if (_stmt.isNull(_entityIndexTextColor)) {
                            _tmpTextColor = null;
                        } else {
                            _tmpTextColor = _stmt.getText(_entityIndexTextColor);
                        }
                        final int _tmpDrawType;
                        // draw_type is narrowed to int, with NULL reading as 0.
                        _tmpDrawType = (int) (_stmt.getLong(_entityIndexDrawType));
                        _item_1 = new LabelEntity(_tmpId,_tmpName,_tmpBgColor,_tmpTextColor,_tmpDrawType);
                        // Append rather than replace, since one code can have many labels.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills each code's gift list with PackageDownload rows from gifts; codes with no gift rows
     * keep an empty list.
     */
    private void loadGifts(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, ArrayList<PackageDownload>> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Batching with the list-valued flag.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
                loadGifts(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Explicit columns give the fixed indexes 0 to 6 below.
        _stringBuilder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If productCode is absent the lists stay empty.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "productCode");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _entityIndexId = 0;
            final int _entityIndexProductCode = 1;
            final int _entityIndexState = 2;
            final int _entityIndexUpdatedAt = 3;
            final int _entityIndexUrl = 4;
            final int _entityIndexHash = 5;
            final int _entityIndexIsCompleted = 6;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // The caller's list for this code, or null for a row with an unrequested code,
                    // which is skipped.
                    final java.util.ArrayList<PackageDownload> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final PackageDownload _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_entityIndexId);
                        final String _tmpProductCode;
                        if (_stmt.isNull(_entityIndexProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _stmt.getText(_entityIndexProductCode);
                        }
                        final int _tmpState;
                        // state is narrowed to int.
                        _tmpState = (int) (_stmt.getLong(_entityIndexState));
                        final long _tmpUpdatedAt;
                        // updatedAt is kept as a raw long, not passed through DateConverter.
                        _tmpUpdatedAt = _stmt.getLong(_entityIndexUpdatedAt);
                        final String _tmpUrl;
                        if (_stmt.isNull(_entityIndexUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _stmt.getText(_entityIndexUrl);
                        }
                        final String _tmpHash;
                        if (_stmt.isNull(_entityIndexHash)) {
                            _tmpHash = null;
                        } else {
                            _tmpHash = _stmt.getText(_entityIndexHash);
                        }
                        final boolean _tmpIsCompleted;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_entityIndexIsCompleted));
                        // is_completed decodes to true for any non-zero value.
                        _tmpIsCompleted = _tmp != 0;
                        _item_1 = new PackageDownload(_tmpId,_tmpProductCode,_tmpState,_tmpUpdatedAt,_tmpUrl,_tmpHash,_tmpIsCompleted);
                        // Each gift row adds one element to its product's list.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills each code's list with Offer objects built from picture rows; codes with no pictures
     * keep an empty list.
     */
    private void loadPictures(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, ArrayList<Offer>> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Batching with the list-valued flag.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (_tmpMap) -> {
                loadPictures(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The product code is the seventh selected column, index 6.
        _stringBuilder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If product_code is absent the lists stay empty.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "product_code");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _entityIndexId = 0;
            final int _entityIndexPosition = 1;
            final int _entityIndexDescription = 2;
            final int _entityIndexIcon = 3;
            final int _entityIndexImage = 4;
            final int _entityIndexAvailableDate = 5;
            final int _entityIndexProductCode = 6;
            final int _entityIndexIsVipOnly = 7;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // The list registered by the query method for this code.
                    final java.util.ArrayList<Offer> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Offer _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.getLong(_entityIndexId);
                        final int _tmpPosition;
                        // position is narrowed to int; the list keeps row order and is not sorted
                        // by it.
                        _tmpPosition = (int) (_stmt.getLong(_entityIndexPosition));
                        final String _tmpDescription;
                        if (_stmt.isNull(_entityIndexDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.getText(_entityIndexDescription);
                        }
                        final String _tmpIcon;
                        if (_stmt.isNull(_entityIndexIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _stmt.getText(_entityIndexIcon);
                        }
                        final String _tmpImage;
                        if (_stmt.isNull(_entityIndexImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _stmt.getText(_entityIndexImage);
                        }
                        final long _tmpAvailableDate;
                        // available_date stays a raw long, unlike the product's dates, which go
                        // through the converter.
                        _tmpAvailableDate = _stmt.getLong(_entityIndexAvailableDate);
                        final String _tmpProductCode;
                        if (_stmt.isNull(_entityIndexProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _stmt.getText(_entityIndexProductCode);
                        }
                        final boolean _tmpIsVipOnly;
                        final int _tmp;
                        _tmp = (int) (_stmt.getLong(_entityIndexIsVipOnly));
                        // is_vip_only decodes to true for any non-zero value.
                        _tmpIsVipOnly = _tmp != 0;
                        _item_1 = new Offer(_tmpId,_tmpPosition,_tmpDescription,_tmpIcon,_tmpImage,_tmpAvailableDate,_tmpProductCode,_tmpIsVipOnly);
                        // Each picture row adds one Offer to its product's list.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills a code-keyed map with PurchasedStateEntity rows; codes without a row keep null.
     */
    private void loadPurchasedStates(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, PurchasedStateEntity> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Batching with the single-entity flag.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
                loadPurchasedStates(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Only two columns are selected, at fixed positions 0 and 1.
        _stringBuilder.append("SELECT `code`,`purchase_type` FROM `purchased_state` WHERE `code` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If code is absent, the placeholders remain.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "code");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _entityIndexCode = 0;
            final int _entityIndexPurchaseType = 1;
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // Only requested codes are replaced.
                    if (_map.containsKey(_tmpKey)) {
                        final PurchasedStateEntity _item_1;
                        final String _tmpCode;
                        if (_stmt.isNull(_entityIndexCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _stmt.getText(_entityIndexCode);
                        }
                        final int _tmpPurchaseType;
                        _tmpPurchaseType = (int) (_stmt.getLong(_entityIndexPurchaseType));
                        _item_1 = new PurchasedStateEntity(_tmpCode,_tmpPurchaseType);
                        // If there were duplicates, the row stepped last would win.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fills a code-keyed map with SaleInfo objects, each pairing a sales row with the
     * SkuPriceEntity for that sale's sku; codes with no sale keep null.
     */
    private void loadSales(@NonNull final SQLiteConnection _connection,
            @NonNull final androidx.collection.ArrayMap<String, SaleInfo> _map) {
        final java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Batching with the single-entity flag.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
                loadSales(_connection, _tmpMap);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The sku column at index 4 links a sale to its own price in sku_price.
        _stringBuilder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
        final int _inputSize = _keySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        for (final String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, _item);
            }
            _argIndex++;
        }
        try {
            // If code is absent, no sale is loaded.
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "code");
            if (_itemKeyIndex == -1) {
                return;
            }
            // First pass collects the sale SKUs so their prices can be loaded
            final androidx.collection.ArrayMap<String, SkuPriceEntity> _collectionSkuPrice = new androidx.collection.ArrayMap<String, SkuPriceEntity>();
            // Column 4 is read by position; a sale without a sku contributes no key.
            while (_stmt.step()) {
                final String _tmpKey;
                if (_stmt.isNull(4)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _stmt.getText(4);
                }
                if (_tmpKey != null) {
                    _collectionSkuPrice.put(_tmpKey, null);
                }
            }
            // The rewind keeps the bound codes so the second pass reads the same sales rows.
            _stmt.reset();
            // Uses its own map, separate from the product-level sku map, so a sku shared by a
            // product and a sale may be fetched twice.
            loadSkuPrices(_connection, _collectionSkuPrice);
            final int _entityIndexCode = 0;
            final int _entityIndexStart = 1;
            final int _entityIndexEnd = 2;
            final int _entityIndexDiscount = 3;
            final int _entityIndexSkuProductCode = 4;
            final int _entityIndexCoins = 5;
            while (_stmt.step()) {
                final String _tmpKey_1;
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null;
                } else {
                    _tmpKey_1 = _stmt.getText(_itemKeyIndex);
                }
                if (_tmpKey_1 != null) {
                    // Only requested codes are turned into SaleInfo.
                    if (_map.containsKey(_tmpKey_1)) {
                        final SaleInfo _item_1;
                        final SaleEntity _tmpSale;
                        final String _tmpCode;
                        if (_stmt.isNull(_entityIndexCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _stmt.getText(_entityIndexCode);
                        }
                        final long _tmpStart;
                        // start and end stay raw longs.
                        _tmpStart = _stmt.getLong(_entityIndexStart);
                        final long _tmpEnd;
                        _tmpEnd = _stmt.getLong(_entityIndexEnd);
                        final int _tmpDiscount;
                        // discount is narrowed to int.
                        _tmpDiscount = (int) (_stmt.getLong(_entityIndexDiscount));
                        final String _tmpSkuProductCode;
                        if (_stmt.isNull(_entityIndexSkuProductCode)) {
                            _tmpSkuProductCode = null;
                        } else {
                            _tmpSkuProductCode = _stmt.getText(_entityIndexSkuProductCode);
                        }
                        final int _tmpCoins;
                        _tmpCoins = (int) (_stmt.getLong(_entityIndexCoins));
                        // SaleEntity is built in the SELECT column order.
                        _tmpSale = new SaleEntity(_tmpCode,_tmpStart,_tmpEnd,_tmpDiscount,_tmpSkuProductCode,_tmpCoins);
                        final SkuPriceEntity _tmpSkuPrice;
                        final String _tmpKey_2;
                        if (_stmt.isNull(4)) {
                            _tmpKey_2 = null;
                        } else {
                            _tmpKey_2 = _stmt.getText(4);
                        }
                        if (_tmpKey_2 != null) {
                            // A sale whose sku has no sku_price row gets a null price.
                            _tmpSkuPrice = _collectionSkuPrice.get(_tmpKey_2);
                        } else {
                            _tmpSkuPrice = null;
                        }
                        _item_1 = new SaleInfo(_tmpSale,_tmpSkuPrice);
                        // If several sales rows share a code, the last one stepped wins.
                        _map.put(_tmpKey_1, _item_1);
                    }
                }
            }
        } finally {
            _stmt.close();
        }
    }
}
