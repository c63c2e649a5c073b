/*
 * Reads and writes rows of the featured table and assembles each row with its linked product and
 * category into FeaturedBundle objects. Reads take two passes over one prepared statement: the
 * first pass gathers relation keys into maps, a chain of load methods fills those maps with
 * batched IN queries, and the second pass, after a reset, builds the result objects from the
 * filled maps. loadProducts repeats the same pattern one level deeper for offers, category, sale,
 * prices, purchase state, labels and downloads, and loadSales nests once more for SKU prices.
 * Writes go through an upsert adapter, and every public method runs its work through DBUtil on the
 * shared RoomDatabase.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.db.converter.DateConverter;
import app.db.entity.Category;
import app.db.entity.Featured;
import app.db.entity.FeaturedBundle;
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

public final class FeaturedDaoImpl implements FeaturedDao {
   /**
    * Database handle used only by the four public methods to obtain a connection; the private
    * query and load methods receive that connection as a parameter instead of opening their own.
    */
   private final RoomDatabase __db;
   /**
    * Combines an INSERT and an UPDATE on featured into one upsert: the insert is tried first and,
    * when it fails on a primary key conflict, the update is run for the same entity.
    */
   private final EntityUpsertAdapter<Featured> __insertAdapterOfFeatured;
   /**
    * Turns stored epoch-millisecond values into Date objects for the created_at and available_at
    * product columns read in loadProducts.
    */
   private final DateConverter __converters = new DateConverter();

   /**
    * Builds the upsert adapter once per DAO instance so the SQL text and bind logic are shared by
    * every save call.
    */
   public FeaturedDaoImpl(@NonNull RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfFeatured = new EntityUpsertAdapter<>(new EntityInsertAdapter<Featured>() {
         @Override
         @NonNull
         protected String createQuery() {
            // The ten placeholders are numbered 1 to 10 in column order, and bind below must use
            // the same numbering.
            return "INSERT INTO `featured` (`featured_id`,`link`,`created_at`,`image_url`,`type`,`weight`,`target`,`category_id`,`product_id`,`product_code`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         // Every nullable reference field is checked before binding because bindText and bindLong
         // take non-null values; a null field is written as SQL NULL instead.
         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull Featured entity) {
            // featured_id is a primitive int, so it is always bound and never null.
            statement.bindLong(1, (long)entity.getFeaturedId());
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

            // weight is a primitive int and so never goes through a null check, unlike the other
            // non-key columns.
            statement.bindLong(6, (long)entity.getWeight());
            if (entity.getTarget() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getTarget());
            }

            // categoryId is a boxed Integer, so it can be null and must be checked before it is
            // unboxed into bindLong.
            if (entity.getCategoryId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)entity.getCategoryId());
            }

            if (entity.getProductId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)entity.getProductId());
            }

            if (entity.getProductCode() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getProductCode());
            }

         }
      }, new EntityDeleteOrUpdateAdapter<Featured>() {
         // Used by the upsert only after the insert has hit an existing featured_id, so the row it
         // targets is known to exist.
         @Override
         @NonNull
         protected String createQuery() {
            // Placeholders 1 to 10 set the new values and placeholder 11 is the WHERE key, which
            // is why the id is bound twice.
            return "UPDATE `featured` SET `featured_id` = ?,`link` = ?,`created_at` = ?,`image_url` = ?,`type` = ?,`weight` = ?,`target` = ?,`category_id` = ?,`product_id` = ?,`product_code` = ? WHERE `featured_id` = ?";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull Featured entity) {
            statement.bindLong(1, (long)entity.getFeaturedId());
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

            statement.bindLong(6, (long)entity.getWeight());
            if (entity.getTarget() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, entity.getTarget());
            }

            if (entity.getCategoryId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, (long)entity.getCategoryId());
            }

            if (entity.getProductId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)entity.getProductId());
            }

            if (entity.getProductCode() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, entity.getProductCode());
            }

            // Binding the same featured_id as the key means the update rewrites the row whose id
            // matches the entity; changing the id through this statement is not possible because
            // both sides carry the same value.
            statement.bindLong(11, (long)entity.getFeaturedId());
         }
      });
   }

   /**
    * Returns one FeaturedBundle per featured row, in the order SQLite yields them, and an empty
    * list when the table is empty; the caller supplies the connection and owns any transaction
    * around it.
    */
   private List<FeaturedBundle> queryAllFeatureds(SQLiteConnection _connection) {
      String _sql = "SELECT * FROM featured";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         // Column positions are looked up by name because SELECT * gives no fixed order; a missing
         // column throws instead of reading the wrong value.
         int featuredIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_id");
         int linkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
         int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
         int imageUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
         int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int weightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
         int targetColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target");
         int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
         int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
         int productCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
         // Products are keyed by product_code text, not by product_id, so a row with a product_id
         // but no product_code gets no product.
         ArrayMap<String, ProductDetail> _productsMap = new ArrayMap<>();
         // Categories are keyed by the long value of category_id; LongSparseArray avoids boxing
         // each key.
         LongSparseArray<Category> _CategoriesMap = new LongSparseArray<>();

         // First pass collects the relation keys, second pass builds the bundles
         while (_stmt.step()) {
            String _tmpKey;
            if (_stmt.isNull(productCodeColumn)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(productCodeColumn);
            }

            // Only non-null codes are collected, so rows without a product code add nothing to the
            // IN query; repeated codes collapse to one map entry, so three rows with codes A, A
            // and B produce one query with two placeholders.
            if (_tmpKey != null) {
               _productsMap.put(_tmpKey, null);
            }

            Long _tmpCategoryKey;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(categoryIdColumn);
            }

            if (_tmpCategoryKey != null) {
               _CategoriesMap.put(_tmpCategoryKey, null);
            }
         }

         // reset rewinds the statement to before its first row while keeping its bound parameters,
         // which lets the second pass read the same rows again without preparing a new statement.
         _stmt.reset();
         // Both loaders must finish before the second pass starts, since that pass only reads the
         // maps; a key whose row is absent from the product or category table keeps its null
         // value.
         this.loadProducts(_connection, _productsMap);
         this.loadCategories(_connection, _CategoriesMap);
         List<FeaturedBundle> _collectionDestination = new ArrayList<>();

         // Each column is read again from the current row rather than cached from the first pass,
         // so the two loops must see the same row set.
         while (_stmt.step()) {
            int _tmpFeaturedId = (int)_stmt.getLong(featuredIdColumn);
            String _tmpLink = _stmt.isNull(linkColumn) ? null : _stmt.getText(linkColumn);
            String _tmpCreatedAt = _stmt.isNull(createdAtColumn) ? null : _stmt.getText(createdAtColumn);
            String _tmpImageUrl = _stmt.isNull(imageUrlColumn) ? null : _stmt.getText(imageUrlColumn);
            String _tmpType = _stmt.isNull(typeColumn) ? null : _stmt.getText(typeColumn);
            int _tmpWeight = (int)_stmt.getLong(weightColumn);
            String _tmpTarget = _stmt.isNull(targetColumn) ? null : _stmt.getText(targetColumn);
            Integer _tmpCategoryId;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryId = null;
            } else {
               _tmpCategoryId = (int)_stmt.getLong(categoryIdColumn);
            }

            // productId is kept as a Long here, while featured_id and category_id are narrowed to
            // int.
            Long _tmpProductId = _stmt.isNull(productIdColumn) ? null : Long.valueOf(_stmt.getLong(productIdColumn));
            String _tmpProductCode = _stmt.isNull(productCodeColumn) ? null : _stmt.getText(productCodeColumn);
            Featured _tmpFeatured = new Featured(_tmpFeaturedId, _tmpLink, _tmpCreatedAt, _tmpImageUrl, _tmpType, _tmpWeight, _tmpTarget, _tmpCategoryId, _tmpProductId, _tmpProductCode);
            // The same product_code column as the key pass is read again so the lookup key matches
            // the key stored in the map.
            String _tmpProductKey = _stmt.isNull(productCodeColumn) ? null : _stmt.getText(productCodeColumn);
            ProductDetail _tmpProduct = _tmpProductKey != null ? _productsMap.get(_tmpProductKey) : null;
            Long _tmpCategoryKey;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(categoryIdColumn);
            }

            Category _tmpCategory;
            if (_tmpCategoryKey != null) {
               // LongSparseArray.get returns null for an absent key, so a category id with no
               // matching category row yields a bundle with a null category.
               _tmpCategory = _CategoriesMap.get(_tmpCategoryKey.longValue());
            } else {
               _tmpCategory = null;
            }

            // A bundle is added for every featured row, including those whose product and category
            // are both null.
            _collectionDestination.add(new FeaturedBundle(_tmpFeatured, _tmpProduct, _tmpCategory));
         }

         return _collectionDestination;
      } finally {
         _stmt.close();
      }
   }

   /**
    * Same two-pass assembly as queryAllFeatureds, restricted to rows whose target equals the
    * argument.
    */
   private List<FeaturedBundle> queryFeaturedsByTarget(String target, SQLiteConnection _connection) {
      String _sql = "SELECT * FROM featured where target= ?";
      SQLiteStatement _stmt = _connection.prepare(_sql);

      try {
         // A null target is bound as SQL NULL, and since target = NULL is never true in SQL, that
         // call returns an empty list.
         if (target == null) {
            _stmt.bindNull(1);
         } else {
            _stmt.bindText(1, target);
         }

         // The target parameter is bound before the column lookups, but lookups only inspect
         // result metadata and do not depend on the binding.
         int featuredIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_id");
         int linkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
         int createdAtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
         int imageUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
         int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int weightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
         int targetColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "target");
         int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
         int productIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
         int productCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
         ArrayMap<String, ProductDetail> _productsMap = new ArrayMap<>();
         LongSparseArray<Category> _CategoriesMap = new LongSparseArray<>();

         // Key collection pass for the filtered rows only, so the relation queries load just the
         // products and categories these rows reference.
         while (_stmt.step()) {
            String _tmpKey;
            if (_stmt.isNull(productCodeColumn)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(productCodeColumn);
            }

            if (_tmpKey != null) {
               _productsMap.put(_tmpKey, null);
            }

            Long _tmpCategoryKey;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(categoryIdColumn);
            }

            if (_tmpCategoryKey != null) {
               _CategoriesMap.put(_tmpCategoryKey, null);
            }
         }

         // Rewinds the filtered statement; the bound target stays in place, so the second pass
         // yields the same rows.
         _stmt.reset();
         // Products are loaded first and categories second; the two maps are independent, so this
         // order has no effect on the results.
         this.loadProducts(_connection, _productsMap);
         this.loadCategories(_connection, _CategoriesMap);
         List<FeaturedBundle> _collectionDestination = new ArrayList<>();

         // Builds the result list from the now filled product and category maps.
         while (_stmt.step()) {
            int _tmpFeaturedId = (int)_stmt.getLong(featuredIdColumn);
            String _tmpLink = _stmt.isNull(linkColumn) ? null : _stmt.getText(linkColumn);
            String _tmpCreatedAt = _stmt.isNull(createdAtColumn) ? null : _stmt.getText(createdAtColumn);
            String _tmpImageUrl = _stmt.isNull(imageUrlColumn) ? null : _stmt.getText(imageUrlColumn);
            String _tmpType = _stmt.isNull(typeColumn) ? null : _stmt.getText(typeColumn);
            int _tmpWeight = (int)_stmt.getLong(weightColumn);
            String _tmpTarget = _stmt.isNull(targetColumn) ? null : _stmt.getText(targetColumn);
            Integer _tmpCategoryId;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryId = null;
            } else {
               _tmpCategoryId = (int)_stmt.getLong(categoryIdColumn);
            }

            Long _tmpProductId = _stmt.isNull(productIdColumn) ? null : Long.valueOf(_stmt.getLong(productIdColumn));
            String _tmpProductCode = _stmt.isNull(productCodeColumn) ? null : _stmt.getText(productCodeColumn);
            Featured _tmpFeatured = new Featured(_tmpFeaturedId, _tmpLink, _tmpCreatedAt, _tmpImageUrl, _tmpType, _tmpWeight, _tmpTarget, _tmpCategoryId, _tmpProductId, _tmpProductCode);
            // The product key is taken from product_code, matching the key collection pass above.
            String _tmpProductKey = _stmt.isNull(productCodeColumn) ? null : _stmt.getText(productCodeColumn);
            ProductDetail _tmpProduct = _tmpProductKey != null ? _productsMap.get(_tmpProductKey) : null;
            Long _tmpCategoryKey;
            if (_stmt.isNull(categoryIdColumn)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(categoryIdColumn);
            }

            Category _tmpCategory;
            // A category is looked up only when category_id is non-null; otherwise the bundle
            // carries no category.
            if (_tmpCategoryKey != null) {
               _tmpCategory = _CategoriesMap.get(_tmpCategoryKey.longValue());
            } else {
               _tmpCategory = null;
            }

            _collectionDestination.add(new FeaturedBundle(_tmpFeatured, _tmpProduct, _tmpCategory));
         }

         return _collectionDestination;
      } finally {
         _stmt.close();
      }
   }

   /**
    * Writes all given entities through the upsert adapter on the caller's connection; an empty
    * list writes nothing.
    */
   private Unit upsertFeatureds(List<Featured> featureds, SQLiteConnection _connection) {
      this.__insertAdapterOfFeatured.upsert(_connection, featureds);
      return Unit.INSTANCE;
   }

   /**
    * Lists converter classes that must be supplied to the database from outside; the DateConverter
    * used here is created directly as a field instead.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Fills each key of map with the category row whose id equals that key; keys with no row keep
    * their null value, and an empty map returns without any query.
    */
   private void loadCategories(@NonNull SQLiteConnection db, @NonNull LongSparseArray<Category> map) {
      if (map.isEmpty()) {
         return;
      }

      // Larger key sets are fetched in chunks
      if (map.size() > 999) {
         // The 999 bound matches SQLite's long-standing default limit on host parameters per
         // statement; the utility splits the map into smaller chunks and calls loadCategoriesBatch
         // for each, which reenters this method below the limit.
         RelationUtil.recursiveFetchLongSparseArray(map, false, chunk -> this.loadCategoriesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
      // Exactly one placeholder per key, so n keys give an IN list of n question marks.
      StringUtil.appendPlaceholders(_stringBuilder, map.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      // Keys are bound in index order, starting from parameter 1, which matches the placeholder
      // order.
      for (int i = 0; i < map.size(); i++) {
         _stmt.bindLong(_argIndex, map.keyAt(i));
         _argIndex++;
      }

      try {
         // If the result has no id column the method stops early, leaving every value null.
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            long key = _stmt.getLong(columnIndex);
            // The containsKey check ignores any row whose id was not requested.
            if (map.containsKey(key)) {
               // Values are read by fixed position because the SELECT lists its columns
               // explicitly; positions 0 to 16 follow that list.
               int _tmpId = (int)_stmt.getLong(0);
               String _tmpName = _stmt.isNull(1) ? null : _stmt.getText(1);
               String _tmpDescription = _stmt.isNull(2) ? null : _stmt.getText(2);
               String _tmpImageUrl = _stmt.isNull(3) ? null : _stmt.getText(3);
               String _tmpIconUrl = _stmt.isNull(4) ? null : _stmt.getText(4);
               String _tmpBannerIconUrl = _stmt.isNull(5) ? null : _stmt.getText(5);
               int _tmpWeight = (int)_stmt.getLong(6);
               int _tmpType = (int)_stmt.getLong(7);
               // Booleans are stored as integers, and any non-zero value counts as true.
               boolean _tmpIsPromotional = (int)_stmt.getLong(8) != 0;
               String _tmpLabel = _stmt.isNull(9) ? null : _stmt.getText(9);
               String _tmpPreviewUrl = _stmt.isNull(10) ? null : _stmt.getText(10);
               boolean _tmpIsSharing = (int)_stmt.getLong(11) != 0;
               String _tmpBannerGradientColor1 = _stmt.isNull(12) ? null : _stmt.getText(12);
               String _tmpBannerGradientColor2 = _stmt.isNull(13) ? null : _stmt.getText(13);
               String _tmpBgGradientColor1 = _stmt.isNull(14) ? null : _stmt.getText(14);
               String _tmpBgGradientColor2 = _stmt.isNull(15) ? null : _stmt.getText(15);
               String _tmpPatternUrl = _stmt.isNull(16) ? null : _stmt.getText(16);
               // The value for an already present key is replaced, so the map keeps its key set
               // and only gains values.
               map.put(key, new Category(_tmpId, _tmpName, _tmpDescription, _tmpImageUrl, _tmpIconUrl, _tmpBannerIconUrl, _tmpWeight, _tmpType, _tmpIsPromotional, _tmpLabel, _tmpPreviewUrl, _tmpIsSharing, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpPatternUrl));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Appends every gifts row to the list stored under its productCode; the caller must supply an
    * empty list for each key, because rows whose key maps to null are skipped.
    */
   private void loadGifts(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, ArrayList<PackageDownload>> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // The true flag marks list-valued maps, where each key gathers many rows, unlike the
         // single-value maps passed with false.
         RelationUtil.recursiveFetchArrayMap(map, true, chunk -> this.loadGiftsBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      // Keys are bound in the key set's iteration order, one per placeholder; a null key is bound
      // as NULL and can never match in an IN list.
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         // Looks up the join column by name; if it is absent, lists stay empty.
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "productCode");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            // Rows with a null productCode are dropped, as are rows whose code has no list in the
            // map.
            if (key != null) {
               ArrayList<PackageDownload> tmpMapValue = map.get(key);
               if (tmpMapValue != null) {
                  long _tmpId = _stmt.getLong(0);
                  String _tmpProductCode = _stmt.isNull(1) ? null : _stmt.getText(1);
                  int _tmpState = (int)_stmt.getLong(2);
                  long _tmpUpdatedAt = _stmt.getLong(3);
                  String _tmpUrl = _stmt.isNull(4) ? null : _stmt.getText(4);
                  String _tmpHash = _stmt.isNull(5) ? null : _stmt.getText(5);
                  boolean _tmpIsCompleted = (int)_stmt.getLong(6) != 0;
                  // Rows are appended, not replaced, so a product with three gifts rows ends up
                  // with three PackageDownload items.
                  tmpMapValue.add(new PackageDownload(_tmpId, _tmpProductCode, _tmpState, _tmpUpdatedAt, _tmpUrl, _tmpHash, _tmpIsCompleted));
               }
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Collects picture rows as Offer items into the list kept under each product_code key, in the
    * same manner as loadGifts.
    */
   private void loadPictures(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, ArrayList<Offer>> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Chunks large key sets with the list-valued flag, so each chunk's rows are added to the
         // shared lists.
         RelationUtil.recursiveFetchArrayMap(map, true, chunk -> this.loadPicturesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      // One parameter per product code, matching the placeholders appended above.
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         // The join column here is product_code, unlike gifts which uses productCode.
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "product_code");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            if (key != null) {
               ArrayList<Offer> tmpMapValue = map.get(key);
               // A key missing from the map yields null here, and such rows are skipped.
               if (tmpMapValue != null) {
                  long _tmpId = _stmt.getLong(0);
                  int _tmpPosition = (int)_stmt.getLong(1);
                  String _tmpDescription = _stmt.isNull(2) ? null : _stmt.getText(2);
                  String _tmpIcon = _stmt.isNull(3) ? null : _stmt.getText(3);
                  String _tmpImage = _stmt.isNull(4) ? null : _stmt.getText(4);
                  // available_date is read as a raw long, without going through the date
                  // converter.
                  long _tmpAvailableDate = _stmt.getLong(5);
                  String _tmpProductCode = _stmt.isNull(6) ? null : _stmt.getText(6);
                  boolean _tmpIsVipOnly = (int)_stmt.getLong(7) != 0;
                  tmpMapValue.add(new Offer(_tmpId, _tmpPosition, _tmpDescription, _tmpIcon, _tmpImage, _tmpAvailableDate, _tmpProductCode, _tmpIsVipOnly));
               }
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Replaces each requested product code's value with a ProductDetail that bundles the product
    * row with all its nested relations; codes with no product row stay null.
    */
   private void loadProducts(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, ProductDetail> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Chunks are processed by loadProductsBatch, and each chunk runs its own nested relation
         // queries.
         RelationUtil.recursiveFetchArrayMap(map, false, chunk -> this.loadProductsBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      // The positions used below follow this column list: 1 is code, 3 is category_id and 26 is
      // sku.
      _stringBuilder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         // code is also read by position 1 below; this lookup is only used for the map key in the
         // second pass.
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
         if (columnIndex == -1) {
            return;
         }

         // Eight relation maps are built from the product rows; list-valued ones get empty lists
         // in the first pass, single-valued ones get null placeholders.
         ArrayMap<String, ArrayList<Offer>> _offersMap = new ArrayMap<>();
         LongSparseArray<Category> _CategoriesMap = new LongSparseArray<>();
         ArrayMap<String, SaleInfo> _saleInfoMap = new ArrayMap<>();
         ArrayMap<String, ShopPriceEntity> _shopPriceMap = new ArrayMap<>();
         ArrayMap<String, SkuPriceEntity> _skuPriceMap = new ArrayMap<>();
         ArrayMap<String, PurchasedStateEntity> _purchasedStateMap = new ArrayMap<>();
         ArrayMap<String, ArrayList<LabelEntity>> _shopLabelMap = new ArrayMap<>();
         ArrayMap<String, ArrayList<PackageDownload>> _downloadsMap = new ArrayMap<>();

         while (_stmt.step()) {
            String _tmpOffersKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            // The containsKey check keeps one list per code, so a code seen twice still has a
            // single list.
            if (_tmpOffersKey != null && !_offersMap.containsKey(_tmpOffersKey)) {
               _offersMap.put(_tmpOffersKey, new ArrayList<>());
            }

            // category_id is read with getLong and not checked for NULL, so every product row
            // contributes a category key.
            _CategoriesMap.put(_stmt.getLong(3), null);

            String _tmpSaleInfoKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            if (_tmpSaleInfoKey != null) {
               _saleInfoMap.put(_tmpSaleInfoKey, null);
            }

            String _tmpShopPriceKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            if (_tmpShopPriceKey != null) {
               _shopPriceMap.put(_tmpShopPriceKey, null);
            }

            // SKU prices are the only relation keyed by the sku column instead of the product
            // code.
            String _tmpSkuPriceKey = _stmt.isNull(26) ? null : _stmt.getText(26);
            if (_tmpSkuPriceKey != null) {
               _skuPriceMap.put(_tmpSkuPriceKey, null);
            }

            String _tmpPurchasedStateKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            if (_tmpPurchasedStateKey != null) {
               _purchasedStateMap.put(_tmpPurchasedStateKey, null);
            }

            String _tmpShopLabelsKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            // Labels get an empty list up front so a product with no labels ends with an empty
            // list, not null.
            if (_tmpShopLabelsKey != null && !_shopLabelMap.containsKey(_tmpShopLabelsKey)) {
               _shopLabelMap.put(_tmpShopLabelsKey, new ArrayList<>());
            }

            String _tmpDownloadsKey = _stmt.isNull(1) ? null : _stmt.getText(1);
            if (_tmpDownloadsKey != null && !_downloadsMap.containsKey(_tmpDownloadsKey)) {
               _downloadsMap.put(_tmpDownloadsKey, new ArrayList<>());
            }
         }

         // Rewinds the product statement so the same rows can be read again after the nested maps
         // are filled.
         _stmt.reset();
         // All eight loaders must run before the second pass, because the ProductDetail
         // constructor below reads their maps; loadSales itself issues a further SKU price query
         // for sale SKUs.
         this.loadPictures(db, _offersMap);
         this.loadCategories(db, _CategoriesMap);
         this.loadSales(db, _saleInfoMap);
         this.loadShopPrices(db, _shopPriceMap);
         this.loadSkuPrices(db, _skuPriceMap);
         this.loadPurchasedStates(db, _purchasedStateMap);
         this.loadShopLabels(db, _shopLabelMap);
         this.loadGifts(db, _downloadsMap);

         while (_stmt.step()) {
            String _tmpKey;
            if (_stmt.isNull(columnIndex)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(columnIndex);
            }

            // Only codes that were requested are filled, so extra rows are not added to map.
            if (_tmpKey != null && map.containsKey(_tmpKey)) {
               int _tmpId = (int)_stmt.getLong(0);
               String _tmpCode = _stmt.isNull(1) ? null : _stmt.getText(1);
               String _tmpName = _stmt.isNull(2) ? null : _stmt.getText(2);
               int _tmpCategoryId = (int)_stmt.getLong(3);
               String _tmpCategoryLabel = _stmt.isNull(4) ? null : _stmt.getText(4);
               String _tmpIconBigUrl = _stmt.isNull(5) ? null : _stmt.getText(5);
               int _tmpPurchaseType = (int)_stmt.getLong(6);
               // price is the only column read as a double.
               double _tmpPrice = _stmt.getDouble(7);
               int _tmpCoins = (int)_stmt.getLong(8);
               int _tmpPicturesCount = (int)_stmt.getLong(9);
               int _tmpWeight = (int)_stmt.getLong(10);
               int _tmpLevel = (int)_stmt.getLong(11);
               boolean _tmpHasDescriptions = (int)_stmt.getLong(12) != 0;
               String _tmpType = _stmt.isNull(13) ? null : _stmt.getText(13);
               boolean _tmpHidden = (int)_stmt.getLong(14) != 0;
               boolean _tmpQuest = (int)_stmt.getLong(15) != 0;
               boolean _tmpIsNew = (int)_stmt.getLong(16) != 0;
               Long _tmpCreatedAtTimestamp = _stmt.isNull(17) ? null : Long.valueOf(_stmt.getLong(17));
               // A NULL created_at column is passed to the converter as null rather than as zero.
               Date _tmpCreatedAt = __converters.fromTimestamp(_tmpCreatedAtTimestamp);
               Long _tmpAvailableAtTimestamp = _stmt.isNull(18) ? null : Long.valueOf(_stmt.getLong(18));
               Date _tmpAvailableAt = __converters.fromTimestamp(_tmpAvailableAtTimestamp);
               String _tmpSubtitle = _stmt.isNull(19) ? null : _stmt.getText(19);
               String _tmpDescription = _stmt.isNull(20) ? null : _stmt.getText(20);
               String _tmpBannerUrl = _stmt.isNull(21) ? null : _stmt.getText(21);
               String _tmpBannerGradientColor1 = _stmt.isNull(22) ? null : _stmt.getText(22);
               String _tmpBannerGradientColor2 = _stmt.isNull(23) ? null : _stmt.getText(23);
               String _tmpBgGradientColor1 = _stmt.isNull(24) ? null : _stmt.getText(24);
               String _tmpBgGradientColor2 = _stmt.isNull(25) ? null : _stmt.getText(25);
               String _tmpSku = _stmt.isNull(26) ? null : _stmt.getText(26);
               ProductInfo _tmpProductInfo = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt,
                     _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);

               // Each relation key is reread from its column, the same column used for it in the
               // first pass.
               String _tmpOffersKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               ArrayList<Offer> _tmpOffersCollection;
               if (_tmpOffersKey != null) {
                  _tmpOffersCollection = _offersMap.get(_tmpOffersKey);
               } else {
                  // A product with a null code gets a fresh empty offers list instead of a list
                  // from the map.
                  _tmpOffersCollection = new ArrayList<>();
               }

               // Category lookup uses the raw long of column 3, the same value used as its key
               // above.
               Category _tmpCategory = _CategoriesMap.get(_stmt.getLong(3));

               String _tmpSaleInfoKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               SaleInfo _tmpSaleInfo = _tmpSaleInfoKey != null ? _saleInfoMap.get(_tmpSaleInfoKey) : null;

               String _tmpShopPriceKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               ShopPriceEntity _tmpShopPriceEntity = _tmpShopPriceKey != null ? _shopPriceMap.get(_tmpShopPriceKey) : null;

               String _tmpSkuPriceKey = _stmt.isNull(26) ? null : _stmt.getText(26);
               SkuPriceEntity _tmpSkuPriceEntity = _tmpSkuPriceKey != null ? _skuPriceMap.get(_tmpSkuPriceKey) : null;

               String _tmpPurchasedStateKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               PurchasedStateEntity _tmpPurchasedStateEntity = _tmpPurchasedStateKey != null ? _purchasedStateMap.get(_tmpPurchasedStateKey) : null;

               String _tmpShopLabelsKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               // Labels and downloads fall back to an empty list for a null code, matching the
               // offers behaviour.
               ArrayList<LabelEntity> _tmpShopLabelsCollection = _tmpShopLabelsKey != null ? _shopLabelMap.get(_tmpShopLabelsKey) : new ArrayList<>();

               String _tmpDownloadsKey = _stmt.isNull(1) ? null : _stmt.getText(1);
               ArrayList<PackageDownload> _tmpDownloadsCollection = _tmpDownloadsKey != null ? _downloadsMap.get(_tmpDownloadsKey) : new ArrayList<>();

               // Replaces the null placeholder under this code with the finished ProductDetail.
               map.put(_tmpKey, new ProductDetail(_tmpProductInfo, _tmpOffersCollection, _tmpCategory, _tmpSaleInfo, _tmpShopPriceEntity, _tmpSkuPriceEntity, _tmpPurchasedStateEntity, _tmpShopLabelsCollection, _tmpDownloadsCollection));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Fills each code key with its purchased_state row; codes with no row stay null.
    */
   private void loadPurchasedStates(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, PurchasedStateEntity> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Single-value map, so the false flag applies and each chunk fills values in place.
         RelationUtil.recursiveFetchArrayMap(map, false, chunk -> this.loadPurchasedStatesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      // code is both the selected value and the lookup key, so column 0 and the key column hold
      // the same text.
      _stringBuilder.append("SELECT `code`,`purchase_type` FROM `purchased_state` WHERE `code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            // Rows whose code was not requested are ignored.
            if (key != null && map.containsKey(key)) {
               String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
               int _tmpPurchaseType = (int)_stmt.getLong(1);
               map.put(key, new PurchasedStateEntity(_tmpCode, _tmpPurchaseType));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Fills each code key with a SaleInfo pairing the sales row and the SKU price for the sale's
    * own sku; codes with no sale stay null.
    */
   private void loadSales(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, SaleInfo> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Each chunk runs its own nested SKU price query, covering only the sales in that chunk.
         RelationUtil.recursiveFetchArrayMap(map, false, chunk -> this.loadSalesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
         if (columnIndex == -1) {
            return;
         }

         // Sale SKU prices are gathered in a map of their own, separate from the product SKU price
         // map.
         ArrayMap<String, SkuPriceEntity> _skuPricesMap = new ArrayMap<>();

         while (_stmt.step()) {
            // Column 4 is the sale's sku; sales without an sku add no key and later get a null
            // price.
            String tmpKey = _stmt.isNull(4) ? null : _stmt.getText(4);
            if (tmpKey != null) {
               _skuPricesMap.put(tmpKey, null);
            }
         }

         // Rewinds the sales statement so the rows can be read again after the SKU prices are
         // loaded.
         _stmt.reset();
         // Must run before the second pass, which reads _skuPricesMap to build each SaleInfo.
         this.loadSkuPrices(db, _skuPricesMap);

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            if (key != null && map.containsKey(key)) {
               String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
               // start and end are read as raw longs, with no date conversion.
               long _tmpStart = _stmt.getLong(1);
               long _tmpEnd = _stmt.getLong(2);
               int _tmpDiscount = (int)_stmt.getLong(3);
               String _tmpSku = _stmt.isNull(4) ? null : _stmt.getText(4);
               int _tmpCoins = (int)_stmt.getLong(5);
               SaleEntity _tmpSaleEntity = new SaleEntity(_tmpCode, _tmpStart, _tmpEnd, _tmpDiscount, _tmpSku, _tmpCoins);
               String _tmpSkuKey = _stmt.isNull(4) ? null : _stmt.getText(4);
               // A sku with no matching sku_price row leaves the SaleInfo with a null price.
               SkuPriceEntity _tmpSkuPriceEntity = _tmpSkuKey != null ? _skuPricesMap.get(_tmpSkuKey) : null;
               map.put(key, new SaleInfo(_tmpSaleEntity, _tmpSkuPriceEntity));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Collects labels for each product code through the product_label_association junction table; a
    * label linked to several codes is added to each code's list.
    */
   private void loadShopLabels(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, ArrayList<LabelEntity>> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // List-valued chunking, so labels from every chunk are added to the shared lists.
         RelationUtil.recursiveFetchArrayMap(map, true, chunk -> this.loadShopLabelsBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      // The junction's product_code is selected last so rows can be grouped by it, while the first
      // five columns hold the label itself.
      _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      // Binds each requested product code in order, matching the placeholders.
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         // The junction's product_code is the sixth column of the result
         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(5)) {
               key = null;
            } else {
               key = _stmt.getText(5);
            }

            // A label row whose product code has no list in map is skipped.
            if (key != null) {
               ArrayList<LabelEntity> tmpMapValue = map.get(key);
               if (tmpMapValue != null) {
                  long _tmpId = _stmt.getLong(0);
                  String _tmpName = _stmt.isNull(1) ? null : _stmt.getText(1);
                  String _tmpBgColor = _stmt.isNull(2) ? null : _stmt.getText(2);
                  String _tmpTextColor = _stmt.isNull(3) ? null : _stmt.getText(3);
                  int _tmpDrawType = (int)_stmt.getLong(4);
                  // Labels are appended in query order; one product with two associations gets two
                  // LabelEntity items.
                  tmpMapValue.add(new LabelEntity(_tmpId, _tmpName, _tmpBgColor, _tmpTextColor, _tmpDrawType));
               }
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Fills each code key with its shop_price row; codes with no row stay null.
    */
   private void loadShopPrices(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, ShopPriceEntity> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Single-value map, so false is passed and chunks fill values in place.
         RelationUtil.recursiveFetchArrayMap(map, false, chunk -> this.loadShopPricesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      // price and price_code are text while price_amount_micros is an integer amount.
      _stringBuilder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            // Only requested codes are filled; repeated rows for one code would overwrite each
            // other, keeping the last one read.
            if (key != null && map.containsKey(key)) {
               String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
               String _tmpPrice = _stmt.isNull(1) ? null : _stmt.getText(1);
               String _tmpPriceCode = _stmt.isNull(2) ? null : _stmt.getText(2);
               long _tmpPriceAmountMicros = _stmt.getLong(3);
               map.put(key, new ShopPriceEntity(_tmpCode, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Fills each sku key with its sku_price row; used both for product SKUs and for sale SKUs
    * through separate maps.
    */
   private void loadSkuPrices(@NonNull SQLiteConnection db, @NonNull ArrayMap<String, SkuPriceEntity> map) {
      Set<String> keySet = map.keySet();
      if (keySet.isEmpty()) {
         return;
      }

      if (map.size() > 999) {
         // Chunks large sku sets, each chunk through loadSkuPricesBatch.
         RelationUtil.recursiveFetchArrayMap(map, false, chunk -> this.loadSkuPricesBatch(db, chunk));
         return;
      }

      StringBuilder _stringBuilder = new StringBuilder();
      // Same price columns as shop_price, but keyed by sku instead of product code.
      _stringBuilder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
      StringUtil.appendPlaceholders(_stringBuilder, keySet.size());
      SQLiteStatement _stmt = db.prepare(_stringBuilder.append(")").toString());
      int _argIndex = 1;
      for (String item : keySet) {
         if (item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindText(_argIndex, item);
         }

         _argIndex++;
      }

      try {
         // The key column is sku, so rows are matched by sku text.
         int columnIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "sku");
         if (columnIndex == -1) {
            return;
         }

         while (_stmt.step()) {
            String key;
            if (_stmt.isNull(columnIndex)) {
               key = null;
            } else {
               key = _stmt.getText(columnIndex);
            }

            // Requested skus only; a sku with no row keeps its null value.
            if (key != null && map.containsKey(key)) {
               String _tmpSku = _stmt.isNull(0) ? null : _stmt.getText(0);
               String _tmpPrice = _stmt.isNull(1) ? null : _stmt.getText(1);
               String _tmpPriceCode = _stmt.isNull(2) ? null : _stmt.getText(2);
               long _tmpPriceAmountMicros = _stmt.getLong(3);
               map.put(key, new SkuPriceEntity(_tmpSku, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros));
            }
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Wraps loadCategories as a Unit-returning function so it can be passed to the chunking
    * utility; each call receives a chunk small enough to skip the chunking branch.
    */
   private Unit loadCategoriesBatch(SQLiteConnection db, LongSparseArray<Category> map) {
      this.loadCategories(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked gift loading; rows are added to the lists held in the chunk.
    */
   private Unit loadGiftsBatch(SQLiteConnection db, ArrayMap<String, ArrayList<PackageDownload>> map) {
      this.loadGifts(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked picture loading, the same shape as the other batch wrappers.
    */
   private Unit loadPicturesBatch(SQLiteConnection db, ArrayMap<String, ArrayList<Offer>> map) {
      this.loadPictures(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked product loading; each chunk runs the full nested relation load.
    */
   private Unit loadProductsBatch(SQLiteConnection db, ArrayMap<String, ProductDetail> map) {
      this.loadProducts(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked purchased state loading.
    */
   private Unit loadPurchasedStatesBatch(SQLiteConnection db, ArrayMap<String, PurchasedStateEntity> map) {
      this.loadPurchasedStates(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked sale loading; each chunk also loads its own sale SKU prices.
    */
   private Unit loadSalesBatch(SQLiteConnection db, ArrayMap<String, SaleInfo> map) {
      this.loadSales(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked label loading through the junction table.
    */
   private Unit loadShopLabelsBatch(SQLiteConnection db, ArrayMap<String, ArrayList<LabelEntity>> map) {
      this.loadShopLabels(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked shop price loading.
    */
   private Unit loadShopPricesBatch(SQLiteConnection db, ArrayMap<String, ShopPriceEntity> map) {
      this.loadShopPrices(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Adapter for chunked SKU price loading.
    */
   private Unit loadSkuPricesBatch(SQLiteConnection db, ArrayMap<String, SkuPriceEntity> map) {
      this.loadSkuPrices(db, map);
      return Unit.INSTANCE;
   }

   /**
    * Removes every featured row in a read-write transaction and completes the coroutine with Unit;
    * related product and category rows are untouched.
    */
   @Override
   public Object deleteAll(Continuation<? super Unit> continuation) {
      return DBUtil.performSuspending(__db, false, true, _connection -> {
         String _sql = "DELETE FROM featured";
         SQLiteStatement _stmt = _connection.prepare(_sql);

         try {
            // A DELETE returns no rows, so one step runs it to completion.
            _stmt.step();
            return Unit.INSTANCE;
         } finally {
            _stmt.close();
         }
      }, continuation);
   }

   /**
    * Blocks the calling thread; running in a read-only transaction keeps the featured query and
    * all the nested relation queries on one consistent snapshot.
    */
   @Override
   public List<FeaturedBundle> getFeatureds() {
      return DBUtil.performBlocking(__db, true, true, _connection -> this.queryAllFeatureds(_connection));
   }

   /**
    * Suspends while the upsert runs in a read-write transaction, so either every entity in the
    * list is written or, on failure, none are.
    */
   @Override
   public Object save(List<Featured> featureds, Continuation<? super Unit> continuation) {
      return DBUtil.performSuspending(__db, false, true, _connection -> this.upsertFeatureds(featureds, _connection), continuation);
   }

   /**
    * Blocking read of bundles for one target, in the same read-only transaction mode as the
    * unfiltered overload.
    */
   @Override
   public List<FeaturedBundle> getFeatureds(String target) {
      return DBUtil.performBlocking(__db, true, true, _connection -> this.queryFeaturedsByTarget(target, _connection));
   }
}
