/*
 * Defines the SQLite schema of a shop database and hands out its data access objects by extending
 * DBShopRoomImpl with the hooks the Room runtime calls. Room takes the delegate from
 * createOpenDelegate to create 26 tables on a fresh file, to drop them for a rebuild, to turn on
 * foreign keys and start change tracking on each opened connection, and to check every table
 * against its expected columns, keys and indices after a migration. The invalidation tracker and
 * clearAllTables name the same 26 tables, so a new table must be added to createAllTables,
 * dropAllTables, the validation and both lists together. Each DAO getter builds its implementation
 * once on first call and passes this database to it. The type converter map tells Room which
 * converters each DAO type needs.
 */
package com.rentania.mpuzzle.android.market.db.room;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;
import androidx.room.util.TableInfo;
import app.dao.BannerDao;
import app.dao.BlockOrderDao;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.ClearableItemDao;
import app.dao.DeletableDao;
import app.dao.ElementDao;
import app.dao.EntityDao;
import app.dao.FeaturedDao;
import app.dao.FeaturedDaoImpl;
import app.dao.FeaturedPopupDao;
import app.dao.FeaturedPopupDaoImpl;
import app.dao.GiftDao2;
import app.dao.GiftDao;
import app.dao.IdentifiedDao;
import app.dao.InstalledPuzzleDaoImpl;
import app.dao.LabelBatchDao;
import app.dao.LabelDao;
import app.dao.PictureDaoImpl;
import app.dao.ProductDao;
import app.dao.ProductDaoImpl;
import app.dao.ProductLabelAssociationDaoImpl;
import app.dao.ProductPictureDaoImpl;
import app.dao.PromoBannerDaoImpl;
import app.dao.PurchaseStateDao;
import app.dao.PurchasedStateDao;
import app.dao.PuzzleDao2;
import app.dao.PuzzleDao;
import app.dao.PuzzleLabelDaoImpl;
import app.dao.PuzzleRelationDao;
import app.dao.SaleDao2;
import app.dao.SaleDao;
import app.dao.ShopLabelDaoImpl;
import app.dao.ShowcaseBlockDao;
import app.dao.ShowcaseBlockDaoImpl;
import app.dao.ShowcaseBlocksOrderDaoImpl;
import app.dao.ShowcaseContentDao;
import app.dao.ShowcaseLabelDao;
import app.dao.ShowcasePromoBannerDao;
import app.dao.ShowcasePuzzleBlockDao;
import app.dao.ShowcasePuzzleDaoImpl;
import app.dao.SimpleSaveDao;
import app.dao.SinglePuzzleDao;
import app.dao.SkuPriceDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own beyond one lazily built instance per DAO type. All schema work goes
 * through the delegate returned by createOpenDelegate, which Room uses when it opens the database
 * file.
 */
public final class DBShopRoomImpl_Impl extends DBShopRoomImpl {
  /**
   * Stays null until categoryDao first runs. After that it keeps the single CategoryDaoImpl for
   * the life of this object, because no method here ever sets it back to null.
   */
  private volatile CategoryDao _categoryDao;

  private volatile ProductDao _productDao;

  /**
   * Declared as SimpleSaveDao, but once pictureDao has run it holds a PictureDaoImpl. Callers only
   * ever see the interface type.
   */
  private volatile SimpleSaveDao _pictureDao;

  /**
   * Declared as IdentifiedDao and filled with a ProductPictureDaoImpl, the only object this field
   * ever receives.
   */
  private volatile IdentifiedDao _productPictureDao;

  /**
   * Declared as EntityDao, while the object stored here is a SkuPriceDaoImpl built by
   * skuPricesDao.
   */
  private volatile EntityDao _skuPricesDao;

  /**
   * Declared as SaleDao, but filled with a SaleDao2 instance. The converter map below uses the
   * same pairing.
   */
  private volatile SaleDao _salesDao;

  /**
   * Declared as PurchaseStateDao and holds a PurchasedStateDao object. The two names differ by one
   * word, so take care not to swap them when editing.
   */
  private volatile PurchaseStateDao _purchasedStateDao;

  private volatile FeaturedDao _featuredDao;

  private volatile FeaturedPopupDao _featuredPopupDao;

  /**
   * Declared as GiftDao and filled with a GiftDao2 object built on this database.
   */
  private volatile GiftDao _giftsDao;

  private volatile SinglePuzzleDao _accountSinglePuzzleDao;

  private volatile PuzzleDao2 _singlePuzzlesDao;

  private volatile ShowcaseBlockDao _showcaseBlockDao;

  private volatile BlockOrderDao _showcaseBlockOrderDao;

  /**
   * Declared as PuzzleDao, but holds a ShowcasePuzzleBlockDao built by showcaseBlocksPuzzlesDao.
   */
  private volatile PuzzleDao _showcaseBlocksPuzzlesDao;

  /**
   * Declared as ClearableItemDao, while the instance stored is a ShowcasePromoBannerDao.
   */
  private volatile ClearableItemDao _showcaseBlocksPromoBannersDao;

  private volatile BannerDao _showcasePromoBannerDao;

  private volatile ElementDao _showcaseContentDao;

  private volatile LabelDao _showcaseLabelsDao;

  private volatile PuzzleRelationDao _puzzleLabelDao;

  private volatile LabelBatchDao _shopLabelDao;

