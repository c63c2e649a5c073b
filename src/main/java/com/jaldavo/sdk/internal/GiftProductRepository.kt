/*
 * Looks up gift products by code by racing three sources, then checks the winning product before
 * handing it out. getProduct subscribes to the gift cache, the shop repository and the purchase
 * stream at once. getProducts runs one such lookup per code in parallel and collects the results.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.product.ProductGiftException
import io.reactivex.Single
import elrotix.GiftProductCache

class GiftProductRepository(
    private val dataController: ShopRepository,
    private val giftProductCache: GiftProductCache,
    private val shopHelper: ProductRepository2
) : ProductQuery {

    /**
     * Succeeds with the product only when isLockedForUser is true; otherwise it fails with a
     * ProductGiftException carrying the product.
     */
    private fun validatedProduct(product: StoreProduct) = Single
        .create<StoreProduct> { emitter ->
            if (product.isLockedForUser) {
                emitter.onSuccess(product)
            } else {
                emitter.onError(ProductGiftException(product))
            }
        }

    private fun fromGiftCache(productCode: String): Single<StoreProduct> {
        return giftProductCache
            .getProductByCode(productCode)
    }

    private fun fromDataController(productCode: String): Single<StoreProduct> {
        return dataController
            .observeProductFlow(productCode)
    }

    /**
     * With ambWith, the first source to signal, whether success or error, decides the result and
     * the others are disposed, so an early error from one source fails the lookup.
     */
    override fun getProduct(productCode: String): Single<StoreProduct> {
        // Whichever source answers first provides the product
        return fromGiftCache(productCode)
            .ambWith(fromDataController(productCode))
            .ambWith(shopHelper.observePurchase(productCode))
            .flatMap {
                validatedProduct(it)
            }
    }

    /**
     * Results arrive in completion order, not in the order of productCodes. One failed lookup
     * fails the whole list, and an empty productCodes emits an empty list.
     */
    override fun getProducts(productCodes: List<String>): Single<List<StoreProduct>> {
        return productCodes
            .map { getProduct(it) }
            .let { Single.merge(it).toList() }
    }
}
