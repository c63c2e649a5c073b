package com.rentania.mpuzzle.android.market.db

import com.rentania.mpuzzle.android.market.api.ShopRepositoryInterface
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import products.filter.ProductFilterSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notification2.ShowcaseMapper
import app.puzzle.model.Product
import app.puzzle.model.Purchase2
import app.puzzle.model.SkuPriceInfo

class ShopRepository : ShopRepositoryInterface {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var productFilterSource: ProductFilterSource

    companion object


    override suspend fun updateShowcaseBlockOrders(blocks: List<BlocksOrder>) {
        getDatabase().showcaseBlockOrderDao().save(blocks.map {
            ShowcaseMapper.convertToDBShowcaseBlockOrder(it)
        })
        // Pruning runs after the save and is given the incoming orders, so the rows just written
        // are in place before old ones are removed.
        deleteOldBlocksOrders(blocks)
    }

    override suspend fun updateShowcaseBlocks(blocks: List<BlockInfo>) {
        val list = blocks.map { ShowcaseMapper.convertToDBShowcaseBlock(it) }
        getDatabase().showcaseBlockDao().save(list)
        // Pruning is given the mapped database rows, not the incoming BlockInfo list.
        deleteOldBlocks(list)
    }

    override suspend fun updateShowcaseLabels(labels: List<ShowcaseLabel>) {
        getDatabase().showcaseLabelsDao().also {
            // Unlike the block updates, labels are pruned by id before saving.
            it.deleteElementsNotInList(labels.map { label -> label.id })
        }.save(labels.map { ShowcaseMapper.convertShowcaseLabel(it) }
        )
    }

    override suspend fun updateSinglePuzzles(items: List<SinglePuzzle>) {
        getDatabase().singlePuzzlesDao().save(items.map { singlePuzzle -> ShowcaseMapper.convert(singlePuzzle) })
    }

    override suspend fun updateSkuPrices(skuPrices: List<SkuPriceInfo>) {
        getDatabase().skuPricesDao().save(skuPrices.map { skuPriceInfo -> ShowcaseMapper.toSkuPriceEntity(skuPriceInfo) })
    }


    /**
     * Moves the blocking database read off the caller's thread. getProduct alone runs wherever it
     * is called.
     */
    override suspend fun getProductAsync(productCode: String):Product? = withContext(Dispatchers.IO) {
        getProduct(productCode)
    }

    override fun getMyCollectionFeaturedProducts(productCode: String): List<Product> = getProducts(productFilterSource.myCollectionFeaturedProducts(productCode))

    override fun getProduct(productCode: String): Product? =
        ShowcaseMapper.convertToProduct(getDatabase().productDao().getProduct(productCode))

    override fun savePurchasedState(states: List<Purchase2>) {
        val list = states.map {
            ShowcaseMapper.convertToDBPurchasedState(it)
        }
        getDatabase().purchasedStateDao().save(list)
    }
}
