/*
 * Drives a product detail screen for a puzzle pack: on attach it registers for bus events,
 * compares the shop revision it was given with the local one, and loads the product either at once
 * or after the shop update succeeds. Once loaded, the product and its VIP-only and
 * package-existence flags are stored, and the view receives a banner item followed by the pictures
 * sorted by position. User actions and bus events then lead to navigation, favorites, download,
 * restore or coin purchase; download, restore, coin purchase and favorite toggling first check
 * internet availability. RxJava subscriptions are collected in one CompositeDisposable that is
 * cleared on detach, together with bus unregistration.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import app.api.dto.ProductDownloadCoinsResponse
import app.core.MainThreadPoster
import app.core.ProductInfo
import app.device.DeviceInfo
import app.errors.ErrorConsumer
import app.model2.ExceptionHolder
import app.model2.ProductIdsHolder
import app.model2.EmptyMessage
import app.model2.EmptyNotice
import app.puzzle.model.Picture
import app.puzzle.model.Product
import app.puzzleshop.BannerItem
import app.puzzleshop.ListItem
import app.puzzleshop.PuzzleItem
import app.store.StoreOffer
import com.rentania.domain.StartupManager
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopUpdateData
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.GamePreferences
import com.rentania.utils.PurchaseUtils
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.ProductCodeCallback
import com.squareup.otto.Subscribe
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.rentania.utils.runCatchingCancelable

/**
 * The screen shows the product identified by productCode, and shopRevision decides whether that
 * product must wait for a shop update before loading.
 */
