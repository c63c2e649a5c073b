/*
 * Contract for loading gift products by code, one at a time or in bulk, and for caching one.
 */
package elrotix

import io.reactivex.Single
import app.puzzle.model.Product

interface GiftProductRepository {

    fun getElroTix(productCodes: List<String>): Single<List<Product>>

    fun getGiftProduct(productCode: String): Single<Product>

    fun cacheGift(product: Product)

}
