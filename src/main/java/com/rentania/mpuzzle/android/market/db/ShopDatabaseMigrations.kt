/*
 * Defines the Room schema migrations for the shop database, one object per step from version 1 up
 * to version 8. Each Migration runs raw SQL in migrate to create tables and add columns, so the
 * file on disk reaches the schema the next version expects. Room chains the steps in order when it
 * opens an older database: a version 3 file runs 3→4, then 4→5, and so on through 7→8. Some tables
 * are altered here but never created, such as category, product and sales, so they must already
 * exist in the version 1 schema.
 */
package com.rentania.mpuzzle.android.market.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds each migration as a single shared value, so the database builder can register the same
 * instances.
 */
object ShopDatabaseMigrations {

    /**
     * Adds the installed single puzzle table, the showcase tables with their join tables, and a
     * nullable preview_url column on category.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {

        override fun migrate(db: SupportSQLiteDatabase) {

            // The new table starts empty, so its NOT NULL columns need no defaults, unlike the NOT
            // NULL columns added to existing tables in later steps.
            db.execSQL(
                "CREATE TABLE `installed_single_puzzle` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`is_subscription` INTEGER NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )

            db.execSQL("CREATE TABLE `showcase_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // showcase_blocks_order references showcase_blocks before that table is created.
            // SQLite checks foreign key targets only when rows are written, so this order of
            // statements still succeeds. The (type, id) key matches the composite primary key of
            // showcase_blocks, and deleting a block cascades to its order row.
            db.execSQL("CREATE TABLE `showcase_blocks_order` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`), FOREIGN KEY(`type`, `id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE TABLE `showcase_blocks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `category_id` INTEGER, PRIMARY KEY(`type`, `id`))")
            // Promo banner ids are AUTOINCREMENT, while the other showcase tables take ids
            // supplied with each row.
            db.execSQL("CREATE TABLE `showcase_promo_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `link` TEXT, `image_url` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER )")
            // Each content row points at its block through (block_type, block_id) and is removed
            // with that block by ON DELETE CASCADE.
            db.execSQL("CREATE TABLE `showcase_content` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER, `block_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE TABLE `showcase_puzzle` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `purchase_type` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `showcase_puzzles_labels` (`puzzle_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`puzzle_id`, `label_id`), FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `showcase_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.execSQL("CREATE TABLE `showcase_blocks_puzzles` (`block_id` INTEGER NOT NULL, `puzzle_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `puzzle_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The banner link key includes block_type, so the same block id under two types can
            // hold the same banner. showcase_blocks_puzzles, by contrast, keys only on (block_id,
            // puzzle_id).
            db.execSQL("CREATE TABLE `showcase_blocks_promo_banners` (`block_id` INTEGER NOT NULL, `banner_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `block_type`, `banner_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`banner_id`) REFERENCES `showcase_promo_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // The column is nullable, so existing category rows simply get NULL and no default is
            // needed.
            db.execSQL("ALTER TABLE `category` ADD COLUMN `preview_url` TEXT ")
        }
    }

    /**
     * Adds shop labels and their link to products, plus description, sharing, gradient and pattern
     * columns on category and product.
     */
    val MIGRATION_2_3 = object : Migration(2, 3) {

        override fun migrate(db: SupportSQLiteDatabase) {

            db.execSQL("CREATE TABLE `shop_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // The link refers to product by code, not by id. SQLite requires product.code to be
            // the primary key or covered by a unique index; otherwise, with foreign keys enabled,
            // writes here fail with a foreign key mismatch.
            db.execSQL("CREATE TABLE `product_label_association` (`product_code` TEXT NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`product_code`, `label_id`), FOREIGN KEY(`product_code`) REFERENCES `product`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `shop_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            db.execSQL("ALTER TABLE `category` ADD COLUMN `description` TEXT")
            // SQLite will not add a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required here; it also fills every existing category row with 0.
            db.execSQL("ALTER TABLE `category` ADD COLUMN `isSharing` INTEGER NOT NULL DEFAULT 0")
            // Category columns use camelCase while the product columns below use snake_case. Each
            // name has to match the entity's column name exactly, because Room checks the migrated
            // schema against its entities.
            db.execSQL("ALTER TABLE `category` ADD COLUMN `bannerGradientColor1` TEXT")
            db.execSQL("ALTER TABLE `category` ADD COLUMN `bannerGradientColor2` TEXT")
            db.execSQL("ALTER TABLE `category` ADD COLUMN `bgGradientColor1` TEXT")
            db.execSQL("ALTER TABLE `category` ADD COLUMN `bgGradientColor2` TEXT")
            db.execSQL("ALTER TABLE `category` ADD COLUMN `patternUrl` TEXT")

            db.execSQL("ALTER TABLE `product` ADD COLUMN `subtitle` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `description` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `banner_url` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `banner_gradient_color_1` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `banner_gradient_color_2` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `bg_gradient_color_1` TEXT")
            db.execSQL("ALTER TABLE `product` ADD COLUMN `bg_gradient_color_2` TEXT")
        }
    }

    /**
     * Creates the gifts table; it starts empty, so none of its NOT NULL columns needs a default.
     */
    val MIGRATION_3_4 = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE `gifts` (`id` INTEGER NOT NULL, `productCode` TEXT NOT NULL, `state` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `url` TEXT NOT NULL, `hash` TEXT NOT NULL, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /**
     * Gives existing installed puzzles share_type 0 and is_roulette 0. It also creates
     * product_picture, where available_date and name are the only nullable columns.
     */
    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `installed_single_puzzle` ADD COLUMN `share_type` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `installed_single_puzzle` ADD COLUMN `is_roulette` INTEGER NOT NULL DEFAULT 0")

            db.execSQL("CREATE TABLE `product_picture` (`id` INTEGER NOT NULL, `product_code` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_vip_only` INTEGER NOT NULL, `available_date` INTEGER, `name` TEXT, `description` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /**
     * Existing installed puzzles get source 0.
     */
    val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `installed_single_puzzle` ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds draw_type with default 0 to both label tables, optional product references to showcase
     * puzzles, and nullable styling and content columns to showcase blocks.
     */
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {

            //ShowcaseLabelEntity
            db.execSQL("ALTER TABLE `showcase_label` ADD COLUMN `draw_type` INTEGER NOT NULL DEFAULT 0")

            //ShowcasePuzzleEntity
            db.execSQL("ALTER TABLE `showcase_puzzle` ADD COLUMN `product_id` INTEGER")
            // Both product reference columns are nullable, so showcase puzzles stored before this
            // step keep NULL in them.
            db.execSQL("ALTER TABLE `showcase_puzzle` ADD COLUMN `product_code` TEXT")

            //ShopLabelEntity
            db.execSQL("ALTER TABLE `shop_label` ADD COLUMN `draw_type` INTEGER NOT NULL DEFAULT 0")

            //ShowcaseBlockEntity
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_url` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `tags` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `description` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `icon_url` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `image_url` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_gradient_color_1` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_gradient_color_2` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `bg_gradient_color_1` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `bg_gradient_color_2` TEXT")
            db.execSQL("ALTER TABLE `showcase_blocks` ADD COLUMN `pattern_url` TEXT")
        }
    }

    /**
     * Adds sku to product and sales, a coins count on sales that defaults to 0, and the sku_price
     * table keyed by sku.
     */
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `product` ADD COLUMN `sku` TEXT")
            db.execSQL("ALTER TABLE `sales` ADD COLUMN `sku` TEXT")
            db.execSQL("ALTER TABLE `sales` ADD COLUMN `coins` INTEGER NOT NULL DEFAULT 0")

            // IF NOT EXISTS lets this statement pass when sku_price is already present; the plain
            // CREATE TABLE statements in the earlier steps raise an error on an existing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sku_price` (`sku` TEXT NOT NULL, `price` TEXT NOT NULL, `price_code` TEXT NOT NULL, `price_amount_micros` INTEGER NOT NULL, PRIMARY KEY(`sku`))")
        }
    }
}
