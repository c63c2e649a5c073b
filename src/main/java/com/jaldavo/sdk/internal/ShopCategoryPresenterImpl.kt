/*
 * Shows one shop list whose content depends on the current CategoryType: a catalog category, a
 * recommendation block, gifts, a wish list, a promo code, purchased items or search results.
 * refreshProducts asks the repository to load data, except for promo codes, which go through an Rx
 * request. The repository's streams, observed from init for the presenter's whole life, feed
 * processShopCategoryData, which may first update the market; processShopCategoryModel then builds
 * list items on Dispatchers.Default and pushes them to the view. All Rx subscriptions share one
 * CompositeDisposable that detachView clears, so attachView re-creates its subscriptions on every
 * attach.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeNotSupportError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.jaldavo.sdk.internal.ShopListItem.ItemType as ShopItemType
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.utils.error.ErrorHandler
import syneza.ForceUpdateProvider
import promo.Promo
import promo.PromoStatus
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryModel
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryModelPurchases
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepository
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListManager
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountStorage

class ShopCategoryPresenterImpl(
    coroutineScope: CoroutineScope,
    private var searchText: String?,
    private var categoryId: Int,
    private var type: CategoryType,
    private val shopRevision: Long,
    private val blockNavArgs: BlockNavArgs?,
    private val repository: ShopCategoryRepository,
    private val behaviourManager: BehaviourManager,
    router: ProductRouter,
    productLoader: DownloadController,
    provider: ForceUpdateProvider,
    errorHandler: ErrorHandler,
    downloadManager: DownloadManager,
    private val billingSystem: BillingSystem2,
    offersManager: PurchaseState,
    private val shopListManager: ShopListManager,
    private val coinsManager: CoinsManager,
    private val marketController: MarketController,
    subscribeManager: SubscribeManager,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val vipAccountStorage: VipAccountStorage,
    private val dataController: ShopRepository,
    private val showcaseManager: ShowcaseManager,
    private val loadSingleImagePuzzle: LoadSingleImagePuzzleUseCase,
    private val showcaseDataProvider: PuzzleRepository,
    private val dbPackagesRepository: PackagesRepository,
    private val statsManager: StatsManager,
    private val basePackagesInteractor: ProductSource,
    private val collectEventManager: CollectEventManager,
    private val shopRecommendationLogger: ShopRecommendationLogger
) : ProductListPresenter<ShopCategoryView>(
    coroutineScope, productLoader, router, provider, errorHandler, downloadManager,
    subscribeManager, offersManager
), CategorySearchView {

    // Last model delivered by the repository, kept so updateHeaderState can restore the header
    // after a reattach; stays null until the first data arrives.
    private var cachedModel: ShopCategoryModel? = null
    // clear() in detachView disposes the subscriptions but leaves the container usable, which lets
    // later attachView calls add new ones.
    private val disposables = CompositeDisposable()

    // Registered once at construction rather than per view attach, so data that arrives while no
    // view is attached still reaches cachedModel. The casts assume the streams emit
    // ShopCategoryModel and ProductError.
    init {
        repository.getData().observeForever(ValueConsumer { processShopCategoryData(it as ShopCategoryModel) })
        repository.errors.observeForever(ValueConsumer { onError(it as ProductError) })
    }

    // CATEGORY list: passes the model's products and banner fields to createBanner, forwarding the
    // given type unchanged.
    private suspend fun loadProducts(data: ShopCategoryModel, type: CategoryType): List<ShopListItem> {
        return shopListManager.createBanner(
            type,
            data.id,
            data.products,
            data.image,
            data.name,
            data.title,
            data.subtitle,
            data.bannerImage,
            data.bannerLink,
            data.isNew
        )
    }

    // PURCHASED-tab list. The cast throws if the repository delivered another model subclass. The
    // first argument is fixed to true, whereas the purchases search path in buildCategoryItems
    // passes !isFiltered().
    private fun buildPurchasedItems(data: ShopCategoryModel, isSubscribeActive: Boolean): List<ShopListItem> {
        val model = data as ShopCategoryModelPurchases
        return shopListManager.buildRestoreItems(
            true,
            model.products,
            model.packs(),
            model.singlePuzzles(),
            model.bundles(),
            isSubscribeActive,
            model.subscriptions(),
            model.boosts()
        )
    }

    // The lookup runs on the io scheduler and its result is handled on the main thread. A
    // PromoCodeFound result is rendered as a product list, any other Promo is treated as a reward
    // response, and failures go to handlePromoError.
    private fun loadPromoCode() {
        val disposable = repository.loadPromoCode(searchText)
            .subscribeOn(Schedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is PromoCodeFound -> processShopCategoryModel(ShopCategoryModel(it.products(), it.promoCodeState()))
                    is Promo -> handlePromoResponse(it)
                }
            }, { t ->
                handlePromoError(t)
            })

        disposables.add(disposable)
    }

    // An unsupported code gets the same alert as an unknown one. Other failures are wrapped with
    // PromoCodeSearchError and passed straight to super.onError, which bypasses this class's
    // onError mapping of that error to the not-found alert.
    private fun handlePromoError(throwable: Throwable) {
        if (throwable is PromoCodeNotSupportError) {
            showMessage(ResourceUtils.getString(StringRes.shop_promocode_not_found))
            return
        }
        super.onError(ProductError(PromoCodeSearchError(), ShopErrorType.GET_SHOP_SEARCH_PROMOCODE))
    }

    // The header is updated with the flag true only while a view is attached. When
    // marketController reports shopRevision as outdated, the list is built only after update()
    // reports success, and an unsuccessful update just stops the refresh spinner. In the
    // up-to-date branch the list is built only with a view attached, but after an update it is
    // built either way.
    private fun processShopCategoryData(data: ShopCategoryModel) {
        cachedModel = data

        if (hasView) {
            view?.setHeaderImage(data.headerImage, true)
            view?.setHeaderText(data.headerText, true)
        }

        if (marketController.isOutdated(shopRevision)) {
            disposables.add(marketController.update().subscribe {
                if (it.isUpdated()) {
                    processShopCategoryModel(data)
                } else {
                    view?.setRefreshing(false)
                }
            })
        } else if (hasView) {
            processShopCategoryModel(data)
        }
    }

    // For BLOCK screens, requested product ids are logged before building and the pack ids
    // actually present after building, so the two logs differ when items are dropped or have no
    // pack. products is replaced with a mutable copy that startDownloadByCode and
    // updateCharityState later read.
    private fun processShopCategoryModel(data: ShopCategoryModel) {
        coroutineScope.launch {
            if (type == CategoryType.BLOCK) {
                shopRecommendationLogger.logRequested(blockNavArgs?.getId(), data.products.map { it.productId() })
            }
            val items = loadCategoryDataFor(data)
            if (type == CategoryType.BLOCK) {
                shopRecommendationLogger.logShown(blockNavArgs?.getId(), items.mapNotNull { it.pack?.productId() })
            }
            onProductsLoaded(items)
            products = items.toMutableList()
            view?.showItems(items, vipAccountStorage.isVip(), behaviourManager.layoutType())
            view?.setRefreshing(false)
        }
    }

    // Builds on Dispatchers.Default and selects the builder by type. GIFTS requires a
    // ShopCategoryModelGifts, while BLOCK tolerates other models through the safe cast, falling
    // back to an empty recommended-id set.
    private suspend fun loadCategoryDataFor(data: ShopCategoryModel): List<ShopListItem> = withContext(Dispatchers.Default) {
        val isSubscribeActive = subscribeManager.hasAccess()
        when (type) {
            CategoryType.CATEGORY -> loadProducts(data, type)
            CategoryType.BLOCK -> shopListManager.buildBlockItems(data.products, (data as? ShopCategoryModelBlock)?.recommendedIds() ?: emptySet(), blockNavArgs)
            CategoryType.GIFTS -> {
                val giftModel = data as ShopCategoryModelGifts
                shopListManager.buildInstalledItems(giftModel.gifts(), giftModel.senders(), giftModel.image)
            }
            CategoryType.WISH_LIST -> shopListManager.buildBannerItems(data.products, data.image)
            CategoryType.PROMO_CODE -> shopListManager.mapWithPromoCode(data.products, data.promoCodeState)
            CategoryType.PURCHASED -> buildPurchasedItems(data, isSubscribeActive)
            CategoryType.SEARCH -> buildCategoryItems(data, isSubscribeActive)
        }
    }

    // categoryId -2 marks a search within purchases (loadSearchResults calls searchPurchases for
    // the same value), so results are built as restore items whose first flag is the inverse of
    // isFiltered(). Any other id yields catalog items laid out by the model's layout.
    private fun buildCategoryItems(data: ShopCategoryModel, isSubscribeActive: Boolean): List<ShopListItem> {
        return if (categoryId == -2) {
            val model = data as ShopCategoryModelPurchases
            shopListManager.buildRestoreItems(
                !model.isFiltered(),
                model.products,
                model.packs(),
                model.singlePuzzles(),
                model.bundles(),
                isSubscribeActive,
                model.subscriptions(),
                model.boosts()
            )
        } else {
            shopListManager.buildCatalogItems(data.products, data.layout)
        }
    }

    private fun applyPromoBoosts(promoBoosts: PromoBonusBoosts) {
        collectEventManager.addBoosts(promoBoosts.boosts())
    }

    // Credits amount() locally but shows balance() taken from the response, then shows the reward
    // dialog and logs the receipt with source "PromoCode".
    private fun applyPromoCoins(promoCoins: GarneVia) {
        coinsManager.addCoins(promoCoins.amount())
        view?.showBonusCoins(promoCoins.balance())
        router.showCoinsReward(promoCoins.description())
        evritoAnalyticsManager.logCoinsReceived("PromoCode", promoCoins.description(), null, promoCoins.amount())
    }

    // Activates a DEFAULT subscription for duration() months and notifies subscribeManager. It
    // then refreshes offers, so offers that depend on the subscription update before the reward
    // dialog appears.
    private fun applyPromoSubscription(promoSubscription: PromoSubscription) {
        val months = promoSubscription.duration()
        subscribeManager.activateSubscription(
            true,
            months,
            SubscriptionInfo.IMPOSSIBLE.value,
            SubscriptionType.DEFAULT,
            true
        )
        subscribeManager.onSubscriptionActivated(months, SubscriptionType.DEFAULT)
        offersManager.refreshOffers()
        router.showSubscriptionReward(ResourceUtils.getString(StringRes.promo_subscription_text))
    }

    // Each granted category first closes open dialogs. Any other category is ignored without a
    // message. The casts assume the response subclass matches its category.
    private fun applyPromoResponse(response: Promo) {
        when (response.category()) {
            PurchaseCategory.COINS -> {
                router.closeDialogs()
                applyPromoCoins(response as GarneVia)
            }

            PurchaseCategory.SUBSCRIPTION -> {
                router.closeDialogs()
                applyPromoSubscription(response as PromoSubscription)
            }

            PurchaseCategory.BOOSTS -> {
                router.closeDialogs()
                applyPromoBoosts(response as PromoBonusBoosts)
            }

            else -> { return }
        }
    }

    // Does nothing when no view is attached. Two gates apply in order: state must be FOUND, then
    // status must be OK. For example, a FOUND code with status SPENT shows the already-used alert
    // and grants nothing. Unlisted values of either are dropped silently.
    private fun handlePromoResponse(response: Promo) {
        if (view != null) {
            when (response.state()) {
                PromoCodeState.EXPIRED -> {
                    showMessage(ResourceUtils.getString(StringRes.shop_promocode_expired))
                    return
                }

                PromoCodeState.NO_FOUND -> {
                    showMessage(ResourceUtils.getString(StringRes.shop_promocode_not_found))
                    return
                }

                PromoCodeState.FOUND -> { }

                else -> { return }
            }

            when (response.status()) {
                PromoStatus.REJECTED -> {
                    showMessage(ResourceUtils.getString(StringRes.subscribe_promocode_rejected_text))
                    return
                }

                PromoStatus.SPENT -> {
                    showMessage(ResourceUtils.getString(StringRes.shop_promocode_already_used))
                    return
                }

                PromoStatus.OK -> { applyPromoResponse(response) }

                else -> { return }
            }
        }
    }

    // Shows the item as downloading, syncs the showcase, then loads the image of every single
    // puzzle whose id appears among the owned puzzles. Only successfully loaded puzzles with a
    // COINS badge are added to the showcase repository. Stats are then recomputed from package
    // info, and the item returns to IDLE, unselected, with a fresh single-puzzle list.
    private suspend fun restoreSinglePuzzles(model: ShopListItem) {
        model.downloadState = DownloadState.DOWNLOAD
        view?.updateItem(model)

        showcaseManager.syncShowcase()

        val allSinglePuzzles  = dataController.getSinglePuzzles()
        val categoryPuzzles = dataController.getOwnedPuzzles()

        allSinglePuzzles
            .filter { puzzle -> categoryPuzzles.any { owned -> owned.puzzleId() == puzzle.id() } }
            .forEach { puzzle ->
                val loaded = loadSingleImagePuzzle(puzzle.imageUrl(), puzzle.id().toString())
                if (loaded != null &&  puzzle.badgeType() == BadgeType.COINS){
                    showcaseDataProvider.addPuzzle(loaded, 2)
                }
            }

        val puzzlesAmount = dbPackagesRepository.getPackagesInfo()
        statsManager.updateStats(puzzlesAmount, false)

        model.downloadState = DownloadState.IDLE
        model.selected = false
        model.singlePuzzles = basePackagesInteractor.getSinglePuzzles()
        view?.updateItem(model)
    }

    private fun loadSearchResults() {
        if (categoryId == -2) {
            repository.searchPurchases(searchText)
        } else {
            repository.search(searchText)
        }
    }

    private fun isPurchasedTab() = type == CategoryType.PURCHASED

    // Waits 2 seconds, reads the product from the repository and turns a product reporting
    // isSubscribed() into an error. retry(3) resubscribes the whole chain, timer included,
    // allowing up to four attempts about 2 seconds apart. A final failure is swallowed by the
    // empty error handler.
    private fun startProductDownload(model: ShopListItem) {
        val disposable = Single.timer(2, TimeUnit.SECONDS)
            .map { fetchProductById(model) }
            .flatMap { checkProductAvailability(it) }
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(UiSchedulers.mainThread())
            .subscribe({
                onProductDownloaded(model, it)
            }, { })

        disposables.add(disposable)
    }

    private fun fetchProductById(model: ShopListItem): StoreProduct {
        return repository.getProduct(model.pack.productId())
    }

    private fun checkProductAvailability(product: StoreProduct): SingleSource<StoreProduct> {
        return if (product.isSubscribed()) {
            Single.error(Throwable())
        } else {
            Single.just(product)
        }
    }

    // Stores the fresh product on the item, then asks the view to redraw it by product id.
    private fun onProductDownloaded(model: ShopListItem, product: StoreProduct) {
        model.setPack(product)
        view?.updateProduct(model.pack.productId())
    }

    // Re-subscribed on every attachView because detachView clears it. The !! throws if an event is
    // null.
    private fun observeSubscriptionChanges() {
        disposables.add(subscribeManager.events.observeOn(UiSchedulers.mainThread()).subscribe {
            this.updateCharityState(it!!)
        })
    }

    // Every alert first closes any open dialog.
    private fun showMessage(text: String) {
        router.closeDialogs()
        router.showAlert(text)
    }

    // Requires that a list has already been built, because products!! throws otherwise. Only the
    // first item whose pack id equals code and which can download is marked WAITING_DOWNLOAD and
    // started.
    private fun startDownloadByCode(code: String) {
        products!!.forEach {
            if (it.pack != null && it.pack?.productId().equals(code) && it.canDownload()) {
                startProductDownload(it)
                it.downloadState = DownloadState.WAITING_DOWNLOAD
                view?.updateProduct(it.pack?.productId())
                return
            }
        }
    }

    // A CHARITY subscription event removes charity-subscription items if any exist. The purchased
    // tab always resets pending flags and recomputes download states. The view is redrawn only
    // when one of these changed the list.
    private fun updateCharityState(subscriptionData: SubscriptionData) {
        if (hasView) {
            var productsChanged = false

            if (subscriptionData.type() == SubscriptionType.CHARITY && products?.any { it.type == ShopItemType.CHARITY_SUBSCRIPTION } == true) {
                products = products?.filterNot { it.type == ShopItemType.CHARITY_SUBSCRIPTION }?.toMutableList()
                productsChanged = true
            }
            if (isPurchasedTab()) {
                products?.forEach { it.resetPending() }
                products?.let { shopListManager.updateDownloadStates(it) }
                productsChanged = true
            }
            if (productsChanged) {
                products?.let { view?.showItems(it, vipAccountStorage.isVip(), behaviourManager.layoutType()) }
            }
        }
    }

    // Passes false, whereas fresh data in processShopCategoryData passes true. Without a cached
    // model, the header is cleared for every type except CATEGORY, which keeps whatever it already
    // shows.
    private fun updateHeaderState() {
        cachedModel?.let {
            view?.setHeaderImage(it.headerImage, false)
            view?.setHeaderText(it.headerText, false)
        } ?: run {
            if (type != CategoryType.CATEGORY) {
                view?.setHeaderImage(null, false)
                view?.setHeaderText(null, false)
            }
        }
    }

    // Only a BLOCK screen with nav args uses the block's name; every other case gets the generic
    // shop tab title.
    override fun updateTitle() {
        val name = if (type == CategoryType.BLOCK && blockNavArgs != null) {
            blockNavArgs.getBlockName()
        } else {
            ResourceUtils.getString(StringRes.navigation_tab_shop)
        }
        view?.setTitle(name)
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    // Order: base attach, the subscription observer, then on the purchased tab purchase events
    // filtered to pack ids, each of which starts a download for the matching item. The search text
    // is restored for SEARCH, PROMO_CODE and PURCHASED, and the header is restored last.
    override fun attachView(view: ShopCategoryView) {
        super.attachView(view)
        observeSubscriptionChanges()
        if (isPurchasedTab()) {
            billingSystem.purchases()
                .filter { purchasedItem -> InAppIds.isPackId(purchasedItem.inAppId) }
                .subscribe { purchasedItem ->
                    startDownloadByCode(purchasedItem.inAppId)
                }.let { disposables.add(it) }
        }
        if (type == CategoryType.SEARCH || type == CategoryType.PROMO_CODE || type == CategoryType.PURCHASED) {
            this.view?.setSearchText(searchText)
        }
        updateHeaderState()
    }

    // Only download-finish intents carrying data notify the repository, using the current
    // categoryId.
    override fun onProductInfo(info: ReceivedIntentEvent) {
        super.onProductInfo(info)

        if (info.data != null) {
            if (info.action == "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH") {
                repository.onDownloadFinished(categoryId)
            }
        }
    }

    // Results reach the observers from init, except PROMO_CODE, which uses its own Rx pipeline.
    // BLOCK without nav args loads nothing. needForceUpdate is used only by super.
    override fun refreshProducts(needForceUpdate: Boolean) {
        super.refreshProducts(needForceUpdate)
        when (type) {
            CategoryType.CATEGORY -> repository.loadCategory(categoryId)
            CategoryType.PURCHASED -> repository.loadPurchases()
            CategoryType.WISH_LIST -> repository.loadWishList()
            CategoryType.SEARCH -> loadSearchResults()
            CategoryType.GIFTS -> repository.loadGifts()
            CategoryType.PROMO_CODE -> loadPromoCode()
            CategoryType.BLOCK -> blockNavArgs?.let { repository.loadBlock(it.getId()) }
        }
    }

    override fun onLicenseClick(model: ShopListItem) {
        router.openLicense(model.license)
    }

    // On the purchased tab, the single-puzzles item opens its screen only if any single puzzles
    // exist, checked inside a coroutine; items not yet installed go to purchase. A LOCK item shows
    // its text if it has one; everything else falls through to the base handler.
    override fun onSendClick(model: ShopListItem) {
        if (isPurchasedTab()) {
            if (model.type == ShopItemType.SINGLE_PUZZLES) {
                coroutineScope.launch {
                    if (basePackagesInteractor.hasSinglePuzzles()){
                        router.openSinglePuzzles()
                    }
                }
                return
            }
            if (!model.isInstalled()) {
                purchaseProduct(model)
                return
            }
        }

        if (model.type == ShopItemType.LOCK) {
            model.text?.let { view?.showLockMessage(model, it) }
            return
        }

        super.onSendClick(model)
    }

    override fun onSearch(categoryId: Int, searchText: String) {
        router.openSearch(categoryId, searchText)
    }

    // The spinner started here is stopped in processShopCategoryModel or after an unsuccessful
    // market update.
    override fun onRefreshStart() {
        view?.setRefreshing(true)
        repository.refresh()
    }

    // The fields are updated before the forced refresh so that refreshProducts loads with the new
    // values.
    override fun onCategoryChanged(categoryId: Int, type: CategoryType, searchText: String) {
        this.searchText = searchText
        this.type = type
        this.categoryId = categoryId
        refreshProducts(true)
    }

    override fun onBackPressed() {
        router.back()
    }

    // Acts only on the purchased tab and is a no-op elsewhere.
    override fun onDownloadClick(model: ShopListItem) {
        if (isPurchasedTab()) {
            if (model.type == ShopItemType.SINGLE_PUZZLES) {
                coroutineScope.launch {
                    restoreSinglePuzzles(model)
                }
                return
            }
            if (!model.isInstalled()) purchaseProduct(model)
        }
    }

    // PromoCodeSearchError becomes the not-found alert; any other error goes to the base handling.
    override fun onError(error: ProductError) {
        val throwable = error.throwable()
        if (throwable is PromoCodeSearchError) {
            showMessage(ResourceUtils.getString(StringRes.shop_promocode_not_found))
            return
        }
        super.onError(error)
    }

    companion object

}
