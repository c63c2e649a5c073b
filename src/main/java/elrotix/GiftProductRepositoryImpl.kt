package elrotix

import Qn.K_2
import Qn.M_2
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
     * Each code goes through the full getGiftProduct lookup and free check.
     */
    override fun getElroTix(productCodes: List<String>): K_2<List<Product>> {
        return K_2.merge(productCodes.map { code ->
            getGiftProduct(code)
        }).toList()
    }

    /**
     * Sources are chained as cache, then market repository, then server, and whichever product is
     * found must pass toGiftProduct. Kotlin evaluates arguments eagerly, so both fallback sources
     * are built on every call, even when the cache holds the code.
     */
    override fun getGiftProduct(productCode: String): K_2<Product> =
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

    private fun getMarketProductSingle(productCode: String): K_2<Product> {
        return dataController.getProductSingle(productCode)
    }

    private fun getCachedGiftSingle(productCode: String): K_2<Product> {
        return giftProductCache.getGiftProductSingle(productCode)
    }

    /**
     * Free products pass through unchanged; anything isFree rejects fails with
     * ProductGiftException instead.
     */
    private fun toGiftProduct(product: Product): K_2<Product> {
        return K_2.create { it: M_2<Product> ->
            if (isFree(product)) {
                it.onSuccess(product)
            } else {
                it.onError(ProductGiftException(product))
            }
        }
    }

}
