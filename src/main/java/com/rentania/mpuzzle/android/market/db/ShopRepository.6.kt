package com.rentania.mpuzzle.android.market.db

import android.content.Context
import androidx.room.withTransaction
import com.rentania.mpuzzle.android.market.api.IShopRepository
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import products.filter.ProductFilterSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notification2.ShowcaseMapper
import app.puzzle.model.Delivery
import app.puzzle.model.ProductPicture
import app.puzzle.model.Purchase2
import app.db.query.Condition

/**
 * Shop data access: maps DAO entities to domain models and builds product queries through
 * ProductFilterSource.
 */
class ShopRepository(
    private val context: Context,
    private val database: ProductFilterSource
) : IShopRepository {

    override suspend fun getShowcaseBlocks() = getDatabase()
        .showcaseBlockDao()
        .getAll()
        .map { entity -> ShowcaseMapper.convertToShowcaseBlock(entity) }

    override fun getShowcaseLabels() = getDatabase()
        .showcaseLabelsDao()
        .getAllLabels()
        .map { ShowcaseMapper.convert(it) }

    /**
     * Null when no puzzle row has this id.
     */
    override suspend fun getSinglePuzzle(singlePuzzleId: Long) = getDatabase()
        .singlePuzzlesDao()
        .loadShowcasePuzzle(singlePuzzleId)?.let { ShowcaseMapper.toDomain(it) }

    override suspend fun getSinglePuzzles(puzzleIds: List<Long>) = getDatabase()
        .singlePuzzlesDao()
        .loadSinglePuzzles(puzzleIds)
        .map { ShowcaseMapper.toDomain(it) }

    override suspend fun getSinglePuzzlesCount() = getDatabase()
        .singlePuzzlesDao()
        .getCount()

    override suspend fun getSinglePuzzlesExclude(puzzleIds: List<Long>) = getDatabase()
        .singlePuzzlesDao()
        .loadSinglePuzzlesExclude(puzzleIds)
        .map { ShowcaseMapper.toDomain(it) }

    /**
     * Filtering and querying run on the IO dispatcher.
     */
    override suspend fun getSuggestedEmptyProducts() = withContext(Dispatchers.IO) {
        // Returns at most 30 products, newest by created_at first.
        val filter = database.excludePurchasedIncludePaidOnly()
        queryProducts(
            filter,
            30,
            " created_at DESC "
        )
    }

    override suspend fun getTopPacksProducts() = withContext(Dispatchers.IO) {
        val filter = database.toppackFilter()
        queryProducts(filter)
    }

    override suspend fun getUninstalledProducts(searchText: String?) =
        withContext(Dispatchers.IO) {
            val filter = database.byNotPurchasedState()
            // The search condition is added only when searchText is non-null.
            searchText?.run { filter.and(database.bySearchText(searchText, false)) }
            // Most relevant first; ties fall back to price, ascending by SQL default.
            val orderBy =
                "${ProductFilterSource.COLS.RELEVANCE} DESC, ${ProductFilterSource.COLS.PRICE}"
            val skuIds =
                getDatabase().puzzleIapDao().getAll().map { it.sku_id }
            // Excludes every SKU already stored in the IAP table, so skuIds [a, b] becomes "NOT IN
            // ('a','b')".
            filter.and(
                "${ProductFilterSource.COLS.SKU} NOT IN ('${skuIds.joinToString("','")}')",
                Condition.OperationType.AND
            )
            queryProducts(filter, limit = 30, orderBy = orderBy)
        }

    override fun hasGifts() = getDatabase().giftsDao().hasGifts()

    override suspend fun insertGifts(gifts: List<Delivery>) {
        val db = getDatabase().giftsDao()
        // Stored gifts are replaced, not merged; an empty list leaves the table empty.
        db.deleteAll()
        val entities = gifts.map { ShowcaseMapper.convert(it) }
        getDatabase().giftsDao().insert(entities)
    }

    override suspend fun isPurchased(
        code: String,
        type: Purchase2.PurchaseState
    ) =
        getDatabase().purchasedStateDao().isPurchased(code, type.code)

    override suspend fun isSinglePuzzleExistOnAccount(singlePuzzleId: Long) =
        getDatabase().accountSinglePuzzleDao().isExist(singlePuzzleId)

    override suspend fun saveAccountSinglePuzzle(item: AccountSinglePuzzle) {
        // Account row and showcase row are written in one transaction, so both are saved or
        // neither is.
        getDatabase().withTransaction {
            val dao = getDatabase().accountSinglePuzzleDao()
            val accountSinglePuzzleEntity = ShowcaseMapper.toEntity(item)
            dao.save(accountSinglePuzzleEntity)
            val daoShowcase = getDatabase().singlePuzzlesDao()
            val showcaseEntity = ShowcaseMapper.convert(item.singlePuzzle)
            daoShowcase.save(showcaseEntity)
        }
    }

    override suspend fun saveAccountSinglePuzzles(items: List<AccountSinglePuzzle>) {
        // One transaction for the whole list: a failure on any item leaves none of them saved.
        getDatabase().withTransaction {
            val dao = getDatabase().accountSinglePuzzleDao()
            val daoShowcase = getDatabase().singlePuzzlesDao()
            val entities = items.map { ShowcaseMapper.toEntity(it) }
            // Per item, the showcase puzzle held by the entity is saved before its account row.
            entities.forEach {
                daoShowcase.save(it.single_puzzle)
                dao.save(it)
            }
        }
    }

    override suspend fun saveProductPicture(item: ProductPicture) {
        val dao = getDatabase().productPictureDao()
        val entity = ShowcaseMapper.toEntity(item)
        dao.save(entity)
    }

    companion object
}
