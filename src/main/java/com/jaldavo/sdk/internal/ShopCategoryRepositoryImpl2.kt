package com.jaldavo.sdk.internal

import app.puzzle.mode.ShowcaseMapper as DomainMapper
import androidx.lifecycle.LiveData
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeNotSupportError
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeResponseError
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import promo.CodePromo
import com.rentania.mpuzzle.android.game.fragments.shop.category.LoadWishProducts
import promo.BoostPromo
import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

class ShopCategoryRepositoryImpl2(
  private val coroutineScope: kotlinx.coroutines.CoroutineScope,
  private val marketController: MarketController,
  private val dataController: ShopRepository,
  private val billingSystem: BillingSystem2,
  private val packagesRepository: PuzzleRepository3,
  private val shopBlocksRepository: ShopBlocksRepository,
  private val evritoApi: EvritoApi,
  private val favoriteManager: ProductStorage,
  private val configFlowManager: EventRepository,
  private val saleProductsInteractor: ProfileItemSource,
  private val charityEventManager: SessionRepository,
  private val subscribeManager: SubscriptionManager,
  private val basePackagesInteractor: ProductSource,
  private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
) : ShopCategoryRepository {

  private val categoryLiveData = ObservableValue<ShopCategoryModel>()
  private val errorLiveData = ObservableValue<ProductError>()

  override val errorEvents: LiveData<ProductError> get() = errorLiveData
  override val data: LiveData<ShopCategoryModel> get() = categoryLiveData

  override fun findProductByCode(code: String): StoreProduct? {
    return dataController.findProduct(code)
  }

  override fun getBlockProducts(blockId: Long) {
    coroutineScope.launch {
      val list = shopBlocksRepository.getBlockProducts(blockId)
      val packageIds = packagesRepository.loadPackageIds(PackageSource.EXTERNAL).toSet()
      categoryLiveData.value = InstalledProducts(list, packageIds)
    }
  }

  private fun selectCategoryProducts(category: Category2): List<StoreProduct> {
    return when (category.id) {
      // Category 26 takes its products from saleProductsInteractor instead of its own list.
      26L -> {
        saleProductsInteractor.getItems()
      }
      else -> category.products
    }
  }

  override fun checkCategoryData(categoryId: Int) {
    coroutineScope.launch {
      // An unknown category id is ignored and no event is posted.
      dataController.getCategory(categoryId.toLong())?.let { category ->
        val models = selectCategoryProducts(category)
        if (models.isEmpty()) {
          AppEventBus.getDefault().post(DefaultHolder())
        }
      }
    }
  }

  private suspend fun getShopCategoryModel(categoryId: Int): ShopCategoryModel? {
    var category =
      dataController.getCategory(categoryId.toLong()) ?: return null

    val all = selectCategoryProducts(category)
    val isAvailableCharity = category.isCharity && charityEventManager.getEventState() == ActivationState.ACTIVE
    // Both conditions are required: the category type must be 17 and a CHARITY subscription must
    // be available.
    val isAvailableBoomBox =
      category.type?.takeIf { it == 17 } != null &&
          subscribeManager.isTypeAvailable(SubscriptionType.CHARITY)

    return ShopCategoryModel(
      categoryId, all,
      category.name,
      category.title,
      category.description,
      category.iconUrl,
      category.backgroundUrl,
      isAvailableCharity,
      category.backgroundColor,
      category.bannerUrl,
      category.textColor,
      isAvailableBoomBox
    )
  }

  private suspend fun haveSinglePuzzlesForRestore(): Boolean {
    val singlePuzzlesPackage = packagesRepository.getSinglePuzzlesPackage()
    // This throws if the single-puzzles package has no product list.
    val packageProducts = singlePuzzlesPackage.products!!
    val packageProductIds = packageProducts.map { it.id }
    val purchases = dataController.getPurchases()
    val restorableIds = dataController.getRestorableItems().map { it.productId }
    val restorablePurchases = purchases.filter { restorableIds.contains(it.productId) }
    // a purchase that is missing from the package has to be restored
    if (restorablePurchases.any { !packageProductIds.contains(it.productId) }) {
      return true
    }
    for (purchase in restorablePurchases) {
      // Product external ids are strings, so the numeric purchase id is compared through
      // toString().
      val product = packageProducts.firstOrNull { it.externalId == purchase.productId.toString() }
      // A coin purchase still needs restoring while its product is not marked purchased.
      if (product != null && purchase.paymentType == PaymentType.COINS && !product.isPurchased) {
        return true
      }
    }
    return false
  }

  private fun notifyProductsChanged() {
    resetSearch()
    AppEventBus.getDefault().post(ProductsUpdatedEvent())
  }

  private suspend fun loadDeletedProducts(codes: List<String>) {
    // network failures are reported, other runtime errors propagate
    val result: Result<ProductsBriefResponse> = try {
      Result.success(evritoApi.settings.getProductsBatch(codes))
    } catch (e: CancellationException) {
      throw e
    } catch (e: HttpException) {
      Result.failure(e)
    } catch (e: RuntimeException) {
      throw e
    } catch (e: Throwable) {
      Result.failure(e)
    }
    if (result.isFailure) {
      postError(ShopErrorType.GET_DELETED_PRODUCTS)
    } else {
      val productsResponse = result.getOrThrow()
      // staticServer is checked here because saveLoadedProducts dereferences it with !!.
      if (productsResponse.isSuccess && productsResponse.staticServer != null) {
        saveLoadedProducts(productsResponse)
      } else {
        postError(ShopErrorType.GET_DELETED_PRODUCTS)
      }
    }
    // Listeners are notified on failure too, so the search is reset either way.
    notifyProductsChanged()
  }

  private suspend fun saveLoadedProducts(response: ProductsBriefResponse) {
    val downloadedProducts: List<StoreProduct> =
      response.products.map {
        DomainMapper.convert(response.staticServer!!, it).apply {
          // Restored products from the batch are stored as not available.
          setAvailable(false)
        }
      }
    dataController.saveProducts(downloadedProducts, false)
  }

  private fun postError(errorType: ShopErrorType) {
    errorLiveData.value = ProductError(SdkException(), errorType)
  }

  private suspend fun getPromoProduct(response: ProductSearchResponse): PromoCodeFound {

    val products = DomainMapper.convertProducts(response.staticServer, response.products)
    withContext(fallbackDefault) {
      PromoProductChecker(products, this@ShopCategoryRepositoryImpl2)
    }

    // An empty result leaves the stored products untouched.
    if (products.isNotEmpty()) {
      dataController.saveProducts(products, false)
    }
    val searchStatus = SearchStatus.fromText(response.status)
    return PromoCodeFound(products, searchStatus)
  }

  private fun updateAccountProducts() {
    coroutineScope.launch {
      // The sync runs first because the RESTORED codes are read from its result.
      marketController.syncAccountProducts()
      val list = dataController.getStateCodes(ItemStates.Status.RESTORED)
      loadDeletedProducts(list)
    }
  }

  override fun registerPurchaseListener() {
    billingSystem.addPurchasesCallback(object : BillingSystem2.PurchasesCallback {
      override fun onPurchasedItems(purchasedItems: Collection<String>) {
        updateAccountProducts()
      }

      override fun onError(e: Throwable) {
        // After a billing error the account products are still refreshed.
        postError(ShopErrorType.BILLING_REQUEST_PURCHASED_ITEMS)
        updateAccountProducts()
      }
    })
  }

  override fun getCategoryProducts(categoryId: Int) {
    coroutineScope.launch {
      val category = getShopCategoryModel(categoryId)
      if (category != null) {
        categoryLiveData.value = category
      } else {
        // The listener is registered before the update starts so that a quick update cannot be
        // missed.
        marketController.addListener(CategoryUpdateListener(this@ShopCategoryRepositoryImpl2, categoryId))
        marketController.updateFromServerIfNeed()
      }
    }
  }

  override fun getGiftsProducts() {
    coroutineScope.launch {
      val products = dataController.getActiveProducts()
      val sourceData = packagesRepository.loadPackageIds(PackageSource.EXTERNAL)
      categoryLiveData.value = ElroTix(products, sourceData)
    }
  }

  override fun getWishProducts() {
    coroutineScope.launch {
      val wishProductCodes = favoriteManager.getProductCodes()
      val categoryData = withContext(fallbackDefault) {
        LoadWishProducts(this@ShopCategoryRepositoryImpl2, wishProductCodes)
      }
      categoryLiveData.value = ShopCategoryModel(categoryData)
    }
  }

  override fun searchProducts(searchText: String?) {
    coroutineScope.launch {
      FindPurchasedProducts(searchText, this@ShopCategoryRepositoryImpl2)
    }
  }

  override fun findProducts(searchText: String) {
    coroutineScope.launch {
      val currentConfig = configFlowManager.loadEvents()
      val locale = currentConfig?.locale
      // network failures are reported, other runtime errors propagate
      val result: Result<ProductSearchResponse> = try {
        Result.success(evritoApi.settings.searchUsers(searchText, locale, null))
      } catch (e: CancellationException) {
        throw e
      } catch (e: HttpException) {
        Result.failure(e)
      } catch (e: RuntimeException) {
        throw e
      } catch (e: Throwable) {
        Result.failure(e)
      }

      if (result.isFailure) {
        errorLiveData.value = ProductError(SdkException2(), ShopErrorType.GET_SHOP_SEARCH_PRODUCTS)
      } else {
        val response = result.getOrThrow()
        if (!response.isSuccess) {
          errorLiveData.value = ProductError(SdkException2(), ShopErrorType.GET_SHOP_SEARCH_PRODUCTS)
        } else {
          categoryLiveData.value = getSearchModel(response)
        }
      }
    }
  }

  protected suspend fun getSearchModel(response: ProductSearchResponse): ShopCategoryModel {
    val products = DomainMapper.convertProducts(response.staticServer, response.products)
    withContext(fallbackDefault) {
      SearchModelChecker(products, this@ShopCategoryRepositoryImpl2)
    }

    // An empty search falls back to every stored product, with the flag set to true.
    return if (!products.isEmpty()) {
      dataController.saveProducts(products, false)
      ShopCategoryModel(products)
    } else {
      ShopCategoryModel(dataController.getStoredProducts(), true)
    }
  }

  override fun resetSearch() {
    // A null search text is how the search gets reset.
    searchProducts(null)
  }

  override fun findPromoCode(promoCode: String): Single<PromoResponse> {
    // Exceptions thrown inside the block reach subscribers as Single errors.
    return rxSingle {
      // network failures end in PromoCodeResponseError, other runtime errors propagate
      val result: Result<ProductSearchResponse> = try {
        val currentConfig = configFlowManager.loadEvents()
        val locale = currentConfig?.locale
        Result.success(evritoApi.settings.searchUsers(promoCode, locale, null))
      } catch (e: CancellationException) {
        throw e
      } catch (e: HttpException) {
        Result.failure(e)
      } catch (e: RuntimeException) {
        throw e
      } catch (e: Throwable) {
        Result.failure(e)
      }
      if (result.isFailure) throw PromoCodeResponseError()
      val response = result.getOrThrow()
      if (!response.isSuccess) throw PromoCodeResponseError()
      getSearchPromoCodeResponse(promoCode, response)
    }
  }

  @Throws(PromoCodeNotSupportError::class, InterruptedException::class)
  protected fun getSearchPromoCodeResponse(
    promoCode: String,
    response: ProductSearchResponse
  ): PromoResponse {
    // Absent fields are passed as "" so the fromValue and fromText parsers never receive null.
    val category = PurchaseCategory.fromValue(response.type ?: "")
    val searchStatus = SearchStatus.fromText(response.status ?: "")
    val promotionStatus = PromoStatus.fromValue(response.promoStatus ?: "")
    return when(category) {
      // This method does not suspend, so runBlocking holds the calling thread until
      // getPromoProduct has saved the products.
      PurchaseCategory.PRODUCT -> runBlocking { getPromoProduct(response) }
      PurchaseCategory.COINS ->
        CodePromo(
          category,
          searchStatus,
          promotionStatus,
          promoCode,
          response.coins ?: 0,
          response.extraCoins ?: 0
        )
      PurchaseCategory.SUBSCRIPTION -> SubscriptionPromo(
        category,
        searchStatus,
        PromoStatus.fromValue(response.subscriptionPromoStatus ?: ""),
        (response.subscriptionDuration ?: 0L) * 1000
      )
      PurchaseCategory.BOOSTS ->
        BoostPromo(
          category,
          searchStatus,
          promotionStatus,
          response.boosts ?: 0
        )
      else -> throw PromoCodeNotSupportError()
    }
  }
}