  /**
   * This is the last of the 22 DAO fields. Each one is written only inside a synchronized block of
   * its own getter and read without a lock elsewhere.
   */
  private volatile DeletableDao _productLabelAssociationDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 10 is the schema version Room compares with the version stored in the file to decide
    // whether to create, migrate or simply open it. The first string is the identity hash that
    // createAllTables writes into room_master_table. Room also accepts the second string as a
    // stored hash when it checks that the file matches this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(10, "7b0288841a178d0d53c927c925c0879e", "f27132ef715da614441eb565e4160a60") {
      // Runs only for a file with no schema yet. Each statement uses IF NOT EXISTS, so an existing
      // table is left untouched rather than raising an error. Statement order need not follow the
      // foreign key references, because SQLite checks a reference only when rows change, not when
      // a table is created. For example, showcase_blocks_order refers to showcase_blocks even
      // though showcase_blocks is created in the next statement.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // id alone is the primary key. description, preview_url, the four gradient colour columns
        // and patternUrl may be NULL, and all the others are NOT NULL. The validation map for
        // category expects exactly this split.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `imageUrl` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `bannerIconUrl` TEXT NOT NULL, `weight` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isPromotional` INTEGER NOT NULL, `label` TEXT NOT NULL, `preview_url` TEXT, `isSharing` INTEGER NOT NULL, `bannerGradientColor1` TEXT, `bannerGradientColor2` TEXT, `bgGradientColor1` TEXT, `bgGradientColor2` TEXT, `patternUrl` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the text column code rather than by id, which is why picture and
        // product_label_association refer to product.code. id is an ordinary NOT NULL integer and
        // has no uniqueness constraint of its own.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `product` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `category_label` TEXT, `icon_big_url` TEXT NOT NULL, `purchase_type` INTEGER NOT NULL, `price` REAL NOT NULL, `coins` INTEGER NOT NULL, `pictures_count` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `level` INTEGER NOT NULL, `has_descriptions` INTEGER NOT NULL, `type` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `quest` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `available_at` INTEGER, `subtitle` TEXT, `description` TEXT, `banner_url` TEXT, `banner_gradient_color_1` TEXT, `banner_gradient_color_2` TEXT, `bg_gradient_color_1` TEXT, `bg_gradient_color_2` TEXT, `sku` TEXT, PRIMARY KEY(`code`))");
        // Deleting a product row removes its picture rows through ON DELETE CASCADE, but only
        // while foreign keys are enabled, which onOpen does. With ON UPDATE NO ACTION, changing
        // the code of a product that still has pictures is refused by the constraint check.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `picture` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL, `available_date` INTEGER NOT NULL, `product_code` TEXT NOT NULL, `is_vip_only` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`product_code`) REFERENCES `product`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets SQLite find a product's pictures, including the rows a cascading delete must
        // remove, without scanning the whole table. Its name and single ascending column are
        // checked again during validation.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_picture_product_code` ON `picture` (`product_code`)");
        // Keyed by code alone, so inserting a second row with an existing code clashes with the
        // primary key unless the insert uses a replace strategy.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shop_price` (`code` TEXT NOT NULL, `price` TEXT NOT NULL, `price_code` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // Has the same four columns as shop_price, except that the key column is sku instead of
        // code.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sku_price` (`sku` TEXT NOT NULL, `price` TEXT NOT NULL, `price_code` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
        // created_at is TEXT here, while product.created_at is INTEGER. category_id, product_id
        // and product_code may each be NULL, and no foreign key ties them to category or product,
        // so a featured row can name a product that is absent.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `featured` (`featured_id` INTEGER NOT NULL, `link` TEXT NOT NULL, `created_at` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `weight` INTEGER NOT NULL, `target` TEXT NOT NULL, `category_id` INTEGER, `product_id` INTEGER, `product_code` TEXT, PRIMARY KEY(`featured_id`))");
        // Repeats the featured columns except target and adds required text columns plus a
        // nullable inapp_id. Its featured_id key is independent of the one in featured, so the
        // same id can exist in both tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `featured_popup` (`featured_id` INTEGER NOT NULL, `link` TEXT NOT NULL, `created_at` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `weight` INTEGER NOT NULL, `text` TEXT NOT NULL, `title` TEXT NOT NULL, `button_text` TEXT NOT NULL, `game` TEXT NOT NULL, `category_id` INTEGER, `product_id` INTEGER, `product_code` TEXT, `inapp_id` TEXT, PRIMARY KEY(`featured_id`))");
        // Holds one row per code. payment_type is the only column here that may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `purchased_state` (`code` TEXT NOT NULL, `purchase_type` INTEGER NOT NULL, `payment_type` INTEGER, PRIMARY KEY(`code`))");
        // end is also an SQL keyword. The backticks keep it usable as a plain column name, so
        // queries that name it must quote it in the same way.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `sales` (`code` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `discount` INTEGER NOT NULL, `sku` TEXT, `coins` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // All six columns are NOT NULL and no foreign key is declared, so rows here stay when
        // showcase or product rows are deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `installed_single_puzzle` (`id` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, `is_roulette` INTEGER NOT NULL, `source` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has the same columns as shop_label but is a separate table. showcase_puzzles_labels
        // refers to this table, while product_label_association refers to shop_label, so each
        // label set cascades only into its own link table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, `draw_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Both the key and the foreign key use the pair (type, id). A block is therefore
        // identified by both values together, and blocks ('a', 5) and ('b', 5) are different rows.
        // Deleting such a showcase_blocks row removes its order row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_blocks_order` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`), FOREIGN KEY(`type`, `id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of four child tables through the composite key (type, id). Every child reference
        // must list its columns in that same type-then-id order to match this key.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_blocks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `category_id` INTEGER, `banner_url` TEXT, `tags` TEXT, `description` TEXT, `icon_url` TEXT, `image_url` TEXT, `banner_gradient_color_1` TEXT, `banner_gradient_color_2` TEXT, `bg_gradient_color_1` TEXT, `bg_gradient_color_2` TEXT, `pattern_url` TEXT, PRIMARY KEY(`type`, `id`))");
        // Banners are keyed by id alone. Links to blocks live in showcase_blocks_promo_banners, so
        // a banner row can exist with no block pointing at it.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_promo_banner` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `link` TEXT, `image_url` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER, PRIMARY KEY(`id`))");
        // Has its own id key, yet refers to a block through (block_type, block_id) with cascade
        // delete, so deleting a block deletes its content rows. order is required on every row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_content` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER, `block_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by id. product_id and product_code may be NULL and carry no foreign key to
        // product, so a puzzle row does not depend on a product row existing.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_puzzle` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `purchase_type` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, PRIMARY KEY(`id`))");
        // Unlike picture, this table declares no foreign key to product, so its rows stay when a
        // product with the same code is deleted. available_date and name may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `product_picture` (`id` INTEGER NOT NULL, `product_code` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_vip_only` INTEGER NOT NULL, `available_date` INTEGER, `name` TEXT, `description` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A link table whose key (puzzle_id, label_id) stops the same pair from being stored
        // twice. A link row is removed when either its puzzle or its label is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_puzzles_labels` (`puzzle_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`puzzle_id`, `label_id`), FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `showcase_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is (block_id, puzzle_id), while the block reference is (block_type, block_id).
        // block_type takes no part in uniqueness, so a puzzle can be linked to only one block with
        // a given id, whatever that block's type. Deleting either parent removes the link.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_blocks_puzzles` (`block_id` INTEGER NOT NULL, `puzzle_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `puzzle_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key includes block_type, so the same banner can sit in blocks ('a', 5) and ('b', 5)
        // at once. The key order block_id, block_type, banner_id is what the validation numbers 1,
        // 2 and 3.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `showcase_blocks_promo_banners` (`block_id` INTEGER NOT NULL, `banner_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `block_type`, `banner_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`banner_id`) REFERENCES `showcase_promo_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shop_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, `draw_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Links product codes to shop labels. The pair is the key, so a label is attached to a
        // product at most once, and deleting either the product or the label removes the link.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `product_label_association` (`product_code` TEXT NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`product_code`, `label_id`), FOREIGN KEY(`product_code`) REFERENCES `product`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `shop_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // productCode and updatedAt use camelCase while most columns use snake_case, so queries
        // must use these exact spellings. productCode has no foreign key to product.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `gifts` (`id` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `state` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `url` TEXT NOT NULL, `hash` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A block table separate from showcase_blocks, also keyed by (type, id). It stores its
        // ordering in the block_order column of the row itself instead of in a side table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shop_blocks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `block_order` INTEGER NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `content_source` TEXT, `category_id` INTEGER, `tags` TEXT, PRIMARY KEY(`type`, `id`))");
        // Its key (block_type, block_id, id) makes item ids unique only within one block, so two
        // blocks can each hold an item with id 1. The cascade removes items when their shop_blocks
        // row goes.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `shop_block_content_item` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `block_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `item_order` INTEGER NOT NULL, PRIMARY KEY(`block_type`, `block_id`, `id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `shop_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds one cover per product_code. There is no foreign key, so a cover row stays after
        // its product is deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `product_custom_covers` (`product_code` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `is_purchased_with_product` INTEGER NOT NULL, PRIMARY KEY(`product_code`))");
        // Created in the same step as the entity tables, so a fresh file carries its identity hash
        // from the start.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row, so running this again
        // overwrites the stored hash instead of adding a second one. The value must equal the
        // identity hash given to the delegate, because Room compares the two when it opens the
        // file.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b0288841a178d0d53c927c925c0879e')");
      }

      // Removes the 26 entity tables, and IF EXISTS lets this run when some of them were never
      // created. room_master_table is not dropped. A table missing from this list would survive a
      // rebuild with its old layout, because createAllTables then skips it with IF NOT EXISTS.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `category`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `product`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `picture`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shop_price`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sku_price`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `featured`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `featured_popup`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `purchased_state`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `sales`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `installed_single_puzzle`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_label`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_blocks_order`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_blocks`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_promo_banner`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_content`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_puzzle`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `product_picture`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_puzzles_labels`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_blocks_puzzles`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `showcase_blocks_promo_banners`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shop_label`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `product_label_association`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `gifts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shop_blocks`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `shop_block_content_item`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `product_custom_covers`");
      }

      // Runs each time Room opens a connection, so both steps apply to every connection and not
      // just the first.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        DBShopRoomImpl_Impl.this.internalInitInvalidationTracker(connection);
      }

      // Nothing extra is needed after first creation, because createAllTables has already written
      // every table and the identity row.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // No work is done after migrations finish. The schema check happens in onValidateSchema
      // instead.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Called before migrations run. dropFtsSyncTriggers removes the triggers Room uses to keep
      // full-text tables in sync, so migration statements act on plain tables. This schema
      // declares no full-text tables, which matches the empty shadow table map in
      // createInvalidationTracker.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Room calls this after migrations to confirm that the file now matches the entities. For
      // each table in turn it builds the expected TableInfo from columns, foreign keys and
      // indices, and reads the live one with TableInfo.read. It returns a failed result with both
      // descriptions at the first table that differs, and later tables are not checked in that
      // case.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // The initial capacity equals the column count, here 17. In each Column, the boolean marks
        // NOT NULL, the integer is the column's 1-based place in the primary key or 0 if it is not
        // part of it, null means no default value, and the last argument marks the column as
        // declared by the entity. id is category's only key column, so it alone gets 1.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(17);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsCategory.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsCategory.put("bannerIconUrl", new TableInfo.Column("bannerIconUrl", "TEXT", true, 0, null, 1));
        _columnsCategory.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("isPromotional", new TableInfo.Column("isPromotional", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsCategory.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, 1));
        _columnsCategory.put("isSharing", new TableInfo.Column("isSharing", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("bannerGradientColor1", new TableInfo.Column("bannerGradientColor1", "TEXT", false, 0, null, 1));
        _columnsCategory.put("bannerGradientColor2", new TableInfo.Column("bannerGradientColor2", "TEXT", false, 0, null, 1));
        _columnsCategory.put("bgGradientColor1", new TableInfo.Column("bgGradientColor1", "TEXT", false, 0, null, 1));
        _columnsCategory.put("bgGradientColor2", new TableInfo.Column("bgGradientColor2", "TEXT", false, 0, null, 1));
        _columnsCategory.put("patternUrl", new TableInfo.Column("patternUrl", "TEXT", false, 0, null, 1));
        // Both sets are empty because category declares no foreign keys or indices. A live table
        // that had an extra one would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        // Reads the live table's columns, foreign keys and indices from this connection. A table
        // that does not exist comes back with no columns and so fails the comparison.
        final TableInfo _existingCategory = TableInfo.read(connection, "category");
        // The comparison covers the table name, each column's type affinity, nullability and key
        // position, and the foreign keys and indices. Any difference ends validation here.
        if (!_infoCategory.equals(_existingCategory)) {
          // The message names the table and the entity class and prints the expected and found
          // descriptions, so the column that disagrees can be read from it directly.
          return new RoomOpenDelegate.ValidationResult(false, "category(com.rentania.mpuzzle.android.market.db.room.model.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // product has 27 columns. code gets key position 1 and id gets 0 because product is keyed
        // by code, matching PRIMARY KEY(`code`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(27);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProduct.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("category_label", new TableInfo.Column("category_label", "TEXT", false, 0, null, 1));
        _columnsProduct.put("icon_big_url", new TableInfo.Column("icon_big_url", "TEXT", true, 0, null, 1));
        _columnsProduct.put("purchase_type", new TableInfo.Column("purchase_type", "INTEGER", true, 0, null, 1));
        // price is the only REAL column in the schema. Declaring it with another type would change
        // its affinity and make existing files fail this check.
        _columnsProduct.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsProduct.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("pictures_count", new TableInfo.Column("pictures_count", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("has_descriptions", new TableInfo.Column("has_descriptions", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProduct.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("quest", new TableInfo.Column("quest", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("available_at", new TableInfo.Column("available_at", "INTEGER", false, 0, null, 1));
        _columnsProduct.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsProduct.put("banner_url", new TableInfo.Column("banner_url", "TEXT", false, 0, null, 1));
        _columnsProduct.put("banner_gradient_color_1", new TableInfo.Column("banner_gradient_color_1", "TEXT", false, 0, null, 1));
        _columnsProduct.put("banner_gradient_color_2", new TableInfo.Column("banner_gradient_color_2", "TEXT", false, 0, null, 1));
        _columnsProduct.put("bg_gradient_color_1", new TableInfo.Column("bg_gradient_color_1", "TEXT", false, 0, null, 1));
        _columnsProduct.put("bg_gradient_color_2", new TableInfo.Column("bg_gradient_color_2", "TEXT", false, 0, null, 1));
        _columnsProduct.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(connection, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenDelegate.ValidationResult(false, "product(com.rentania.mpuzzle.android.market.db.room.model.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // picture is the only table here with an index and the only one whose key is on id with a
        // foreign key to product.
        final HashMap<String, TableInfo.Column> _columnsPicture = new HashMap<String, TableInfo.Column>(8);
        _columnsPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPicture.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsPicture.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPicture.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsPicture.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsPicture.put("available_date", new TableInfo.Column("available_date", "INTEGER", true, 0, null, 1));
        _columnsPicture.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 0, null, 1));
        _columnsPicture.put("is_vip_only", new TableInfo.Column("is_vip_only", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPicture = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes, in order, the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. This one therefore reads
        // product_code to product.code, with cascading deletes and NO ACTION on update.
        _foreignKeysPicture.add(new TableInfo.ForeignKey("product", "CASCADE", "NO ACTION", Arrays.asList("product_code"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesPicture = new HashSet<TableInfo.Index>(1);
        // Index takes its name, a unique flag (false here), the columns and a sort order per
        // column. The name must match the CREATE INDEX statement, or validation fails even though
        // the column is indexed.
        _indicesPicture.add(new TableInfo.Index("index_picture_product_code", false, Arrays.asList("product_code"), Arrays.asList("ASC")));
        final TableInfo _infoPicture = new TableInfo("picture", _columnsPicture, _foreignKeysPicture, _indicesPicture);
        final TableInfo _existingPicture = TableInfo.read(connection, "picture");
        if (!_infoPicture.equals(_existingPicture)) {
          return new RoomOpenDelegate.ValidationResult(false, "picture(com.rentania.mpuzzle.android.market.db.room.model.PictureEntity).\n"
                  + " Expected:\n" + _infoPicture + "\n"
                  + " Found:\n" + _existingPicture);
        }
        // shop_price has four columns with code as the single key. Its expected shape is identical
        // to sku_price except for the key column name.
        final HashMap<String, TableInfo.Column> _columnsShopPrice = new HashMap<String, TableInfo.Column>(4);
        _columnsShopPrice.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsShopPrice.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsShopPrice.put("price_code", new TableInfo.Column("price_code", "TEXT", true, 0, null, 1));
        _columnsShopPrice.put("price_amount_micros", new TableInfo.Column("price_amount_micros", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopPrice = new TableInfo("shop_price", _columnsShopPrice, _foreignKeysShopPrice, _indicesShopPrice);
        final TableInfo _existingShopPrice = TableInfo.read(connection, "shop_price");
        if (!_infoShopPrice.equals(_existingShopPrice)) {
          return new RoomOpenDelegate.ValidationResult(false, "shop_price(com.rentania.mpuzzle.android.market.db.room.model.ShopPriceEntity).\n"
                  + " Expected:\n" + _infoShopPrice + "\n"
                  + " Found:\n" + _existingShopPrice);
        }
        // This map differs from the shop_price one only in that sku holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsSkuPrice = new HashMap<String, TableInfo.Column>(4);
        _columnsSkuPrice.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
        _columnsSkuPrice.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        _columnsSkuPrice.put("price_code", new TableInfo.Column("price_code", "TEXT", true, 0, null, 1));
        _columnsSkuPrice.put("price_amount_micros", new TableInfo.Column("price_amount_micros", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkuPrice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkuPrice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkuPrice = new TableInfo("sku_price", _columnsSkuPrice, _foreignKeysSkuPrice, _indicesSkuPrice);
        final TableInfo _existingSkuPrice = TableInfo.read(connection, "sku_price");
        if (!_infoSkuPrice.equals(_existingSkuPrice)) {
          return new RoomOpenDelegate.ValidationResult(false, "sku_price(com.rentania.mpuzzle.android.market.db.room.model.SkuPriceEntity).\n"
                  + " Expected:\n" + _infoSkuPrice + "\n"
                  + " Found:\n" + _existingSkuPrice);
        }
        // featured has ten columns. Only featured_id is in the key, and the last three id and code
        // columns are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsFeatured = new HashMap<String, TableInfo.Column>(10);
        _columnsFeatured.put("featured_id", new TableInfo.Column("featured_id", "INTEGER", true, 1, null, 1));
        _columnsFeatured.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsFeatured.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsFeatured.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsFeatured.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFeatured.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsFeatured.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, 1));
        _columnsFeatured.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        _columnsFeatured.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsFeatured.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatured = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatured = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatured = new TableInfo("featured", _columnsFeatured, _foreignKeysFeatured, _indicesFeatured);
        final TableInfo _existingFeatured = TableInfo.read(connection, "featured");
        if (!_infoFeatured.equals(_existingFeatured)) {
          return new RoomOpenDelegate.ValidationResult(false, "featured(com.rentania.mpuzzle.android.market.db.room.model.FeaturedEntity).\n"
                  + " Expected:\n" + _infoFeatured + "\n"
                  + " Found:\n" + _existingFeatured);
        }
        // featured_popup has 14 columns. inapp_id is the one column it has that featured lacks,
        // besides the popup text fields.
        final HashMap<String, TableInfo.Column> _columnsFeaturedPopup = new HashMap<String, TableInfo.Column>(14);
        _columnsFeaturedPopup.put("featured_id", new TableInfo.Column("featured_id", "INTEGER", true, 1, null, 1));
        _columnsFeaturedPopup.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsFeaturedPopup.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("button_text", new TableInfo.Column("button_text", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("game", new TableInfo.Column("game", "TEXT", true, 0, null, 1));
        _columnsFeaturedPopup.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        _columnsFeaturedPopup.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsFeaturedPopup.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        _columnsFeaturedPopup.put("inapp_id", new TableInfo.Column("inapp_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedPopup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeaturedPopup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeaturedPopup = new TableInfo("featured_popup", _columnsFeaturedPopup, _foreignKeysFeaturedPopup, _indicesFeaturedPopup);
        final TableInfo _existingFeaturedPopup = TableInfo.read(connection, "featured_popup");
        if (!_infoFeaturedPopup.equals(_existingFeaturedPopup)) {
          return new RoomOpenDelegate.ValidationResult(false, "featured_popup(com.rentania.mpuzzle.android.market.db.room.model.FeaturedPopupEntity).\n"
                  + " Expected:\n" + _infoFeaturedPopup + "\n"
                  + " Found:\n" + _existingFeaturedPopup);
        }
        // purchased_state has three columns, with only payment_type nullable.
        final HashMap<String, TableInfo.Column> _columnsPurchasedState = new HashMap<String, TableInfo.Column>(3);
        _columnsPurchasedState.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsPurchasedState.put("purchase_type", new TableInfo.Column("purchase_type", "INTEGER", true, 0, null, 1));
        _columnsPurchasedState.put("payment_type", new TableInfo.Column("payment_type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchasedState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchasedState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchasedState = new TableInfo("purchased_state", _columnsPurchasedState, _foreignKeysPurchasedState, _indicesPurchasedState);
        final TableInfo _existingPurchasedState = TableInfo.read(connection, "purchased_state");
        if (!_infoPurchasedState.equals(_existingPurchasedState)) {
          return new RoomOpenDelegate.ValidationResult(false, "purchased_state(com.rentania.mpuzzle.android.market.db.room.model.PurchasedStateEntity).\n"
                  + " Expected:\n" + _infoPurchasedState + "\n"
                  + " Found:\n" + _existingPurchasedState);
        }
        // sales has six columns keyed by code. sku is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSales = new HashMap<String, TableInfo.Column>(6);
        _columnsSales.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsSales.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsSales.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsSales.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
        _columnsSales.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
        _columnsSales.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSales = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSales = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSales = new TableInfo("sales", _columnsSales, _foreignKeysSales, _indicesSales);
        final TableInfo _existingSales = TableInfo.read(connection, "sales");
        if (!_infoSales.equals(_existingSales)) {
          return new RoomOpenDelegate.ValidationResult(false, "sales(com.rentania.mpuzzle.android.market.db.room.model.SaleEntity).\n"
                  + " Expected:\n" + _infoSales + "\n"
                  + " Found:\n" + _existingSales);
        }
        // installed_single_puzzle has six NOT NULL columns and only id in the key.
        final HashMap<String, TableInfo.Column> _columnsInstalledSinglePuzzle = new HashMap<String, TableInfo.Column>(6);
        _columnsInstalledSinglePuzzle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInstalledSinglePuzzle.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
        _columnsInstalledSinglePuzzle.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsInstalledSinglePuzzle.put("share_type", new TableInfo.Column("share_type", "INTEGER", true, 0, null, 1));
        _columnsInstalledSinglePuzzle.put("is_roulette", new TableInfo.Column("is_roulette", "INTEGER", true, 0, null, 1));
        _columnsInstalledSinglePuzzle.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstalledSinglePuzzle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstalledSinglePuzzle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstalledSinglePuzzle = new TableInfo("installed_single_puzzle", _columnsInstalledSinglePuzzle, _foreignKeysInstalledSinglePuzzle, _indicesInstalledSinglePuzzle);
        final TableInfo _existingInstalledSinglePuzzle = TableInfo.read(connection, "installed_single_puzzle");
        if (!_infoInstalledSinglePuzzle.equals(_existingInstalledSinglePuzzle)) {
          return new RoomOpenDelegate.ValidationResult(false, "installed_single_puzzle(com.rentania.mpuzzle.android.market.db.room.model.showcase.AccountSingleNorsaTiaEntity).\n"
                  + " Expected:\n" + _infoInstalledSinglePuzzle + "\n"
                  + " Found:\n" + _existingInstalledSinglePuzzle);
        }
        // This map is built the same way as the one for shop_label further down. Each table is
        // still checked separately against its own live definition.
        final HashMap<String, TableInfo.Column> _columnsShowcaseLabel = new HashMap<String, TableInfo.Column>(5);
        _columnsShowcaseLabel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShowcaseLabel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShowcaseLabel.put("bg_color", new TableInfo.Column("bg_color", "TEXT", true, 0, null, 1));
        _columnsShowcaseLabel.put("text_color", new TableInfo.Column("text_color", "TEXT", true, 0, null, 1));
        _columnsShowcaseLabel.put("draw_type", new TableInfo.Column("draw_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowcaseLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseLabel = new TableInfo("showcase_label", _columnsShowcaseLabel, _foreignKeysShowcaseLabel, _indicesShowcaseLabel);
        final TableInfo _existingShowcaseLabel = TableInfo.read(connection, "showcase_label");
        if (!_infoShowcaseLabel.equals(_existingShowcaseLabel)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_label(com.rentania.mpuzzle.android.market.db.room.model.showcase.LabelEntity).\n"
                  + " Expected:\n" + _infoShowcaseLabel + "\n"
                  + " Found:\n" + _existingShowcaseLabel);
        }
        // Key positions follow PRIMARY KEY(`type`, `id`): type gets 1 and id gets 2, even though
        // id comes first in the column list. Swapping these positions here without swapping them
        // in createAllTables would fail validation.
        final HashMap<String, TableInfo.Column> _columnsShowcaseBlocksOrder = new HashMap<String, TableInfo.Column>(3);
        _columnsShowcaseBlocksOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
        _columnsShowcaseBlocksOrder.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsShowcaseBlocksOrder.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseBlocksOrder = new HashSet<TableInfo.ForeignKey>(1);
        // The composite reference lists (type, id) on both sides in the same order, because the
        // columns are paired by position with the parent's key.
        _foreignKeysShowcaseBlocksOrder.add(new TableInfo.ForeignKey("showcase_blocks", "CASCADE", "NO ACTION", Arrays.asList("type", "id"), Arrays.asList("type", "id")));
        final HashSet<TableInfo.Index> _indicesShowcaseBlocksOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseBlocksOrder = new TableInfo("showcase_blocks_order", _columnsShowcaseBlocksOrder, _foreignKeysShowcaseBlocksOrder, _indicesShowcaseBlocksOrder);
        final TableInfo _existingShowcaseBlocksOrder = TableInfo.read(connection, "showcase_blocks_order");
        if (!_infoShowcaseBlocksOrder.equals(_existingShowcaseBlocksOrder)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_blocks_order(com.rentania.mpuzzle.android.market.db.room.model.showcase.BlockOrderEntity).\n"
                  + " Expected:\n" + _infoShowcaseBlocksOrder + "\n"
                  + " Found:\n" + _existingShowcaseBlocksOrder);
        }
        // showcase_blocks has 16 columns. As in its child tables, type is key position 1 and id is
        // key position 2, and only the first five columns are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsShowcaseBlocks = new HashMap<String, TableInfo.Column>(16);
        _columnsShowcaseBlocks.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
        _columnsShowcaseBlocks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShowcaseBlocks.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsShowcaseBlocks.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsShowcaseBlocks.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsShowcaseBlocks.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        _columnsShowcaseBlocks.put("banner_url", new TableInfo.Column("banner_url", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("banner_gradient_color_1", new TableInfo.Column("banner_gradient_color_1", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("banner_gradient_color_2", new TableInfo.Column("banner_gradient_color_2", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("bg_gradient_color_1", new TableInfo.Column("bg_gradient_color_1", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("bg_gradient_color_2", new TableInfo.Column("bg_gradient_color_2", "TEXT", false, 0, null, 1));
        _columnsShowcaseBlocks.put("pattern_url", new TableInfo.Column("pattern_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowcaseBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseBlocks = new TableInfo("showcase_blocks", _columnsShowcaseBlocks, _foreignKeysShowcaseBlocks, _indicesShowcaseBlocks);
        final TableInfo _existingShowcaseBlocks = TableInfo.read(connection, "showcase_blocks");
        if (!_infoShowcaseBlocks.equals(_existingShowcaseBlocks)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_blocks(com.rentania.mpuzzle.android.market.db.room.model.showcase.BlockInfoEntity).\n"
                  + " Expected:\n" + _infoShowcaseBlocks + "\n"
                  + " Found:\n" + _existingShowcaseBlocks);
        }
        // showcase_promo_banner has seven columns. type and image_url are required, and the link
        // and target columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsShowcasePromoBanner = new HashMap<String, TableInfo.Column>(7);
        _columnsShowcasePromoBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShowcasePromoBanner.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsShowcasePromoBanner.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsShowcasePromoBanner.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsShowcasePromoBanner.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsShowcasePromoBanner.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        _columnsShowcasePromoBanner.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcasePromoBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowcasePromoBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcasePromoBanner = new TableInfo("showcase_promo_banner", _columnsShowcasePromoBanner, _foreignKeysShowcasePromoBanner, _indicesShowcasePromoBanner);
        final TableInfo _existingShowcasePromoBanner = TableInfo.read(connection, "showcase_promo_banner");
        if (!_infoShowcasePromoBanner.equals(_existingShowcasePromoBanner)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_promo_banner(com.rentania.mpuzzle.android.market.db.room.model.showcase.PromoBannerEntity).\n"
                  + " Expected:\n" + _infoShowcasePromoBanner + "\n"
                  + " Found:\n" + _existingShowcasePromoBanner);
        }
        // showcase_content has eight columns with id alone as key. block_id and block_type are
        // required because they feed the foreign key.
        final HashMap<String, TableInfo.Column> _columnsShowcaseContent = new HashMap<String, TableInfo.Column>(8);
        _columnsShowcaseContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShowcaseContent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsShowcaseContent.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsShowcaseContent.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        _columnsShowcaseContent.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        _columnsShowcaseContent.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 0, null, 1));
        _columnsShowcaseContent.put("block_type", new TableInfo.Column("block_type", "TEXT", true, 0, null, 1));
        _columnsShowcaseContent.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseContent = new HashSet<TableInfo.ForeignKey>(1);
        // The local columns (block_type, block_id) pair with the parent's (type, id) in that
        // order, matching the parent's key order.
        _foreignKeysShowcaseContent.add(new TableInfo.ForeignKey("showcase_blocks", "CASCADE", "NO ACTION", Arrays.asList("block_type", "block_id"), Arrays.asList("type", "id")));
        final HashSet<TableInfo.Index> _indicesShowcaseContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseContent = new TableInfo("showcase_content", _columnsShowcaseContent, _foreignKeysShowcaseContent, _indicesShowcaseContent);
        final TableInfo _existingShowcaseContent = TableInfo.read(connection, "showcase_content");
        if (!_infoShowcaseContent.equals(_existingShowcaseContent)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_content(com.rentania.mpuzzle.android.market.db.room.model.showcase.ContentItemEntity).\n"
                  + " Expected:\n" + _infoShowcaseContent + "\n"
                  + " Found:\n" + _existingShowcaseContent);
        }
        // showcase_puzzle has nine columns. product_id and product_code are the only nullable
        // ones, and no foreign key is expected.
        final HashMap<String, TableInfo.Column> _columnsShowcasePuzzle = new HashMap<String, TableInfo.Column>(9);
        _columnsShowcasePuzzle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShowcasePuzzle.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsShowcasePuzzle.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShowcasePuzzle.put("purchase_type", new TableInfo.Column("purchase_type", "INTEGER", true, 0, null, 1));
        _columnsShowcasePuzzle.put("coins", new TableInfo.Column("coins", "INTEGER", true, 0, null, 1));
        _columnsShowcasePuzzle.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
        _columnsShowcasePuzzle.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsShowcasePuzzle.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsShowcasePuzzle.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcasePuzzle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowcasePuzzle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcasePuzzle = new TableInfo("showcase_puzzle", _columnsShowcasePuzzle, _foreignKeysShowcasePuzzle, _indicesShowcasePuzzle);
        final TableInfo _existingShowcasePuzzle = TableInfo.read(connection, "showcase_puzzle");
        if (!_infoShowcasePuzzle.equals(_existingShowcasePuzzle)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_puzzle(com.rentania.mpuzzle.android.market.db.room.model.showcase.SinglePuzzleEntity).\n"
                  + " Expected:\n" + _infoShowcasePuzzle + "\n"
                  + " Found:\n" + _existingShowcasePuzzle);
        }
        // product_picture has 11 columns and no foreign keys. The absence of a link to product is
        // part of what is checked.
        final HashMap<String, TableInfo.Column> _columnsProductPicture = new HashMap<String, TableInfo.Column>(11);
        _columnsProductPicture.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProductPicture.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 0, null, 1));
        _columnsProductPicture.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
        _columnsProductPicture.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
        _columnsProductPicture.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsProductPicture.put("is_vip_only", new TableInfo.Column("is_vip_only", "INTEGER", true, 0, null, 1));
        _columnsProductPicture.put("available_date", new TableInfo.Column("available_date", "INTEGER", false, 0, null, 1));
        _columnsProductPicture.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProductPicture.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductPicture.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsProductPicture.put("share_type", new TableInfo.Column("share_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductPicture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductPicture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductPicture = new TableInfo("product_picture", _columnsProductPicture, _foreignKeysProductPicture, _indicesProductPicture);
        final TableInfo _existingProductPicture = TableInfo.read(connection, "product_picture");
        if (!_infoProductPicture.equals(_existingProductPicture)) {
          return new RoomOpenDelegate.ValidationResult(false, "product_picture(com.rentania.mpuzzle.android.market.db.room.model.ProductPictureEntity).\n"
                  + " Expected:\n" + _infoProductPicture + "\n"
                  + " Found:\n" + _existingProductPicture);
        }
        // This table has a two-column key, with puzzle_id at position 1 and label_id at position
        // 2. The two foreign keys are held in a set, so the order in which they are added does not
        // affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsShowcasePuzzlesLabels = new HashMap<String, TableInfo.Column>(2);
        _columnsShowcasePuzzlesLabels.put("puzzle_id", new TableInfo.Column("puzzle_id", "INTEGER", true, 1, null, 1));
        _columnsShowcasePuzzlesLabels.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcasePuzzlesLabels = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysShowcasePuzzlesLabels.add(new TableInfo.ForeignKey("showcase_puzzle", "CASCADE", "NO ACTION", Arrays.asList("puzzle_id"), Arrays.asList("id")));
        _foreignKeysShowcasePuzzlesLabels.add(new TableInfo.ForeignKey("showcase_label", "CASCADE", "NO ACTION", Arrays.asList("label_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShowcasePuzzlesLabels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcasePuzzlesLabels = new TableInfo("showcase_puzzles_labels", _columnsShowcasePuzzlesLabels, _foreignKeysShowcasePuzzlesLabels, _indicesShowcasePuzzlesLabels);
        final TableInfo _existingShowcasePuzzlesLabels = TableInfo.read(connection, "showcase_puzzles_labels");
        if (!_infoShowcasePuzzlesLabels.equals(_existingShowcasePuzzlesLabels)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_puzzles_labels(com.rentania.mpuzzle.android.market.db.room.model.showcase.ShowcasePuzzleLabelsEntity).\n"
                  + " Expected:\n" + _infoShowcasePuzzlesLabels + "\n"
                  + " Found:\n" + _existingShowcasePuzzlesLabels);
        }
        // block_id has key position 1 and puzzle_id position 2. block_type is part of the block
        // reference but gets 0 because it is not in the key.
        final HashMap<String, TableInfo.Column> _columnsShowcaseBlocksPuzzles = new HashMap<String, TableInfo.Column>(4);
        _columnsShowcaseBlocksPuzzles.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 1, null, 1));
        _columnsShowcaseBlocksPuzzles.put("puzzle_id", new TableInfo.Column("puzzle_id", "INTEGER", true, 2, null, 1));
        _columnsShowcaseBlocksPuzzles.put("block_type", new TableInfo.Column("block_type", "TEXT", true, 0, null, 1));
        _columnsShowcaseBlocksPuzzles.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseBlocksPuzzles = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysShowcaseBlocksPuzzles.add(new TableInfo.ForeignKey("showcase_blocks", "CASCADE", "NO ACTION", Arrays.asList("block_type", "block_id"), Arrays.asList("type", "id")));
        _foreignKeysShowcaseBlocksPuzzles.add(new TableInfo.ForeignKey("showcase_puzzle", "CASCADE", "NO ACTION", Arrays.asList("puzzle_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShowcaseBlocksPuzzles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseBlocksPuzzles = new TableInfo("showcase_blocks_puzzles", _columnsShowcaseBlocksPuzzles, _foreignKeysShowcaseBlocksPuzzles, _indicesShowcaseBlocksPuzzles);
        final TableInfo _existingShowcaseBlocksPuzzles = TableInfo.read(connection, "showcase_blocks_puzzles");
        if (!_infoShowcaseBlocksPuzzles.equals(_existingShowcaseBlocksPuzzles)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_blocks_puzzles(com.rentania.mpuzzle.android.market.db.room.model.showcase.ShowcaseBlocksPuzzlesEntity).\n"
                  + " Expected:\n" + _infoShowcaseBlocksPuzzles + "\n"
                  + " Found:\n" + _existingShowcaseBlocksPuzzles);
        }
        // This is a three-part key, taken from PRIMARY KEY(`block_id`, `block_type`, `banner_id`):
        // block_id is 1, block_type is 2 and banner_id is 3.
        final HashMap<String, TableInfo.Column> _columnsShowcaseBlocksPromoBanners = new HashMap<String, TableInfo.Column>(4);
        _columnsShowcaseBlocksPromoBanners.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 1, null, 1));
        _columnsShowcaseBlocksPromoBanners.put("banner_id", new TableInfo.Column("banner_id", "INTEGER", true, 3, null, 1));
        _columnsShowcaseBlocksPromoBanners.put("block_type", new TableInfo.Column("block_type", "TEXT", true, 2, null, 1));
        _columnsShowcaseBlocksPromoBanners.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowcaseBlocksPromoBanners = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysShowcaseBlocksPromoBanners.add(new TableInfo.ForeignKey("showcase_blocks", "CASCADE", "NO ACTION", Arrays.asList("block_type", "block_id"), Arrays.asList("type", "id")));
        _foreignKeysShowcaseBlocksPromoBanners.add(new TableInfo.ForeignKey("showcase_promo_banner", "CASCADE", "NO ACTION", Arrays.asList("banner_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShowcaseBlocksPromoBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowcaseBlocksPromoBanners = new TableInfo("showcase_blocks_promo_banners", _columnsShowcaseBlocksPromoBanners, _foreignKeysShowcaseBlocksPromoBanners, _indicesShowcaseBlocksPromoBanners);
        final TableInfo _existingShowcaseBlocksPromoBanners = TableInfo.read(connection, "showcase_blocks_promo_banners");
        if (!_infoShowcaseBlocksPromoBanners.equals(_existingShowcaseBlocksPromoBanners)) {
          return new RoomOpenDelegate.ValidationResult(false, "showcase_blocks_promo_banners(com.rentania.mpuzzle.android.market.db.room.model.showcase.BlocksPromoBannersEntity).\n"
                  + " Expected:\n" + _infoShowcaseBlocksPromoBanners + "\n"
                  + " Found:\n" + _existingShowcaseBlocksPromoBanners);
        }
        // shop_label has five required columns keyed by id. It is the parent of
        // product_label_association.
        final HashMap<String, TableInfo.Column> _columnsShopLabel = new HashMap<String, TableInfo.Column>(5);
        _columnsShopLabel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShopLabel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShopLabel.put("bg_color", new TableInfo.Column("bg_color", "TEXT", true, 0, null, 1));
        _columnsShopLabel.put("text_color", new TableInfo.Column("text_color", "TEXT", true, 0, null, 1));
        _columnsShopLabel.put("draw_type", new TableInfo.Column("draw_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopLabel = new TableInfo("shop_label", _columnsShopLabel, _foreignKeysShopLabel, _indicesShopLabel);
        final TableInfo _existingShopLabel = TableInfo.read(connection, "shop_label");
        if (!_infoShopLabel.equals(_existingShopLabel)) {
          return new RoomOpenDelegate.ValidationResult(false, "shop_label(com.rentania.mpuzzle.android.market.db.room.model.ShopLabelEntity).\n"
                  + " Expected:\n" + _infoShopLabel + "\n"
                  + " Found:\n" + _existingShopLabel);
        }
        // The key is the pair product_code and label_id at positions 1 and 2. Each is also the
        // local side of one of the two cascading foreign keys.
        final HashMap<String, TableInfo.Column> _columnsProductLabelAssociation = new HashMap<String, TableInfo.Column>(2);
        _columnsProductLabelAssociation.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 1, null, 1));
        _columnsProductLabelAssociation.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductLabelAssociation = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProductLabelAssociation.add(new TableInfo.ForeignKey("product", "CASCADE", "NO ACTION", Arrays.asList("product_code"), Arrays.asList("code")));
        _foreignKeysProductLabelAssociation.add(new TableInfo.ForeignKey("shop_label", "CASCADE", "NO ACTION", Arrays.asList("label_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProductLabelAssociation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductLabelAssociation = new TableInfo("product_label_association", _columnsProductLabelAssociation, _foreignKeysProductLabelAssociation, _indicesProductLabelAssociation);
        final TableInfo _existingProductLabelAssociation = TableInfo.read(connection, "product_label_association");
        if (!_infoProductLabelAssociation.equals(_existingProductLabelAssociation)) {
          return new RoomOpenDelegate.ValidationResult(false, "product_label_association(com.rentania.mpuzzle.android.market.db.room.model.ProductLabelAssociationEntity).\n"
                  + " Expected:\n" + _infoProductLabelAssociation + "\n"
                  + " Found:\n" + _existingProductLabelAssociation);
        }
        // gifts has seven required columns keyed by id. The camelCase names must match exactly,
        // since column names are compared as strings.
        final HashMap<String, TableInfo.Column> _columnsGifts = new HashMap<String, TableInfo.Column>(7);
        _columnsGifts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGifts.put("productCode", new TableInfo.Column("productCode", "TEXT", true, 0, null, 1));
        _columnsGifts.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsGifts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGifts.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsGifts.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
        _columnsGifts.put("is_completed", new TableInfo.Column("is_completed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGifts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGifts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGifts = new TableInfo("gifts", _columnsGifts, _foreignKeysGifts, _indicesGifts);
        final TableInfo _existingGifts = TableInfo.read(connection, "gifts");
        if (!_infoGifts.equals(_existingGifts)) {
          return new RoomOpenDelegate.ValidationResult(false, "gifts(com.rentania.mpuzzle.android.market.db.room.model.GiftEntity).\n"
                  + " Expected:\n" + _infoGifts + "\n"
                  + " Found:\n" + _existingGifts);
        }
        // shop_blocks has type at position 1 and id at position 2, as in showcase_blocks.
        // block_order is a plain required column.
        final HashMap<String, TableInfo.Column> _columnsShopBlocks = new HashMap<String, TableInfo.Column>(9);
        _columnsShopBlocks.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
        _columnsShopBlocks.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShopBlocks.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsShopBlocks.put("block_order", new TableInfo.Column("block_order", "INTEGER", true, 0, null, 1));
        _columnsShopBlocks.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, 1));
        _columnsShopBlocks.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsShopBlocks.put("content_source", new TableInfo.Column("content_source", "TEXT", false, 0, null, 1));
        _columnsShopBlocks.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, 1));
        _columnsShopBlocks.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopBlocks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShopBlocks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopBlocks = new TableInfo("shop_blocks", _columnsShopBlocks, _foreignKeysShopBlocks, _indicesShopBlocks);
        final TableInfo _existingShopBlocks = TableInfo.read(connection, "shop_blocks");
        if (!_infoShopBlocks.equals(_existingShopBlocks)) {
          return new RoomOpenDelegate.ValidationResult(false, "shop_blocks(com.rentania.mpuzzle.android.market.db.room.model.shop.ShopBlockEntity).\n"
                  + " Expected:\n" + _infoShopBlocks + "\n"
                  + " Found:\n" + _existingShopBlocks);
        }
        // From PRIMARY KEY(`block_type`, `block_id`, `id`), block_type gets 1, block_id 2 and id
        // 3, the reverse of their order in the column list.
        final HashMap<String, TableInfo.Column> _columnsShopBlockContentItem = new HashMap<String, TableInfo.Column>(7);
        _columnsShopBlockContentItem.put("id", new TableInfo.Column("id", "INTEGER", true, 3, null, 1));
        _columnsShopBlockContentItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsShopBlockContentItem.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, 1));
        _columnsShopBlockContentItem.put("product_code", new TableInfo.Column("product_code", "TEXT", false, 0, null, 1));
        _columnsShopBlockContentItem.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 2, null, 1));
        _columnsShopBlockContentItem.put("block_type", new TableInfo.Column("block_type", "TEXT", true, 1, null, 1));
        _columnsShopBlockContentItem.put("item_order", new TableInfo.Column("item_order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopBlockContentItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysShopBlockContentItem.add(new TableInfo.ForeignKey("shop_blocks", "CASCADE", "NO ACTION", Arrays.asList("block_type", "block_id"), Arrays.asList("type", "id")));
        final HashSet<TableInfo.Index> _indicesShopBlockContentItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShopBlockContentItem = new TableInfo("shop_block_content_item", _columnsShopBlockContentItem, _foreignKeysShopBlockContentItem, _indicesShopBlockContentItem);
        final TableInfo _existingShopBlockContentItem = TableInfo.read(connection, "shop_block_content_item");
        if (!_infoShopBlockContentItem.equals(_existingShopBlockContentItem)) {
          return new RoomOpenDelegate.ValidationResult(false, "shop_block_content_item(com.rentania.mpuzzle.android.market.db.room.model.shop.ShopBlockContentItemEntity).\n"
                  + " Expected:\n" + _infoShopBlockContentItem + "\n"
                  + " Found:\n" + _existingShopBlockContentItem);
        }
        // product_custom_covers is the last table checked. It has three required columns keyed by
        // product_code and no foreign key.
        final HashMap<String, TableInfo.Column> _columnsProductCustomCovers = new HashMap<String, TableInfo.Column>(3);
        _columnsProductCustomCovers.put("product_code", new TableInfo.Column("product_code", "TEXT", true, 1, null, 1));
        _columnsProductCustomCovers.put("cover_url", new TableInfo.Column("cover_url", "TEXT", true, 0, null, 1));
        _columnsProductCustomCovers.put("is_purchased_with_product", new TableInfo.Column("is_purchased_with_product", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCustomCovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCustomCovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCustomCovers = new TableInfo("product_custom_covers", _columnsProductCustomCovers, _foreignKeysProductCustomCovers, _indicesProductCustomCovers);
        final TableInfo _existingProductCustomCovers = TableInfo.read(connection, "product_custom_covers");
        if (!_infoProductCustomCovers.equals(_existingProductCustomCovers)) {
          return new RoomOpenDelegate.ValidationResult(false, "product_custom_covers(com.rentania.mpuzzle.android.market.db.room.model.shop.ProductCustomCoverEntity).\n"
                  + " Expected:\n" + _infoProductCustomCovers + "\n"
                  + " Found:\n" + _existingProductCustomCovers);
        }
        // Reached only when all 26 tables compared equal. A success result carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  /**
   * Room watches the listed tables for writes and notifies observers of queries that read them.
   * The shadow table map is empty because there are no full-text tables, and the view map is empty
   * because the schema defines no views. The 26 names match the tables created above; a table left
   * out here could not be tracked.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "category","product","picture","shop_price","sku_price","featured","featured_popup","purchased_state","sales","installed_single_puzzle","showcase_label","showcase_blocks_order","showcase_blocks","showcase_promo_banner","showcase_content","showcase_puzzle","product_picture","showcase_puzzles_labels","showcase_blocks_puzzles","showcase_blocks_promo_banners","shop_label","product_label_association","gifts","shop_blocks","shop_block_content_item","product_custom_covers");
  }

  /**
   * Returns a new empty set on each call. No automatic migration here needs a spec class, so Room
   * requires none to be supplied.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Deletes every row from the 26 tables but keeps the tables themselves and room_master_table.
   * Passing true tells Room that the schema has foreign keys, so it defers their checks until the
   * clearing transaction ends. The order of the list therefore need not put children before
   * parents.
   */
  @Override
  public void clearAllTables() {
    super.performClear(true, "category","product","picture","shop_price","sku_price","featured","featured_popup","purchased_state","sales","installed_single_puzzle","showcase_label","showcase_blocks_order","showcase_blocks","showcase_promo_banner","showcase_content","showcase_puzzle","product_picture","showcase_puzzles_labels","showcase_blocks_puzzles","showcase_blocks_promo_banners","shop_label","product_label_association","gifts","shop_blocks","shop_block_content_item","product_custom_covers");
  }

  /**
   * The specs map is not read and the returned list is empty, so Room receives no automatic
   * migrations from this class.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
    return new ArrayList<Migration>();
  }

  /**
   * CategoryDao is served by CategoryDaoImpl, which is handed this database object. Every getter
   * below follows the same pattern for its own field.
   */
  @Override
  public CategoryDao categoryDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // All 22 getters lock on this same database object. A first call to one getter can therefore
      // wait briefly while another thread builds a different DAO.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked read and taking the lock. Without this check two CategoryDaoImpl objects could
        // be made, and callers could end up holding different ones.
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        // Returning inside the lock yields the value that this thread or the earlier thread
        // stored, so the result is never null.
        return _categoryDao;
      }
    }
  }

  /**
   * ProductDao is served by ProductDaoImpl. Only the first caller pays the cost of constructing
   * it, and later calls take the unlocked path.
   */
  @Override
  public ProductDao productDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDaoImpl(this);
        }
        return _productDao;
      }
    }
  }

  /**
   * The return type is SimpleSaveDao, while the object built is a PictureDaoImpl.
   */
  @Override
  public SimpleSaveDao pictureDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDaoImpl(this);
        }
        return _pictureDao;
      }
    }
  }

  /**
   * Returns an IdentifiedDao backed by ProductPictureDaoImpl, built at most once per database
   * object.
   */
  @Override
  public IdentifiedDao productPictureDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_productPictureDao != null) {
      return _productPictureDao;
    } else {
      synchronized(this) {
        if(_productPictureDao == null) {
          _productPictureDao = new ProductPictureDaoImpl(this);
        }
        return _productPictureDao;
      }
    }
  }

  /**
   * skuPricesDao returns the EntityDao interface but builds a SkuPriceDaoImpl.
   */
  @Override
  public EntityDao skuPricesDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_skuPricesDao != null) {
      return _skuPricesDao;
    } else {
      synchronized(this) {
        if(_skuPricesDao == null) {
          _skuPricesDao = new SkuPriceDaoImpl(this);
        }
        return _skuPricesDao;
      }
    }
  }

  /**
   * Serves SaleDao with a SaleDao2 object. The converter map pairs the same two types.
   */
  @Override
  public SaleDao salesDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_salesDao != null) {
      return _salesDao;
    } else {
      synchronized(this) {
        if(_salesDao == null) {
          // Constructed with this database, like every other DAO here, so it is tied to this
          // instance and not shared across database objects.
          _salesDao = new SaleDao2(this);
        }
        return _salesDao;
      }
    }
  }

  /**
   * Serves PurchaseStateDao with an instance of PurchasedStateDao.
   */
  @Override
  public PurchaseStateDao purchasedStateDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_purchasedStateDao != null) {
      return _purchasedStateDao;
    } else {
      synchronized(this) {
        if(_purchasedStateDao == null) {
          _purchasedStateDao = new PurchasedStateDao(this);
        }
        return _purchasedStateDao;
      }
    }
  }

  /**
   * FeaturedDao is served by FeaturedDaoImpl, created on first call and reused afterwards.
   */
  @Override
  public FeaturedDao featuredDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_featuredDao != null) {
      return _featuredDao;
    } else {
      synchronized(this) {
        if(_featuredDao == null) {
          _featuredDao = new FeaturedDaoImpl(this);
        }
        return _featuredDao;
      }
    }
  }

  /**
   * FeaturedPopupDao is served by FeaturedPopupDaoImpl, following the same build-once rule.
   */
  @Override
  public FeaturedPopupDao featuredPopupDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_featuredPopupDao != null) {
      return _featuredPopupDao;
    } else {
      synchronized(this) {
        if(_featuredPopupDao == null) {
          _featuredPopupDao = new FeaturedPopupDaoImpl(this);
        }
        return _featuredPopupDao;
      }
    }
  }

  /**
   * Serves GiftDao with a GiftDao2 object.
   */
  @Override
  public GiftDao giftsDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_giftsDao != null) {
      return _giftsDao;
    } else {
      synchronized(this) {
        if(_giftsDao == null) {
          _giftsDao = new GiftDao2(this);
        }
        return _giftsDao;
      }
    }
  }

  /**
   * accountSinglePuzzleDao returns a SinglePuzzleDao whose object is an InstalledPuzzleDaoImpl.
   */
  @Override
  public SinglePuzzleDao accountSinglePuzzleDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_accountSinglePuzzleDao != null) {
      return _accountSinglePuzzleDao;
    } else {
      synchronized(this) {
        if(_accountSinglePuzzleDao == null) {
          _accountSinglePuzzleDao = new InstalledPuzzleDaoImpl(this);
        }
        return _accountSinglePuzzleDao;
      }
    }
  }

  /**
   * singlePuzzlesDao returns PuzzleDao2, backed by ShowcasePuzzleDaoImpl.
   */
  @Override
  public PuzzleDao2 singlePuzzlesDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_singlePuzzlesDao != null) {
      return _singlePuzzlesDao;
    } else {
      synchronized(this) {
        if(_singlePuzzlesDao == null) {
          _singlePuzzlesDao = new ShowcasePuzzleDaoImpl(this);
        }
        return _singlePuzzlesDao;
      }
    }
  }

  /**
   * ShowcaseBlockDao is served by ShowcaseBlockDaoImpl.
   */
  @Override
  public ShowcaseBlockDao showcaseBlockDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseBlockDao != null) {
      return _showcaseBlockDao;
    } else {
      synchronized(this) {
        if(_showcaseBlockDao == null) {
          _showcaseBlockDao = new ShowcaseBlockDaoImpl(this);
        }
        return _showcaseBlockDao;
      }
    }
  }

  /**
   * showcaseBlockOrderDao returns a BlockOrderDao built as ShowcaseBlocksOrderDaoImpl.
   */
  @Override
  public BlockOrderDao showcaseBlockOrderDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseBlockOrderDao != null) {
      return _showcaseBlockOrderDao;
    } else {
      synchronized(this) {
        if(_showcaseBlockOrderDao == null) {
          _showcaseBlockOrderDao = new ShowcaseBlocksOrderDaoImpl(this);
        }
        return _showcaseBlockOrderDao;
      }
    }
  }

  /**
   * Returns PuzzleDao, backed by a ShowcasePuzzleBlockDao object.
   */
  @Override
  public PuzzleDao showcaseBlocksPuzzlesDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseBlocksPuzzlesDao != null) {
      return _showcaseBlocksPuzzlesDao;
    } else {
      synchronized(this) {
        if(_showcaseBlocksPuzzlesDao == null) {
          _showcaseBlocksPuzzlesDao = new ShowcasePuzzleBlockDao(this);
        }
        return _showcaseBlocksPuzzlesDao;
      }
    }
  }

  /**
   * Returns ClearableItemDao, backed by a ShowcasePromoBannerDao object.
   */
  @Override
  public ClearableItemDao showcaseBlocksPromoBannersDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseBlocksPromoBannersDao != null) {
      return _showcaseBlocksPromoBannersDao;
    } else {
      synchronized(this) {
        if(_showcaseBlocksPromoBannersDao == null) {
          _showcaseBlocksPromoBannersDao = new ShowcasePromoBannerDao(this);
        }
        return _showcaseBlocksPromoBannersDao;
      }
    }
  }

  /**
   * showcasePromoBannerDao returns BannerDao, backed by PromoBannerDaoImpl. The name resembles the
   * previous getter's, but the two return different interface types.
   */
  @Override
  public BannerDao showcasePromoBannerDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcasePromoBannerDao != null) {
      return _showcasePromoBannerDao;
    } else {
      synchronized(this) {
        if(_showcasePromoBannerDao == null) {
          _showcasePromoBannerDao = new PromoBannerDaoImpl(this);
        }
        return _showcasePromoBannerDao;
      }
    }
  }

  /**
   * Returns ElementDao, backed by a ShowcaseContentDao object.
   */
  @Override
  public ElementDao showcaseContentDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseContentDao != null) {
      return _showcaseContentDao;
    } else {
      synchronized(this) {
        if(_showcaseContentDao == null) {
          _showcaseContentDao = new ShowcaseContentDao(this);
        }
        return _showcaseContentDao;
      }
    }
  }

  /**
   * Returns LabelDao, backed by a ShowcaseLabelDao object.
   */
  @Override
  public LabelDao showcaseLabelsDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_showcaseLabelsDao != null) {
      return _showcaseLabelsDao;
    } else {
      synchronized(this) {
        if(_showcaseLabelsDao == null) {
          _showcaseLabelsDao = new ShowcaseLabelDao(this);
        }
        return _showcaseLabelsDao;
      }
    }
  }

  /**
   * puzzleLabelDao returns PuzzleRelationDao, backed by PuzzleLabelDaoImpl.
   */
  @Override
  public PuzzleRelationDao puzzleLabelDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_puzzleLabelDao != null) {
      return _puzzleLabelDao;
    } else {
      synchronized(this) {
        if(_puzzleLabelDao == null) {
          _puzzleLabelDao = new PuzzleLabelDaoImpl(this);
        }
        return _puzzleLabelDao;
      }
    }
  }

  /**
   * shopLabelDao returns LabelBatchDao, backed by ShopLabelDaoImpl.
   */
  @Override
  public LabelBatchDao shopLabelDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_shopLabelDao != null) {
      return _shopLabelDao;
    } else {
      synchronized(this) {
        if(_shopLabelDao == null) {
          _shopLabelDao = new ShopLabelDaoImpl(this);
        }
        return _shopLabelDao;
      }
    }
  }

  /**
   * productLabelAssociationDao returns DeletableDao, backed by ProductLabelAssociationDaoImpl.
   * This is the last of the 22 getters.
   */
  @Override
  public DeletableDao productLabelAssociationDao() {
    // Built once on first use; the volatile field lets the unlocked read see it fully built.
    if (_productLabelAssociationDao != null) {
      return _productLabelAssociationDao;
    } else {
      synchronized(this) {
        if(_productLabelAssociationDao == null) {
          _productLabelAssociationDao = new ProductLabelAssociationDaoImpl(this);
        }
        return _productLabelAssociationDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the converters its implementing class reports.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room compares this map with the converter instances given to it when the database is built.
    // A converter listed here that was not supplied stops the build with an error naming the DAO.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the declared return types of the getters, not the implementing classes. Each of the
    // 22 entries therefore pairs with exactly one getter above.
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SimpleSaveDao.class, PictureDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IdentifiedDao.class, ProductPictureDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityDao.class, SkuPriceDaoImpl.getRequiredConverters());
    // SaleDao and GiftDao take their converter lists from SaleDao2 and GiftDao2, and
    // PurchaseStateDao from PurchasedStateDao. These are the same classes their getters construct.
    _typeConvertersMap.put(SaleDao.class, SaleDao2.getRequiredConverters());
    _typeConvertersMap.put(PurchaseStateDao.class, PurchasedStateDao.getRequiredConverters());
    _typeConvertersMap.put(FeaturedDao.class, FeaturedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FeaturedPopupDao.class, FeaturedPopupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GiftDao.class, GiftDao2.getRequiredConverters());
    _typeConvertersMap.put(SinglePuzzleDao.class, InstalledPuzzleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PuzzleDao2.class, ShowcasePuzzleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShowcaseBlockDao.class, ShowcaseBlockDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BlockOrderDao.class, ShowcaseBlocksOrderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PuzzleDao.class, ShowcasePuzzleBlockDao.getRequiredConverters());
    _typeConvertersMap.put(ClearableItemDao.class, ShowcasePromoBannerDao.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, PromoBannerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ElementDao.class, ShowcaseContentDao.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, ShowcaseLabelDao.getRequiredConverters());
    _typeConvertersMap.put(PuzzleRelationDao.class, PuzzleLabelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LabelBatchDao.class, ShopLabelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeletableDao.class, ProductLabelAssociationDaoImpl.getRequiredConverters());
    // Returns a new map on each call, so nothing here caches the result between calls.
    return _typeConvertersMap;
  }
}
