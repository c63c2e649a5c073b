package com.rentania.mpuzzle.android.market.db

import app.catalog.FeaturedItem
import app.db.entity.HiddenCodeEntity
import app.notification2.ShowcaseMapper
import app.puzzle.model.Offer
import app.puzzle.model.ProductPicture
import app.puzzle.model.Purchase2
import com.rentania.mpuzzle.android.market.api.ShopRepository as ShopRepositoryApi
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import products.filter.ProductFilterSource

// Saves and updates shop data such as product pictures, purchased states, puzzles, blocks,
// content, categories and featured items in the local database.
class ShopRepository(private val database: ProductFilterSource): ShopRepositoryApi {

    override suspend fun saveProductPictures(list: List<ProductPicture>) {
        val entities = list.map { ShowcaseMapper.toEntity(it) }
        getDatabase().productPictureDao().save(entities)
    }

    override fun savePurchasedState(state: Purchase2) {
        val stateDB = ShowcaseMapper.convertToDBPurchasedState(state)
        getDatabase().purchasedStateDao().save(stateDB)
    }

    override suspend fun savePurchasedStateAsync(states: List<Purchase2>) {
        val stateDB = states.map {
            ShowcaseMapper.convertToDBPurchasedState(it)
        }
        getDatabase().purchasedStateDao().saveAsync(stateDB)
    }

    override suspend fun saveSinglePuzzle(puzzle: SinglePuzzle) {
        val entity = ShowcaseMapper.convert(puzzle)
        getDatabase().singlePuzzlesDao().save(entity)
    }

    override suspend fun setProductVisible(productCode: String, visible: Boolean) {
        // The entity stores a hidden flag, so visibility is inverted: visible = true saves hidden
        // = false.
        getDatabase().productDao()
            .update(HiddenCodeEntity(productCode, !visible))
    }

    override suspend fun updateBlocksPromoBanners(blocksBanners: List<BlocksPromoBannersItem>) {
        val showcaseBlocksPromoBannersDao = getDatabase().showcaseBlocksPromoBannersDao()
        // The table is cleared before the new list is mapped and saved, so the stored rows always
        // match the latest list; if mapping throws, the table is left empty.
        showcaseBlocksPromoBannersDao.clearTable()
        val blocks = blocksBanners.map {
            ShowcaseMapper.convertBlocksPromoBanners(it)
        }
        showcaseBlocksPromoBannersDao.save(blocks)
    }

    override suspend fun updateBlocksPuzzles(blocksPuzzles: List<BlocksPuzzles>) {
        val showcaseBlocksPuzzlesDao = getDatabase().showcaseBlocksPuzzlesDao()
        // Same replace-all order as the promo banners: an empty list leaves no rows.
        showcaseBlocksPuzzlesDao.clearTable()
        val blocks = blocksPuzzles.map {
            ShowcaseMapper.convertBlocksPuzzles(it)
        }
        showcaseBlocksPuzzlesDao.save(blocks)
    }

    override suspend fun updateCategories(categories: List<Offer>) {
        val dbCategories = categories.map { ShowcaseMapper.convertToDbCategory(it) }
        getDatabase().categoryDao().save(dbCategories)
    }

    override suspend fun updateContent(items: List<ContentItem>) {
        val showcaseContentDao = getDatabase().showcaseContentDao()
        // Only rows whose id is missing from the new list are removed; the rest are then saved
        // over, not wiped first.
        showcaseContentDao.deleteElementsNotInList(items.map { it.id })
        val contentItems = items.map {
            ShowcaseMapper.convert(it)
        }
        showcaseContentDao.save(contentItems)
    }

    override suspend fun updateFeatured(featuredItems: List<FeaturedItem>, clean: Boolean) {
        // With clean, the saved list replaces all featured rows; without it, the items are saved
        // on top of the existing rows.
        if (clean) {
            getDatabase().featuredDao().deleteAll()
        }
        val featuredList = featuredItems.map { ShowcaseMapper.convertToDbFeatured(it) }
        getDatabase().featuredDao().save(featuredList)
    }
}
