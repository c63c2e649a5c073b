/*
 * Declares the Room database for the shop's stores, from categories, products and prices to
 * showcase blocks, banners and labels, each reached through one abstract accessor.
 */
package com.rentania.mpuzzle.android.market.db.room

import androidx.room.RoomDatabase
import app.dao.BannerDao
import app.dao.BlockOrderDao
import app.dao.CategoryDao
import app.dao.ClearableItemDao
import app.dao.DeletableDao
import app.dao.ElementDao
import app.dao.EntityDao
import app.dao.FeaturedDao
import app.dao.FeaturedPopupDao
import app.dao.GiftDao
import app.dao.IdentifiedDao
import app.dao.LabelBatchDao
import app.dao.LabelDao
import app.dao.ProductDao
import app.dao.PurchaseStateDao
import app.dao.PuzzleDao
import app.dao.PuzzleDao2
import app.dao.PuzzleRelationDao
import app.dao.SaleDao
import app.dao.ShowcaseBlockDao
import app.dao.SimpleSaveDao
import app.dao.SinglePuzzleDao

/**
 * The shop database: one abstract accessor per store, each implemented by the generated
 * DBShopRoomImpl_Impl. Callers use the accessor names, so renaming one breaks every call site.
 */
abstract class DBShopRoomImpl : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun productDao(): ProductDao
    /**
     * Accessor names here need not match the DAO type names. For example, pictureDao returns
     * SimpleSaveDao, so match an accessor by its return type before reusing it.
     */
    abstract fun pictureDao(): SimpleSaveDao
    abstract fun productPictureDao(): IdentifiedDao
    abstract fun skuPricesDao(): EntityDao
    abstract fun salesDao(): SaleDao
    abstract fun purchasedStateDao(): PurchaseStateDao
    abstract fun featuredDao(): FeaturedDao
    abstract fun featuredPopupDao(): FeaturedPopupDao
    abstract fun giftsDao(): GiftDao
    /**
     * These two names are alike but return different types, SinglePuzzleDao and PuzzleDao2, so
     * choose between them by type.
     */
    abstract fun accountSinglePuzzleDao(): SinglePuzzleDao
    abstract fun singlePuzzlesDao(): PuzzleDao2
    abstract fun showcaseBlockDao(): ShowcaseBlockDao
    /**
     * Block order has its own DAO, separate from showcaseBlockDao.
     */
    abstract fun showcaseBlockOrderDao(): BlockOrderDao
    abstract fun showcaseBlocksPuzzlesDao(): PuzzleDao
    abstract fun showcaseBlocksPromoBannersDao(): ClearableItemDao
    abstract fun showcasePromoBannerDao(): BannerDao
    abstract fun showcaseContentDao(): ElementDao
    /**
     * The four label accessors below each return a distinct DAO type, so none can stand in for
     * another.
     */
    abstract fun showcaseLabelsDao(): LabelDao
    abstract fun puzzleLabelDao(): PuzzleRelationDao
    abstract fun shopLabelDao(): LabelBatchDao
    abstract fun productLabelAssociationDao(): DeletableDao
}
