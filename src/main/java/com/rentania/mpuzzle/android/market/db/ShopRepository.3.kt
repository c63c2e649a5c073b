package com.rentania.mpuzzle.android.market.db

import app.notification2.ShowcaseMapper
import app.puzzle.model.Offer
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentBanner
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import com.rentania.mpuzzle.android.showcase.SinglePuzzle

class ShopRepository : com.rentania.mpuzzle.android.market.api.ShopRepository {
    companion object

    /**
     * Returns null when no block matches both tag and type.
     */
    override suspend fun getBlockByTag(tag: String, type: BlockType): Block<SinglePuzzle>? {
        val blocks = getDatabase().showcaseBlockDao().getBlockByTag(tag, type)

        return blocks?.let {
            ShowcaseMapper.convertToShowcaseBlockPuzzles(it)
        }
    }

    override suspend fun getBlockContentFull(blockId: Long, type: BlockType): Block<ContentItemFull>? {
        val blocks = getDatabase().showcaseBlockDao().getBlockContent(blockId, type)

        return if (blocks != null) {
            ShowcaseMapper.convert(blocks)
        } else {
            return null
        }
    }

    override suspend fun getBlockPromoFull(id: Long, type: BlockType): Block<ContentBanner>? {
        val blocks = getDatabase().showcaseBlockDao().getBlockPromoFull(id, type)

        return if (blocks != null) {
            ShowcaseMapper.convert(blocks)
        } else {
            return null
        }
    }

    override suspend fun getBlockPuzzlesFull(id: Long, type: BlockType): Block<SinglePuzzle>? {
        val blocks = getDatabase().showcaseBlockDao().getBlockPuzzlesFull(id, type)

        return blocks?.let {
            ShowcaseMapper.convertToShowcaseBlockPuzzles(it)
        }
    }

    override suspend fun getBlocksPuzzles(puzzleId: Long): BlocksPuzzles? {
        val blocksPuzzles = getDatabase().showcaseBlocksPuzzlesDao().get(puzzleId)

        return blocksPuzzles?.let {
            ShowcaseMapper.convert(it)
        }
    }

    override suspend fun getCategories(): List<Offer> {
        val categories = getDatabase().categoryDao().getCategoriesOrderByWeight()
        return categories.map {
            // Output keeps the weight order from the query; any row the mapper turns into null
            // throws NullPointerException and fails the whole list.
            ShowcaseMapper.convertToCategory(it)!!
        }
    }

    override suspend fun getCategoriesExcludeIds(categoryIds: List<Long>): List<Long> {
        val categories = getDatabase().categoryDao().getCategoriesExcludeIds(categoryIds)

        // Null and empty query results both yield an empty list, so callers never receive null.
        return categories?.run {
            if (categories.isNotEmpty()) {
                map {
                    it.id
                }
            } else {
                listOf()
            }
        } ?: listOf()
    }

    override suspend fun getCategory(categoryId: Long): Offer? {
        // Gives the same result as getCategoryWithProducts, so products are always loaded here
        // too.
        return getCategoryWithProducts(categoryId)
    }

    override suspend fun getCategoryWithProducts(categoryId: Long): Offer? {
        // A missing row returns null before any mapping or product lookup.
        val category = getDatabase().categoryDao().getCategory(categoryId) ?: return null
        // convertToCategory must return non-null for a stored row; a null result throws
        // NullPointerException rather than returning null. Products are attached only after
        // conversion.
        return ShowcaseMapper.convertToCategory(category)!!.apply {
            products = getShopCategoryProducts(categoryId)
        }
    }

}
