/*
 * Fetches a Product by code in blocking, RxJava Single and suspend forms, with variants that
 * include pictures or load from the server, plus SinglePuzzle lookups by id.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import app.puzzle.model.Product
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import io.reactivex.Single

interface ProductRepository {
    /**
     * The sync and suspend forms may return null, while the Single forms declare a non-null
     * Product.
     */
    fun getProductSync(productCode: String): Product?
    fun getProduct(productCode: String): Single<Product>
    suspend fun getProductAsync(productCode: String): Product?

    fun loadProductFromServer(productCode: String): Single<Product>

    fun getProductWithPictures(productCode: String): Single<Product>
    suspend fun getProductWithPicturesAsync(productCode: String): Product?

    suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzle?
    suspend fun getSinglePuzzles(puzzleIds: List<Long>): List<SinglePuzzle>?
}
