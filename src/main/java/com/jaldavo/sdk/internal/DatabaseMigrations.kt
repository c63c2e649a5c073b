/*
 * Holds one Room Migration object per schema step from version 1 up to 10, and each step moves the
 * database forward by exactly one version. Every step sends SQL strings to the db's z0 in a fixed
 * order: CREATE TABLE statements for new tables, then ALTER TABLE ADD COLUMN statements for fields
 * on existing ones. The steps keep no state of their own. The only shared code is hasColumn, which
 * the 9-to-10 step uses to inspect the schema before altering it.
 */
package com.jaldavo.sdk.internal

import androidx.room.migration.Migration

object DatabaseMigrations {

    /**
     * Version 1 to 2 adds the showcase tables and a nullable category.preview_url, which existing
     * categories read as NULL. showcase_blocks is keyed by the pair (type, id), so every table
     * that points at a block stores both parts. For example, deleting a block of type X with id 5
     * cascades to rows holding block_type X and block_id 5.
     */
    val migration1To2 = object : Migration(1, 2) {
        override fun b(db: lE4) {
            // Create new tables
            db.z0("CREATE TABLE `installed_single_puzzle` (`id` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.z0("CREATE TABLE `showcase_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // SQLite accepts a foreign key that names a table not yet created, which is why this
            // table can be created before showcase_blocks.
            db.z0("CREATE TABLE `showcase_blocks_order` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`), FOREIGN KEY(`type`, `id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.z0("CREATE TABLE `showcase_blocks` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `action` TEXT NOT NULL, `type` TEXT NOT NULL, `category_id` INTEGER, PRIMARY KEY(`type`, `id`))")
            // This is the only table in this step declared AUTOINCREMENT, so SQLite never reuses
            // the id of a deleted banner.
            db.z0("CREATE TABLE `showcase_promo_banner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `link` TEXT, `image_url` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER )")
            db.z0("CREATE TABLE `showcase_content` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_id` INTEGER, `product_code` TEXT, `category_id` INTEGER, `block_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.z0("CREATE TABLE `showcase_puzzle` (`id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `purchase_type` INTEGER NOT NULL, `coins` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // This join table links puzzles and labels. Both keys cascade, so removing either a
            // puzzle or a label also removes its link rows.
            db.z0("CREATE TABLE `showcase_puzzles_labels` (`puzzle_id` INTEGER NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`puzzle_id`, `label_id`), FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `showcase_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The key is (block_id, puzzle_id) without block_type, so a puzzle id pairs only once
            // with a given block id across all block types. The banner join on the next line puts
            // block_type into its key instead.
            db.z0("CREATE TABLE `showcase_blocks_puzzles` (`block_id` INTEGER NOT NULL, `puzzle_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `puzzle_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`puzzle_id`) REFERENCES `showcase_puzzle`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            db.z0("CREATE TABLE `showcase_blocks_promo_banners` (`block_id` INTEGER NOT NULL, `banner_id` INTEGER NOT NULL, `block_type` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`block_id`, `block_type`, `banner_id`), FOREIGN KEY(`block_type`, `block_id`) REFERENCES `showcase_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`banner_id`) REFERENCES `showcase_promo_banner`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            // Alter category table
            db.z0("ALTER TABLE `category` ADD COLUMN `preview_url` TEXT ")
        }
    }

    /**
     * Version 2 to 3 adds shop labels and their link to products by product code, and extends
     * category and product with text, color and pattern fields.
     */
    val migration2To3 = object : Migration(2, 3) {
        override fun b(db: lE4) {
            db.z0("CREATE TABLE `shop_label` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `bg_color` TEXT NOT NULL, `text_color` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.z0("CREATE TABLE `product_label_association` (`product_code` TEXT NOT NULL, `label_id` INTEGER NOT NULL, PRIMARY KEY(`product_code`, `label_id`), FOREIGN KEY(`product_code`) REFERENCES `product`(`code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`label_id`) REFERENCES `shop_label`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

            db.z0("ALTER TABLE `category` ADD COLUMN `description` TEXT")
            // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT 0 is
            // required here and existing categories get isSharing = 0. The other added columns are
            // nullable and read NULL.
            db.z0("ALTER TABLE `category` ADD COLUMN `isSharing` INTEGER NOT NULL DEFAULT 0")
            db.z0("ALTER TABLE `category` ADD COLUMN `bannerGradientColor1` TEXT")
            db.z0("ALTER TABLE `category` ADD COLUMN `bannerGradientColor2` TEXT")
            db.z0("ALTER TABLE `category` ADD COLUMN `bgGradientColor1` TEXT")
            db.z0("ALTER TABLE `category` ADD COLUMN `bgGradientColor2` TEXT")
            db.z0("ALTER TABLE `category` ADD COLUMN `patternUrl` TEXT")

            db.z0("ALTER TABLE `product` ADD COLUMN `subtitle` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `description` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `banner_url` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `banner_gradient_color_1` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `banner_gradient_color_2` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `bg_gradient_color_1` TEXT")
            db.z0("ALTER TABLE `product` ADD COLUMN `bg_gradient_color_2` TEXT")
        }
    }

    /**
     * gifts stores productCode without a foreign key, so deleting a product row cascades to no
     * gift rows.
     */
    val migration3To4 = object : Migration(3, 4) {
        override fun b(db: lE4) {
            db.z0(
                "CREATE TABLE `gifts` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`productCode` TEXT NOT NULL, " +
                        "`state` INTEGER NOT NULL, " +
                        "`updatedAt` INTEGER NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`hash` TEXT NOT NULL, " +
                        "`is_completed` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    val migration4To5 = object : Migration(4, 5) {
        override fun b(db: lE4) {

            // Both new flags are NOT NULL with DEFAULT 0, so every puzzle already installed reads
            // share_type 0 and is_roulette 0.
            db.z0("ALTER TABLE `installed_single_puzzle` ADD COLUMN `share_type` INTEGER NOT NULL DEFAULT 0")
            db.z0("ALTER TABLE `installed_single_puzzle` ADD COLUMN `is_roulette` INTEGER NOT NULL DEFAULT 0")

            // Only available_date and name may be NULL. product_code has no foreign key, so
            // pictures are not removed along with their product.
            db.z0("CREATE TABLE `product_picture` (`id` INTEGER NOT NULL, `product_code` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `position` INTEGER NOT NULL, `is_vip_only` INTEGER NOT NULL, `available_date` INTEGER, `name` TEXT, `description` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    val migration5To6 = object : Migration(5, 6) {
        override fun b(db: lE4) {
            // Existing installed puzzles get source 0 through the default.
            db.z0("ALTER TABLE `installed_single_puzzle` ADD COLUMN `source` INTEGER NOT NULL DEFAULT 0")

        }
    }

    /**
     * Version 6 to 7 only adds columns. Apart from the two draw_type flags, which default to 0,
     * all of them are nullable and existing rows read NULL.
     */
    val migration6To7 = object : Migration(6, 7) {
        override fun b(db: lE4) {
            // showcase labels
            db.z0("ALTER TABLE `showcase_label` ADD COLUMN `draw_type` INTEGER NOT NULL DEFAULT 0")

            // puzzles
            db.z0("ALTER TABLE `showcase_puzzle` ADD COLUMN `product_id` INTEGER")
            db.z0("ALTER TABLE `showcase_puzzle` ADD COLUMN `product_code` TEXT")

            // shop labels
            db.z0("ALTER TABLE `shop_label` ADD COLUMN `draw_type` INTEGER NOT NULL DEFAULT 0")

            // showcase blocks
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_url` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `tags` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `description` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `icon_url` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `image_url` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_gradient_color_1` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `banner_gradient_color_2` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `bg_gradient_color_1` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `bg_gradient_color_2` TEXT")
            db.z0("ALTER TABLE `showcase_blocks` ADD COLUMN `pattern_url` TEXT")
        }
    }

    /**
     * Migrate database Version #7 to #8.
     * Adds the `sku` column to the `product` and `sales` tables, the `coins` column to `sales`
     * and the `sku_price` table.
     */
    val migration7To8 = object : Migration(7, 8) {
        override fun b(db: lE4) {
            db.z0("ALTER TABLE `product` ADD COLUMN `sku` TEXT")
            db.z0("ALTER TABLE `sales` ADD COLUMN `sku` TEXT")
            // Existing sales rows get coins 0 from the default, while the two new sku columns
            // start as NULL.
            db.z0("ALTER TABLE `sales` ADD COLUMN `coins` INTEGER NOT NULL DEFAULT 0")
            // IF NOT EXISTS makes this statement a no-op when sku_price is already present, and
            // that table keeps its current columns. Since sku is the key, there is one price row
            // per sku.
            db.z0(
                "CREATE TABLE IF NOT EXISTS `sku_price` (" +
                        "`sku` TEXT NOT NULL, " +
                        "`price` TEXT NOT NULL, " +
                        "`price_code` TEXT NOT NULL, " +
                        "`price_amount_micros` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`sku`)" +
                        ")"
            )
        }
    }

    /**
     * Migrate database Version #8 to #9.
     * Adds the `shop_blocks` and `shop_block_content_item` tables and the `product_custom_covers` table.
     */
    val migration8To9 = object : Migration(8, 9) {
        // shop_blocks uses the same (type, id) key as showcase_blocks, but keeps its ordering in
        // block_order inside the row. shop_block_content_item is keyed by (block_type, block_id,
        // id), so item 7 may sit in block (X, 1) and block (X, 2) at once, whereas
        // showcase_content is keyed by id alone. Deleting a shop block cascades to its items.
        override fun b(db: lE4) {
            // New shop blocks table.
            db.z0(
                "CREATE TABLE IF NOT EXISTS `shop_blocks` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`size` INTEGER NOT NULL, " +
                        "`block_order` INTEGER NOT NULL, " +
                        "`action` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`content_source` TEXT, " +
                        "`category_id` INTEGER, " +
                        "`tags` TEXT, " +
                        "PRIMARY KEY(`type`, `id`)" +
                        ")"
            )

            // New table for content items attached to shop blocks.
            db.z0(
                "CREATE TABLE IF NOT EXISTS `shop_block_content_item` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`product_id` INTEGER, " +
                        "`product_code` TEXT, " +
                        "`block_id` INTEGER NOT NULL, " +
                        "`block_type` TEXT NOT NULL, " +
                        "`item_order` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`block_type`, `block_id`, `id`), " +
                        "FOREIGN KEY(`block_type`, `block_id`) REFERENCES `shop_blocks`(`type`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE" +
                        ")"
            )

            // product_code is the key, so each product code has at most one cover. There is no
            // foreign key, and the statement does nothing if the table already exists.
            db.z0("CREATE TABLE IF NOT EXISTS product_custom_covers (product_code TEXT NOT NULL, cover_url TEXT NOT NULL, is_purchased_with_product INTEGER NOT NULL, PRIMARY KEY(product_code));")

        }
    }

    /**
     * Migrate database Version #9 to #10.
     * Adds `payment_type` column to `purchased_state` table if it is missing.
     */
    val migration9To10 = object : Migration(9, 10) {
        override fun b(db: lE4) {
            // Checking first lets the step run on a purchased_state that already has payment_type,
            // where SQLite would otherwise reject adding a column with an existing name.
            if (!hasColumn(db, tableName = "purchased_state", columnName = "payment_type")) {
                // The column is nullable with no default, so existing purchases read NULL for
                // payment_type.
                db.z0("ALTER TABLE `purchased_state` ADD COLUMN `payment_type` INTEGER")
            }
        }
    }

    private fun hasColumn(
        db: lE4,
        tableName: String,
        columnName: String
    ): Boolean {
        // use closes the cursor on every exit, including the early return from inside the loop.
        db.C1("PRAGMA table_info(`$tableName`)").use { cursor ->
            val nameColumnIndex = cursor.getColumnIndex("name")
            while (cursor.moveToNext()) {
                if (cursor.getString(nameColumnIndex) == columnName) return true
            }
        }
        return false
    }
}
