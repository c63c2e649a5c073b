package elrotix

import Qn.K_2
import app.puzzle.model.Product

interface GiftProductRepository {

    fun getElroTix(productCodes: List<String>): K_2<List<Product>>

    /**
     * Yields the product only if it is free; otherwise it fails.
     */
    fun getGiftProduct(productCode: String): K_2<Product>

    fun cacheGift(product: Product)

}
