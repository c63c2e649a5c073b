/*
 * Builds the shop screen state by optionally refreshing remote data and then reading local stores.
 * loadData runs shop-block loading and, when forced, a market update in parallel, and waits for
 * both. It then reports any failure to errors and starts a background read in the injected
 * coroutine scope. That read filters featured items and categories by subscription, availability
 * and product state, and publishes one ShopState to data. Callers receive results and errors only
 * through the two LiveData holders.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import androidx.lifecycle.LiveData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.localization.PackageType
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager

internal class ShopListRepository(
        private val coroutineScope: CoroutineScope,
        private val marketController: MarketController,
        private val dataController: ShopRepository,
        private val saleProductsInteractor: ProfileItemSource,
        private val offersManager: PurchaseState,
        private val subscribeManager: SubscribeManager,
        private val gameConfigsManager: GameConfigsManager,
        private val velvoDorManager: PurchaseRepository2,
        private val configFlowManager: ConfigFlowManager,
        private val shopBlocksRepository: ShopBlocksRepository,
        private val packagesRepository: PackagesRepository
): ShopListContract {
    /**
     * Only this class writes to the holder; data exposes it to callers as read-only LiveData.
     */
    private val dataLiveData: LiveDataHolder<ShopState> = LiveDataHolder<ShopState>()
    override val data: LiveData<ShopState>
        get() = dataLiveData
    private val errorsLiveData = LiveDataHolder<ProductError>()
    override val errors: LiveData<ProductError>
        get() = errorsLiveData

    /**
     * Bridges market listener callbacks to a deferred. Both outcomes complete it, so a waiting
     * caller resumes after an error as well as after an update. Errors are also reported to
     * errors.
     */
    private inner class MarketCallback(
            private val deferred: CompletableDeferred<Unit>
    ): MarketController.Listener {
        override fun onError(
                pMarketController: MarketController,
                throwable: Throwable
        ) {
            errorsLiveData.n(ProductError(throwable, ShopErrorType.GET_ALL_PRODUCTS))
            deferred.complete(Unit)
        }

        override fun onUpdated(pMarketController: MarketController) {
            deferred.complete(Unit)
        }
    }

    override suspend fun loadData(forceLoad: Boolean, shopBlocksScreenName: String?, shopBlocksFlowName: String?) {
        // Both children run in parallel inside coroutineScope, which waits for them. A failure in
        // either cancels the other and comes back as a failed Result, while cancellation is
        // rethrown.
        val result = runCatchingShopRefresh {
            coroutineScope {
                if (shopBlocksScreenName != null) launch {
                    // Block loading starts after a 100 ms pause, and this pause also lengthens the
                    // wait before the local read below.
                    delay(100L)
                    shopBlocksRepository.loadBlocks(shopBlocksScreenName, shopBlocksFlowName)
                }
                launch {
                    // Without forceLoad this child completes at once, so only block loading, if
                    // any, is awaited.
                    if (forceLoad) {
                        awaitMarketUpdate()
                    }
                }
            }
        }
        // A refresh failure does not stop the read below, so local data is still published after
        // an error.
        result.exceptionOrNull()?.let { error ->
            errorsLiveData.n(ProductError(error, ShopErrorType.GET_ALL_PRODUCTS))
        }

        // Returns without waiting, so data updates after loadData has already returned.
        launchGetDataFromDbTask()
    }

    // Requests a market update and suspends until the listener reports success or an error.
    private suspend fun awaitMarketUpdate() {
        val deferred = CompletableDeferred<Unit>()
        val listener = MarketCallback(deferred)
        // The listener is registered before the update request so a callback fired during that
        // call is not missed. The finally block removes it even on failure or cancellation.
        marketController.addListener(listener)
        try {
            marketController.updateFromServerIfNeed()
            deferred.await()
        } finally {
            marketController.removeListener(listener)
        }
    }

    private fun launchGetDataFromDbTask() {
        coroutineScope.launch {
            val dataFromDB = getDataFromDb()
            dataLiveData.n(dataFromDB)
        }
    }


    /**
     * Returns a filtered copy that keeps input order and leaves the input list unchanged. Each
     * entry is kept or dropped by its type. For example, a PRODUCT entry with productId 5 is
     * dropped if product 5 is missing or hidden. It is also dropped if it has a secondary type
     * while the feature is disabled. Types not matched below are kept.
     */
    private suspend fun cleanFeatureds(featureds: List<Featured>): List<Featured> {
        val result = featureds.toMutableList()
        val it = result.iterator()
        while (it.hasNext()) {
            val featured = it.next()
            when (Featured.Type.fromCode(featured.type)) {
                Featured.Type.FACEBOOK -> if (!FacebookManager.getInstance().isAvailable()) it.remove()
                // Kept only when the user lacks access and the feature is enabled; otherwise
                // removed.
                Featured.Type.UNLIM_SUBSCRIPTION -> if (!subscribeManager.hasAccess() && subscribeManager.isFeatureEnabled()) { // keep
                } else it.remove()
                Featured.Type.TIME_OFFER -> if (!hasTimeOfferProducts()) it.remove()
                // Product sets are removed unconditionally.
                Featured.Type.PRODUCT_SET -> it.remove()
                Featured.Type.PRODUCT -> {
                    val productId = featured.productId
                    if (productId == null) it.remove()
                    else {
                        val product = dataController.getProduct(productId)
                        if (product == null) it.remove()
                        else if (ProductHelper.isHidden(product)) it.remove()
                        else if (TypeIdUtils.isSecondaryType(product.categoryId) && !subscribeManager.isFeatureEnabled()) it.remove()
                    }
                }
                Featured.Type.CATEGORY -> {
                    // CATEGORY entries must carry a categoryId; the non-null assertion throws
                    // otherwise.
                    val products = dataController.getCategoryProducts(featured.categoryId!!)
                    if (products.isEmpty()) it.remove()
                }
                // Kept only for new users.
                Featured.Type.NO_ADS -> if (!offersManager.isNewUser()) it.remove()
                else -> {}
            }
        }
        return result
    }

    private suspend fun getDataFromDb(): ShopState {
        // notReady is true when awaitLoaded returns false, and it is passed on to
        // getAvailableProducts.
        val notReady = !configFlowManager.awaitLoaded()
        val featured = getFeatured()
        val shopBlocks = shopBlocksRepository.loadShopBlocks()
        val products = dataController.getProductList()

        val availableProducts = dataController.getAvailableProducts(notReady)
        val onTopFirst = gameConfigsManager.toppackFirst
        val categories = loadCategories()
        // The gift flag is false without a subscription; otherwise it suspends until observeReady
        // emits its first value.
        val hasGift = if (!velvoDorManager.isSubscribed()) false
                else dataController.observeReady().first()
        // Converting to a set drops duplicate package ids.
        val packages = packagesRepository.loadPackageIds(PackageType.EXTERNAL).toSet()
        return ShopState(shopBlocks, featured, products, availableProducts, categories, onTopFirst, hasGift, packages)
    }

    private suspend fun getFeatured(): List<Featured> {
        return cleanFeatureds(dataController.getItemsForTarget(ItemSource2.STORE))
    }

    private suspend fun hasTimeOfferProducts(): Boolean {
        val products = saleProductsInteractor.loadItems()
        return products.isNotEmpty()
    }

    private suspend fun loadCategories(): List<Category> {
        val result = ArrayList<Category>()
        val categories = dataController.getCategories()
        for (category in categories) {
            // Category ids 19 and 21 are never listed.
            if (category.id == 19L || category.id == 21L) continue
            if (TypeIdUtils.isSecondaryType(category.id) && !subscribeManager.isFeatureEnabled()) continue


            val productsList = when (category.id) {
                // Category 26 takes its products from the sale source instead of the shop
                // repository.
                26L -> saleProductsInteractor.loadItems()
                else -> dataController.getCategoryProducts(category.id!!)
            }
            // Categories with no products are left out.
            if (productsList.isNotEmpty()) {
                result.add(category)
            }
        }
        // Stable partition: enabled categories come first, then disabled ones, each group keeping
        // its order. For example, [A off, B on, C off] becomes [B, A, C].
        val activeCategories: MutableList<Category> = ArrayList<Category>()
        val innactiveCategories: MutableList<Category> = ArrayList<Category>()
        for (category in result) {
            if (category.isEnabled) activeCategories.add(category)
            else innactiveCategories.add(category)
        }
        result.clear()
        result.addAll(activeCategories)
        result.addAll(innactiveCategories)
        return result
    }

    /**
     * Wraps the block's outcome in a Result but rethrows cancellation so it still propagates to
     * the caller. Throwables that are not Exceptions are not caught either.
     */
    private suspend fun <T> runCatchingShopRefresh(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e // Don't catch cancellations
    } catch (e: Exception) {
        Result.failure(e)
    }
}
