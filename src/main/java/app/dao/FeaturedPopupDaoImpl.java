/*
 * Stores and reads featured popup cards in a Room database, and builds each stored card together
 * with its related product and category. Writes go through save, which upserts a list of cards,
 * and through deleteAll, which empties the table. Both run as suspending calls on a writable
 * connection inside a transaction. Reads go through getFeaturedPopups, a blocking read that hands
 * off to queryFeaturedPopups. That method scans the cards twice: first to gather product codes and
 * category ids, then to build items once loadProducts and loadCategories have filled keyed maps.
 * loadProducts and loadSales repeat the same gather, load and build pattern one level down, so
 * related rows arrive in batched IN queries rather than one query per card.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.db.entity.Category;
import app.db.entity.FeaturedCard;
import app.db.entity.FeaturedCardItem;
import app.db.entity.Offer;
import app.db.entity.PackageDownload;
import app.db.entity.LabelEntity;
import app.db.entity.ProductDetail;
import app.db.entity.ProductInfo;
import app.db.entity.PurchasedStateEntity;
import app.db.entity.SaleEntity;
import app.db.entity.SaleInfo;
import app.db.entity.ShopPriceEntity;
import app.db.entity.SkuPriceEntity;

import app.db.converter.DateConverter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * Keeps one upsert adapter and one date converter for the whole life of the instance. Every
 * operation borrows a connection from the database passed in and keeps no row data between calls,
 * so the loader maps are local to a single read.
 */
public final class FeaturedPopupDaoImpl implements FeaturedPopupDao {
   private final RoomDatabase db;
   /**
    * Pairs an INSERT with an UPDATE keyed on featured_id. Room's upsert tries the insert first;
    * when that fails on a unique-key conflict, it runs the update for the same entity instead.
    */
   private final EntityUpsertAdapter<FeaturedCard> upsertionAdapter;
   /**
    * Turns the nullable numeric created_at and available_at columns of product rows into Date
    * objects while loadProducts builds ProductInfo. The write path in this class never uses it.
    */
   private final DateConverter converters = new DateConverter();

   /**
    * Builds both halves of the upsert adapter once, so every save reuses the same SQL text and the
    * same binding code.
    */
   public FeaturedPopupDaoImpl(@NonNull RoomDatabase __db) {
      this.db = __db;
      this.upsertionAdapter = new EntityUpsertAdapter<>(new EntityInsertAdapter<FeaturedCard>() {
         @Override
         @NonNull
         protected String createQuery() {
            // The fourteen placeholders follow the column list in order, so bind must fill indexes
            // 1 to 14 in exactly this sequence. Adding a column means changing both the SQL and
            // bind together.
            return "INSERT INTO `featured_popup` (`featured_id`,`link`,`created_at`,`image_url`,`type`,`weight`,`text`,`title`,`button_text`,`game`,`category_id`,`product_id`,`product_code`,`inapp_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull FeaturedCard entity) {
            // featured_id and weight come from primitive ints and are always bound. Every other
            // column is nullable and becomes SQL NULL when its getter returns null.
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
               // category_id is an Integer. intValue unboxes it, and bindLong widens it to 64
               // bits.
               statement.bindLong(11, entity.getCategoryId().intValue());
            }

            if (entity.getProductId() == null) {
               statement.bindNull(12);
            } else {
               // product_id is a Long and is bound at full width, unlike category_id.
               statement.bindLong(12, entity.getProductId().longValue());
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
      }, new EntityDeleteOrUpdateAdapter<FeaturedCard>() {
         @Override
         @NonNull
         protected String createQuery() {
            // Uses the same fourteen columns as the insert, plus a fifteenth placeholder in the
            // WHERE clause. The row to change is therefore found by the card's own featured_id.
            return "UPDATE `featured_popup` SET `featured_id` = ?,`link` = ?,`created_at` = ?,`image_url` = ?,`type` = ?,`weight` = ?,`text` = ?,`title` = ?,`button_text` = ?,`game` = ?,`category_id` = ?,`product_id` = ?,`product_code` = ?,`inapp_id` = ? WHERE `featured_id` = ?";
         }

         @Override
         protected void bind(@NonNull SQLiteStatement statement, @NonNull FeaturedCard entity) {
            // The binding order mirrors the insert adapter exactly, so indexes 1 to 14 mean the
            // same columns in both statements.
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
               statement.bindLong(12, entity.getProductId().longValue());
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

            // Index 15 feeds the WHERE clause. Index 1 binds the same id, so the update writes the
            // key back to its existing value and only the other columns change.
            statement.bindLong(15, (long)entity.getFeaturedId());
         }
      });
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      // The flags passed are read-only false and transaction true. The DELETE therefore runs on a
      // write connection inside a transaction, and the caller suspends until it commits.
      return DBUtil.performSuspending(this.db, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(SQLiteConnection _connection) {
            // The DELETE has no WHERE clause, so it removes every card. Rows in the product,
            // category and other related tables are left as they are.
            SQLiteStatement _stmt = _connection.prepare("DELETE FROM featured_popup");
            // step runs the statement once. A DELETE returns no rows, so its boolean result is
            // ignored, and the finally block closes the statement even when step throws.
            try {
               _stmt.step();
               return Unit.INSTANCE;
            } finally {
               _stmt.close();
            }
         }
      }, $completion);
   }

