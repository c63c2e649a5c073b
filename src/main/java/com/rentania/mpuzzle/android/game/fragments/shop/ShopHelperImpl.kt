/*
 * Resolves products and single puzzles for the shop, reading the local ShopRepository first and
 * asking the shop server through ApiServers when data is missing or incomplete. Product responses
 * from the server are mapped with ShowcaseMapper and stored with their pictures, then read back
 * from the repository, so the server path hands callers the stored copy. Blocking and coroutine
 * variants wrap the reactive Single calls, and the coroutine ones run on the IO dispatcher.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import io.reactivex.Single
import app.api.dto.ProductResponse
import app.puzzle.mode.ShowcaseMapper
import app.puzzle.model.Picture
import app.puzzle.model.Product
import app.rx.blockingGetNetwork
import com.rentania.mpuzzle.android.exceptions.product.ProductNotFoundException
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.utils.WebshopProductEvent
import com.evrito.api.ApiServers
import functional.Optional
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class ShopHelperImpl(
    private val dataController: ShopRepository,
    private val evritoApi: ApiServers
) : ProductRepository {

    override fun getProduct(productCode: String): Single<Product> {
        return Single.fromCallable {
            // A Single cannot emit null, so the possibly null repository result is wrapped in an
            // Optional, and an empty one sends the call to the server load.
            Optional.ofNullable(
                dataController.getProduct(productCode)
            )
        }
            .flatMap {
                if (it.isPresent)
                    Single.just(it.get())
                else
                    loadProductFromServer(productCode)
            }
    }

    override suspend fun getProductAsync(productCode: String): Product? {
        return withContext(Dispatchers.IO) {
            getProductSync(productCode)
        }
    }

    override fun getProductSync(productCode: String): Product? {
        var product = dataController.getProduct(productCode)
        if (product == null) {
            try {
                // Only these two exceptions are swallowed here, which leaves product null so the
                // method returns null.
                product = loadProductFromServer(productCode).blockingGetNetwork()
            } catch (ignored: IOException) {
            } catch (ignored: InterruptedException) {
            }
        }
        return product
    }

    override fun getProductWithPictures(productCode: String): Single<Product> {
        return Single.fromCallable {
            Optional.ofNullable(
                dataController.getProduct(productCode)
            )
        }
            .flatMap {
                if (it.isPresent) {
                    val product = it.get()
                    // A stored product counts as complete only when its picture list matches
                    // pictureCount. For example, a pictureCount of 5 with 3 stored pictures
                    // triggers a server reload.
                    if (product.pictureCount == product.pictures.size)
                        return@flatMap Single.just(product)
                }
                loadProductFromServer(productCode)
            }
    }

    override suspend fun getProductWithPicturesAsync(productCode: String) = withContext(Dispatchers.IO) {
        getProductWithPictures(productCode).await()
    }

    override suspend fun getSinglePuzzle(singlePuzzleId: Long): SinglePuzzle? {
        // Returns null when neither the repository nor the server yields a puzzle for the id.
        return getSinglePuzzles(listOf(singlePuzzleId)).firstOrNull()
    }


    override suspend fun getSinglePuzzles(puzzleIds: List<Long>): List<SinglePuzzle> {
        // Ask the shop server only when some of the puzzles are missing locally
        var puzzles = dataController.getSinglePuzzles(puzzleIds)
        // Only the counts are compared, so even one missing id makes the whole id list go to the
        // server.
        if (puzzles.size == puzzleIds.size) {
            return puzzles
        }

        val serverResponse = evritoApi.shopServer.singlePuzzles(puzzleIds)
        if (!serverResponse.isSuccess()) {
            throw Exception(
                "single puzzles server error for ids=${puzzleIds.toString()}: " +
                        "${serverResponse.error}"
            )
        }
        // The server result replaces the partial local list entirely and is written back so a
        // later call can be served locally.
        puzzles = serverResponse.puzzles.map { ShowcaseMapper.convert(it, serverResponse.staticServer!!) }
        dataController.updateSinglePuzzles(puzzles)
        return puzzles
    }

    override fun loadProductFromServer(productCode: String): Single<Product> {
        val productEvent = WebshopProductEvent(productCode)
        return evritoApi.shopServer.product(productCode)
            .map {
                // The event is stopped with the success flag before the failure check, so failed
                // lookups are recorded as well.
                productEvent.stop(it.isSuccess())

                if (!it.isSuccess()) {
                    throw ProductNotFoundException(productCode)
                }
                saveProductResponse(it)
                // The product is re-read by the code in the response, relying on
                // saveProductResponse having just stored it.
                dataController.getProduct(it.product.code)!!
            }
            .doOnSubscribe {
                // Tracking starts only when the Single is subscribed, not when this method is
                // called.
                productEvent.start()
            }
    }

    private fun saveProductResponse(productResponse: ProductResponse) {
        val dto = productResponse.product
        // The product is converted first because each picture conversion needs its code.
        val product = ShowcaseMapper.convert(productResponse.staticServer, dto)
        val pictures = ArrayList<Picture>()
        productResponse.product.pictures.run {
            for (pictureDto in this) {
                pictures.add(ShowcaseMapper.convert(product.code, productResponse.staticServer, pictureDto))
            }
        }

        dataController.addProduct(product)
        dataController.updatePictures(pictures)
    }
}
