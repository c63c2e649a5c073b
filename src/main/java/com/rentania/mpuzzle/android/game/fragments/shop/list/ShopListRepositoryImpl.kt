/*
 * Builds the data for the shop list screen by reading the local shop store, filtering it by
 * subscription, offer and config state, and publishing it through LiveData. loadData either reads
 * local data at once or first asks MarketController for a server update. In that case a listener
 * rereads local data after the update succeeds or fails, and then unregisters itself. Errors go
 * out on a separate LiveData, so the screen still gets the local data after an error.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.catalog.FeaturedItem
import app.dto.FeaturedTarget
import app.puzzle.model.Offer
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.UserPreferences
import com.rentania.utils.PurchaseUtils
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.rentania.utils.error.Error as ErrorInfo
import com.rentania.utils.error.ErrorType as ShopErrorType

class ShopListRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val marketController: MarketController,
    private val dataController: ShopRepository,
    private val saleProductsInteractor: SaleProductsInteractor,
    private val offersManager: OffersManager,
    private val subscribeManager: SubscribeManager,
    private val gameConfigsManager: GameConfigsManager,
    private val velvoDorManager: PackGiftInteractor,
    private val configFlowManager: ConfigFlowRepository,
) : ShopListRepository {

    /**
     * Written with postValue from coroutines, so it can be set from any thread the scope runs on.
     */
    private val _data = MutableLiveData<ShopListData>()
    private val _exceptionData = MutableLiveData<ErrorInfo>()

    override val data: LiveData<ShopListData>
        get() = _data
    override val exceptionData: LiveData<ErrorInfo>
        get() = _exceptionData

    /**
     * With forceLoad the local read is deferred until the listener hears back from the market
     * controller. Otherwise local data is read right away.
     */
    override fun loadData(forceLoad: Boolean) {
        if (forceLoad) {
            // The listener is registered before the update starts, so an update that finishes at
            // once still reaches it.
            marketController.addListener(serverUpdateListener)
            marketController.updateFromServerIfNeed()
            return
        }
        getDataFromDbTask()
    }

    // Clean featured with conditions
    private suspend fun cleanFeatureds(features: List<FeaturedItem>): List<FeaturedItem> {
        // Removal happens on a mutable copy through its iterator, so the caller's list is left
        // unchanged and removal during iteration stays legal.
        val result = features.toMutableList()
        val featureIntsIterator = result.iterator()
        while (featureIntsIterator.hasNext()) {
            val featured = featureIntsIterator.next()
            when (FeaturedItem.FeatureType.getTypeByName(featured.type)) {
                // Each branch keeps an item unless its condition fails. The else branch keeps any
                // type not listed here.
                FeaturedItem.FeatureType.FACEBOOK -> if (!UserPreferences.getInstance().needShowFacebookLike()) {
                    featureIntsIterator.remove()
                }

                // The subscription offer is dropped when it is already active or cannot be bought.
                FeaturedItem.FeatureType.UNLIM_SUBSCRIPTION -> if (subscribeManager.isSubscribeActive() || !subscribeManager.isSubscribeAvailable()) {
                    // VIP
                    featureIntsIterator.remove()
                }

                FeaturedItem.FeatureType.TIME_OFFER -> if (!hasTimeOfferProducts()) {
                    featureIntsIterator.remove()
                }

                // This type is dropped in every case.
                FeaturedItem.FeatureType.PRODUCT_SET -> {
                    featureIntsIterator.remove()
                }

                FeaturedItem.FeatureType.PRODUCT -> {
                    // Product exists and not in restore
                    val productId = featured.productId
                    if (productId != null) {
                        val product = dataController.getProductAsync(productId)
                        // Since && binds tighter than ||, the VIP check removes the item only when
                        // its category is VIP and subscription is unavailable. A missing or
                        // restored product is removed regardless.
                        if (product == null ||
                            PurchaseUtils.isProductRestored(product) ||
                            OfferCategories.isVipCategory(product.categoryId.toLong()) && !subscribeManager.isSubscribeAvailable()
                        ) {
                            featureIntsIterator.remove()
                        }
                    } else {
                        featureIntsIterator.remove()
                    }
                }

                FeaturedItem.FeatureType.CATEGORY -> {
                    // Category exists and has packs
                    val products = dataController.getShopCategoryProducts(featured.categoryId!!)
                    if (products.isEmpty()) {
                        featureIntsIterator.remove()
                    }
                }

                FeaturedItem.FeatureType.NO_ADS -> if (!offersManager.isNoAdsEnabled()) {
                    featureIntsIterator.remove()
                }

                else -> {}
            }
        }

        return result
    }

    private val serverUpdateListener : MarketController.Listener =
        object : MarketController.Listener {
            override fun onError(
                pMarketController: MarketController,
                throwable: Throwable,
            ) {
                // The error is posted first, then local data is still reloaded, so the screen gets
                // both.
                _exceptionData.postValue(ErrorInfo(throwable, ShopErrorType.GET_ALL_PRODUCTS))
                onServerUpdateFinished()
            }

            override fun onUpdated(pMarketController: MarketController) {
                onServerUpdateFinished()
            }
        }

    private suspend fun getDataFromDb(): ShopListData {
        // When the paying flow is active, the negated flag is passed to getShopPacksProducts
        // below.
        val onlyPaid = configFlowManager.isPayingFlowActive()
        val features = getFeatured()
        val toppackProducts = dataController.getTopPacksProducts()
        val shopProducts = dataController.getShopPacksProducts(!onlyPaid)
        val toppackFirst = gameConfigsManager.toppackFirst
        val categories = loadCategories()
        // The && short-circuits, so the gifts flow is not collected when the interactor is
        // disabled. first() takes only its first emission.
        val hasGifts = velvoDorManager.isEnabled() && dataController.hasGifts().first()
        return ShopListData(
            featureds = features,
            toppackProducts = toppackProducts,
            shopProducts = shopProducts,
            categories = categories,
            toppackFirst = toppackFirst,
            hasGifts = hasGifts
        )
    }

    private fun getDataFromDbTask() {
        // Runs on the injected scope; the result reaches observers through postValue.
        coroutineScope.launch {
            val data = getDataFromDb()
            _data.postValue(data)
        }
    }

    // Get featured
    private suspend fun getFeatured(): List<FeaturedItem> {
        val features = dataController.getFeaturedAsync(FeaturedTarget.STORE)
        return cleanFeatureds(features)
    }

    private suspend fun hasTimeOfferProducts(): Boolean {
        return saleProductsInteractor.getProductsDiscount().isNotEmpty()
    }

    // Load available categories
    private suspend fun loadCategories(): List<Offer> {
        val allCategories = ArrayList<Offer>()
        for (category in dataController.getCategories()) {
            // Categories with these ids are skipped before any product lookup.
            if (category.id == 19L) continue
            if (category.id == 21L) continue
            if (OfferCategories.isVipCategory(category.id) && !subscribeManager.isSubscribeAvailable()) continue

            // Category 26 takes its products from the discounted ones
            val categoryProducts: List<Product> =
                if (category.id == 26L) {
                    saleProductsInteractor.getProductsDiscount()
                } else {
                    dataController.getShopCategoryProducts(category.id)
                }

            // A category is listed only if it has at least one product, so empty ones never show.
            if (categoryProducts.isNotEmpty()) {
                allCategories.add(category)
            }
        }

        // Splits by isPromotional and sorts each group with Offer's natural order. For example,
        // promotional P2 and P1 plus regular R give [P1, P2, R]: promotional first, then the rest.
        val sortedTypes = allCategories
            .groupBy { it.isPromotional() }
        val topCategories = sortedTypes[true]?.sorted() ?: emptyList()
        val subCategories = sortedTypes[false]?.sorted() ?: emptyList()

        return topCategories + subCategories
    }

    /**
     * The reload is launched before the listener is removed; the coroutine reads data on its own,
     * so this order does not delay removal.
     */
    private fun onServerUpdateFinished() {
        getDataFromDbTask()
        marketController.removeListener(serverUpdateListener)
    }
}
