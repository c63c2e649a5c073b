package com.rentania.mpuzzle.android.market.db

import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup
import app.dto.FeaturedTarget
import app.notification2.ShowcaseMapper
import app.puzzle.model.Delivery
import app.puzzle.model.Product
import app.puzzle.model.ProductPicture
import app.puzzle.model.Purchase2
import products.filter.ProductFilterSource
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShopRepository(internal val filterSource: ProductFilterSource) : com.rentania.mpuzzle.android.market.api.ShopRepository {
    override fun getFavoriteProductCodes(serverFavorites: List<String>): List<String> {
        val filter = filterSource.getWishListFilter(wishlist = serverFavorites)
        // The result holds codes from the local product query, so the order follows the query
        // rather than serverFavorites.
        return queryProducts(filter).map { product -> product.code }// filter IDs that exist in server response
    }

    /**
     * Moves the blocking query off the caller's thread, so this is safe to call from the main
     * dispatcher.
     */
    override suspend fun getDailyProductsAsync(): List<Product> = withContext(Dispatchers.IO) {
        getDailyProducts()
    }

    override fun getFeatured(target: FeaturedTarget): List<FeaturedItem> {
        return getDatabase().featuredDao().getFeatureds(target.id).map {
            ShowcaseMapper.convertToFeatured(it)
        }
    }


    override suspend fun getFeaturedAsync(target: FeaturedTarget): List<FeaturedItem> = withContext(Dispatchers.IO) {
        getFeatured(target)
    }

    override fun getFeaturedPopups(): List<FeaturedPopup> {
        return getDatabase().featuredPopupDao().featuredPopups.map {
            ShowcaseMapper.convertToFeaturedPopupsItem(it)
        }
    }

    override fun getMyCollectionFeaturedProducts(categoryId: Long): List<Product> {
        return queryProducts(filterSource.myCollectionFeaturedProducts(categoryId))
    }

    override fun getProduct(productId: Long): Product? {
        return ShowcaseMapper.convertToProduct(getDatabase().productDao().getProduct(productId))
    }

    override suspend fun getProductAsync(productId: Long): Product? = withContext(Dispatchers.IO) {
        getProduct(productId)
    }

    override fun getProductSingle(productCode: String): Single<Product> {
        return Single.create { emitter -> emitProduct(productCode, emitter) }
    }

    override fun getProductMaybe(productCode: String): Maybe<Product> =
        Maybe.fromCallable<Product> {
            fetchProduct(productCode)
        }

    override fun getProducts(codes: List<String>): List<Product> {
        // A row the mapper can't convert throws a NullPointerException here instead of being
        // dropped, unlike getGifts.
        return getDatabase().productDao().getProductsByCodes(codes).map { ShowcaseMapper.convertToProduct(it)!! }
    }

    /**
     * Unlike the *Async methods, there is no dispatcher switch here, so the query runs on the
     * caller's context.
     */
    override suspend fun getProductCodes(): List<String> {
        return getDatabase().productDao().getProductCodes()
    }

    override suspend fun getProductSkus(): List<String> {
        return getDatabase().productDao().getProductSkus()
    }

    override suspend fun getGift(hash: String): Delivery? {
        return getDatabase().giftsDao().getGift(hash)?.let { ShowcaseMapper.convert(it) }
    }

    override suspend fun getGifts(): List<Delivery> {
        // mapNotNull silently drops any gift that converts to null, so the list can be shorter
        // than the table.
        return getDatabase().giftsDao().getAll().mapNotNull {
            ShowcaseMapper.convert(it)
        }
    }

    override suspend fun getMissingPurchasedProductCodes(type: Purchase2.PurchaseState): List<String> {
        return getDatabase().purchasedStateDao().getMissingPurchasedProducts(type.code)
            .map { it.code }
    }

    override fun getFreeDownloadableProducts(): List<Product> {
        return queryProducts(filterSource.shopFilter(showFree = true))
    }

    override suspend fun getProductPicture(id: Long): ProductPicture? {
        return getDatabase().productPictureDao().get(id)?.let(ShowcaseMapper::toDomain)
    }

    override suspend fun getProductPictures(): List<ProductPicture> {
        return getDatabase().productPictureDao().getAll().map(ShowcaseMapper::toDomain)
    }

    @Deprecated("")
    override fun getDailyProducts(): List<Product> {
        // Ordered oldest first by creation time, with the same productCount as
        // getLastDailyProduct. A null conversion throws.
        return getDatabase().productDao().getProductsOrderByCreatedTimeAsc(productCount = 19)
        .map { ShowcaseMapper.convertToProduct(it)!! }
    }

    override fun getLastDailyProduct(): Product? {
        return getDatabase().productDao().getLastProductOrderByCreatedTimeDesc(productCount = 19)?.let(ShowcaseMapper::convertToProduct)
    }

    companion object
}
