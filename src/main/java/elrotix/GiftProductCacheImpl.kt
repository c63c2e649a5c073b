/*
 * Keeps at most one gift product in memory, and caching a new one replaces the old one.
 */
package elrotix

import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException

class GiftProductCacheImpl : GiftProductCache {

    private var giftProduct: Product? = null

    /**
     * The lookup runs when the Single is subscribed, not when it is created. It errors with
     * ProductNotFoundException when the cache is empty or holds another code; for example, with A
     * cached, a request for B fails.
     */
    override fun getGiftProductSingle(productCode: String): Single<Product> {
        return Single.create<Product> { emitter: SingleEmitter<Product> ->
            val cachedGiftProduct = giftProduct
            if (cachedGiftProduct != null) {
                if (cachedGiftProduct.code == productCode) {
                    emitter.onSuccess(cachedGiftProduct)
                } else {
                    emitter.onError(ProductNotFoundException(productCode))
                }
            } else {
                emitter.onError(ProductNotFoundException(productCode))
            }
        }
    }

    override fun cacheGiftProduct(giftProduct: Product) {
        this.giftProduct = giftProduct
    }

    override fun getCachedGiftProduct(): Product? = giftProduct

}
