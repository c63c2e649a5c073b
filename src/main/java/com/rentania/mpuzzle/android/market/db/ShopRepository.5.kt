package com.rentania.mpuzzle.android.market.db

import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import products.filter.ExistsPurchasedStatesFilter
import products.filter.ProductFilterSource
import app.notification2.ShowcaseMapper
import app.puzzle.model.Product
import app.puzzle.model.Purchase2
import app.db.query.ComparisonCondition
import app.db.query.ComparisonOperator
import app.db.query.GroupCondition
import app.db.query.LogicalOperator
import app.db.query.WhereClause
import sql.RawSqlStatement
import app.time.ServerTimeUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads shop and showcase data, with product filters coming from productFilterSource and rows
 * converted by ShowcaseMapper.
 */
class ShopRepository(private val productFilterSource: ProductFilterSource) : com.rentania.mpuzzle.android.market.api.ShopRepository
{
    companion object

    // region SHOP
    // ------------------------------------------------------------------------

    override suspend fun getProductsAsync(codes: List<String>): List<Product> =
        withContext(Dispatchers.IO) {
            getProducts(codes)
        }

    override suspend fun getProductsDiscount(): List<Product> =
        withContext(Dispatchers.IO) {
            // Active sales are judged against server time, not the device clock; a null result
            // counts as no active sales.
            val salesCodes = (db.salesDao().getActiveSales(ServerTimeUtils.getServerTimeMillis()) ?: ArrayList())
                .map { it.code }
            val filter = productFilterSource.productsDiscount(salesCodes)
            queryProducts(filter)
        }

    override suspend fun getProductsWithGifts(): List<Product> {
        // Rows the mapper cannot convert are dropped rather than failing the whole list.
        return db.productDao().getProductsWithGifts().mapNotNull {
            ShowcaseMapper.convertToProduct(it)
        }
    }



    override suspend fun getPurchasedProducts(): List<Product> =
        withContext(Dispatchers.IO) {
            queryProducts(productFilterSource.purchased())
        }

    // Tries a 730-day window first (730 × 86,400,000 = 63,072,000,000 ms), reading at most 50
    // matches and picking one at random; null only when both queries return nothing.
    override fun getRandomNextPuzzlesOfferProduct(): Product? =
        queryProducts(productFilterSource.getRandomNextPuzzlesOfferProduct(TimeUnit.DAYS.toMillis(730L)), 50, null)
            .shuffled().firstOrNull()
            // Fall back to the filter's default time range
            ?: queryProducts(productFilterSource.getRandomNextPuzzlesOfferProduct(), 50, null)
                .shuffled().firstOrNull()

    override fun getRestoredDailyProduct(): List<Product> {
        val states = listOf(Purchase2.State.RESTORED)
        val condition = GroupCondition(
            LogicalOperator.AND,
            ComparisonCondition("category_id", ComparisonOperator.EQUAL, 19),
            ExistsPurchasedStatesFilter(states)
        )
        // The WHERE clause requires both category 19 and a RESTORED purchase state; results are
        // newest first.
        val query = " \n                 SELECT * FROM product \n                 " + WhereClause(condition).build() +
            " \n                 ORDER BY created_at DESC \n                 "
        // A null result from the DAO yields an empty list.
        val productDetailList = db.productDao().rawQuery(RawSqlStatement(query)) ?: return ArrayList()

        // Every row must convert here; a null from the mapper throws instead of being dropped.
        return productDetailList.map { ShowcaseMapper.convertToProduct(it)!! }
    }

    override suspend fun getSalesExcludeProducts(productCodes: List<String>): List<String> {
        val sales = db.salesDao().getSalesExcludeProducts(productCodes)
        // A null or empty sales result gives an empty list.
        return if (!sales.isNullOrEmpty()) sales.map { it.code } else emptyList()
    }

    override suspend fun getSaleSkus() =
        db.salesDao().getSaleSkus()

    override suspend fun getShopCategoryProducts(categoryId: Long): List<Product> =
        withContext(Dispatchers.IO) {
            val categoryFilter = productFilterSource.getCategoryFilter(categoryId)
            queryProducts(categoryFilter)
        }

    override suspend fun getShopPacksProducts(includeFree: Boolean): List<Product> =
        withContext(Dispatchers.IO) {
            queryProducts(productFilterSource.shopFilter(includeFree))
        }

    // ------------------------------------------------------------------------
    // endregion

    // region SHOWCASE
    // ------------------------------------------------------------------------

    override suspend fun getShowcaseBlock(id: Long, type: BlockType): BlockInfo? {
        return db.showcaseBlockDao().getBlockByIdType(id, type)?.let {
            ShowcaseMapper.convertToShowcaseBlock(it)
        }
    }

    override suspend fun getShowcaseBlockOrders(): List<BlocksOrder> =
        withContext(Dispatchers.IO) {
            db.showcaseBlockOrderDao().getAll().map { ShowcaseMapper.convert(it) }
        }

    // ------------------------------------------------------------------------
    // endregion
}
