/*
 * Contract for shop data: puzzles, content blocks, store products and categories, pictures, gift
 * downloads and featured items and popups. Most members are suspend functions for coroutine
 * callers, some are plain synchronous calls, and a few expose live streams as DataFlow,
 * ValueStream or an RxJava Observable. Many lookups have nullable results or lists with nullable
 * elements, so callers must handle missing entries and null items.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import app.db.entity.Featured
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import app.puzzle.model.Picture
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel

interface ShopRepository {
    suspend fun getPuzzles(): List<SinglePuzzle>
    suspend fun getPuzzlesByIds(puzzleIds: List<Long>): List<SinglePuzzle>
    suspend fun loadPuzzlesByIds(puzzleIds: List<Long>): List<SinglePuzzle>
    suspend fun getPuzzle(singlePuzzleId: Long): SinglePuzzle?
    suspend fun isPuzzleOwned(singlePuzzleId: Long): Boolean
    suspend fun savePuzzleItems(items: List<ShopImage>)
    suspend fun saveContentEntries(items: List<ContentEntry>)
    suspend fun saveShopItems(items: List<ShopItem>)
    suspend fun savePuzzleLabels(puzzlesLabels: List<PuzzleLabel>)
    suspend fun savePuzzle(puzzle: SinglePuzzle)
    suspend fun savePuzzles(items: List<SinglePuzzle>)

    suspend fun getBlocks(): List<BlocksOrder>
    suspend fun saveBlocks(blocks: List<BlocksOrder>)
    suspend fun saveBannerBlocks(blocksBanners: List<BlocksPromoBannersItem>)
    suspend fun saveDeferredBlocks(blocks: List<ShopBlock<Unit>>)
    suspend fun savePuzzleBlocks(blocksPuzzles: List<BlockPuzzle>)
    suspend fun getPuzzleBlock(puzzleId: Long): BlockPuzzle?
    suspend fun saveBlockEntries(blocks: List<BlockInfo>)

    /**
     * Block lookups are keyed by an id together with a BlockType, and the nullable result has to
     * be checked before use.
     */
    suspend fun getBlockEntry(id: Long, type: BlockType): BlockInfo?
    suspend fun getBlockResult(blockId: Long, type: BlockType): Block<ContentItemFull>?
    suspend fun getBlockProducts(blockId: Long): List<StoreProduct>
    suspend fun getPuzzleResult(id: Long, type: BlockType): Block<SinglePuzzle>?
    suspend fun getSubmissionResult(id: Long, type: BlockType): Block<BannerBlock>?

    suspend fun getProductList(): List<StoreProduct>
    suspend fun getActiveProducts(): List<StoreProduct>
    suspend fun getProducts(): List<StoreProduct>
    suspend fun getAvailableProducts(includeFree: Boolean): List<StoreProduct>

    /**
     * Has the same Block<SinglePuzzle> result type as getPuzzleResult, but the block is chosen by
     * a tag string instead of an id.
     */
    suspend fun getPuzzleByTag(
        tag: String,
        type: BlockType
    ): Block<SinglePuzzle>?

    suspend fun getProduct(productId: Long): StoreProduct?
    suspend fun saveProduct(product: StoreProduct)
    suspend fun saveProducts(products: List<StoreProduct>, clean: Boolean)
    suspend fun searchProducts(searchText: String?): List<StoreProduct>
    suspend fun getCount(): Int
    suspend fun getCategories(): List<Category>
    /**
     * The element type is nullable, so the returned mutable list may hold null entries that
     * callers need to skip.
     */
    suspend fun getFavoriteProducts(): MutableList<StoreProduct?>
    suspend fun getCategoryProducts(categoryId: Long): List<StoreProduct?>
    suspend fun getCategory(categoryId: Long): Category?
    suspend fun getStoredProducts(): MutableList<StoreProduct?>
    suspend fun saveCategories(categories: List<Category>)
    suspend fun getStoredCodes(): List<String?>
    suspend fun updateLabels(labels: List<ShowcaseLabel>)
    suspend fun filterProductCodes(productCodes: List<String>): MutableList<String?>
    suspend fun saveSales(sales: List<PriceScheduleModel>)
    suspend fun filterCategoryIds(categoryIds: List<Long>): MutableList<Long?>
    suspend fun removeProducts(productCodes: List<String>)
    suspend fun fetchProduct(productCode: String): StoreProduct?
    suspend fun getCodes(): List<String>
    suspend fun saveAssociations(associations: List<ProductCrossRef>)
    suspend fun removeCategories(categories: List<Long>)
    suspend fun setProductVisible(productCode: String, visible: Boolean)
    suspend fun saveLabels(labels: List<ShowcaseLabel>)
    suspend fun saveStates(states: List<ItemStates>)
    /**
     * getPaymentType maps a product code to a PurchaseType4, and getPaymentCodes goes the other
     * way; its result can be null as a whole or contain null codes.
     */
    suspend fun getPaymentType(productCode: String): PurchaseType4?
    suspend fun getPaymentCodes(paymentType: PurchaseType4): MutableList<String?>?
    suspend fun fetchProducts(codes: List<String>): List<StoreProduct?>

    suspend fun getStateCodes(type: ItemStates.Status): List<String?>?
    suspend fun getEntries(): MutableList<ProductPicture?>
    suspend fun getEntry(id: Long): ProductPicture?
    suspend fun saveEntry(item: ProductPicture)
    suspend fun saveEntries(list: List<ProductPicture>)
    suspend fun getDeferredItems(): List<ShopBlock<ShopBlockData>>
    suspend fun getItems(): MutableList<ImageDto>
    suspend fun getItem(id: Long): ImageDto?
    suspend fun saveItem(item: ImageDto)
    suspend fun saveItemList(items: List<ImageDto>)
    suspend fun saveGifts(gifts: List<DownloadTask>)

    suspend fun saveGift(gift: DownloadTask)
    /**
     * The gift lookup by hash has a nullable result that callers must check.
     */
    suspend fun findGiftByHash(hash: String): DownloadTask?
    suspend fun getIds(): List<String?>

    /**
     * The members in this group are not suspend functions, so they run on the caller's thread
     * until they return and can be called outside coroutines.
     */
    fun getDefaultProduct(): StoreProduct?
    fun getProductsByCodes(codes: List<String>): List<StoreProduct>

    fun getProductsByType(): List<StoreProduct?>

    fun filterServerFavorites(serverFavorites: List<String?>): MutableList<String?>
    fun replaceLabels(list: List<Picture>)

    @ApiMarker
    fun findProduct(productCode: String): StoreProduct?
    fun getSelectedProduct(): StoreProduct?
    fun getProductedByCategory(categoryId: Long): List<StoreProduct?>

    @ApiMarker
    fun getProductsSnapshot(): List<StoreProduct>
    fun getAllProducts(): List<StoreProduct?>
    fun getProductVariants(productCode: String): List<StoreProduct?>

    fun getProductsLimited(puzzlesCount: Int, productsCount: Int): List<StoreProduct?>

    fun getPopups(): List<AdNetworkRequest?>
    fun setState(state: ItemStates)

    fun updateProduct(product: StoreProduct)
    fun updateStates(states: List<ItemStates>)
    fun observeReady(): DataFlow<Boolean>
    /**
     * Two stream forms keyed by a product code: ValueStream here and an RxJava Observable in
     * observeProduct, each typed to carry a nullable product.
     */
    fun observeProductFlow(productCode: String): ValueStream<StoreProduct?>

    fun observeProduct(productCode: String): Observable<StoreProduct?>

    suspend fun saveFeaturedItems(
        featuredItems: List<Featured?>,
        clean: Boolean
    )

    suspend fun saveBanners(banners: List<PromoItem?>)
    suspend fun saveSkuPrices(skuPrices: List<ProductPrice>)

    suspend fun saveFeaturedPopups(
        featuredPopupsItems: List<AdNetworkRequest>,
        clean: Boolean
    )

    /**
     * getItemsFor and getItemsForTarget share their parameter and result types; the first is a
     * plain call and the second a suspend function.
     */
    @ApiMarker
    fun getItemsFor(target: ItemSource2): List<Featured?>
    suspend fun getItemsForTarget(target: ItemSource2): List<Featured?>
}
