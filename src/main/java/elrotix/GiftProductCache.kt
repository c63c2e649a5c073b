/*
 * Contract for holding one gift product and looking it up by code reactively.
 */
package elrotix

import io.reactivex.Single
import app.puzzle.model.Product

interface GiftProductCache {

    fun getGiftProductSingle(productCode: String): Single<Product>

    fun cacheGiftProduct(giftProduct: Product)

    fun getCachedGiftProduct(): Product?

}
