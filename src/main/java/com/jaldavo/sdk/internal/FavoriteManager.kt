/*
 * Keeps a local list of favorite product codes in step with the server. startSync fetches the
 * whole list, while addProduct and removeProduct each send one change. The favorites list in each
 * successful response is filtered through the shop repository and swapped in wholesale, then a
 * FavoritesEvent is posted. Network threads replace the list while other callers read productCodes
 * or hasProduct, so replacement runs under the list's own lock.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.loginserver.request.DelFavouriteArgs

class FavoriteManagerImpl(
    private val dataController: ShopRepository,
    private val api: BackendApi
) : ProductStorage {

    /**
     * Collects the add and remove request subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * The list is written from background threads. productCodes returns a copy of the current
     * list, so readers see the latest replacement.
     */
    private val favorites: MutableList<String> = Collections.synchronizedList(mutableListOf())
    override val productCodes: List<String>
        get() = synchronized(favorites) { favorites.toList() }

    /**
     * Failures other than cancellation and non-HTTP runtime errors end the sync quietly and leave
     * the local list unchanged.
     */
    override suspend fun startSync() {
        val response = try {
            api.networkClient.getFavorites()
        } catch (cause: CancellationException) {
            throw cause
        } catch (ex: HttpException) {
            null
        } catch (ex: RuntimeException) {
            throw ex
        } catch (ex: Throwable) {
            null
        }
        // A non-successful response, or a missing body or favorites list, leaves the local list as
        // it was.
        if (response?.isSuccessful == true) {
            val data = response.body?.data
            data?.favorites?.let { list ->
                saveServerFavoritesAsync(list)
            }
        }
    }

    private suspend fun saveServerFavoritesAsync(list: List<FavouriteItem>) {
        withContext(DefaultConfigs.fallbackDefault) {
            saveLocalFavorites(list)
        }
    }

    /**
     * Analytics are logged before the request, whatever its outcome; request errors are dropped by
     * the empty error handler.
     */
    override fun addProduct(productCode: String) {
        AnalyticsManager.getInstance().trackWishlistChanged(productCode, true)
        AnalyticsLogger2.logAddToWishlist(productCode)
        disposables.add(
            api.networkClient.addFavorite(AddFavoriteArgs(productCode, "pack"))
                .map {
                    // Runs on the io scheduler, so the local list is replaced off the main thread;
                    // the response is passed on unchanged.
                    if (it.isSuccessful)
                        it.body?.data?.let { data ->
                            saveLocalFavorites(data.favorites)
                        }
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { })
        )
    }

    override fun hasProduct(productCode: String): Boolean {
        return favorites.contains(productCode)
    }

    override fun removeProduct(productCode: String) {
        // Nothing is sent or tracked for a code that is not already in the local list.
        if (hasProduct(productCode)) {
            AnalyticsManager.getInstance().trackWishlistChanged(productCode, false)
            disposables.add(
                api.networkClient.removeFavorite(DelFavouriteArgs(productCode, "pack"))
                    .map {
                        if (it.isSuccessful)
                            it.body?.data?.let { data ->
                                saveLocalFavorites(data.favorites)
                            }
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            )
        }
    }

    /**
     * Server items are reduced to their codes and passed through filterServerFavorites before they
     * replace the local list.
     */
    private fun saveLocalFavorites(favorites: List<FavouriteItem>) {
        replaceFavorites(
            dataController.filterServerFavorites(
                favorites.map { codeCodes -> codeCodes.code }
            )
        )
        EventBus.a().i(FavoritesEvent())
    }

    private fun replaceFavorites(newFavorites: List<String>) {
        // Clear and addAll run under one lock, so a productCodes snapshot never sees the list
        // empty midway.
        synchronized(favorites) {
            favorites.clear()
            favorites.addAll(newFavorites)
        }
    }
}