   @Override
   public List<FeaturedCardItem> getFeaturedPopups() {
      // Runs read-only inside a transaction. The two scans in queryFeaturedPopups and every nested
      // loader query therefore see one consistent state of the database. The calling thread waits
      // until the whole list is built.
      return DBUtil.performBlocking(this.db, true, true, new Function1<SQLiteConnection, List<FeaturedCardItem>>() {
         public final List<FeaturedCardItem> invoke(SQLiteConnection _connection) {
            return FeaturedPopupDaoImpl.this.queryFeaturedPopups(_connection);
         }
      });
   }

   @Override
   public Object save(List<FeaturedCard> entity, Continuation<? super Unit> $completion) {
      // An empty list writes nothing. Cards are upserted in list order, so when two cards share a
      // featured_id, the later one's insert conflicts and its update overwrites the earlier one's
      // values.
      return DBUtil.performSuspending(this.db, false, true, new Function1<SQLiteConnection, Unit>() {
         public final Unit invoke(SQLiteConnection _connection) {
            FeaturedPopupDaoImpl.this.upsertionAdapter.upsert(_connection, entity);
            return Unit.INSTANCE;
         }
      }, $completion);
   }

   /**
    * Returns one FeaturedCardItem per featured_popup row, in whatever order SQLite yields them,
    * because the query has no ORDER BY. An empty table gives an empty list, and no related queries
    * run because both key maps stay empty.
    */
   private List<FeaturedCardItem> queryFeaturedPopups(SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare("SELECT * FROM featured_popup");
      List<FeaturedCardItem> _result;
      try {
         // getColumnIndexOrThrow fails at once if SELECT * lacks a column. The loaders below
         // behave differently: they return quietly when their key column is absent.
         int _columnIndexOfFeaturedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured_id");
         int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
         int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
         int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
         int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         int _columnIndexOfWeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weight");
         int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
         int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int _columnIndexOfButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "button_text");
         int _columnIndexOfGame = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game");
         int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
         int _columnIndexOfProductId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_id");
         int _columnIndexOfProductCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product_code");
         int _columnIndexOfInAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inapp_id");
         // Keyed by product_code text, not product_id. Each value starts as a null placeholder
         // that loadProducts may replace with a ProductDetail. Cards that share a code collapse to
         // one key, so that product is fetched once.
         ArrayMap<String, ProductDetail> _collectionProduct = new ArrayMap<>();
         // Keyed by category_id widened to long, because LongSparseArray takes long keys. Cards
         // that share an id collapse to one entry.
         LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();

         // First pass: collect the keys of the related rows
         while(_stmt.step()) {
            String _tmpProductKey;
            if (_stmt.isNull(_columnIndexOfProductCode)) {
               _tmpProductKey = null;
            } else {
               _tmpProductKey = _stmt.getText(_columnIndexOfProductCode);
            }

            // A card with a NULL product_code adds no key, and the second pass then gives its item
            // a null product.
            if (_tmpProductKey != null) {
               _collectionProduct.put(_tmpProductKey, null);
            }

            Long _tmpCategoryKey;
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(_columnIndexOfCategoryId);
            }

            if (_tmpCategoryKey != null) {
               _collectionCategory.put(_tmpCategoryKey, null);
            }
         }

         // reset rewinds the statement so the second loop reads the same rows again. Both maps
         // must be filled before that loop, because each item looks up its product and category
         // while it is being built.
         _stmt.reset();
         // A code with no product row keeps its null placeholder. The card still appears in the
         // result, just with a null product.
         this.loadProducts(_connection, _collectionProduct);
         this.loadCategories(_connection, _collectionCategory);
         _result = new ArrayList<>();

