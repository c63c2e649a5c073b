/*
 * Declares the shop's storage contract for products, purchases, prices, sales, categories,
 * featured items, gifts, single puzzles and showcase blocks, each with read and update calls. Most
 * calls are suspend functions; older blocking variants remain, four of them marked deprecated in
 * favour of their Async twins. A few reads return RxJava Single or Maybe, and gift presence is
 * exposed as a Flow. Nullable returns mark lookups that may find nothing, and nullable Booleans
 * add a third outcome besides true and false.
 */
package com.rentania.mpuzzle.android.market.api

import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup
import app.dto.FeaturedTarget
import app.puzzle.model.Delivery
import app.puzzle.model.Offer
import app.puzzle.model.Picture
import app.puzzle.model.Product
import app.puzzle.model.ProductLabelAssociation
import app.puzzle.model.ProductPicture
import app.puzzle.model.Purchase2
import app.puzzle.model.SkuPriceInfo
import app.puzzle.model.TimedOffer
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentBanner
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface ShopRepository {

    suspend fun updateProducts(products: List<Product>, clean: Boolean)

    suspend fun deleteSales(productCodes: List<String>)

    /**
     * Returns Boolean?, so callers must treat null as its own result rather than as false.
     */
    suspend fun isPurchased(code: String, type: Purchase2.PurchaseState): Boolean?

    suspend fun getMissingPurchasedProductCodes(type: Purchase2.PurchaseState): List<String>

    /**
     * Blocking overloads for one state or a list; savePurchasedStateAsync below is the suspend
     * form of the list variant.
     */
    fun savePurchasedState(state: Purchase2)
    fun savePurchasedState(states: List<Purchase2>)

    suspend fun savePurchasedStateAsync(states: List<Purchase2>)

    suspend fun updateSkuPrices(skuPrices: List<SkuPriceInfo>)

    suspend fun updateSales(sales: List<TimedOffer>)

    suspend fun getCategoriesExcludeIds(categoryIds: List<Long>): List<Long>


    /**
     * A non-suspend function runs wholly on the caller's thread; getFeaturedAsync suspends
     * instead, so coroutine callers need not block.
     */
    @Deprecated("use getFeaturedAsync")
    fun getFeatured(target: FeaturedTarget): List<FeaturedItem>
    suspend fun getFeaturedAsync(target: FeaturedTarget): List<FeaturedItem>
    /**
     * Featured items and popups are written by suspend calls with a clean flag, but read back
     * through plain functions, except getFeaturedAsync.
     */
    suspend fun updateFeatured(featuredItems: List<FeaturedItem>, clean: Boolean)
    fun getFeaturedPopups(): List<FeaturedPopup>
    suspend fun updateFeaturedPopups(featuredPopupsItems: List<FeaturedPopup>, clean: Boolean)

    fun getFreeDownloadableProducts(): List<Product>

    @Deprecated("use getDailyProductsAsync")
    fun getDailyProducts(): List<Product>

    suspend fun getDailyProductsAsync(): List<Product>

    fun getRestoredDailyProduct(): List<Product>

    /**
     * Nullable, unlike the daily product reads above, which return non-null lists.
     */
    fun getLastDailyProduct(): Product?

    suspend fun setProductVisible(productCode: String, visible: Boolean)

    /**
     * The two overloads differ only by key type: a Long selects by product id, a String by product
     * code; the Async pair mirrors them.
     */
    @Deprecated("use getProductAsync")
    fun getProduct(productId: Long): Product?
    @Deprecated("use getProductAsync")
    fun getProduct(productCode: String): Product?

    suspend fun getProductAsync(productId: Long): Product?
    suspend fun getProductAsync(productCode: String): Product?

    fun getProductSingle(productCode : String): Single<Product>

    /**
     * Rx forms of the code lookup: a Single must emit a product or an error, whereas a Maybe may
     * also complete without any value.
     */
    fun getProductMaybe(productCode: String): Maybe<Product>

    fun getProducts(codes: List<String>): List<Product>
    suspend fun getProductsAsync(codes: List<String>): List<Product>

    fun getFavoriteProductCodes(serverFavorites: List<String>): List<String>

    suspend fun getShopCategoryProducts(categoryId: Long): List<Product>

    fun getMyCollectionFeaturedProducts(categoryId: Long): List<Product>
    fun getMyCollectionFeaturedProducts(productCode: String): List<Product>

    suspend fun getCategories(): List<Offer>

    /**
     * Nullable result; getCategoryWithProducts below has the same nullable contract.
     */
    suspend fun getCategory(categoryId: Long): Offer?

    suspend fun updateCategories(categories: List<Offer>)

    suspend fun deleteCategories(categories: List<Long>)

    suspend fun getProductsDiscount(): List<Product>

    suspend fun getProductPictures(): List<ProductPicture>
    /**
     * Pictures can be read or saved singly or as lists; updatePictures is the only non-suspend
     * writer among them and takes Picture, not ProductPicture.
     */
    suspend fun getProductPicture(id: Long): ProductPicture?
    suspend fun saveProductPictures(list: List<ProductPicture>)
    suspend fun saveProductPicture(item: ProductPicture)
    fun updatePictures(list: List<Picture>)

    suspend fun getProductsWithGifts(): List<Product>

    suspend fun getCategoryWithProducts(categoryId: Long): Offer?



    suspend fun getProductCodes(): List<String>
    suspend fun getProductSkus(): List<String>
    suspend fun getSaleSkus(): List<String>
    suspend fun getSalesExcludeProducts(productCodes: List<String>): List<String>

    suspend fun getGifts(): List<Delivery>
    /**
     * Returns a Flow rather than a value, so callers collect it in a coroutine to follow the gift
     * flag.
     */
    fun hasGifts(): Flow<Boolean>
    suspend fun insertGifts(gifts: List<Delivery>)
    suspend fun updateGift(gift: Delivery)
    /**
     * Gifts are looked up by a String hash, not a numeric id, and the result is nullable.
     */
    suspend fun getGift(hash: String): Delivery?


    suspend fun saveAccountSinglePuzzle(item: AccountSinglePuzzle)
    suspend fun saveAccountSinglePuzzles(items: List<AccountSinglePuzzle>)
    suspend fun getAccountSinglePuzzle(id: Long): AccountSinglePuzzle?
    suspend fun getAccountSinglePuzzles(): List<AccountSinglePuzzle>
    /**
     * Boolean? again leaves a third outcome that callers must handle apart from true and false.
     */
    suspend fun isSinglePuzzleExistOnAccount(singlePuzzleId: Long): Boolean?

    suspend fun saveSinglePuzzle(puzzle: SinglePuzzle)
    /**
     * Null when the store holds no such puzzle, like the single puzzle lookups around it.
     */
    suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzle?
    suspend fun getSinglePuzzlesCount(): Int
    suspend fun getSinglePuzzles(puzzleIds: List<Long>): List<SinglePuzzle>
    suspend fun getSinglePuzzlesExclude(puzzleIds: List<Long>): List<SinglePuzzle>
    suspend fun getAllSinglePuzzles(): List<SinglePuzzle>

    //Showcase
    suspend fun getShowcaseBlocks(): List<BlockInfo>
    suspend fun getShowcaseBlockOrders(): List<BlocksOrder>
    suspend fun getShopPacksProducts(includeFree: Boolean): List<Product>
    suspend fun getTopPacksProducts(): List<Product>

    fun addProduct(product: Product)
    fun getBelvaDorProducts(puzzlesCount: Int, productsCount: Int): List<Product>
    /**
     * Nullable, so callers must handle the case where no product is returned.
     */
    fun getRandomNextPuzzlesOfferProduct() : Product?

    suspend fun getUninstalledProducts(searchText: String?): List<Product>?
    suspend fun getPurchasedProducts(): List<Product>?

    suspend fun getSuggestedEmptyProducts(): List<Product>?
    suspend fun getShowcaseBlock(id: Long, type: BlockType): BlockInfo?

    suspend fun updateShowcaseBlocks(blocks: List<BlockInfo>)
    suspend fun updateShowcaseBlockOrders(blocks: List<BlocksOrder>)
    suspend fun updateShowcaseLabels(labels: List<ShowcaseLabel>)

    /**
     * A plain read, while both label writers suspend; updateShopLabels takes the same
     * ShowcaseLabel type as updateShowcaseLabels.
     */
    fun getShowcaseLabels(): List<ShowcaseLabel>
    suspend fun updateShopLabels(labels: List<ShowcaseLabel>)

    /**
     * Block lookups pair an id with a BlockType and return a nullable Block typed by its content.
     */
    suspend fun getBlockContentFull(blockId: Long, type: BlockType): Block<ContentItemFull>?
    suspend fun getBlockPuzzlesFull(id: Long, type: BlockType): Block<SinglePuzzle>?
    suspend fun getBlockPromoFull(id: Long, type: BlockType): Block<ContentBanner>?

    suspend fun updateContent(items: List<ContentItem>)
    suspend fun updatePromoBanners(banners: List<ContentBannerIds>)
    suspend fun updateBlocksPuzzles(blocksPuzzles: List<BlocksPuzzles>)
    suspend fun getBlocksPuzzles(puzzleId: Long): BlocksPuzzles?
    suspend fun updateBlocksPromoBanners(blocksBanners: List<BlocksPromoBannersItem>)
    suspend fun updateProductLabelAssociations(associations: List<ProductLabelAssociation>)
    suspend fun updatePuzzlesLabels(puzzlesLabels: List<PuzzleLabels>)
    /**
     * Writes a batch of single puzzles, while saveSinglePuzzle above stores one at a time.
     */
    suspend fun updateSinglePuzzles(items: List<SinglePuzzle>)

    /**
     * Finds a puzzles block by a String tag instead of an id, still paired with a BlockType; the
     * result is nullable.
     */
    suspend fun getBlockByTag(tag: String, type: BlockType): Block<SinglePuzzle>?

}
