/*
 * Loads shop catalogue data for the category screen and publishes results through two LiveData
 * holders, one for product data and one for errors. Most requests launch a coroutine on the
 * injected scope, read from the local shop repository or the remote shop server, and post a value
 * instead of returning it, so callers observe getData() and getExceptionData(). Helper classes
 * such as LoadWishProducts, CategoryUpdateListener, PurchasedSearchJob and the filter classes
 * receive this instance and work against it. Restoring purchases runs in a fixed order: billing
 * query, account sync, brief info for missing codes, then a refresh of the purchased list.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.dto.ProductsBriefResponse
import app.api.dto.SearchResponse
import app.core.MainThreadPoster
import app.localization.PackageType
import app.category.NetworkException
import exceptions.SearchException
import app.puzzle.mode.ShowcaseMapper
import app.model2.PurchasedProductsUpdatedEvent
import app.puzzle.model.Offer
import app.puzzle.model.Product
import app.puzzle.model.Purchase2
import com.rentania.domain.CharityEventManager
import com.rentania.domain.CharityState
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeNotSupportError
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeResponseError
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.configflow.ConfigFlowRepository
import com.evrito.api.ApiServers
import promo.BoostPromo
import promo.CodePromo
import promo.ProductPromo
import promo.PromoCodeResult
import promo.PromoStatus
import promo.PromoType
import promo.SubscriptionPromo
import model.coins.CategoryEmptyEvent
import com.rentania.utils.error.Error as ErrorInfo
import com.rentania.utils.error.ErrorType as ShopErrorType
import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.HttpException

/**
 * Every launched job runs on coroutineScope's own dispatcher; only the wish-list load and the
 * promo and search filters switch explicitly to Dispatchers.IO, so cancelling that scope stops all
 * pending loads.
 */
