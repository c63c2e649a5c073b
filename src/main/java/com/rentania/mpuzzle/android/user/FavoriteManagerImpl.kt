/*
 * Keeps an in-memory cache of favorite product codes that follows the server's list. Add and
 * remove send requests to the favourite server through RxJava. On success, the list returned in
 * the response replaces the cache and a CategoryEmptyEvent is posted. startSync fetches the full
 * list in a coroutine and replaces the cache the same way. Reads use only the synchronized cache
 * and never call the server.
 */
package com.rentania.mpuzzle.android.user

import app.api.ApiResponse
import app.loginserver.request.AddFavouriteArgs
import app.loginserver.request.DelFavouriteArgs
import app.response.AddFavouriteResponse
import app.response.DelFavouriteResponse
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import com.evrito.api.favouriteserver.FavouriteItem
import com.evrito.api.favouriteserver.GetFavouriteResponse
import app.core.MainThreadPoster
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.coins.CategoryEmptyEvent
import retrofit2.HttpException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.CancellationException

class FavoriteManagerImpl(
    val mDataController: ShopRepository,
    val evritoApi: ApiServers
) : UserDataRepository {
    /**
     * Holds add and remove subscriptions that are still running; each one removes itself in
     * doFinally, so finished requests don't pile up.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * @return list of favorites product codes
     */
    private val favorites: MutableList<String>
            = Collections.synchronizedList(ArrayList())

    /**
     * Runs on the IO scheduler because it comes before observeOn, and returns the response
     * unchanged. A failed response or a missing body leaves the cache as it was.
     */
    private fun addFavoriteResponse(response: ApiResponse<AddFavouriteResponse>): ApiResponse<AddFavouriteResponse> {
        if(response.isSuccess()) {
            response.responseCommand
                ?.body
                ?.let { cacheServerFavorites(it.favorites) }
        }

        return response
    }

    /**
     * Same handling as add: on success the server's full list replaces the cache, not just the one
     * removed code.
     */
    private fun removeFavoriteResponse(response: ApiResponse<DelFavouriteResponse>): ApiResponse<DelFavouriteResponse> {
        if(response.isSuccess()) {
            response.responseCommand
                ?.body
                ?.let { cacheServerFavorites(it.favorites) }
        }

        return response
    }

    private fun cacheServerFavorites(favorites: List<FavouriteItem>) {
        val productCodes = favorites.map { it.code }

        // The repository's result becomes the cache, not the raw server codes, so any code it
        // leaves out is dropped locally.
        val mainCodes = mDataController.getFavoriteProductCodes(productCodes)
        replaceFavorites(mainCodes)

        // Posted only after the cache is replaced, so listeners that read favorites see the new
        // list.
        MainThreadPoster.getInstance().post(CategoryEmptyEvent())
    }

    /**
     * Moves the cache update, including the repository lookup, onto the IO dispatcher, whatever
     * thread startSync is called from.
     */
    private suspend fun saveServerFavoritesAsync(favorites: List<FavouriteItem>) {
        withContext(Dispatchers.IO) {
            cacheServerFavorites(favorites)
        }
    }

    private fun replaceFavorites(newFavorites: List<String>) {
        // Clear and addAll share one lock, so a getFavorites copy taken at the same time never
        // sees a half-filled list.
        synchronized(favorites) {
            favorites.clear()
            favorites.addAll(newFavorites)
        }
    }

    /**
     * The cache isn't changed here; the code appears only once the server answers with its updated
     * list. Analytics are sent before the request, whether or not it succeeds.
     */
    override fun addFavorite(productCode: String) {
        EvritoAnalyticsManager.getInstance().sendWishlistChanged(productCode, true)
        FirebaseAnalyticsHelper.sendAddToWishListEvent(productCode)

        var disposable: Disposable? = null
        // The doFinally lambda reads this var to remove the finished subscription. The empty error
        // handler drops failures instead of letting RxJava report them as unhandled.
        disposable = evritoApi
            .favouriteServer
            .addFavorite(AddFavouriteArgs(productCode, "pack"))
            .map(::addFavoriteResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { compositeDisposable.delete(it) } }
            .subscribe({ }, { })
        compositeDisposable.add(disposable)
    }

    /**
     * Returns a copy of the current list, taken under the list's lock.
     */
    override fun getFavorites(): List<String> {
        return synchronized(favorites) { favorites.toList() }
    }

    override fun isFavoriteExist(productCode: String): Boolean {
        // Collections.synchronizedList locks contains itself, so this single call needs no
        // explicit synchronized block.
        return favorites.contains(productCode)
    }

    override fun removeFavorite(productCode: String) {
        // Only codes already in the cache lead to analytics and a request; any other code does
        // nothing.
        if(isFavoriteExist(productCode)) {
            EvritoAnalyticsManager.getInstance().sendWishlistChanged(productCode, false)

            var disposable: Disposable? = null
            disposable = evritoApi
                .favouriteServer
                .delFavourite(DelFavouriteArgs(productCode, "pack"))
                .map(::removeFavoriteResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposable?.let { compositeDisposable.delete(it) } }
                .subscribe({ }, { })
            compositeDisposable.add(disposable)
        }
    }

        /**
         * Fetches the server list once. On a successful response with a body, it replaces the
         * cache; otherwise the cache keeps its contents.
         */
        override suspend fun startSync() {
            val responsePack = try {
                evritoApi.favouriteServer.getFavoritesAsync()
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the calling coroutine still stops. This catch must
                // come first because CancellationException is itself a RuntimeException.
                throw ex
            } catch (ex: HttpException) {
                // HTTP error responses are swallowed. This catch must come before
                // RuntimeException, which HttpException extends.
                null
            } catch (ex: RuntimeException) {
                // Any other runtime exception propagates to the caller.
                throw ex
            } catch (ex: Throwable) {
                // Remaining throwables, such as checked I/O failures, are treated like an HTTP
                // error and skip the update.
                null
            }

            if (responsePack != null) {
                if(responsePack.isSuccess()) {
                    responsePack.responseCommand
                        ?.body
                        ?.let { saveServerFavoritesAsync(it.favorites) }
                }
            }
        }
}
