/*
 * Implements the shop repository on a Room database file named shop.db, converting between domain
 * models and entities through ShowcaseMapper. Reads go through DAO methods or, for product lists,
 * through queryProducts, which builds raw SQL from conditions the ProductFilterSource supplies.
 * Writes either save lists as given, clear a table and refill it, or save and then delete rows
 * missing from the new list; a few writes that span tables run inside withTransaction. Suspend
 * wrappers move blocking calls onto Dispatchers.IO, while the non-suspend methods run on the
 * caller's thread.
 */
package com.rentania.mpuzzle.android.market.db

import android.content.Context
import androidx.room.Room
import com.rentania.mpuzzle.android.market.db.room.DBShopRoomImpl
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.showcase.BlockInfo
import products.filter.ProductFilterSource
import app.notification2.ShowcaseMapper
import app.puzzle.model.Product
import app.db.query.Condition
import app.db.query.WhereClause
import androidx.sqlite.db.SimpleSQLiteQuery
import app.puzzle.model.Offer
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentBanner
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup
import app.dto.FeaturedTarget
import app.puzzle.model.Delivery
import app.puzzle.model.ProductPicture
import app.puzzle.model.Purchase2
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import products.filter.ExistsPurchasedStatesFilter
import app.db.query.ComparisonCondition
import app.db.query.ComparisonOperator
import app.db.query.GroupCondition
import app.db.query.LogicalOperator
import app.time.ServerTimeUtils
import java.util.concurrent.TimeUnit
import androidx.room.withTransaction
import app.db.entity.HiddenCodeEntity
import app.showcase.model.BlockInfoEntity
import app.showcase.model.ShowcasePuzzleLabelsEntity
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import app.puzzle.model.Picture
import app.puzzle.model.ProductLabelAssociation
import app.puzzle.model.TimedOffer
import app.puzzle.model.SkuPriceInfo

/**
 * The context is used only to build the database; the filter source is kept for every filtered
 * product query.
 */
