/*
 * Looks up gift products in the gift cache first, then the market repository, then a server load.
 * A found product is accepted only if it is free. getElroTix repeats this lookup for each code,
 * and cacheGift only writes to the cache.
 */
package elrotix

import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.exceptions.product.ProductGiftException
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.utils.isFree

class GiftProductRepositoryImpl(
    private val dataController: ShopRepository,
    private val giftProductCache: GiftProductCache,
    private val shopHelper: ProductRepository
) : GiftProductRepository {

    /**
     * Merged Singles emit in completion order, not input order. One failed code fails the whole
     * list, and an empty code list yields an empty list.
     */
    override fun getElroTix(productCodes: List<String>): Single<List<Product>> {
        return Single.merge(productCodes.map { code ->
            getGiftProduct(code)
        }).toList()
    }

    /**
     * The fallback Singles are created when this method is called but are subscribed only on
     * error. A paid product from any source becomes ProductGiftException. That error does not
     * start another fallback, because flatMap comes after both onErrorResumeNext steps.
     */
    override fun getGiftProduct(productCode: String): Single<Product> =
            getCachedGiftSingle(productCode)
                .onErrorResumeNext(
                    getMarketProductSingle(
                        productCode
                    )
                )
                .onErrorResumeNext(shopHelper.loadProductFromServer(productCode))
                .flatMap(this::toGiftProduct)


    override fun cacheGift(product: Product) {
        giftProductCache.cacheGiftProduct(product)
    }

    private fun getMarketProductSingle(productCode: String): Single<Product> {
        return dataController.getProductSingle(productCode)
    }

    private fun getCachedGiftSingle(productCode: String): Single<Product> {
        return giftProductCache.getGiftProductSingle(productCode)
    }

    private fun toGiftProduct(product: Product): Single<Product> {
        return Single.create { it: SingleEmitter<Product> ->
            if (product.isFree()) {
                it.onSuccess(product)
            } else {
                it.onError(ProductGiftException(product))
            }
        }
    }

}
