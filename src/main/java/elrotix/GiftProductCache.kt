package elrotix

import Qn.K_2
import app.puzzle.model.Product

/**
 * Keeps a gift product in memory and looks it up by code.
 */
interface GiftProductCache {

    fun getGiftProductSingle(productCode: String): K_2<Product>

    fun cacheGiftProduct(giftProduct: Product)

    fun getCachedGiftProduct(): Product?

}