class ShopCategoryRepositoryImpl(
    val coroutineScope: CoroutineScope,
    val marketController: MarketController,
    val dataController: ShopRepository,
    private val billingSystem: BillingSystem,
    val packagesRepository: SocialPuzzleStore,
    private val evritoApi: ApiServers,
    private val favoriteManager: UserDataRepository,
    private val configFlowManager: ConfigFlowRepository,
    private val saleProductsInteractor: SaleProductsInteractor,
    private val charityEventManager: CharityEventManager,
    private val subscribeManager: SubscribeManager,
    val basePackagesInteractor: BasePackagesInteractor,
    val startFlowSinglePuzzlesAbTest: StartFlowAbTest
) : CategoryView {

    /**
     * Shared by every kind of result (category, wish list, gifts, search, purchased), so each
     * request replaces whatever the previous one posted; postValue lets background coroutines
     * write, and only the last value posted before the main thread runs is delivered.
     */
    val dataLiveData: MutableLiveData<CategoryData?> = MutableLiveData()
    /**
     * This class only posts non-null ErrorInfo values here, each pairing an exception with the
     * ShopErrorType that says which request failed.
     */
    val exceptionLiveData: MutableLiveData<ErrorInfo?> = MutableLiveData()

    override fun getData(): LiveData<CategoryData?> = dataLiveData
    override fun getExceptionData(): LiveData<ErrorInfo?> = exceptionLiveData

    /**
     * Returns null when the repository has no category for this id; getCategoryProducts treats
     * that as the cue to ask the market controller for a server update.
     */
    internal suspend fun getShopCategoryModel(categoryId: Int): CategoryData? {
        val category = dataController.getCategoryWithProducts(categoryId.toLong()) ?: return null
        val products: List<Product> = extractCategoryProducts(category)
        // Charity is on only when both hold: the category is flagged for sharing and the charity
        // manager reports ACTIVE.
        val isCharity =
            category.isSharing && charityEventManager.getState() == CharityState.ACTIVE
        // Only categories whose type equals 17 can show the charity offer, and only while a
        // subscription can be bought from the CHARITY source.
        val showCharity = category.type == 17
            && subscribeManager.canBuySubscription(SubscribeSource.CHARITY)

        // CategoryData takes these values by position, so the argument order has to match its
        // constructor.
        return CategoryData(
            categoryId, products, category.imageUrl,
            category.name, category.description, category.bannerIconUrl,
            category.label, isCharity, category.bannerGradient,
            category.bgGradient, category.patternUrl, showCharity
        )
    }

    /**
     * Favorites are read on the scope's dispatcher, the product lookup runs on IO, and the result
     * is posted as a CategoryData carrying products only, with no banner or charity fields.
     */
    override fun getWishProducts() {
        coroutineScope.launch {
            val favorites: List<String> = favoriteManager.getFavorites()
            val categoryProducts = withContext(Dispatchers.IO) {
                LoadWishProducts(
                    this@ShopCategoryRepositoryImpl,
                    favorites
                ).load()
            }
            dataLiveData.postValue(CategoryData(categoryProducts))
        }
    }

    override fun getCategoryProducts(categoryId: Int) {
        coroutineScope.launch {
            val categoryModel = getShopCategoryModel(categoryId)
            if (categoryModel != null) {
                dataLiveData.postValue(categoryModel)
            } else {
                // The listener receives this repository and the id so it can act once the update
                // finishes; nothing is posted to dataLiveData on this path until then.
                val listener = CategoryUpdateListener(this@ShopCategoryRepositoryImpl, categoryId)
                marketController.addListener(listener)
                marketController.updateFromServerIfNeed()
            }
        }
    }

    /**
     * Does nothing if the category is missing; otherwise fires CategoryEmptyEvent on the main
     * thread when the product list is empty, including id 26 when the sale interactor returns no
     * discounted products.
     */
    override fun checkCategoryData(categoryId: Int) {
        coroutineScope.launch {
            val category = dataController.getCategoryWithProducts(categoryId.toLong()) ?: return@launch
            if (extractCategoryProducts(category).isEmpty()) {
                MainThreadPoster.getInstance().post(CategoryEmptyEvent())
            }
        }
    }

    override fun getGiftsProducts() {
        coroutineScope.launch {
            val products = dataController.getProductsWithGifts()
            val ids = packagesRepository.getPackageIdsAsync(PackageType.EXTERNAL)
            // Gift products are posted together with the ids of installed EXTERNAL packages as one
            // InstalledCategoryData value.
            dataLiveData.postValue(InstalledCategoryData(products, ids))
        }
    }

    /**
     * Purchased products are just a purchased-search with no filter text.
     */
    override fun getPurchasedProducts() {
        findPurchasedProducts(null)
    }

    override fun getProduct(code: String): Product? {
        return dataController.getProduct(code)
    }

    override fun findPurchasedProducts(searchText: String?) {
        // All search and posting work is done by PurchasedSearchJob, which is given this
        // repository.
        coroutineScope.launch { PurchasedSearchJob(searchText, this@ShopCategoryRepositoryImpl).invoke() }
    }

    /**
     * Wraps the coroutine as an Rx Single: cancellation and plain runtime exceptions propagate
     * unchanged, while HTTP failures, other throwables and an unsuccessful response all turn into
     * PromoCodeResponseError.
     */
    override fun findPromoCode(promoCode: String): Single<PromoCodeResult> {
        return rxSingle {
            val result = try {
                val flowId = configFlowManager.getCurrentFlow()?.id
                evritoApi.shopServer.searchAsync(promoCode, flowId, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                throw PromoCodeResponseError()
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                throw PromoCodeResponseError()
            }

            if (result.isSuccess()) {
                return@rxSingle getSearchPromoCodeResponse(promoCode, result)
            } else {
                throw PromoCodeResponseError()
            }
        }
    }

    /**
     * Same request and catch order as findPromoCode, but failures become null and are reported as
     * a GET_SHOP_SEARCH_PRODUCTS error on exceptionLiveData instead of being thrown.
     */
    override fun findProducts(searchText: String) {
        coroutineScope.launch {
            val flowId = configFlowManager.getCurrentFlow()?.id
            val result = try {
                evritoApi.shopServer.searchAsync(searchText, flowId, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                null
            }

            if (result?.isSuccess() == true) {
                dataLiveData.postValue(getSearchModel(result))
            } else {
                exceptionLiveData.postValue(
                    ErrorInfo(
                        SearchException(),
                        ShopErrorType.GET_SHOP_SEARCH_PRODUCTS
                    )
                )
            }
        }
    }

    /**
     * Missing fields default to empty strings or zero before lookup. The subscription branch uses
     * subscriptionStatus rather than promoStatus, and multiplies the seconds-based end time by
     * 1000, e.g. 1500 becomes 1500000 ms. Any type outside the four handled ones throws
     * PromoCodeNotSupportError, which fails the Single.
     */
    @Throws(PromoCodeNotSupportError::class, InterruptedException::class)
    protected fun getSearchPromoCodeResponse(query: String, response: SearchResponse): PromoCodeResult {
        val gotType: String = response.promoType ?: ""
        val type = PromoType.getByType(gotType)
        val promo = SearchStatus.fromString(response.promoCode ?: "")
        val gotStatus: String = response.promoStatus ?: ""
        val promoStatus = PromoStatus.getByStatus(gotStatus)
        if (type == PromoType.SUBSCRIPTION) {
            val endTime = response.subscriptionEndTime ?: 0L
            val gotSubscriptionStatus = response.subscriptionStatus ?: ""
            val subscriptionStatus = PromoStatus.getByStatus(gotSubscriptionStatus)
            return SubscriptionPromo(type, promo, subscriptionStatus, endTime * 1000)
        } else if (type == PromoType.COINS) {
            val coins = response.bonusCoins ?: 0
            val totalCoins = response.totalCoins ?: 0
            return CodePromo(type, promo, promoStatus, query, coins, totalCoins)
        } else if (type == PromoType.PRODUCT) {
            // This function is not suspend, so runBlocking holds the current thread until the
            // product lookup and IO filtering finish.
            val productModel = runBlocking {
                getPromoProduct(response)
            }
            return productModel
        } else if (type == PromoType.BOOSTS) {
            val boosts = response.bonusBoosts ?: 0
            return BoostPromo(type, promo, promoStatus, boosts)
        } else {
            throw PromoCodeNotSupportError()
        }
    }

    override fun requestPurchasedItems() {
        // Both callbacks end in updateAccountProducts, so a billing error is reported but does not
        // stop the account sync and restore.
        billingSystem.requestPurchasedItems(object : BillingSystem.PurchasesListener {
            override fun onSuccess(purchasedItems: Collection<String>) {
                updateAccountProducts()
            }

            override fun onError(e: Throwable) {
                postError(ShopErrorType.BILLING_REQUEST_PURCHASED_ITEMS)
                updateAccountProducts()
            }
        })
    }

    /**
     * The sync must finish before missing codes are queried, so RESTORED purchases are compared
     * against fresh account data.
     */
    private fun updateAccountProducts() {
        coroutineScope.launch {
            marketController.syncAccountProducts()
            val ids = dataController.getMissingPurchasedProductCodes(Purchase2.PurchaseState.RESTORED)
            loadDeletedProducts(ids)
        }
    }

    /**
     * The filter removes entries from the mutable list in place on IO; only a non-empty remainder
     * is written to the repository.
     */
    private suspend fun getPromoProduct(response: SearchResponse): ProductPromo {
        val products = ShowcaseMapper.convertProducts(response.staticServer, response.foundProducts).toMutableList()
        withContext(Dispatchers.IO) {
            FilterMissingPromoProducts(products, this@ShopCategoryRepositoryImpl).filter()
        }
        if (products.isNotEmpty()) {
            dataController.updateProducts(products, false)
        }
        val status = SearchStatus.fromString(response.promoCode)
        return ProductPromo(products, status)
    }

    /**
     * When filtering leaves nothing, suggested products are returned with the flag set to true and
     * nothing is written back; otherwise the found products are stored and returned.
     */
    protected suspend fun getSearchModel(response: SearchResponse): CategoryData {
        val products = ShowcaseMapper.convertProducts(response.staticServer, response.foundProducts).toMutableList()
        withContext(Dispatchers.IO) {
            FilterMissingSearchProducts(products, this@ShopCategoryRepositoryImpl).filter()
        }
        if (products.isEmpty()) {
            val suggestedProducts = dataController.getSuggestedEmptyProducts()
            return CategoryData(suggestedProducts, true)
        }

        dataController.updateProducts(products, false)
        return CategoryData(products)
    }

    /**
     * Request failures become null and are reported as GET_DELETED_PRODUCTS; the purchased list is
     * refreshed in both cases.
     */
    private suspend fun loadDeletedProducts(missingCodes: List<String>) {
        val info: ProductsBriefResponse? = try {
            evritoApi.shopServer.productsBriefInfoAsync(missingCodes)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }

        // Checking staticServer here is what keeps the non-null assertion in
        // processResponseGetProducts from throwing.
        if (info != null && info.isSuccess() && info.staticServer != null) {
            processResponseGetProducts(info)
        } else {
            postError(ShopErrorType.GET_DELETED_PRODUCTS)
        }
        refreshPurchasedProducts()
    }

    /**
     * getPurchasedProducts only launches a coroutine, so the event is posted right after the
     * search starts, not after it finishes.
     */
    private fun refreshPurchasedProducts() {
        getPurchasedProducts()
        MainThreadPoster.getInstance().post(PurchasedProductsUpdatedEvent())
    }

    private suspend fun processResponseGetProducts(info: ProductsBriefResponse) {
        val products = mutableListOf<Product>()
        for (productInfo in info.products) {
            val product = ShowcaseMapper.convert(info.staticServer!!, productInfo)
            // Products restored this way are stored hidden, with isVisible set to false.
            product.isVisible = false
            products.add(product)
        }
        dataController.updateProducts(products, false)
    }

    class RestorePurchasesError : Throwable()

    private fun postError(errorEventType: ShopErrorType) {
        exceptionLiveData.postValue(ErrorInfo(NetworkException(), errorEventType))
    }

    /**
     * Requires the single-puzzles package info and its puzzle list to be present. Local puzzle ids
     * are strings, so account ids are compared through toString(). For example, account single 42
     * bought with COINS and a local puzzle "42" that is still locked gives true.
     */
    internal suspend fun haveSinglePuzzlesForRestore(): Boolean {
        val info =
            packagesRepository.getSinglePuzzlesPackageInfoAsync()
        val puzzles: List<Puzzle> = info!!.puzzles!!
        val localIds =
            puzzles.map { it.puzzleId }
        val singles = dataController.getAllSinglePuzzles()
        val accountSingles = dataController.getAccountSinglePuzzles()
        val accountSinglesIds: List<Long> =
            accountSingles.map { it.id }
        val accountSinglesFromAll =
            singles.filter { accountSinglesIds.contains(it.id) }

        // Check if there are any account singles that are not in local puzzles
        val hasAccountPuzzlesNotInLocal = accountSinglesFromAll.any { !localIds.contains(it.id.toString()) }
        if (hasAccountPuzzlesNotInLocal) {
            return true
        }

        // Iterate through accountSinglesFromAll to check for conditions
        for (accountSingle in accountSinglesFromAll) {
            // Reached only when every account single also exists locally, so localPuzzle is found
            // for each of them here.
            val localPuzzle =
                puzzles.firstOrNull { it.puzzleId == accountSingle.id.toString() }
            if (localPuzzle != null && accountSingle.purchaseType == PurchaseType.COINS && !localPuzzle.isUnlocked) {
                return true // Return true if any accountSingle meets the condition
            }
        }
        return false
    }

    /**
     * The category with id 26 takes its products from the sale interactor's discount list; every
     * other category, including one with a null id, uses its own stored products.
     */
    private fun extractCategoryProducts(category: Offer): List<Product> {
        val categoryId = category.id
        return if (categoryId != null && categoryId == 26L) {
            saleProductsInteractor.getProductsDiscountSync()
        } else {
            category.products
        }
    }
}
