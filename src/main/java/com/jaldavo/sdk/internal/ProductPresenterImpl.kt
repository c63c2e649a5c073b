/*
 * Runs a product screen. On attach it loads the store product, first waiting for a newer market
 * revision when there is one, then fills the view with a header section and picture items and
 * decides which get button to show. User actions lead to the purchase, download, restore or
 * wishlist flows, and event-bus handlers react to purchase outcomes by switching progress and
 * error states. The loaded product, the vipOnly and ownedByUser flags set in initProduct, and the
 * shared disposable container tie these paths together; handlers that need the product first check
 * that loading has finished.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import app.errors.ErrorConsumer
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.api.events.PurchasesRestoredEvent
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import app.puzzle.model.Picture
import com.rentania.utils.lanvitec.ProductCodeCallback
import com.rentania.utils.analytics.PaywallSource
import com.rentania.domain.StartupManager
import app.core.ProductInfoLite

/**
 * loadProduct launches its work on the coroutineScope passed to BasePresenter; every other
 * dependency is kept for the presenter's lifetime.
 */
class ProductPresenterImpl constructor(
    coroutineScope: CoroutineScope,
    private val productCode: String,
    private val analytics: Analytics,
    private val sellMode: OfferType2,
    private val isOpenFromShop: Boolean,
    private val isShowProductCustomCover: Boolean,
    private val shopRevision: Long,
    private val shopHelper: ProductRepository2,
    private val packagesRepository: PackagesRepository,
    private val productRouter: ProductRouter3,
    private val subscribeManager: SubscribeManager,
    private val braneDorManager: BraneDorManager,
    private val appSettings: GameSettings,
    private val offersManager: PurchaseState,
    private val downloadManager: DownloadManager,
    private val billingSystem: BillingSystem2,
    private val fileLogger: FileLogger.TaggedLogger,
    private val favoriteManager: ProductStorage,
    private val commonPreferences: DifficultyPrefs,
    private val marketController: MarketController,
    private val vipAccountStorage: VipAccountStorage,
    private val deviceHelper: DeviceHelper,
    private val crossProductOpenedHandlerUseCase: ProductCodeCallback,
    private val charitySubscriptionManager: StartupManager,
    private val buyProductForCoinsUseCase: BuyProductForCoinsUseCase,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val isPackPurchasedByMoneyUseCase: PackageCodeValidator,
) : BasePresenter<ProductView>(coroutineScope), ProductPresenter {
    /**
     * Assigned only in initProduct, after an asynchronous load, so code that may run earlier must
     * check isInitialized before touching it.
     */
    private lateinit var product: StoreProduct
    /**
     * Set to true only for a secondary-type category when the user is not VIP and subscribeManager
     * reports the product purchased; nothing here resets it.
     */
    private var vipOnly = false
    /**
     * Read by initGetting, where a get button is shown only when this is false or the subscription
     * has lapsed.
     */
    private var ownedByUser = false
    /**
     * Holds the market-status subscription and the coin-purchase stream so that detachView can
     * clear both.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * DOWNLOAD and RESTORE show a hint for the tapped item and report the dialog result as false;
     * GET_IT and every other type open the purchase screen.
     */
    override fun onGetItemClicked(productGetType: ProductButtonType, item: ImageScreenItem) {
        when (productGetType) {
            ProductButtonType.GET_IT -> {
                openPurchase()
            }
            ProductButtonType.DOWNLOAD, ProductButtonType.RESTORE -> {
                view?.showDownloadHint(item)
                evritoAnalyticsManager.trackDlgResult("DownloadHint", false)
            }
            else -> {
                openPurchase()
            }
        }
    }

    /**
     * Becomes the first entry of the list passed to showProduct, ahead of all picture items.
     */
    private fun buildProductInfo(product: StoreProduct): PuzzleSection {
        return PuzzleSection(
            product.name,
            product.subtitle,
            product.description,
            product.pictureCount,
            product.bannerUrl,
            product.bannerGradient,
        )
    }

    override fun detachView() {
        super.detachView()
        AppEventBus.getInstance().register(this)
        compositeDisposable.clear()
    }

    /**
     * Reports the paywall block under the PuzzlePackView source; onScreenHidden reports the
     * matching hide.
     */
    override fun onScreenShown() {
        productRouter.onBlockShown(PaywallSource.PuzzlePackView)
    }

    override fun onScreenHidden() {
        productRouter.onBlockHidden(PaywallSource.PuzzlePackView)
    }

    /**
     * The shop-normal-category flag is set only when no offer type is selected and the super offer
     * is THREE_FOR_ONE_PRICE; the buy screen opens in every case with the constructor's sell mode,
     * code, analytics and cover flag.
     */
    private fun openPurchase() {
        if (braneDorManager.getSelectedOfferType() == null) {
            if (braneDorManager.supperOfferType == BraneDor.Type.THREE_FOR_ONE_PRICE) {
                appSettings.setshopNormalCategoryWasViewed(true)
            }
        }
        productRouter.openBuyScreen(sellMode, productCode, analytics, isShowProductCustomCover)
    }

    /**
     * Loading starts on each attach, using the shop revision given at construction; notifications
     * are enabled only when the screen was opened from the shop.
     */
    override fun attachView(view: ProductView) {
        super.attachView(view)
        AppEventBus.getInstance().unregister(this)
        loadProductWithRevision(shopRevision)
        if (isOpenFromShop) {
            offersManager.setNotificationsEnabled(true)
        }
    }

    /**
     * Without a network only an error is shown. With one, the branch depends on hasProduct as read
     * before any change, each popup is shown at most once as tracked in commonPreferences, and the
     * view gets the opposite of that earlier value.
     */
    override fun onFavoriteClicked() {
        if (deviceHelper.isNetworkAvailable()) {
            val isInWishlist = favoriteManager.hasProduct(productCode)
            if (isInWishlist) {
                favoriteManager.addProduct(productCode)

                if (!commonPreferences.isRemoveFromWishListPopupShown()) {
                    commonPreferences.markRemoveFromWishListPopupShown()
                    productRouter.showRemoveFromWishListPopup()
                }
            } else {
                favoriteManager.removeProduct(productCode)

                if (!commonPreferences.isAddToWishListPopupShown()) {
                    commonPreferences.markAddToWishListPopupShown()
                    productRouter.showAddToWishListPopup()
                }
            }
            view!!.setFavorite(!isInWishlist)
        } else {
            view!!.showError()
        }
    }

    /**
     * The first matching case wins. For example, a product with vipOnly set that also needs a
     * restore gives VIP_ONLY, and a charity-only product gives CHARITY_VIP_ONLY only to users who
     * are not charity subscribers.
     */
    private fun resolveGetType(): ProductButtonType = when {
        vipOnly -> ProductButtonType.VIP_ONLY
        product.isOnlyForCharity() && !subscribeManager.isCharity() -> ProductButtonType.CHARITY_VIP_ONLY
        ProductHelper.needsRestore(product) -> ProductButtonType.RESTORE
        ProductHelper.isDownloadable(product) -> ProductButtonType.DOWNLOAD
        else -> ProductButtonType.GET_IT
    }

    private fun updateViewState() {
        // Content counts as available unless the product needs a restore.
        view!!.setContentAvailable(ProductHelper.needsRestore(product).not())
        view!!.setFavorite(favoriteManager.hasProduct(productCode))
    }

    private suspend fun initGetting() {
        // True when the product is a subscription one but the user no longer has access. An owned
        // product with active access therefore gets no get button.
        val subscriptionExpired = product.isSubscribed() && subscribeManager.hasAccess().not()

        if (ownedByUser.not() || subscriptionExpired) {
            val available = checkCharityAvailable()
            view?.showGetButton(resolveGetType(), available)
        }
    }

    /**
     * Order matters: the field and both flags are set before showProduct and initGetting read
     * them.
     */
    private suspend fun initProduct(product: StoreProduct) {
        this.product = product

        val vipUser = vipAccountStorage.isVip()
        if (TypeIdUtils.isSecondaryType(product.categoryId) && vipUser.not()) {
            if (subscribeManager.isProductPurchased(product)) {
                vipOnly = true
            }
        }

        ownedByUser = packagesRepository.isPackageComplete(product.code)
        val isPurchasedByMoney = isPackPurchasedByMoneyUseCase(product.code)

        val productInfoItems = mutableListOf<PuzzleSection>()

        productInfoItems.add(buildProductInfo(product))
        // Pictures are sorted by position and each becomes an item from its first and fourth
        // components; for stories products every item except the first gets true as its third
        // argument.
        productInfoItems.addAll(product.pictures
            .sortedWith(ProductItemComparator())
            .mapIndexed { index: Int, (icon, _, _, isVipOnly) ->
                ImageScreenItem(icon, isVipOnly, product.isStories() && index != 0)
            })
        view?.showProduct(product, productInfoItems.toList(), vipUser, vipOnly, ProductHelper.isDownloadable(product), isPurchasedByMoney)

        updateViewState()
        // Runs after showProduct so the get button is decided with the flags and view state
        // already in place.
        initGetting()

        // Called only after the view has been filled.
        crossProductOpenedHandlerUseCase(product.code)
    }

    /**
     * Availability is queried only for the CHARITY_VIP_ONLY case; every other button type counts
     * as available.
     */
    private suspend fun checkCharityAvailable(): Boolean {
        return if (resolveGetType() == ProductButtonType.CHARITY_VIP_ONLY) {
            charitySubscriptionManager.checkAvailability()
        } else {
            true
        }
    }

    private fun loadProduct() {
        coroutineScope.launch {
            // Failed loads end in the error state; cancellation and other runtime errors propagate.
            val product = try {
                shopHelper.restoreProduct(productCode)
            } catch (error: CancellationException) {
                // CancellationException is a RuntimeException, so it is rethrown here to keep
                // coroutine cancellation working.
                throw error
            } catch (error: HttpException) {
                null
            } catch (error: RuntimeException) {
                throw error
            } catch (error: Throwable) {
                null
            }
            if (product == null) {
                showLoadError()
            } else {
                initProduct(product)
            }
        }
    }

    private fun loadProductWithRevision(shopRevision: Long) {
        // When the given revision is newer than the local one, loading waits on the market status
        // stream. Each emission triggers a load on success or the error state otherwise, until
        // detach clears the subscription.
        if (marketController.isNewerThanLocalRevision(shopRevision)) {
            compositeDisposable.add(marketController.statusSubject.subscribe { data ->
                if (data.isSuccess()) {
                    loadProduct()
                } else {
                    showLoadError()
                }
            })
        } else {
            loadProduct()
        }
    }

    /**
     * Hides the loading indicator before showing the error so the two states never overlap.
     */
    private fun showLoadError() {
        view?.showLoading(false)
        view?.showError()
    }

    private fun startDownload() {
        if (deviceHelper.isNetworkAvailable()) {
            fileLogger.logFormatted("download start product.code = %s", product.code)
            // Falls back to MONEY when the helper returns no access type.
            val accessType = ProductHelper.getAccessType(product)
                ?: Offers.AccessType.MONEY
            val downloadRequest = DownloadRequestFactory.createWithAnalytics(
                productCode = product.code,
                accessType = accessType,
                analytics = analytics,
                isShowProductCustomCover = isShowProductCustomCover
            )
            // Progress is shown after the request is handed over; events such as onPurchaseError
            // or onSubscribePackPurchased later hide it.
            downloadManager.purchase(billingSystem, downloadRequest)
            view!!.showProgress(true)
        } else {
            view!!.showError()
        }
    }

    private fun startRestore() {
        if (deviceHelper.isNetworkAvailable()) {
            // Restores are requested with the RESTORED access type and, unlike startDownload,
            // without analytics or a cover flag.
            val downloadRequest = DownloadRequestFactory.create(
                productCode = product.code,
                accessType = Offers.AccessType.RESTORED
            )
            downloadManager.purchase(billingSystem, downloadRequest)
            view!!.showProgress(true)
        } else {
            view!!.showError()
        }
    }

    private fun restorePurchase() {
        if (deviceHelper.isNetworkAvailable()) {
            // The coin purchase runs on the IO scheduler and its results are handled on the main
            // thread. The disposable is added to the container so detaching stops delivery.
            val disposable = buyProductForCoinsUseCase.buy(
                storeProduct = product,
                isShowProductCustomCover = isShowProductCustomCover,
                analytics = analytics
            )
                .subscribeOn(Schedulers.io())
                .j { view!!.showProgress(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.hasError().not()) {
                        view!!.showProgress(false)
                        view!!.showError()
                    }
                }, ErrorConsumer {
                    view!!.showProgress(false)
                    view!!.showError()
                })
            compositeDisposable.add(disposable)
        } else {
            view!!.showError()
        }
    }

    override fun onDownloadClicked() {
        startDownload()
    }

    override fun onRestoreClicked() {
        startRestore()
    }

    override fun onBuyClicked() {
        openPurchase()
    }

    /**
     * Events can arrive before the product has loaded, hence the isInitialized guard here and in
     * the two handlers below.
     */
    @Subscribe
    fun onPurchaseBonusContinue(event: EmptyHolderTwo2) {
        if (this::product.isInitialized) {
            startDownload()
        }
    }

    @Subscribe
    fun onSubscribePackPurchased(event: ProductInfoLite) {
        // Reacts only to purchases of this screen's product code.
        if (event.productCode == productCode) {
            view!!.showProgress(false)
            view?.onPackPurchased()
        }
    }

    @Subscribe
    fun subscribeWasUpdated(event: SubscribeUpdatedEvent) {
        if (this::product.isInitialized) {
            startDownload()
        }
    }

    @Subscribe
    fun onPurchasesRestored(event: PurchasesRestoredEvent) {
        if (this::product.isInitialized) {
            restorePurchase()
        }
    }

    @Subscribe
    fun onPurchaseCanceledByUser(event: PurchaseCanceledEvent) {
        // Cancelling only hides progress; no error is shown.
        view!!.showProgress(false)
    }

    @Subscribe
    fun onPurchaseError(event: PurchaseErrorEvent) {
        view!!.showProgress(false)
        view!!.showError()
    }

    /**
     * Orders pictures by ascending position; initProduct uses it to fix item order, and with it
     * which item is first for stories products.
     */
    internal class ProductItemComparator : Comparator<Picture> {
        override fun compare(o1: Picture, o2: Picture): Int =
            DefaultS60Wrapper.compareValues(o1.position, o2.position)
    }
}