         // The second pass builds the card from every column, then attaches the relations that
         // were loaded in advance.
         while(_stmt.step()) {
            // featured_id and weight are read with getLong and narrowed to int. Under SQLite's
            // conversion rules, a NULL in either column reads as 0.
            int _tmpFeaturedId = (int)_stmt.getLong(_columnIndexOfFeaturedId);
            String _tmpLink = _stmt.isNull(_columnIndexOfLink) ? null : _stmt.getText(_columnIndexOfLink);
            String _tmpCreatedAt = _stmt.isNull(_columnIndexOfCreatedAt) ? null : _stmt.getText(_columnIndexOfCreatedAt);
            String _tmpImageUrl = _stmt.isNull(_columnIndexOfImageUrl) ? null : _stmt.getText(_columnIndexOfImageUrl);
            String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
            int _tmpWeight = (int)_stmt.getLong(_columnIndexOfWeight);
            String _tmpText = _stmt.isNull(_columnIndexOfText) ? null : _stmt.getText(_columnIndexOfText);
            String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
            String _tmpButtonText = _stmt.isNull(_columnIndexOfButtonText) ? null : _stmt.getText(_columnIndexOfButtonText);
            String _tmpGame = _stmt.isNull(_columnIndexOfGame) ? null : _stmt.getText(_columnIndexOfGame);
            Integer _tmpCategoryId;
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
               _tmpCategoryId = null;
            } else {
               // The card keeps category_id narrowed to int, while the lookup key below keeps the
               // full long value that was stored in the first pass.
               _tmpCategoryId = (int)_stmt.getLong(_columnIndexOfCategoryId);
            }