class ProductPresenterImpl(
    coroutineScope: CoroutineScope,
    private val productCode: String,
    private val analytics: ProductAnalyticData,
    private val sellMode: PurchaseMode,
    private val isOpenFromShop: Boolean,
    private val shopRevision: Long,
    private val shopHelper: ProductRepository,
    private val packagesRepository: SocialPuzzleStore,
    private val productRouter: ProductNavigation,
    private val subscribeManager: SubscribeManager,
    private val braneDorManager: BraneDorManager,
    private val appSettings: GameSettings,
    private val offersManager: OffersManager,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val fileLogger: FileLogger.TaggedLogger,
    private val favoriteManager: UserDataRepository,
    private val commonPreferences: GamePreferences,
    private val marketController: MarketController,
    private val vipAccountStorage: VipAccountChecker,
    private val deviceHelper: DeviceInfo,
    private val crossProductOpenedHandlerUseCase: ProductCodeCallback,
    private val charitySubscriptionManager: StartupManager,
    private val buyProductForCoinsUseCase: BuyProductForCoinsUseCase,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : BasePresenter<ProductView>(coroutineScope), ProductPresenter2 {

    /**
     * Assigned only in initProduct. Bus handlers test isInitialized because their events can
     * arrive before loading ends, while getProductGetType and the download paths assume it is set.
     */
    private lateinit var product: Product
    /**
     * Set to true only in initProduct and never reset, so it holds for the presenter's lifetime.
     */
    private var isVipOnly = false
    /**
     * When true, initGetting does not give the view a get control at all.
     */
    private var isPackageExists = false

    /**
     * Holds the shop-status subscription and any coin purchases. clear() disposes them but keeps
     * the container usable after a later attach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Always becomes the first element of the list passed to the view, ahead of the pictures.
     */
    private fun createProductInfo(product: Product): BannerItem =
        BannerItem(product.name, product.subtitle, product.description, product.pictureCount, product.bannerUrl, product.bannerGradient)

    private fun openBuyProductDialog() {
        // With no active offer and the three-for-one offer as the last one, the normal shop
        // category is marked viewed before the buy dialog opens.
        if (braneDorManager.activeOffer == null
            && braneDorManager.lastOffer == StoreOffer.OfferType.THREE_FOR_ONE_PRICE
        ) {
            appSettings.setshopNormalCategoryWasViewed(true)
        }
        productRouter.moveBuyProductDialog(sellMode, productCode, analytics)
    }

    /**
     * The first matching branch wins. For example, a VIP-only product that is also restored gives
     * VIP_ONLY, and a charity-only product with an active charity subscription falls through to
     * the restore, download and get checks.
     */
    private fun getProductGetType(): ProductGetType {
        return when {
            isVipOnly -> ProductGetType.VIP_ONLY
            product.isOnlyForCharity && !subscribeManager.isCharitySubscriptionActive() -> ProductGetType.CHARITY_VIP_ONLY
            PurchaseUtils.isProductRestored(product) -> ProductGetType.RESTORE
            PurchaseUtils.isProductFreeForUser(product) -> ProductGetType.DOWNLOAD
            else -> ProductGetType.GET_IT
        }
    }

    private fun updateFavoritesState() {
        // The favorites button is hidden for restored products. This requires an attached view.
        view!!.setFavoritesVisibility(!PurchaseUtils.isProductRestored(product))
        view!!.initFavorites(favoriteManager.isFavoriteExist(productCode))
    }

    private fun initGetting() {
        if (!isPackageExists) {
            // Runs in a coroutine because isCharitySkinReady suspends.
            coroutineScope.launch {
                val isSkinReady = isCharitySkinReady()
                view!!.initGet(getProductGetType(), isSkinReady)
            }
        }
    }

    /**
     * The product is assigned first so that getProductGetType, called later through initGetting,
     * can read it.
     */
    private suspend fun initProduct(product: Product) {
        this.product = product
        val vipAccount = vipAccountStorage.isVipAccount
        // A product is VIP-only when it is in a VIP category, the account is not VIP and a
        // subscription is available for it.
        if (OfferCategories.isVipCategory(product.categoryId.toLong()) && !vipAccount && subscribeManager.isProductSubscribeAvailable(product)) {
            this.isVipOnly = true
        }
        // Must be known before initGetting, which reads it.
        isPackageExists = packagesRepository.isPackageExistAsync(product.code)
        val pictures: MutableList<ListItem> = ArrayList()
        val puzzleItems = product.pictures
            .sortedWith(PositionComparator())
            .mapIndexed { index, picture ->
                val showStory = product.isStory && index != 0
                PuzzleItem(picture.icon, picture.isVipOnly, showStory)
            }
        pictures.add(createProductInfo(product))
        pictures.addAll(puzzleItems)
        view?.initProduct(product, pictures, vipAccount, isVipOnly, PurchaseUtils.isProductFreeForUser(product), isPackageExists)
        updateFavoritesState()
        initGetting()
        // Reports the product code only after the view has been initialised.
        crossProductOpenedHandlerUseCase(product.code)
    }

    // Only charity-only products have to wait for their skin to be ready.
    private suspend fun isCharitySkinReady(): Boolean {
        // All other get types return true without querying the startup manager.
        return if (ProductGetType.CHARITY_VIP_ONLY == getProductGetType()) {
            charitySubscriptionManager.isSkinReady()
        } else true
    }

    private fun loadProduct() {
        coroutineScope.launch {
            // A failed load gives null through getOrNull, so a failure and a missing product both
            // lead to the load error.
            val loadedProduct = runCatchingCancelable { shopHelper.getProductWithPicturesAsync(productCode) }.getOrNull()
            if (loadedProduct == null) {
                showLoadError()
            } else {
                initProduct(loadedProduct)
            }
        }
    }

    // When the shop is outdated, the product is loaded after the shop update finishes.
    private fun checkShopUpdate(shopRevision: Long) {
        if (marketController.isNewerThanLocalRevision(shopRevision)) {
            // The subscription stays active after its first emission, so every later status update
            // reloads the product or shows an error until detach.
            val disposable = marketController.getStatusSubject().subscribe { updateData -> handleProductsUpdate(updateData) }
            disposables.add(disposable)
        } else {
            loadProduct()
        }
    }

    private fun handleProductsUpdate(updateData: ShopUpdateData) {
        // A successful update reloads the product from the refreshed shop, and a failed one shows
        // the error without loading.
        if (updateData.isSuccess) {
            loadProduct()
        } else {
            showLoadError()
        }
    }

    private fun showLoadError() {
        // Safe call, because a load can finish after the view has detached.
        view?.run {
            setLoadIndicatorVisibility(false)
            showError()
        }
    }

    private fun startDownload() {
        if (!deviceHelper.isInternetAvailable()) {
            view!!.showError()
        } else {
            fileLogger.write("download start product.code = %s", product.code)
            // When PurchaseUtils reports no purchase method, MONEY is used.
            val purchaseType = PurchaseUtils.getPurchaseMethodForProduct(product) ?: PurchaseType.MONEY
            val purchasePrepareInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(product.code, purchaseType)
            downloadManager.prepareDownloadPackage(billingSystem, purchasePrepareInfo)
            // The indicator stays visible until a purchase error or cancel event hides it.
            view!!.setBuyIndicatorVisibility(true)
        }
    }

    private fun startRestore() {
        if (!deviceHelper.isInternetAvailable()) {
            view!!.showError()
        } else {
            // Same as a download, but always with the RESTORED purchase type.
            val purchasePrepareInfo =
                PrepareInfoGenerator.generatePurchasePrepareInfo(product.code, PurchaseType.RESTORED)
            downloadManager.prepareDownloadPackage(billingSystem, purchasePrepareInfo)
            view!!.setBuyIndicatorVisibility(true)
        }
    }

    private fun purchaseForCoins() {
        if (!deviceHelper.isInternetAvailable()) {
            view!!.showError()
        } else {
            // The use case runs on the IO scheduler and its results are delivered on the main
            // thread. doOnSubscribe comes after subscribeOn, so the indicator is shown on the
            // calling thread when subscribe is called.
            val disposable = buyProductForCoinsUseCase(product, analytics)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable -> onPurchaseForCoinsStart(disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> onPurchaseResponse(response) }, ErrorConsumer { error -> onPurchaseForCoinsError(error) })
            // Kept so that detach stops a pending purchase from reaching the view.
            disposables.add(disposable)
        }
    }

    private fun onPurchaseForCoinsError(error: Throwable) {
        view!!.setBuyIndicatorVisibility(false)
        view!!.showError()
    }

    private fun onPurchaseForCoinsStart(disposable: Disposable) {
        view!!.setBuyIndicatorVisibility(true)
    }

    private fun onPurchaseResponse(response: ProductDownloadCoinsResponse) {
        // A successful response changes nothing here, so the buy indicator stays visible.
        if (!response.isSuccess()) {
            view!!.setBuyIndicatorVisibility(false)
            view!!.showError()
        }
    }

    override fun detachView() {
        // Unregistering from the bus and clearing disposables keeps events and Rx callbacks away
        // from the detached view, since most of these handlers dereference view with !!.
        super.detachView()
        MainThreadPoster.getInstance().unregister(this)
        disposables.clear()
    }

    override fun onDownload() {
        startDownload()
    }

    override fun onFavoritesClick() {
        if (deviceHelper.isInternetAvailable()) {
            // Toggles the favorite. Each confirmation popup is shown only once: its preference
            // flag is set before the popup opens, so the first removal shows it and later removals
            // do not.
            val favoriteExist = favoriteManager.isFavoriteExist(productCode)
            if (favoriteExist) {
                favoriteManager.removeFavorite(productCode)

                if (!commonPreferences.isRemoveFromWishListPopupShown) {
                    commonPreferences.setRemoveFromWishListPopupIsShown()
                    productRouter.showRemoveFromFavorites()
                }
            } else {
                favoriteManager.addFavorite(productCode)
                if (!commonPreferences.isAddToWishListPopupShown) {
                    commonPreferences.setAddToWishListPopupIsShown()
                    productRouter.showAddToFavorites()
                }
            }
            // Passes the new state, the opposite of the one read before the toggle.
            view!!.initFavorites(!favoriteExist)
        } else {
            view!!.showError()
        }
    }

    override fun onGetCharityVipOnly() {
        productRouter.moveCharitySubscribe(PaywallSource.PuzzlePackView)
    }

    override fun onGetItClick() {
        openBuyProductDialog()
    }

    override fun onGetVipOnly() {
        productRouter.moveSubscribe(PaywallSource.PuzzlePackView)
    }

    @Subscribe
    fun onPurchaseBonusContinue(event: ProductInfo) {
        // The guard ignores the event if it arrives before the product has loaded.
        if (::product.isInitialized)
            startDownload()
    }

    @Subscribe
    fun onPurchaseCanceledByUser(event: EmptyMessage) {
        // A cancelled purchase only hides the indicator and shows no error.
        view!!.setBuyIndicatorVisibility(false)
    }

    @Subscribe
    fun onPurchaseError(event: ExceptionHolder) {
        // Hides the indicator and also shows an error.
        view!!.setBuyIndicatorVisibility(false)
        view!!.showError()
    }

    @Subscribe
    fun onPurchasesRestored(event: ProductIdsHolder) {
        if (::product.isInitialized)
            purchaseForCoins()
    }

    override fun onPuzzleClick(productGetType: ProductGetType, item: PuzzleItem) {
        when (productGetType) {
            // Download and restore types show a hint for the tapped picture and report the hint
            // dialog. Every other type opens the buy dialog.
            ProductGetType.DOWNLOAD, ProductGetType.RESTORE -> {
                view?.showProductDownloadHint(item)
                evritoAnalyticsManager.sendDialogClosed("DownloadHint", false)
            }
            else -> openBuyProductDialog()
        }
    }

    override fun onRestore() {
        startRestore()
    }

    @Subscribe
    fun subscribeWasUpdated(event: EmptyNotice) {
        // A subscription update starts a download, but only once the product has loaded.
        if (::product.isInitialized)
           startDownload()
    }

    /**
     * Orders pictures by ascending position. sortedWith is stable, so pictures with equal
     * positions keep their original order.
     */
    internal class PositionComparator : Comparator<Picture> {
        override fun compare(lhs: Picture, rhs: Picture): Int =
            compareValues(lhs.position, rhs.position)
    }

    override fun attachView(view: ProductView) {
        super.attachView(view)
        // Registered before checkShopUpdate so that purchase events fired while the product loads
        // are still received.
        MainThreadPoster.getInstance().register(this)

        checkShopUpdate(shopRevision)

        // Marks the product as viewed without purchase only when the screen was opened from the
        // shop.
        if (isOpenFromShop)
            offersManager.isProductViewedWithoutPurchase = true
    }
}
