package com.rentania.mpuzzle.android.game.fragments.shop.category

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListBaseView
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListNavigator
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenterBase
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader
import com.rentania.mpuzzle.android.game.fragments.shop.list.UpdateState
import com.rentania.mpuzzle.android.game.fragments.shop.promo.error.PromoCodeNotSupportError
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.showcase.ShowcaseDataProvider
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.error.ErrorHandler
import com.rentania.utils.getResString
import com.evrito.feature.offerssystem.domain.OffersManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import promo.BoostPromo
import promo.CodePromo
import promo.ProductPromo
import promo.Promo
import promo.PromoCodeResult
import promo.PromoStatus
import promo.SubscriptionPromo

/**
 * Presenter of one shop category screen (category, purchased, wish list, search, promo code or
 * gifts). The repository posts the loaded CategoryData; this builds the rows for the screen's type
 * and hands them to the view. mainActivity is the activity wrapped as the error handler.
 */
class ActionResult(
    coroutineScope: CoroutineScope,
    private var searchText: String?,
    private var categoryId: Int,
    private var shopCategoryType: ShopCategoryType,
    private val shopRevision: Long,
    private val repository: CategoryView,
    private val behaviourManager: BehaviourConfig,
    shopListRouter: ShopListNavigator,
    shopListProductLoader: ShopListProductLoader,
    shopForceUpdateProvider: UpdateState,
    mainActivity: ErrorHandler,
    downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    offersManager: OffersManager,
    private val shopListManager: ShopListModelFactory,
    private val coinsManager: CoinsManager,
    private val marketController: MarketController,
    subscribeManager: SubscribeManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val vipAccountStorage: VipAccountChecker,
    private val dataController: ShopRepository,
    private val showcaseManager: ShowcaseManager,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    private val showcaseDataProvider: ShowcaseDataProvider,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val statsManager: StatsRepository,
    private val basePackagesInteractor: BasePackagesInteractor,
    private val collectEventManager: CollectEventManager
) : ShopListPresenterBase<ShopListBaseView>(
    coroutineScope, shopListProductLoader, shopListRouter, shopForceUpdateProvider, mainActivity,
    downloadManager, subscribeManager, offersManager
), CategoryPresenter {

    private val disposables = CompositeDisposable()

    init {
        // Observed without a lifecycle owner, so data may arrive while no view is attached;
        // processData checks the view first.
        repository.getData().observeForever { it?.let { data -> processData(data) } }
        repository.getExceptionData().observeForever { it?.let { error -> processError(error) } }
    }

    private fun categoryView() = view as? CategoryView2

    private fun processData(data: CategoryData) {
        if (view == null) return
        coroutineScope.launch {
            val models = buildModels(data)
            initDownloadProgress(models)
            listData = models.toMutableList()
            forceUpdateProvider.setUpdated()
            if (shopCategoryType == ShopCategoryType.CATEGORY) {
                // A category carries its own background: pattern and gradient.
                categoryView()?.setupBgPattern(data.promoCode, true)
                categoryView()?.setupBgColor(data.secondPrice, true)
            }
            view?.setData(models, vipAccountStorage.isVipAccount, behaviourManager.isMoreFreeContentNewGroupC())
            view?.updateLoadIndicator(false)
        }
    }

    private suspend fun buildModels(data: CategoryData): List<ShopItem> = when {
        // The purchased list (also its search, category -2) comes as PurchaseCategoryData.
        data is PurchaseCategoryData -> shopListManager.createPurchasedModels(
            // Restoring purchases is offered on the whole list, not on a search in it.
            searchText.isNullOrEmpty(),
            data.installedProducts,
            data.uninstalledProducts,
            data.assetProducts,
            data.notInstalledAssetPacks,
            subscribeManager.isSubscribeActive(),
            data.haveSinglePuzzlesForRestore,
            data.singlePuzzlesForPreview
        )
        data is InstalledCategoryData -> shopListManager.createGiftsModels(data.products, data.installedCodes, null)
        shopCategoryType == ShopCategoryType.WISH_LIST -> shopListManager.createFavoritesModels(data.products, null)
        shopCategoryType == ShopCategoryType.SEARCH -> shopListManager.createSearchModels(data.products, data.hasExtra)
        shopCategoryType == ShopCategoryType.PROMO_CODE ->
            shopListManager.createPromoCodeModels(data.products, data.promoInfo ?: SearchStatus.UNDEFINED)
        // The repository fills a category's fields in its own order: title holds the image,
        // code the name, iconUrl the description, bannerUrl the icon, purchased the sharing flag
        // and hasDiscount the charity banner flag.
        else -> shopListManager.createCategoryModels(
            shopCategoryType,
            categoryId,
            data.products,
            data.title ?: "",
            data.code ?: "",
            data.iconUrl,
            data.bannerUrl,
            data.firstPrice,
            data.purchased,
            data.hasDiscount
        )
    }

    private fun loadPromoCode(promoCode: String) {
        disposables.add(repository.findPromoCode(promoCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPromoCodeResult(it) }, { onPromoCodeError(it) }))
    }

    private fun onPromoCodeResult(result: PromoCodeResult) {
        when (result) {
            is ProductPromo -> processData(CategoryData(result.products, result.promoCodeState))
            is Promo -> handlePromo(result)
        }
    }

    private fun onPromoCodeError(throwable: Throwable) {
        // An unsupported code is shown as not found; any other failure shows the not-found list.
        if (throwable is PromoCodeNotSupportError) {
            showMessage(getResString(StringResourceIds.shop_promocode_not_found))
            return
        }
        processData(CategoryData(emptyList(), SearchStatus.NO_FOUND))
    }

    private fun handlePromo(promo: Promo) {
        if (view == null) return
        // The code state is checked before the status; only a found code with status OK rewards.
        when (promo.promoCodeState) {
            SearchStatus.EXPIRED -> return showMessage(getResString(StringResourceIds.shop_promocode_expired))
            SearchStatus.NO_FOUND -> return showMessage(getResString(StringResourceIds.shop_promocode_not_found))
            SearchStatus.FOUND -> {}
            else -> return
        }
        when (promo.promoStatus) {
            PromoStatus.REJECTED -> showMessage(getResString(StringResourceIds.subscribe_promocode_rejected_text))
            PromoStatus.SPENT -> showMessage(getResString(StringResourceIds.shop_promocode_already_used))
            PromoStatus.OK -> applyPromo(promo)
            else -> {}
        }
        view?.updateLoadIndicator(false)
    }

    private fun applyPromo(promo: Promo) {
        when (promo) {
            is CodePromo -> {
                // The server already added the coins; its total becomes the local balance.
                coinsManager.setServerCoins(promo.totalCoins, true)
                view?.updateCoins(promo.promoCode)
                router.showCoinsBonusPopup(promo.garneVia)
            }
            is SubscriptionPromo -> {
                coroutineScope.launch { subscribeManager.syncRemoteSubscription() }
                router.moveGratitudeSubscribe(searchText)
            }
            is BoostPromo -> collectEventManager.addBoost(promo.boosts)
        }
    }

    private fun showMessage(text: String) {
        view?.updateLoadIndicator(false)
        router.showInfoPopup(text)
    }

    private suspend fun restoreSinglePuzzles(model: ShopItem) {
        model.downloadState = DownloadState.DOWNLOAD
        view?.updateModel(model)
        showcaseManager.sync()
        showcaseManager.updateAccountSinglePuzzles()
        statsManager.updateStats(null)
        // The item goes back to IDLE and is deselected; its previews are refreshed before the
        // last view update.
        model.downloadState = DownloadState.IDLE
        model.selected = false
        model.puzzles = basePackagesInteractor.getSinglePuzzlesForPreview()
        view?.updateModel(model)
    }

    override fun updateData(needForceUpdate: Boolean) {
        super.updateData(needForceUpdate)
        when (shopCategoryType) {
            ShopCategoryType.CATEGORY -> repository.getCategoryProducts(categoryId)
            ShopCategoryType.PURCHASED -> repository.getPurchasedProducts()
            ShopCategoryType.WISH_LIST -> repository.getWishProducts()
            ShopCategoryType.GIFTS -> repository.getGiftsProducts()
            ShopCategoryType.PROMO_CODE -> loadPromoCode(searchText ?: "")
            // Category -2 searches the purchased list.
            ShopCategoryType.SEARCH -> if (categoryId == -2) {
                repository.findPurchasedProducts(searchText)
            } else {
                repository.findProducts(searchText ?: "")
            }
        }
    }

    override fun attachView(view: ShopListBaseView) {
        super.attachView(view)
        if (shopCategoryType == ShopCategoryType.SEARCH || shopCategoryType == ShopCategoryType.PROMO_CODE ||
            shopCategoryType == ShopCategoryType.PURCHASED) {
            categoryView()?.showSearch(searchText)
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun moveCategorySearch(categoryId: Int, searchText: String) {
        router.moveCategorySearch(categoryId, searchText)
    }

    override fun search(categoryId: Int, type: ShopCategoryType, searchText: String) {
        // Fields are set before the reload so it uses the new category, type and text.
        this.categoryId = categoryId
        this.shopCategoryType = type
        this.searchText = searchText
        updateData(true)
    }

    override fun onDownloadClick(model: ShopItem) {
        if (shopCategoryType == ShopCategoryType.PURCHASED && model.type == ShopItem.ItemType.SINGLE_PUZZLES) {
            coroutineScope.launch { restoreSinglePuzzles(model) }
            return
        }
        super.onDownloadClick(model)
    }

    override fun onShareClick() {
        router.showCharityEventShare()
    }

    override fun onRestorePurchasesClick() {
        // The indicator stays on until processData receives the reloaded purchased list.
        view?.updateLoadIndicator(true)
        repository.requestPurchasedItems()
    }

    override fun onSendClick(model: ShopItem) {
        if (model.type == ShopItem.ItemType.LOCK) {
            // A lock item with no text shows nothing.
            model.text?.let { categoryView()?.showProductLockHint(model, it) }
            return
        }
        if (shopCategoryType == ShopCategoryType.PURCHASED && model.type == ShopItem.ItemType.SINGLE_PUZZLES) {
            router.moveSinglePuzzles()
            return
        }
        model.gift?.let { router.showGiftSharing(it) }
    }
}