            Long _tmpProductId = _stmt.isNull(_columnIndexOfProductId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfProductId));
            String _tmpProductCode = _stmt.isNull(_columnIndexOfProductCode) ? null : _stmt.getText(_columnIndexOfProductCode);
            String _tmpInAppId = _stmt.isNull(_columnIndexOfInAppId) ? null : _stmt.getText(_columnIndexOfInAppId);
            FeaturedCard _tmpFeaturedCard = new FeaturedCard(_tmpFeaturedId, _tmpLink, _tmpCreatedAt, _tmpImageUrl, _tmpType, _tmpWeight, _tmpText, _tmpTitle, _tmpButtonText, _tmpGame, _tmpCategoryId, _tmpProductId, _tmpProductCode, _tmpInAppId);

            // The code is read again as the map key. It is the same text as _tmpProductCode, so
            // the lookup matches the key added in the first pass.
            String _tmpProductKey;
            if (_stmt.isNull(_columnIndexOfProductCode)) {
               _tmpProductKey = null;
            } else {
               _tmpProductKey = _stmt.getText(_columnIndexOfProductCode);
            }

            // Example: a card with product_code p1 stored key p1 in the first pass, and
            // loadProducts put that product's detail there, so get returns it. A code whose
            // product row was missing returns the null placeholder instead.
            ProductDetail _tmpProduct = _tmpProductKey != null ? _collectionProduct.get(_tmpProductKey) : null;

            Long _tmpCategoryKey;
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
               _tmpCategoryKey = null;
            } else {
               _tmpCategoryKey = _stmt.getLong(_columnIndexOfCategoryId);
            }

            // A card with a NULL category_id skips the lookup. An id with no category row returns
            // the placeholder null from the sparse array.
            Category _tmpCategory;
            if (_tmpCategoryKey != null) {
               _tmpCategory = _collectionCategory.get(_tmpCategoryKey.longValue());
            } else {
               _tmpCategory = null;
            }

            // Each item pairs the card with at most one product and one category, and either of
            // them may be null.
            _result.add(new FeaturedCardItem(_tmpFeaturedCard, _tmpProduct, _tmpCategory));
         }
      } finally {
         // Closing in finally releases the statement whether the scans finish or one of the
         // loaders throws.
         _stmt.close();
      }

      return _result;
   }

   /**
    * Fills the sparse array in place, replacing the null placeholder of each id that has a
    * category row. Ids with no row keep null, and an empty array issues no query at all.
    */
   private void loadCategories(SQLiteConnection _connection, LongSparseArray<Category> _map) {
      if (!_map.isEmpty()) {
         // Example: with 2500 ids the helper splits the keys into chunks of at most 999 (999, 999
         // and 502), calls this method on each chunk, and copies the loaded values back into _map.
         if (_map.size() > 999) {
            // Large key sets are fetched in chunks below the SQLite variable limit
            RelationUtil.recursiveFetchLongSparseArray(_map, false, new Function1<LongSparseArray<Category>, Unit>() {
               public final Unit invoke(LongSparseArray<Category> it) {
                  FeaturedPopupDaoImpl.this.loadCategories(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `id`,`name`,`description`,`imageUrl`,`iconUrl`,`bannerIconUrl`,`weight`,`type`,`isPromotional`,`label`,`preview_url`,`isSharing`,`bannerGradientColor1`,`bannerGradientColor2`,`bgGradientColor1`,`bgGradientColor2`,`patternUrl` FROM `category` WHERE `id` IN (");
            // appendPlaceholders writes one ? per key, separated by commas, so three ids give IN
            // (?,?,?). The bind loop below must supply exactly that many values.
            StringUtil.appendPlaceholders(_stringBuilder, _map.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            // SQLite bind indexes start at 1, while keyAt positions start at 0. That is why the
            // index and the loop counter move separately.
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for(int i = 0; i < _map.size(); i++) {
               _stmt.bindLong(_argIndex, _map.keyAt(i));
               _argIndex++;
            }

            try {
               // getColumnIndex returns -1 when the result has no id column. The method then
               // returns with the map unchanged, and the finally block still closes the statement.
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  long _tmpKey = _stmt.getLong(_columnIndexOfKey);
                  // Only rows whose id was requested are used. Each accepted row replaces the
                  // placeholder for its id.
                  if (_map.containsKey(_tmpKey)) {
                     // Columns are read by position in SELECT-list order, from id at 0 to
                     // patternUrl at 16. Reordering the SELECT means changing these indexes too.
                     int _tmpId = (int)_stmt.getLong(0);
                     String _tmpName = _stmt.isNull(1) ? null : _stmt.getText(1);
                     String _tmpDescription = _stmt.isNull(2) ? null : _stmt.getText(2);
                     String _tmpImageUrl = _stmt.isNull(3) ? null : _stmt.getText(3);
                     String _tmpIconUrl = _stmt.isNull(4) ? null : _stmt.getText(4);
                     String _tmpBannerIconUrl = _stmt.isNull(5) ? null : _stmt.getText(5);
                     int _tmpWeight = (int)_stmt.getLong(6);
                     int _tmpType = (int)_stmt.getLong(7);
                     // Boolean columns are stored as integers, and any nonzero value reads as
                     // true.
                     boolean _tmpIsPromotional = (int)_stmt.getLong(8) != 0;
                     String _tmpLabel = _stmt.isNull(9) ? null : _stmt.getText(9);
                     String _tmpPreviewUrl = _stmt.isNull(10) ? null : _stmt.getText(10);
                     boolean _tmpIsSharing = (int)_stmt.getLong(11) != 0;
                     String _tmpBannerGradientColor1 = _stmt.isNull(12) ? null : _stmt.getText(12);
                     String _tmpBannerGradientColor2 = _stmt.isNull(13) ? null : _stmt.getText(13);
                     String _tmpBgGradientColor1 = _stmt.isNull(14) ? null : _stmt.getText(14);
                     String _tmpBgGradientColor2 = _stmt.isNull(15) ? null : _stmt.getText(15);
                     String _tmpPatternUrl = _stmt.isNull(16) ? null : _stmt.getText(16);
                     _map.put(_tmpKey, new Category(_tmpId, _tmpName, _tmpDescription, _tmpImageUrl, _tmpIconUrl, _tmpBannerIconUrl, _tmpWeight, _tmpType, _tmpIsPromotional, _tmpLabel, _tmpPreviewUrl, _tmpIsSharing, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpPatternUrl));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Fills lists rather than single values. Each requested product code maps to a list the caller
    * has already created, and every matching gifts row is appended to it. A code with no gift rows
    * keeps its empty list.
    */
   private void loadGifts(SQLiteConnection _connection, ArrayMap<String, ArrayList<PackageDownload>> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            // Above 999 codes, the keys are split into chunks of at most 999, and each chunk is
            // loaded by a recursive call on a smaller map.
            RelationUtil.recursiveFetchArrayMap(_map, true, new Function1<ArrayMap<String, ArrayList<PackageDownload>>, Unit>() {
               public final Unit invoke(ArrayMap<String, ArrayList<PackageDownload>> it) {
                  FeaturedPopupDaoImpl.this.loadGifts(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `id`,`productCode`,`state`,`updatedAt`,`url`,`hash`,`is_completed` FROM `gifts` WHERE `productCode` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            // Placeholders are bound in the key set's iteration order. An IN test depends only on
            // the values and their count, not their order. The callers in this file add only
            // non-null codes.
            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "productCode");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  // Rows with a null productCode, or with a code that was not requested, are
                  // skipped. Otherwise the row is appended, so a code with three gift rows ends
                  // with a three-element list.
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  if (_tmpKey == null) {
                     continue;
                  }

                  ArrayList<PackageDownload> _collectionItem = _map.get(_tmpKey);
                  if (_collectionItem == null) {
                     continue;
                  }

                  // Columns are read by their SELECT position, from id at 0 to is_completed at 6.
                  long _tmpId = _stmt.getLong(0);
                  String _tmpProductCode = _stmt.isNull(1) ? null : _stmt.getText(1);
                  int _tmpState = (int)_stmt.getLong(2);
                  // updatedAt stays a raw long and does not pass through the date converter.
                  long _tmpUpdatedAt = _stmt.getLong(3);
                  String _tmpUrl = _stmt.isNull(4) ? null : _stmt.getText(4);
                  String _tmpHash = _stmt.isNull(5) ? null : _stmt.getText(5);
                  boolean _tmpIsCompleted = (int)_stmt.getLong(6) != 0;
                  _collectionItem.add(new PackageDownload(_tmpId, _tmpProductCode, _tmpState, _tmpUpdatedAt, _tmpUrl, _tmpHash, _tmpIsCompleted));
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Uses the same list-filling scheme as loadGifts, over the picture table keyed by product_code.
    * Each matching row becomes an Offer appended to its product's list, and codes with no pictures
    * keep an empty list.
    */
   private void loadPictures(SQLiteConnection _connection, ArrayMap<String, ArrayList<Offer>> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, new Function1<ArrayMap<String, ArrayList<Offer>>, Unit>() {
               public final Unit invoke(ArrayMap<String, ArrayList<Offer>> it) {
                  FeaturedPopupDaoImpl.this.loadPictures(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `id`,`position`,`description`,`icon`,`image`,`available_date`,`product_code`,`is_vip_only` FROM `picture` WHERE `product_code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "product_code");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  // The key comes from the product_code column found by name. Rows whose code is
                  // NULL or not in the map are skipped.
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  if (_tmpKey == null) {
                     continue;
                  }

                  ArrayList<Offer> _collectionItem = _map.get(_tmpKey);
                  if (_collectionItem == null) {
                     continue;
                  }

                  long _tmpId = _stmt.getLong(0);
                  int _tmpPosition = (int)_stmt.getLong(1);
                  String _tmpDescription = _stmt.isNull(2) ? null : _stmt.getText(2);
                  String _tmpIcon = _stmt.isNull(3) ? null : _stmt.getText(3);
                  String _tmpImage = _stmt.isNull(4) ? null : _stmt.getText(4);
                  // available_date stays a raw long here. Unlike product timestamps, it is not
                  // turned into a Date.
                  long _tmpAvailableDate = _stmt.getLong(5);
                  String _tmpProductCode = _stmt.isNull(6) ? null : _stmt.getText(6);
                  boolean _tmpIsVipOnly = (int)_stmt.getLong(7) != 0;
                  _collectionItem.add(new Offer(_tmpId, _tmpPosition, _tmpDescription, _tmpIcon, _tmpImage, _tmpAvailableDate, _tmpProductCode, _tmpIsVipOnly));
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Fills each product code with a ProductDetail built from the product row plus eight kinds of
    * related data. It uses the same two-pass scheme as queryFeaturedPopups: collect keys for every
    * relation, run each loader, then rewind and build. Codes with no product row keep their null
    * value.
    */
   private void loadProducts(SQLiteConnection _connection, ArrayMap<String, ProductDetail> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, ProductDetail>, Unit>() {
               public final Unit invoke(ArrayMap<String, ProductDetail> it) {
                  FeaturedPopupDaoImpl.this.loadProducts(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `id`,`code`,`name`,`category_id`,`category_label`,`icon_big_url`,`purchase_type`,`price`,`coins`,`pictures_count`,`weight`,`level`,`has_descriptions`,`type`,`hidden`,`quest`,`is_new`,`created_at`,`available_at`,`subtitle`,`description`,`banner_url`,`banner_gradient_color_1`,`banner_gradient_color_2`,`bg_gradient_color_1`,`bg_gradient_color_2`,`sku` FROM `product` WHERE `code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               // With no code column, the method returns before any relation is loaded, and every
               // placeholder stays null.
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               // The list-valued relations (pictures, labels and gifts) get an empty list per
               // code, so products without such rows still receive an empty list. The
               // single-valued relations start with null placeholders.
               ArrayMap<String, ArrayList<Offer>> _collectionPicture = new ArrayMap<>();
               LongSparseArray<Category> _collectionCategory = new LongSparseArray<>();
               ArrayMap<String, SaleInfo> _collectionSale = new ArrayMap<>();
               ArrayMap<String, ShopPriceEntity> _collectionShopPrice = new ArrayMap<>();
               ArrayMap<String, SkuPriceEntity> _collectionSkuPrice = new ArrayMap<>();
               ArrayMap<String, PurchasedStateEntity> _collectionPurchasedState = new ArrayMap<>();
               ArrayMap<String, ArrayList<LabelEntity>> _collectionLabel = new ArrayMap<>();
               ArrayMap<String, ArrayList<PackageDownload>> _collectionGift = new ArrayMap<>();

               // First pass: collect the keys of all related rows
               while(_stmt.step()) {
                  String _tmpKey;
                  // Column 1 is the product code. It keys pictures, sales, shop prices, purchase
                  // states, labels and gifts, while column 3 keys categories and column 26 (sku)
                  // keys sku prices.
                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  // containsKey stops a code that appears on several rows from replacing the list
                  // already created for it.
                  if (_tmpKey != null && !_collectionPicture.containsKey(_tmpKey)) {
                     _collectionPicture.put(_tmpKey, new ArrayList<>());
                  }

                  // category_id is read as a plain long with no null check, so every product row
                  // adds its id as a category key.
                  _collectionCategory.put(_stmt.getLong(3), null);
                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  if (_tmpKey != null) {
                     _collectionSale.put(_tmpKey, null);
                  }

                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  if (_tmpKey != null) {
                     _collectionShopPrice.put(_tmpKey, null);
                  }

                  // Sku prices are keyed by the product's sku column, not its code. A product with
                  // a NULL sku adds no key and later gets a null sku price.
                  _tmpKey = _stmt.isNull(26) ? null : _stmt.getText(26);
                  if (_tmpKey != null) {
                     _collectionSkuPrice.put(_tmpKey, null);
                  }

                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  if (_tmpKey != null) {
                     _collectionPurchasedState.put(_tmpKey, null);
                  }

                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  if (_tmpKey != null && !_collectionLabel.containsKey(_tmpKey)) {
                     _collectionLabel.put(_tmpKey, new ArrayList<>());
                  }

                  _tmpKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                  if (_tmpKey != null && !_collectionGift.containsKey(_tmpKey)) {
                     _collectionGift.put(_tmpKey, new ArrayList<>());
                  }
               }

               // All eight loaders must finish before the second pass, which only reads from their
               // maps. This category map is separate from the one in queryFeaturedPopups, so the
               // same category may be queried once for cards and again for products.
               _stmt.reset();
               this.loadPictures(_connection, _collectionPicture);
               this.loadCategories(_connection, _collectionCategory);
               this.loadSales(_connection, _collectionSale);
               this.loadShopPrices(_connection, _collectionShopPrice);
               this.loadSkuPrices(_connection, _collectionSkuPrice);
               this.loadPurchasedStates(_connection, _collectionPurchasedState);
               this.loadShopLabels(_connection, _collectionLabel);
               this.loadGifts(_connection, _collectionGift);

               // The second pass builds the product row and attaches one value or list from each
               // relation map.
               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  // Rows whose code was not requested are ignored.
                  if (_tmpKey != null && _map.containsKey(_tmpKey)) {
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
                     // A NULL created_at or available_at becomes a null Long, which is handed to
                     // the converter as it is.
                     Long _tmpCreatedAtTimestamp = _stmt.isNull(17) ? null : Long.valueOf(_stmt.getLong(17));
                     Date _tmpCreatedAt = this.converters.fromTimestamp(_tmpCreatedAtTimestamp);
                     Long _tmpAvailableAtTimestamp = _stmt.isNull(18) ? null : Long.valueOf(_stmt.getLong(18));
                     Date _tmpAvailableAt = this.converters.fromTimestamp(_tmpAvailableAtTimestamp);
                     String _tmpSubtitle = _stmt.isNull(19) ? null : _stmt.getText(19);
                     String _tmpDescription = _stmt.isNull(20) ? null : _stmt.getText(20);
                     String _tmpBannerUrl = _stmt.isNull(21) ? null : _stmt.getText(21);
                     String _tmpBannerGradientColor1 = _stmt.isNull(22) ? null : _stmt.getText(22);
                     String _tmpBannerGradientColor2 = _stmt.isNull(23) ? null : _stmt.getText(23);
                     String _tmpBgGradientColor1 = _stmt.isNull(24) ? null : _stmt.getText(24);
                     String _tmpBgGradientColor2 = _stmt.isNull(25) ? null : _stmt.getText(25);
                     String _tmpSku = _stmt.isNull(26) ? null : _stmt.getText(26);
                     ProductInfo productInfo = new ProductInfo(_tmpId, _tmpCode, _tmpName, _tmpCategoryId, _tmpCategoryLabel, _tmpIconBigUrl, _tmpPurchaseType, _tmpPrice, _tmpCoins, _tmpPicturesCount, _tmpWeight, _tmpLevel, _tmpHasDescriptions, _tmpType, _tmpHidden, _tmpQuest, _tmpIsNew, _tmpCreatedAt, _tmpAvailableAt, _tmpSubtitle, _tmpDescription, _tmpBannerUrl, _tmpBannerGradientColor1, _tmpBannerGradientColor2, _tmpBgGradientColor1, _tmpBgGradientColor2, _tmpSku);

                     String _tmpPictureKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     ArrayList<Offer> _tmpPictures;
                     if (_tmpPictureKey != null) {
                        // Every non-null code was given a list in the first pass, so this lookup
                        // finds that list, whether filled or empty.
                        _tmpPictures = _collectionPicture.get(_tmpPictureKey);
                     } else {
                        _tmpPictures = new ArrayList<>();
                     }

                     // The lookup uses the same long id that was added in the first pass. An id
                     // with no category row yields null.
                     Category _tmpCategory = _collectionCategory.get(_stmt.getLong(3));
                     String _tmpSaleKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     SaleInfo _tmpSale = _tmpSaleKey != null ? _collectionSale.get(_tmpSaleKey) : null;
                     String _tmpShopPriceKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     ShopPriceEntity shopPriceEntity = _tmpShopPriceKey != null ? _collectionShopPrice.get(_tmpShopPriceKey) : null;
                     String _tmpSkuPriceKey = _stmt.isNull(26) ? null : _stmt.getText(26);
                     // The sku price key comes from column 26, so a product whose sku has no
                     // sku_price row gets null here.
                     SkuPriceEntity skuPriceEntity = _tmpSkuPriceKey != null ? _collectionSkuPrice.get(_tmpSkuPriceKey) : null;
                     String _tmpPurchasedStateKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     PurchasedStateEntity purchasedStateEntity = _tmpPurchasedStateKey != null ? _collectionPurchasedState.get(_tmpPurchasedStateKey) : null;
                     String _tmpLabelKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     // Like pictures, labels and gifts fall back to a fresh empty list when the
                     // code is NULL, so those fields are never null for a matched code.
                     ArrayList<LabelEntity> _tmpLabels = _tmpLabelKey != null ? _collectionLabel.get(_tmpLabelKey) : new ArrayList<>();
                     String _tmpGiftKey = _stmt.isNull(1) ? null : _stmt.getText(1);
                     ArrayList<PackageDownload> _tmpGifts = _tmpGiftKey != null ? _collectionGift.get(_tmpGiftKey) : new ArrayList<>();
                     // put replaces this code's null placeholder. If the product table held two
                     // rows with the same code, the later row would win.
                     _map.put(_tmpKey, new ProductDetail(productInfo, _tmpPictures, _tmpCategory, _tmpSale, shopPriceEntity, skuPriceEntity, purchasedStateEntity, _tmpLabels, _tmpGifts));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Replaces each requested code's placeholder with a PurchasedStateEntity built from the stored
    * purchase type. Codes with no row stay null and reach ProductDetail as null.
    */
   private void loadPurchasedStates(SQLiteConnection _connection, ArrayMap<String, PurchasedStateEntity> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, PurchasedStateEntity>, Unit>() {
               public final Unit invoke(ArrayMap<String, PurchasedStateEntity> it) {
                  FeaturedPopupDaoImpl.this.loadPurchasedStates(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `code`,`purchase_type` FROM `purchased_state` WHERE `code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                     String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
                     // purchase_type is narrowed from long to int, with no mapping to named
                     // states.
                     int _tmpPurchaseType = (int)_stmt.getLong(1);
                     _map.put(_tmpKey, new PurchasedStateEntity(_tmpCode, _tmpPurchaseType));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Builds SaleInfo values, each a sale row plus the sku price named by that sale's sku column.
    * Inside it runs its own two passes: collect sku keys, load them with loadSkuPrices, rewind,
    * then build each SaleInfo.
    */
   private void loadSales(SQLiteConnection _connection, ArrayMap<String, SaleInfo> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, SaleInfo>, Unit>() {
               public final Unit invoke(ArrayMap<String, SaleInfo> it) {
                  FeaturedPopupDaoImpl.this.loadSales(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `code`,`start`,`end`,`discount`,`sku`,`coins` FROM `sales` WHERE `code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               // This sku map is separate from the one loadProducts fills, so a sku used by both a
               // product and a sale is queried once for each map.
               ArrayMap<String, SkuPriceEntity> _collectionSku = new ArrayMap<>();

               while(_stmt.step()) {
                  String _tmpSkuKey = _stmt.isNull(4) ? null : _stmt.getText(4);
                  if (_tmpSkuKey != null) {
                     _collectionSku.put(_tmpSkuKey, null);
                  }
               }

               // Rewinding is needed because the first loop consumed every row, and building the
               // values requires the sku prices to be loaded first.
               _stmt.reset();
               this.loadSkuPrices(_connection, _collectionSku);

               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                     String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
                     // start and end are kept as raw longs, and discount and coins are narrowed to
                     // int.
                     long _tmpStart = _stmt.getLong(1);
                     long _tmpEnd = _stmt.getLong(2);
                     int _tmpDiscount = (int)_stmt.getLong(3);
                     String _tmpSku = _stmt.isNull(4) ? null : _stmt.getText(4);
                     int _tmpCoins = (int)_stmt.getLong(5);
                     SaleEntity _tmpSale = new SaleEntity(_tmpCode, _tmpStart, _tmpEnd, _tmpDiscount, _tmpSku, _tmpCoins);
                     String _tmpSkuKey = _stmt.isNull(4) ? null : _stmt.getText(4);
                     // A sale with no sku, or whose sku has no price row, gets a null price inside
                     // its SaleInfo.
                     SkuPriceEntity skuPriceEntity = _tmpSkuKey != null ? _collectionSku.get(_tmpSkuKey) : null;
                     _map.put(_tmpKey, new SaleInfo(_tmpSale, skuPriceEntity));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Resolves a many-to-many link. The junction table product_label_association maps product codes
    * to label ids, and the join pulls the label columns for each pair. A product with several
    * labels gets one appended entry per label, and a label shared by many products is read once
    * per product.
    */
   private void loadShopLabels(SQLiteConnection _connection, ArrayMap<String, ArrayList<LabelEntity>> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, new Function1<ArrayMap<String, ArrayList<LabelEntity>>, Unit>() {
               public final Unit invoke(ArrayMap<String, ArrayList<LabelEntity>> it) {
                  FeaturedPopupDaoImpl.this.loadShopLabels(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            // The junction's product_code comes last, at position 5, after the five label columns
            // that fill LabelEntity.
            _stringBuilder.append("SELECT `shop_label`.`id` AS `id`,`shop_label`.`name` AS `name`,`shop_label`.`bg_color` AS `bg_color`,`shop_label`.`text_color` AS `text_color`,`shop_label`.`draw_type` AS `draw_type`,_junction.`product_code` FROM `product_label_association` AS _junction INNER JOIN `shop_label` ON (_junction.`label_id` = `shop_label`.`id`) WHERE _junction.`product_code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               // Column 5 holds the junction's product code
               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(5) ? null : _stmt.getText(5);
                  if (_tmpKey == null) {
                     continue;
                  }

                  ArrayList<LabelEntity> _collectionItem = _map.get(_tmpKey);
                  if (_collectionItem == null) {
                     continue;
                  }

                  // Label fields are read by position 0 to 4, in SELECT-list order.
                  long _tmpId = _stmt.getLong(0);
                  String _tmpName = _stmt.isNull(1) ? null : _stmt.getText(1);
                  String _tmpBgColor = _stmt.isNull(2) ? null : _stmt.getText(2);
                  String _tmpTextColor = _stmt.isNull(3) ? null : _stmt.getText(3);
                  int _tmpDrawType = (int)_stmt.getLong(4);
                  _collectionItem.add(new LabelEntity(_tmpId, _tmpName, _tmpBgColor, _tmpTextColor, _tmpDrawType));
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Fills each product code with its shop_price row. Codes without a row stay null.
    */
   private void loadShopPrices(SQLiteConnection _connection, ArrayMap<String, ShopPriceEntity> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, ShopPriceEntity>, Unit>() {
               public final Unit invoke(ArrayMap<String, ShopPriceEntity> it) {
                  FeaturedPopupDaoImpl.this.loadShopPrices(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `code`,`price`,`price_code`,`price_amount_micros` FROM `shop_price` WHERE `code` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "code");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                     String _tmpCode = _stmt.isNull(0) ? null : _stmt.getText(0);
                     String _tmpPrice = _stmt.isNull(1) ? null : _stmt.getText(1);
                     String _tmpPriceCode = _stmt.isNull(2) ? null : _stmt.getText(2);
                     // price_amount_micros is read as a plain long with no scaling, while price
                     // and price_code stay as text.
                     long _tmpPriceAmountMicros = _stmt.getLong(3);
                     _map.put(_tmpKey, new ShopPriceEntity(_tmpCode, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Keyed by sku text rather than product code. loadProducts calls it for product skus and
    * loadSales calls it for sale skus, each time with its own map.
    */
   private void loadSkuPrices(SQLiteConnection _connection, ArrayMap<String, SkuPriceEntity> _map) {
      Set<String> _keySet = _map.keySet();
      if (!_keySet.isEmpty()) {
         if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, SkuPriceEntity>, Unit>() {
               public final Unit invoke(ArrayMap<String, SkuPriceEntity> it) {
                  FeaturedPopupDaoImpl.this.loadSkuPrices(_connection, it);
                  return Unit.INSTANCE;
               }
            });
         } else {
            StringBuilder _stringBuilder = new StringBuilder();
            _stringBuilder.append("SELECT `sku`,`price`,`price_code`,`price_amount_micros` FROM `sku_price` WHERE `sku` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, _keySet.size());
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            int _argIndex = 1;
            SQLiteStatement _stmt = _connection.prepare(_sql);

            for (String _item : _keySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindText(_argIndex, _item);
               }

               ++_argIndex;
            }

            try {
               int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndex(_stmt, "sku");
               if (_columnIndexOfKey == -1) {
                  return;
               }

               while(_stmt.step()) {
                  String _tmpKey = _stmt.isNull(_columnIndexOfKey) ? null : _stmt.getText(_columnIndexOfKey);
                  // Only requested skus are filled. A sku with no row keeps null, which both
                  // callers pass on as a missing price.
                  if (_tmpKey != null && _map.containsKey(_tmpKey)) {
                     String _tmpSku = _stmt.isNull(0) ? null : _stmt.getText(0);
                     String _tmpPrice = _stmt.isNull(1) ? null : _stmt.getText(1);
                     String _tmpPriceCode = _stmt.isNull(2) ? null : _stmt.getText(2);
                     long _tmpPriceAmountMicros = _stmt.getLong(3);
                     _map.put(_tmpKey, new SkuPriceEntity(_tmpSku, _tmpPrice, _tmpPriceCode, _tmpPriceAmountMicros));
                  }
               }
            } finally {
               _stmt.close();
            }
         }
      }
   }

   /**
    * Returns an empty list, so no converter classes must be supplied from outside. The only
    * converter used here is created by this class itself.
    */
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
