/*
 * Serves shop products and single puzzles from the local ShopRepository, and asks the ApiServers
 * settings endpoints only when the cache falls short. Every remote product lookup goes through
 * observePurchase. It records the outcome on a WebshopProductEvent, saves the product and its
 * pictures through storeResponse, and then reads the product back from the repository.
 * observeProduct, observeOwnership and getProduct differ in when a cached product is enough and in
 * how a failure reaches the caller: as a Single error or as null. The suspend variants run their
 * blocking work on Dispatchers.IO. Puzzles are fetched as one batch and saved before they are
 * returned.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import io.reactivex.Single
import java.io.IOException
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.puzzle.model.Picture
import com.evrito.api.ApiServers
import com.rentania.utils.WebshopProductEvent

class ShopHelperImpl(
    private val dataController: ShopRepository,
    private val evritoApi: ApiServers
) : ProductRepository {

    /**
     * Yields null when the server answers successfully but returns no puzzle for the id; a failed
     * server response throws instead.
     */
    override suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzle? =
        getSinglePuzzles(listOf(singlePuzzleId)).firstOrNull()

    // The cached product is wrapped, since fromCallable must not return null.
    override fun observeProduct(productCode: String): Single<StoreProduct> =
        Single.fromCallable { OptionalValue.ofNullable(dataController.findProduct(productCode)) }
            .flatMap { cachedProduct ->
                cachedProduct
                    .takeIf { it.isPresent() }
                    ?.let { Single.just(it.get()) }
                    ?: observePurchase(productCode)
            }

    override suspend fun getProductAsync(productCode: String): StoreProduct? =
        withContext(Dispatchers.IO) { getProduct(productCode) }

    override suspend fun getProductWithPicturesAsync(productCode: String): StoreProduct =
        withContext(Dispatchers.IO) { observeOwnership(productCode).await() }

    /**
     * The event is closed in doFinally, so it closes whether the request succeeds, fails or is
     * disposed.
     */
    override fun observePurchase(productCode: String): Single<StoreProduct> =
        WebshopProductEvent(productCode).let { event ->
            evritoApi.settings.getProductDetails(productCode)
                .map { response ->
                    event.trackResult(response.success)
                    // trackResult has already recorded the success flag by this point, including
                    // on the failure path below.
                    if (response.success) {
                        storeResponse(response)
                        // storeResponse has just saved this product under the code in the
                        // response, so reading it back by that code is expected to succeed.
                        dataController.findProduct(response.product.code)!!
                    } else {
                        // A missing product reaches subscribers as a Single error, not as a null
                        // value.
                        throw ProductNotFoundException(productCode)
                    }
                }
                .doFinally { event.close() }
        }

    // Uses the cached product only when all of its pictures are stored.
    override fun observeOwnership(productCode: String): Single<StoreProduct> =
        Single.fromCallable { OptionalValue.ofNullable(dataController.findProduct(productCode)) }
            .flatMap { cachedProduct ->
                cachedProduct
                    .takeIf { it.isPresent() }
                    ?.get()
                    ?.takeIf { it.pictureCount == it.pictures.size }
                    ?.let { Single.just(it) }
                    ?: observePurchase(productCode)
            }

    /**
     * Only IOException and InterruptedException turn into null; any other exception from
     * awaitOrThrow, such as ProductNotFoundException, propagates to the caller.
     */
    override fun getProduct(productCode: String): StoreProduct? =
        dataController.findProduct(productCode) ?: try {
            observePurchase(productCode).awaitOrThrow()
        } catch (e: IOException) {
            null
        } catch (e: InterruptedException) {
            null
        }

    suspend fun getSinglePuzzles(puzzleIds: List<Long>): List<SinglePuzzle> {
        val cachedPuzzles: List<SinglePuzzle> = dataController.getPuzzlesByIds(puzzleIds)
        // The cache is used only when it holds every id. For ids [1, 2, 3] with two cached, all
        // three are fetched again from the server.
        if (cachedPuzzles.size == puzzleIds.size) {
            return cachedPuzzles
        }

        val response = evritoApi.settings.getUsersByIds(puzzleIds)
        if (!response.success) {
            throw Exception(
                StringBuilder()
                    .append("single puzzles server error for ids=")
                    .append(puzzleIds)
                    .append(": ")
                    .append(response.error)
                    .toString()
            )
        }

        // A successful response must carry staticServer, or this line throws a
        // NullPointerException.
        val remotePuzzles = ShopModelMapper.toPuzzleModels(
            response.images,
            response.staticServer!!
        )
        // Saving here lets the next call with the same ids be answered from the cache.
        dataController.savePuzzles(remotePuzzles)
        return remotePuzzles
    }

    private fun storeResponse(response: ProductResponse) {
        val product = ShopModelMapper.toProductModel(
            response.staticServer,
            response.product
        )
        val pictures = ArrayList<Picture>()
        for (picture in response.product.pictures) {
            pictures.add(
                ShopModelMapper.toPictureModel(
                    product.code,
                    response.staticServer,
                    picture
                )
            )
        }

        // The product row is updated before its pictures are replaced, and each picture is tied to
        // it through product.code.
        dataController.updateProduct(product)
        dataController.replaceLabels(pictures)
    }
}