class ShopRepository(context: Context, filterProvider: ProductFilterSource) :
    com.rentania.mpuzzle.android.market.api.ShopRepository {
    /**
     * Supplies the conditions that queryProducts turns into WHERE clauses.
     */
    private val filterProvider: ProductFilterSource = filterProvider
    /**
     * The Room instance is built on first access and shared by every later call; Room opens and
     * migrates the file when it is first queried. The seven registered migrations cover versions 1
     * to 8. No destructive fallback is set, so a stored version with no migration path makes
     * opening fail.
     */
    private val database: DBShopRoomImpl by lazy {
        val builder = Room.databaseBuilder(
            context,
            DBShopRoomImpl::class.java,
            "shop.db"
        ).addMigrations(ShopDatabaseMigrations.MIGRATION_1_2)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_2_3)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_3_4)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_4_5)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_5_6)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_6_7)
            .addMigrations(ShopDatabaseMigrations.MIGRATION_7_8)
        builder.build()
    }


    // Removes local blocks that the server no longer sends.
    private suspend fun deleteOldBlocks(serverBlocks: List<BlockInfoEntity>) {
        // A null DAO result counts as no local blocks, so nothing is deleted.
        val localBlocks = getDatabase().showcaseBlockDao().getAll().orEmpty()

        for (localBlock in localBlocks) {
            // Matches on both id and type because blocks are keyed by (type, id): a local block
            // with id 5 and type A survives only if the server list holds id 5 with type A. An
            // empty server list deletes every local block. Each local block scans the whole server
            // list, so the work grows with local count times server count.
            val isBlockExist = serverBlocks.find {
                it.id == localBlock.id && it.type == localBlock.type
            }
            if (isBlockExist == null) {
                getDatabase().showcaseBlockDao().delete(localBlock)
            }
        }
    }

    // Removes local block orders that the server no longer sends.
    private suspend fun deleteOldBlocksOrders(serverBlocks: List<BlocksOrder>) {
        // A null DAO result counts as no local orders.
        val localBlocks = getDatabase().showcaseBlockOrderDao().getAll().orEmpty()

        for (localBlock in localBlocks) {
            // Keeps only orders whose id and type pair appears in the server list. With an empty
            // server list, all local orders are deleted.
            val isSettingExist = serverBlocks.find {
                it.id == localBlock.id && it.type == localBlock.type
            }
            if (isSettingExist == null) {
                getDatabase().showcaseBlockOrderDao().delete(localBlock)
            }
        }
    }

    /**
     * puzzlesCount goes into the filter and productsCount becomes the LIMIT; a value of 0 means no
     * limit.
     */
    override fun getBelvaDorProducts(puzzlesCount: Int, productsCount: Int): List<Product> =
        queryProducts(filterProvider.getBelvaDorFilter(puzzlesCount), productsCount)

    override suspend fun getAllSinglePuzzles(): List<SinglePuzzle> {
        val domainModels = ArrayList<SinglePuzzle>()
        val dbModels = getDatabase().singlePuzzlesDao().loadAllSinglePuzzles()
        dbModels.forEach { domainModels.add(with(ShowcaseMapper) { it.toDomain() }) }
        return domainModels
    }

    override suspend fun getAccountSinglePuzzle(id: Long): AccountSinglePuzzle? {
        val accountSinglePuzzleEntity = getDatabase().accountSinglePuzzleDao().get(id)
        // Returns null when no account row has this id.
        return if (accountSinglePuzzleEntity != null) {
            with(ShowcaseMapper) { accountSinglePuzzleEntity.toDomain() }
        } else {
            null
        }
    }

    override suspend fun getAccountSinglePuzzles(): List<AccountSinglePuzzle> {
        val accountSinglePuzzleEntities = getDatabase().accountSinglePuzzleDao().getAll().orEmpty()

        val singles = mutableListOf<AccountSinglePuzzle>()
        for (accountSinglePuzzleEntity in accountSinglePuzzleEntities) {
            // Entities that the mapper turns into null are skipped, so the list may hold fewer
            // items than the table has rows.
            with(ShowcaseMapper) { accountSinglePuzzleEntity.toDomain() }?.let { singles.add(it) }
        }
        return singles
    }

    override suspend fun deleteSales(productCodes: List<String>) {
        // Runs on the caller's coroutine without switching dispatcher.
        database.salesDao().deleteSales(productCodes)
    }

    override suspend fun deleteCategories(categories: List<Long>) {
        database.categoryDao().deleteCategories(categories)
    }


    override fun addProduct(product: Product) {
        database.productDao().save(ShowcaseMapper.convertToDBProduct(product))
    }

    /**
     * Builds a SELECT over product from the condition rendered by WhereClause, then appends an
     * order and an optional limit.
     */
    internal fun queryProducts(
        filter: Condition,
        limit: Int = 0,
        order: String? = null,
    ): List<Product> {
        var query = " SELECT * FROM product ${WhereClause(filter).build()} "

        // With order null, rows sort by weight DESC and then created_at DESC. A given order is
        // inserted as written, so callers pass SQL text such as " created_at DESC ".
        query += if (order == null) " ORDER BY weight DESC, created_at DESC" else " ORDER BY $order "
        // limit 30 appends " LIMIT 30"; 0 or a negative value leaves the result unbounded.
        if (limit > 0) {
            query += " LIMIT $limit"
        }

        // A null DAO result becomes an empty list.
        val products = database.productDao().rawQuery(SimpleSQLiteQuery(query)) ?: emptyList()
        // Every row must convert: a null from the mapper makes !! throw NullPointerException.
        return products.map { ShowcaseMapper.convertToProduct(it)!! }
    }

    /**
     * Returns the lazily built database, so the first call here triggers its creation.
     */
    internal fun getDatabase(): DBShopRoomImpl {
        return database
    }

    companion object {}

    override suspend fun getBlockByTag(tag: String, type: BlockType): Block<SinglePuzzle>? {
        // Returns null when no block has this tag and type; otherwise returns the block mapped
        // with its puzzles.
        val blocks = getDatabase().showcaseBlockDao().getBlockByTag(tag, type)

        return blocks?.let {
            ShowcaseMapper.convertToShowcaseBlockPuzzles(it)
        }
    }

    override suspend fun getBlockContentFull(blockId: Long, type: BlockType): Block<ContentItemFull>? {
        // Returns null when the DAO finds no block with this id and type.
        val blocks = getDatabase().showcaseBlockDao().getBlockContent(blockId, type)

        return if (blocks != null) {
            ShowcaseMapper.convert(blocks)
        } else {
            return null
        }
    }

    override suspend fun getBlockPromoFull(id: Long, type: BlockType): Block<ContentBanner>? {
        // Returns null when no block matches, otherwise the block with its banners.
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
        // Looks up the block and puzzle link for this puzzle id; returns null when none is stored.
        val blocksPuzzles = getDatabase().showcaseBlocksPuzzlesDao().get(puzzleId)

        return blocksPuzzles?.let {
            ShowcaseMapper.convert(it)
        }
    }

    override suspend fun getCategories(): List<Offer> {
        // A null DAO result gives an empty list, and each category must convert because of the !!.
        val categories = getDatabase().categoryDao().getCategoriesOrderByWeight().orEmpty()
        return categories.map {
            ShowcaseMapper.convertToCategory(it)!!
        }
    }

    override suspend fun getCategoriesExcludeIds(categoryIds: List<Long>): List<Long> {
        // Returns the ids of stored categories not in categoryIds, converted to Long. A null or
        // empty DAO result gives an empty list.
        val categories = getDatabase().categoryDao().getCategoriesExcludeIds(categoryIds)

        return categories?.run {
            if (categories.isNotEmpty()) {
                map {
                    it.id.toLong()
                }
            } else {
                listOf()
            }
        } ?: listOf()
    }

    override suspend fun getCategory(categoryId: Long): Offer? {
        // Delegates to getCategoryWithProducts, so a found offer also carries its products.
        return getCategoryWithProducts(categoryId)
    }

    override suspend fun getCategoryWithProducts(categoryId: Long): Offer? {
        // Returns null when no category row exists. Otherwise the products come from a separate
        // category-filtered query and are set on the converted offer.
        val category = getDatabase().categoryDao().getCategory(categoryId) ?: return null
        return ShowcaseMapper.convertToCategory(category)!!.apply {
            products = getShopCategoryProducts(categoryId)
        }
    }

    override fun getFavoriteProductCodes(serverFavorites: List<String>): List<String> {
        // The wish list filter is built from the server codes, so codes with no local product row
        // drop out of the result.
        val filter = filterProvider.getWishListFilter(favoriteItems = serverFavorites)
        return queryProducts(filter).map { product -> product.code }// filter IDs that exist in server response
    }

    /**
     * Moves the blocking daily-products query onto the IO dispatcher.
     */
    override suspend fun getDailyProductsAsync(): List<Product> = withContext(Dispatchers.IO) {
        getDailyProducts()
    }

    override fun getFeatured(target: FeaturedTarget): List<FeaturedItem> {
        // target.id selects which featured rows are read; the call blocks the caller's thread.
        return getDatabase().featuredDao().getFeatureds(target.id).map {
            ShowcaseMapper.convertToFeatured(it)
        }
    }


    override suspend fun getFeaturedAsync(target: FeaturedTarget): List<FeaturedItem> = withContext(Dispatchers.IO) {
        getFeatured(target)
    }

    override fun getFeaturedPopups(): List<FeaturedPopup> {
        // Non-suspend, so it runs the DAO read on the caller's thread.
        return getDatabase().featuredPopupDao().getFeaturedPopups().map {
            ShowcaseMapper.convertToFeaturedPopupsItem(it)
        }
    }

    override fun getMyCollectionFeaturedProducts(categoryId: Long): List<Product> {
        // Uses the default weight and creation ordering, with no limit.
        return queryProducts(filterProvider.myCollectionFeaturedProducts(categoryId))
    }

    override fun getProduct(productId: Long): Product? {
        // The DAO result goes straight to the mapper, whose result decides whether null is
        // returned.
        return ShowcaseMapper.convertToProduct(getDatabase().productDao().getProduct(productId))
    }

    override suspend fun getProductAsync(productId: Long): Product? = withContext(Dispatchers.IO) {
        getProduct(productId)
    }

    override fun getProductSingle(productCode: String): Single<Product> {
        // Single.create is cold: the lookup runs on each subscription, not when this method is
        // called.
        return Single.create { emitter -> emitProduct(productCode, emitter) }
    }

    /**
     * Emits the stored product, or fails with NoSuchElementException when no product has this
     * code.
     */
    private fun emitProduct(productCode: String, emitter: SingleEmitter<Product>) {
        val product = getProduct(productCode)
        if (product != null) {
            emitter.onSuccess(product)
        } else {
            emitter.onError(NoSuchElementException("No product $productCode"))
        }
    }

    private fun fetchProduct(productCode: String): Product? = getProduct(productCode)

    /**
     * Maybe.fromCallable completes without a value when the callable returns null. A missing code
     * therefore gives an empty Maybe, not the NoSuchElementException that the Single variant
     * emits.
     */
    override fun getProductMaybe(productCode: String): Maybe<Product> =
        Maybe.fromCallable<Product> {
            fetchProduct(productCode)
        }

    override fun getProducts(codes: List<String>): List<Product> {
        // Only codes that exist locally produce products, and every row found must convert.
        return getDatabase().productDao().getProductsByCodes(codes).map { ShowcaseMapper.convertToProduct(it)!! }
    }

    override suspend fun getProductCodes(): List<String> {
        return getDatabase().productDao().getProductCodes()
    }

    override suspend fun getProductSkus(): List<String> {
        return getDatabase().productDao().getProductSkus()
    }

    override suspend fun getGift(hash: String): Delivery? {
        // Returns null when no gift has this hash.
        return getDatabase().giftsDao().getGift(hash)?.let { ShowcaseMapper.convert(it) }
    }

    override suspend fun getGifts(): List<Delivery> {
        // A null DAO result gives an empty list, and gifts the mapper cannot convert are dropped.
        return getDatabase().giftsDao().getAll().orEmpty().mapNotNull {
            ShowcaseMapper.convert(it)
        }
    }

    override suspend fun getMissingPurchasedProductCodes(type: Purchase2.PurchaseState): List<String> {
        // Passes the state's code to the DAO and returns the product codes of the rows it finds; a
        // null result becomes an empty list.
        return getDatabase().purchasedStateDao().getMissingPurchasedProducts(type.code)
            .orEmpty().map { it.code }
    }

    override fun getFreeDownloadableProducts(): List<Product> {
        // Calls the shop filter with includeFree set to true.
        return queryProducts(filterProvider.shopFilter(includeFree = true))
    }

    override suspend fun getProductPicture(id: Long): ProductPicture? {
        return getDatabase().productPictureDao().get(id)?.let { with(ShowcaseMapper) { it.toDomain() } }
    }

    override suspend fun getProductPictures(): List<ProductPicture> {
        return getDatabase().productPictureDao().getAll().orEmpty().map { with(ShowcaseMapper) { it.toDomain() } }
    }

    @Deprecated("")
    override fun getDailyProducts(): List<Product> {
        // Returns products in category 19, oldest first by creation time; each row must convert.
        return getDatabase().productDao().getProductsOrderByCreatedTimeAsc(categoryId = 19)
        .map { ShowcaseMapper.convertToProduct(it)!! }
    }

    override fun getLastDailyProduct(): Product? {
        // Returns the newest product in category 19, or null when that category is empty.
        return getDatabase().productDao().getLastProductOrderByCreatedTimeDesc(categoryId = 19)?.let(ShowcaseMapper::convertToProduct)
    }

    // region SHOP
    // ------------------------------------------------------------------------

    override suspend fun getProductsAsync(codes: List<String>): List<Product> =
        withContext(Dispatchers.IO) {
            getProducts(codes)
        }

    override suspend fun getProductsDiscount(): List<Product> =
        withContext(Dispatchers.IO) {
            // Collects the codes of sales active at the current server time; a null DAO result
            // becomes an empty list. The discount filter then limits products to those codes.
            val salesCodes = (getDatabase().salesDao().getActiveSales(ServerTimeUtils.getServerTimeMillis()) ?: ArrayList())
                .map { it.code }
            val filter = filterProvider.productsDiscount(salesCodes)
            queryProducts(filter)
        }

    override suspend fun getProductsWithGifts(): List<Product> {
        // Products that fail to convert are dropped instead of throwing.
        return getDatabase().productDao().getProductsWithGifts().mapNotNull {
            ShowcaseMapper.convertToProduct(it)
        }
    }



    override suspend fun getPurchasedProducts(): List<Product> =
        withContext(Dispatchers.IO) {
            // Runs the purchased filter on the IO dispatcher with the default order and no limit.
            queryProducts(filterProvider.purchased())
        }

    /**
     * First tries the filter with a 730-day range (63,072,000,000 ms), reads at most 50 products
     * and picks one at random after shuffling. Returns null when both this query and the fallback
     * query return nothing.
     */
    override fun getRandomNextPuzzlesOfferProduct(): Product? =
        queryProducts(filterProvider.getRandomNextPuzzlesOfferProduct(TimeUnit.DAYS.toMillis(730L)), 50, null)
            .shuffled().firstOrNull()
            // Fall back to the filter's default time range
            ?: queryProducts(filterProvider.getRandomNextPuzzlesOfferProduct(), 50, null)
                .shuffled().firstOrNull()

    override fun getRestoredDailyProduct(): List<Product> {
        val states = listOf(Purchase2.PurchaseState.RESTORED)
        // Selects products in category 19 whose purchase state is RESTORED.
        val condition = GroupCondition(
            LogicalOperator.AND,
            ComparisonCondition("category_id", ComparisonOperator.EQUAL, 19),
            ExistsPurchasedStatesFilter(states)
        )
        // The SQL is built here rather than through queryProducts, so it sorts only by created_at
        // DESC and has no limit.
        val query = " \n                 SELECT * FROM product \n                 " + WhereClause(condition).build() +
            " \n                 ORDER BY created_at DESC \n                 "
        // A null DAO result returns an empty list early.
        val productDetailList = getDatabase().productDao().rawQuery(SimpleSQLiteQuery(query)) ?: return ArrayList()

        return productDetailList.map { ShowcaseMapper.convertToProduct(it)!! }
    }

    override suspend fun getSalesExcludeProducts(productCodes: List<String>): List<String> {
        val sales = getDatabase().salesDao().getSalesExcludeProducts(productCodes)
        // A null or empty DAO result gives an empty list.
        return if (!sales.isNullOrEmpty()) sales.map { it.code } else emptyList()
    }

    override suspend fun getSaleSkus() =
        getDatabase().salesDao().getSaleSkus().orEmpty()

    override suspend fun getShopCategoryProducts(categoryId: Long): List<Product> =
        withContext(Dispatchers.IO) {
            // The category filter picks the products; they come back in the default weight and
            // creation order.
            val categoryFilter = filterProvider.getCategoryFilter(categoryId)
            queryProducts(categoryFilter)
        }

    override suspend fun getShopPacksProducts(includeFree: Boolean): List<Product> =
        withContext(Dispatchers.IO) {
            // includeFree is passed through to the shop filter unchanged.
            queryProducts(filterProvider.shopFilter(includeFree))
        }

    // ------------------------------------------------------------------------
    // endregion

    // region SHOWCASE
    // ------------------------------------------------------------------------

    override suspend fun getShowcaseBlock(id: Long, type: BlockType): BlockInfo? {
        // Returns null when no block matches this id and type.
        return getDatabase().showcaseBlockDao().getBlockByIdType(id, type)?.let {
            ShowcaseMapper.convertToShowcaseBlock(it)
        }
    }

    override suspend fun getShowcaseBlockOrders(): List<BlocksOrder> =
        withContext(Dispatchers.IO) {
            // A null DAO result gives an empty list.
            getDatabase().showcaseBlockOrderDao().getAll().orEmpty().map { ShowcaseMapper.convert(it) }
        }

    // ------------------------------------------------------------------------
    // endregion

    override suspend fun getShowcaseBlocks() = getDatabase()
        .showcaseBlockDao()
        .getAll()
        .orEmpty()
        .map { entity -> ShowcaseMapper.convertToShowcaseBlock(entity) }

    /**
     * Non-suspend, so it reads labels on the caller's thread.
     */
    override fun getShowcaseLabels() = getDatabase()
        .showcaseLabelsDao()
        .getAllLabels()
        .map { ShowcaseMapper.convert(it) }

    /**
     * Returns null when no showcase puzzle has this id.
     */
    override suspend fun getSinglePuzzle(singlePuzzleId: Long) = getDatabase()
        .singlePuzzlesDao()
        .loadShowcasePuzzle(singlePuzzleId)?.let { with(ShowcaseMapper) { it.toDomain() } }

    override suspend fun getSinglePuzzles(puzzleIds: List<Long>) = getDatabase()
        .singlePuzzlesDao()
        .loadSinglePuzzles(puzzleIds)
        .map { with(ShowcaseMapper) { it.toDomain() } }

    /**
     * Returns the count from the DAO without loading any rows.
     */
    override suspend fun getSinglePuzzlesCount() = getDatabase()
        .singlePuzzlesDao()
        .getCount()

    /**
     * Loads the puzzles whose ids are not in puzzleIds.
     */
    override suspend fun getSinglePuzzlesExclude(puzzleIds: List<Long>) = getDatabase()
        .singlePuzzlesDao()
        .loadSinglePuzzlesExclude(puzzleIds)
        .map { with(ShowcaseMapper) { it.toDomain() } }

    /**
     * Replaces the default weight-based order with created_at DESC and caps the result at 30 rows.
     */
    override suspend fun getSuggestedEmptyProducts() = withContext(Dispatchers.IO) {
        val filter = filterProvider.excludePurchasedIncludePaidOnly()
        queryProducts(
            filter,
            30,
            " created_at DESC "
        )
    }

    override suspend fun getTopPacksProducts() = withContext(Dispatchers.IO) {
        // Uses the default order with no limit.
        val filter = filterProvider.toppackFilter()
        queryProducts(filter)
    }

    override suspend fun getUninstalledProducts(searchText: String?) =
        withContext(Dispatchers.IO) {
            // Purchased or restored products that are not downloaded; with searchText, only those
            // whose name matches it (the LIKE pattern is passed as given).
            val filter = searchText?.let { filterProvider.findPurchasedExcludeDownloaded(it) }
                ?: filterProvider.purchasedExcludeDownloaded()
            queryProducts(filter)
        }

    /**
     * Non-suspend, so it queries on the caller's thread.
     */
    override fun hasGifts() = getDatabase().giftsDao().hasGifts()

    override suspend fun insertGifts(gifts: List<Delivery>) {
        val db = getDatabase().giftsDao()
        // Clears all stored gifts before inserting, so gifts missing from the list are gone
        // afterwards and an empty list leaves the table empty.
        db.deleteAll()
        val entities = gifts.map { ShowcaseMapper.convert(it) }
        getDatabase().giftsDao().insert(entities)
    }

    /**
     * Looks up the product code together with the state's code.
     */
    override suspend fun isPurchased(
        code: String,
        type: Purchase2.PurchaseState
    ) =
        getDatabase().purchasedStateDao().isPurchased(code, type.code)

    /**
     * Checks only whether an account row exists for this id.
     */
    override suspend fun isSinglePuzzleExistOnAccount(singlePuzzleId: Long) =
        getDatabase().accountSinglePuzzleDao().isExist(singlePuzzleId)

    override suspend fun saveAccountSinglePuzzle(item: AccountSinglePuzzle) {
        // Runs in one transaction, so the account row and its showcase puzzle row are committed
        // together or not at all.
        getDatabase().withTransaction {
            val dao = getDatabase().accountSinglePuzzleDao()
            val accountSinglePuzzleEntity = with(ShowcaseMapper) { item.toEntity() }
            dao.save(accountSinglePuzzleEntity)
            val daoShowcase = getDatabase().singlePuzzlesDao()
            val showcaseEntity = ShowcaseMapper.convert(item.singlePuzzle)
            daoShowcase.save(showcaseEntity)
        }
    }

    override suspend fun saveAccountSinglePuzzles(items: List<AccountSinglePuzzle>) {
        getDatabase().withTransaction {
            val dao = getDatabase().accountSinglePuzzleDao()
            val daoShowcase = getDatabase().singlePuzzlesDao()
            val entities = items.map { with(ShowcaseMapper) { it.toEntity() } }
            // entities[index] is built from items[index], so the index pairs each account row with
            // its own puzzle. The showcase puzzle is saved before its account row, and all of it
            // runs in one transaction.
            entities.forEachIndexed { index, it ->
                daoShowcase.save(ShowcaseMapper.convert(items[index].singlePuzzle))
                dao.save(it)
            }
        }
    }

    override suspend fun saveProductPicture(item: ProductPicture) {
        val dao = getDatabase().productPictureDao()
        val entity = with(ShowcaseMapper) { item.toEntity() }
        dao.save(entity)
    }

    override suspend fun saveProductPictures(list: List<ProductPicture>) {
        val entities = list.map { with(ShowcaseMapper) { it.toEntity() } }
        // All pictures are converted first and then saved in a single DAO call.
        getDatabase().productPictureDao().save(entities)
    }

    override fun savePurchasedState(state: Purchase2) {
        val stateDB = ShowcaseMapper.convertToDBPurchasedState(state)
        // Non-suspend, so it writes on the caller's thread.
        getDatabase().purchasedStateDao().save(stateDB)
    }

    override suspend fun savePurchasedStateAsync(states: List<Purchase2>) {
        val stateDB = states.map {
            ShowcaseMapper.convertToDBPurchasedState(it)
        }
        // Converts every state first and then saves them through the DAO's suspend batch method.
        getDatabase().purchasedStateDao().saveAsync(stateDB)
    }

    override suspend fun saveSinglePuzzle(puzzle: SinglePuzzle) {
        val entity = ShowcaseMapper.convert(puzzle)
        getDatabase().singlePuzzlesDao().save(entity)
    }

    override suspend fun setProductVisible(productCode: String, visible: Boolean) {
        // The hidden flag is the inverse of visible: visible false stores hidden true for this
        // code.
        getDatabase().productDao()
            .update(HiddenCodeEntity(productCode, !visible))
    }

    override suspend fun updateBlocksPromoBanners(blocksBanners: List<BlocksPromoBannersItem>) {
        val showcaseBlocksPromoBannersDao = getDatabase().showcaseBlocksPromoBannersDao()
        // Clears the whole link table before saving, so the list replaces every block and banner
        // link; an empty list removes them all.
        showcaseBlocksPromoBannersDao.clearTable()
        val blocks = blocksBanners.map {
            ShowcaseMapper.convertBlocksPromoBanners(it)
        }
        showcaseBlocksPromoBannersDao.save(blocks)
    }

    override suspend fun updateBlocksPuzzles(blocksPuzzles: List<BlocksPuzzles>) {
        val showcaseBlocksPuzzlesDao = getDatabase().showcaseBlocksPuzzlesDao()
        // Clears the whole link table first, so only the given block and puzzle links remain
        // afterwards.
        showcaseBlocksPuzzlesDao.clearTable()
        val blocks = blocksPuzzles.map {
            ShowcaseMapper.convertBlocksPuzzles(it)
        }
        showcaseBlocksPuzzlesDao.save(blocks)
    }

    override suspend fun updateCategories(categories: List<Offer>) {
        val dbCategories = categories.map { ShowcaseMapper.convertToDbCategory(it) }
        // Saves without deleting, so categories missing from the list stay stored until
        // deleteCategories removes them.
        getDatabase().categoryDao().save(dbCategories)
    }

    override suspend fun updateContent(items: List<ContentItem>) {
        val showcaseContentDao = getDatabase().showcaseContentDao()
        // Deletes rows whose ids are not in the new list before saving, so content dropped from
        // the list does not linger.
        showcaseContentDao.deleteElementsNotInList(items.map { it.id })
        val contentItems = items.map {
            ShowcaseMapper.convert(it)
        }
        showcaseContentDao.save(contentItems)
    }

    override suspend fun updateFeatured(featuredItems: List<FeaturedItem>, clean: Boolean) {
        // With clean set, all featured rows are removed first so the list replaces them; otherwise
        // the list is added to what is already stored.
        if (clean) {
            getDatabase().featuredDao().deleteAll()
        }
        val featuredList = featuredItems.map { ShowcaseMapper.convertToDbFeatured(it) }
        getDatabase().featuredDao().save(featuredList)
    }

    override suspend fun updatePuzzlesLabels(puzzlesLabels: List<PuzzleLabels>) {
        // In one transaction, all label links are deleted and rebuilt by flattening: puzzle 5 with
        // labels [1, 2] becomes rows (5, 1) and (5, 2).
        getDatabase().withTransaction {
            getDatabase().puzzleLabelDao().deleteAll()
            getDatabase().puzzleLabelDao().save(puzzlesLabels.flatMap { puzzle ->
                puzzle.labels.map { labelId -> ShowcasePuzzleLabelsEntity(puzzle.puzzleId, labelId) }
            })
        }
    }

    override suspend fun updatePromoBanners(banners: List<ContentBannerIds>) {
        // Drop stored banners that are no longer present, then store the current ones
        getDatabase().showcasePromoBannerDao().also {
            it.deleteElementsNotInList(banners.map { banner -> banner.id })
            val bannersEntities = banners.map(ShowcaseMapper::convert)
            it.save(bannersEntities)
        }
    }

    override suspend fun updateShopLabels(labels: List<ShowcaseLabel>) {
        // Drop stored labels that are no longer present, then store the current ones
        getDatabase().shopLabelDao().also {
            it.deleteElementsNotInList(labels.map { label -> label.id })
            val list = labels.map(ShowcaseMapper::convertShopLabel)
            it.save(list)
        }
    }

    override suspend fun updateProducts(
        products: List<Product>,
        clean: Boolean
    ) {
        // With clean, the list replaces all stored products; without it, products missing from the
        // list stay stored.
        getDatabase().withTransaction {
            if (clean) {
                // The delete runs on the writable database inside the Room transaction, so it
                // commits only together with the save that follows.
                getDatabase().openHelper.writableDatabase.execSQL("DELETE FROM product")
            }
            getDatabase().productDao().save(products.map(ShowcaseMapper::convertToDBProduct))
        }
    }

    override suspend fun updateSales(sales: List<TimedOffer>) {
        // Saves the given sales without removing the ones already stored.
        getDatabase().salesDao().save(sales.map(ShowcaseMapper::convertToDbSale))
    }

    override suspend fun updateProductLabelAssociations(associations: List<ProductLabelAssociation>) {
        val entities = associations.map(ShowcaseMapper::convertProductLabelAssociation)
        // Deletes every association before saving, so the list replaces them all.
        getDatabase().productLabelAssociationDao().apply {
            deleteAll()
            save(entities)
        }
    }

    override fun updatePictures(list: List<Picture>) {
        // Non-suspend, and it saves pictures without deleting the stored ones.
        getDatabase().pictureDao().save(list.map(ShowcaseMapper::convertToDbPicture))
    }

    override suspend fun updateGift(gift: Delivery) {
        // Inserts one gift without clearing the others, unlike insertGifts.
        getDatabase().giftsDao().insert(ShowcaseMapper.convert(gift))
    }

    override suspend fun updateFeaturedPopups(
        featuredPopupsItems: List<FeaturedPopup>,
        clean: Boolean
    ) {
        // With clean set, all stored popups are removed first; otherwise the new popups join the
        // existing ones.
        if (clean) {
            getDatabase().featuredPopupDao().deleteAll();
        }

        getDatabase().featuredPopupDao().save(featuredPopupsItems.map(ShowcaseMapper::convertToDbFeaturedPopup))
    }

    override suspend fun updateShowcaseBlockOrders(blocks: List<BlocksOrder>) {
        // Saves the given orders first, then deletes local orders missing from the same list; an
        // empty list therefore deletes every stored order.
        getDatabase().showcaseBlockOrderDao().save(blocks.map {
            ShowcaseMapper.convertToDBShowcaseBlockOrder(it)
        })
        deleteOldBlocksOrders(blocks)
    }

    override suspend fun updateShowcaseBlocks(blocks: List<BlockInfo>) {
        // Pruning compares against the converted entities by id and type, so a block missing from
        // this list is deleted after the save.
        val list = blocks.map { ShowcaseMapper.convertToDBShowcaseBlock(it) }
        getDatabase().showcaseBlockDao().save(list)
        deleteOldBlocks(list)
    }

    override suspend fun updateShowcaseLabels(labels: List<ShowcaseLabel>) {
        // also returns the DAO itself, so save runs on the same DAO after the stale labels are
        // deleted.
        getDatabase().showcaseLabelsDao().also {
            it.deleteElementsNotInList(labels.map { label -> label.id })
        }.save(labels.map { ShowcaseMapper.convertShowcaseLabel(it) }
        )
    }

    override suspend fun updateSinglePuzzles(items: List<SinglePuzzle>) {
        // Saves the converted puzzles without removing stored puzzles absent from the list.
        getDatabase().singlePuzzlesDao().save(items.map { singlePuzzle -> ShowcaseMapper.convert(singlePuzzle) })
    }

    override suspend fun updateSkuPrices(skuPrices: List<SkuPriceInfo>) {
        // Converts each price with the mapper's toSkuPriceEntity extension and saves them in one
        // call.
        getDatabase().skuPricesDao().save(skuPrices.map { skuPriceInfo -> with(ShowcaseMapper) { skuPriceInfo.toSkuPriceEntity() } })
    }


    /**
     * Moves the lookup by code onto the IO dispatcher.
     */
    override suspend fun getProductAsync(productCode: String):Product? = withContext(Dispatchers.IO) {
        getProduct(productCode)
    }

    /**
     * Same filter query as the category-id overload, but keyed by product code.
     */
    override fun getMyCollectionFeaturedProducts(productCode: String): List<Product> = queryProducts(filterProvider.myCollectionFeaturedProducts(productCode))

    /**
     * Looks up by code; the mapper receives the DAO result directly.
     */
    override fun getProduct(productCode: String): Product? =
        ShowcaseMapper.convertToProduct(getDatabase().productDao().getProduct(productCode))

    override fun savePurchasedState(states: List<Purchase2>) {
        val list = states.map {
            ShowcaseMapper.convertToDBPurchasedState(it)
        }
        // Batch counterpart of the single-state save, also running on the caller's thread.
        getDatabase().purchasedStateDao().save(list)
    }
}
