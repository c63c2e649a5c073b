/*
 * Presenter for a screen that lists puzzle packages in two collections, main and assembled, and
 * keeps the view in step with the matching data source. attachView must run before init, because
 * every Rx subscription goes into the CompositeDisposable that attachView creates; detachView
 * disposes all of them. Pages are loaded or cached elements refreshed off the main thread, and
 * each result ends in updateElementsView, which hands the current elements and that collection's
 * saved scroll settings to the view. Download, gift, promo and subscription events reach the
 * presenter through Rx subjects and a coroutine flow, change mainPackagesDataSource and then
 * redraw. The mutable state shared across these paths is selectedCollectionType, the isLoading
 * flag and the two in-flight load subscriptions.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import app.localization.PackageInfo2
import app.localization.ShopPackage
import app.download.DownloadImagesPack
import app.download.DownloadState
import app.download.ImageDownloader
import app.download.PackageInitializer
import app.errors.FilteringErrorConsumer
import app.focus.FocusTarget
import app.focus.FocusType
import app.gift3.GiftData
import app.packages.elements.CategoryElement
import app.packages.elements.LanviTecItem
import app.packages.elements.ListItem
import app.packages.elements.NavigationToShopElement
import app.packages.elements.PackCountElement
import app.packages.elements.PackageItem
import app.packages.elements.ProductItem
import app.packages.elements.ProgressProductItem
import app.packages.elements.SaleItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SinglePuzzlesElement
import app.packages.elements.StartedPackElement
import app.packages.elements.SubscriptionOfferElement
import app.packages.elements.UserCollectionElement
import app.packages.state.PackagesState
import app.packages.state2.PackagesViewState
import app.puzzle.model.PromoItem
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsCollection
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsRepository
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorial
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorTutorialPresenter
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * screenShowMode decides whether load may jump straight to the assembled collection and whether
 * the top bar shows the static LanviTec icon; packagesState holds the collection type the screen
 * was opened with.
 */
class PackagesPresenterImpl(
    coroutineScope: CoroutineScope,
    val screenShowMode: PackageLayoutMode,
    val packagesState: PackagesState,
    val packagesSelectorSettings: CollectionSettingsStore,
    val router: PackagesNavigator,
    val billingSystem: BillingSystem,
    val failedDownloadRepository: FailedDownloadRepository,
    val evritoAnalyticsManager: EvritoAnalyticsManager,
    val completedPackTutorialInteractor: CompletedPacksTutorial,
    val subscriptionInteractor: SubscriptionProvider,
    val imagesDownloadManager: ImageDownloader,
    val cloudInteractor: CloudImageManager,
    val packagesRepository: SocialPuzzleStore,
    val vipAccountStorage: VipAccountChecker,
    val lanviTec: LanviTec,
    val packagesDeleteManager: PackageDeleter,
    val downloadManager: PackDownloadManager3,
    val mainPackagesDataSource: PackageElementsManager,
    val assembledPackagesDataSource: PackageElementsRepository,
    val packageSelectorManager: PackagesViewState,
    val tutorialPresenter: PackageSelectorTutorialPresenter,
    val behaviourManager: BehaviourConfig,
    val adsMediation: AdProvider,
    val packagesTextProvider: PackagesTextProvider
) : BasePresenter<PackagesView>(coroutineScope), PackagesPresenter {

    /**
     * Keeps loadPages from starting a second load. loadPages and refreshCachedElements set it;
     * onPageLoadFinished, onCachedRefreshFinished and cancelLoading clear it.
     */
    private var isLoading = false
    /**
     * Created in attachView, so init and every subscribing method need attachView to have run
     * first; reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Held apart from compositeDisposable so cancelLoading can stop an in-flight page load without
     * dropping the other subscriptions.
     */
    private var pageLoadSubscription: Disposable? = null
    /**
     * The in-flight refresh of cached first-page elements, which cancelLoading also disposes.
     */
    private var cachedRefreshSubscription: Disposable? = null
    /**
     * Receives each download element that addDownloadElementFromModel adds; onGetGift waits on it
     * for a matching product code. A PublishSubject does not replay, so only gifts already waiting
     * see an element.
     */
    private val downloadElementSubject: Subject<ProgressProductItem> = PublishSubject.create()
    /**
     * Receives each package that onPackageLoaded adds, for gifts waiting on that package code.
     */
    private val packageInfoSubject: Subject<PackageInfo2> = PublishSubject.create()
    /**
     * Starts from the restored state and is written back by getState; switchCollection is the only
     * place it changes.
     */
    private var selectedCollectionType = packagesState.selectedCollectionType

    /**
     * All paging, lookups and deletions go through this source, so changing selectedCollectionType
     * switches every one of them to the other collection at once.
     */
    private val currentDataSource: PackageElementsCollection
        get() = when (selectedCollectionType) {
            PackagesCollectionType.MAIN -> mainPackagesDataSource
            PackagesCollectionType.ASSEMBLED -> assembledPackagesDataSource
        }

    private val isMain
        get() = selectedCollectionType.isMain()

    override fun attachView(view: PackagesView) {
        super.attachView(view)
        // Built fresh on each attach, because detachView disposes the old one, and a disposed
        // CompositeDisposable at once disposes anything added to it later.
        compositeDisposable = CompositeDisposable()
        tutorialPresenter.attachView(view)
    }

    override fun init() {
        // The subscriptions are set up before initViews, so the events they receive have a handler
        // in place when the view starts.
        subscribeSubscriptionPurchase()
        subscribeImagesPackDownload()
        subscribeLanviTec()
        subscribeGiftEvents()
        view?.initViews(vipAccountStorage.isVipAccount())
    }

    override fun load() {
        // A pending request to open the assembled collection in nested mode is used once and then
        // cleared, so the next load takes the tutorial path. That branch does not load the
        // tutorial type.
        if (screenShowMode == PackageLayoutMode.NESTED && packageSelectorManager.needOpenAssembledOnMain) {
            switchToAssembled()
            packageSelectorManager.needOpenAssembledOnMain = false
        } else {
            loadTutorialType()
        }
    }

    override fun detachView() {
        // The tutorial presenter is detached first, then the base view reference is cleared, and
        // last all Rx work stops, including any page load or cached refresh in flight.
        tutorialPresenter.detachView()
        super.detachView()
        compositeDisposable.dispose()
    }

    override fun onPackagesScrolledBottom() {
        // A false firstPage appends the next page, and only if no load is running and the source
        // can load more.
        loadPages(false)
    }

    /**
     * Each element kind routes to its own screen or action; kinds not listed are ignored.
     */
    override fun onSelectElement(element: ListItem) {
        when (element) {
            is UserCollectionElement -> router.movePackage(-3L, false)
            is PackCountElement -> {
                // Switching replaces the list with the assembled collection instead of opening a
                // new screen.
                switchToAssembled()
            }
            is StartedPackElement -> {
                evritoAnalyticsManager.sendButtonPressed("StartedPuzzles")
                router.movePackage(null, false)
            }
            is SaleItem -> router.moveSubscription()
            is SubscriptionOfferElement -> router.moveSubscriptionOffer(element.offer)
            is LanviTecItem -> {
                router.showExtendedLanviTecPopup()
                EvritoAnalyticsManager.getInstance()
                    .sendButtonPressed("LanviTec", "MyCollection")
            }
            is ProductItem -> router.moveProduct(element.product.identifier)
            is PackageItem -> router.movePackage(
                element.packageInfo,
                element.isDeletable
            )
            is CategoryElement -> router.moveCategory(element.categoryId(), null)
            is SimpleProductItem -> productPurchase(element)
            is SinglePuzzlesElement -> router.moveSinglePuzzlesPackage()
            is NavigationToShopElement -> router.moveShop()
            else -> {}
        }
    }

    /**
     * Looks the package up in the current collection only; an unknown id does nothing. Without
     * restore it shows the plain delete popup. With restore, the choice depends on whether
     * cloudInteractor allows its images to be deleted by hand: if so, a popup offers the package
     * or its puzzles, otherwise a descriptive delete popup is shown.
     */
    override fun handlePackageDeleteClick(packageId: Long, canRestore: Boolean) {
        val packageElement = (currentDataSource.elements.find { it is PackageItem && it.packageInfo.id == packageId } as? PackageItem)
        packageElement?.let {
            if (!canRestore) {
                router.showDeletePackagePopup(it.packageInfo.id)
            } else {
                val packageName = it.name
                if (cloudInteractor.canManualDeleteImages(it.packageInfo)) {
                    router.showDeletePackageOrPuzzles(packageName!!, it.packageInfo.id)
                } else {
                    router.showDeletePackageDescriptionPopup(packageName, it.packageInfo.id)
                }
            }
        }
    }

    override fun needCompetedPackTutorial(): Boolean {
        return completedPackTutorialInteractor.needCompetedPackTutorial()
    }

    /**
     * Marks the tutorial done before switching, so focusCompletedPacksTutorial does not focus it
     * again once the assembled collection loads.
     */
    override fun onCompletedPackTutorialClick() {
        completedPackTutorialInteractor.onTutorialCompleted()
        switchToAssembled()
    }

    override fun onCompletedPackTutorialClose() {
        completedPackTutorialInteractor.onTutorialCompleted()
    }

    /**
     * A product opens the popup for deleting its download; a package reacts only when it is
     * deletable, and always as the restorable case.
     */
    override fun onLongClickAt(item: ListItem) {
        when (item) {
            is SimpleProductItem -> showProductDeletePopup(item.product.code)
            is PackageItem -> {
                val packageId = item.packageInfo.id
                if (item.isDeletable) {
                    handlePackageDeleteClick(packageId, true)
                }
            }
        }
    }

    /**
     * An id that is not in the current collection does nothing.
     */
    override fun onConfirmPackageDelete(packageId: Long) {
        val packageElement = (currentDataSource.elements.find {
            it is PackageItem && it.packageInfo.id == packageId
        } as? PackageItem)
        if (packageElement != null) {
            // doOnComplete sits before observeOn, so the element leaves the data source on the
            // thread where the deletion completes, and the main-thread subscriber then redraws the
            // list.
            compositeDisposable.add(
                packagesDeleteManager.deletePackage(packageElement)
                    .doOnComplete { removeDeletedPackageElement(packageElement) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onDeletePackageSuccess() }
            )
        }
    }

    override fun onConfirmDeleteImages(packageId: Long) {
        // Needs the package to be in the current collection and to be a ShopPackage, or these two
        // lines throw.
        val packageElement = currentDataSource.getPackageElement(packageId)!!
        val pack = packageElement.packageInfo as ShopPackage
        compositeDisposable.add(
            cloudInteractor.deleteImages(pack)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                }
        )
    }

    override fun onPackageTutorialFinished() {
        tutorialPresenter.onPackageTutorialFinished()
        // Tells other listeners on the shared view state that the package tutorial has ended.
        packageSelectorManager.onPackageTutorialFinishedSubject.onNext(true)
    }

    /**
     * Returns true only when the assembled collection is shown but the screen was opened on main.
     * For example, opened on MAIN and switched through PackCountElement: back runs
     * beforeTransitionAction, returns to MAIN and is consumed. Opened on ASSEMBLED: it returns
     * false, and the caller handles back.
     */
    override fun goBackCollection(beforeTransitionAction: () -> Unit): Boolean {
        return when (selectedCollectionType) {
            PackagesCollectionType.ASSEMBLED -> {
                if (packagesState.selectedCollectionType == PackagesCollectionType.MAIN) {
                    beforeTransitionAction()
                    switchToMain()
                    true
                } else false
            }
            else -> false
        }
    }

    /**
     * Scroll settings are kept per collection type, and updateElementsView passes them back, so
     * each collection restores its own position.
     */
    override fun updateFolderFocusPosition(position: Int, offset: Int) {
        val collectionSettings = packagesSelectorSettings.getCollectionSettings(selectedCollectionType)
        collectionSettings.scrollPosition = position
        collectionSettings.scrollOffset = offset
        packagesSelectorSettings.updateCollectionSettings(selectedCollectionType, collectionSettings)
    }

    override fun onTopBarUpdated() {
        // The title is fetched in a coroutine, so it may reach the view after the icon visibility
        // below has been set.
        coroutineScope.launch {
            val title = packagesTextProvider.getTitle(selectedCollectionType)
            view?.updateCollectionTitle(title)
        }
        if (screenShowMode == PackageLayoutMode.NESTED) {
            view?.setStaticLanviTecIconVisibility(packageSelectorManager.needShowStaticLanviTecIcon)
        }
    }

    override fun onFocusClick(type: FocusType) {
        when (type) {
            FocusType.ASSEMBLED_PACKAGE -> onCompletedPackTutorialClick()
            else -> {}
        }
    }

    override fun onFocusClose(type: FocusType) {
        when (type) {
            FocusType.ASSEMBLED_PACKAGE -> {
                // Closing also marks the tutorial done, so it is not offered again; the subject
                // tells shared listeners it has finished.
                onCompletedPackTutorialClose()
                packageSelectorManager.onCompletedPackageTutorialFinishedSubject.onNext(true)
            }
            else -> {}
        }
    }

    /**
     * Ignored while the assembled collection is shown. The promo value is needed so that
     * removePromoElement can drop a LanviTec element whose reward is this pack before the download
     * element is added; the map runs again for this packCode on every promo value the subject
     * emits until detachView.
     */
    override fun addDownloadElement(packCode: String) {
        if (!isMain) return
        val subscription = lanviTec.getExtendedPromoSubject()
            .map { model: PromoItem -> addDownloadElementFromModel(packCode, model) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { this.onRefreshCompleted() },
                { error: Throwable -> ignoreError(error) }
            )
        compositeDisposable.add(subscription)
    }

    /**
     * The data source returns the changed element, or null when none matches packCode, so only
     * that one row is redrawn.
     */
    override fun updateDownloadElement(progress: Int, packCode: String) {
        coroutineScope.launch {
            mainPackagesDataSource.updateDownloadElement(progress, packCode)?.let {
                view?.onElementChanged(it)
            }
        }
    }

    /**
     * Ignored outside main. The Maybe succeeds only when the download finished and the repository
     * knows the pack. Otherwise it completes empty, and reloadAfterDownloadDeleted passes null to
     * onPackageLoaded, which ends in retryFailedDownload. Errors go to FilteringErrorConsumer.
     */
    override fun deleteDownloadElement(packCode: String, isDownloaded: Boolean) {
        if (!isMain) return
        val maybePackage = Maybe.create { source: MaybeEmitter<PackageInfo2> ->
            loadPackageInfoOnSubscribe(packCode, isDownloaded, source)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            maybePackage.subscribe(
                { pack: PackageInfo2 ->
                    onPackageLoaded(
                        packCode,
                        pack
                    )
                },
                FilteringErrorConsumer(),
                { reloadAfterDownloadDeleted(packCode) }
            ))
    }

    override fun getState(): PackagesState {
        // Only the collection type is saved; scroll positions stay in packagesSelectorSettings.
        return PackagesState(selectedCollectionType)
    }

    /**
     * Shop packages marked daily return early and keep their download element. For every other
     * package the download element is removed first. A null package goes to the failed-download
     * path; otherwise the package element is added, ads are removed for VIP accounts, the list is
     * redrawn and gifts waiting for this package are told.
     */
    private fun onPackageLoaded(packCode: String, packageInfo: PackageInfo2? = null) {
        if (packageInfo is ShopPackage && packageInfo.isDaily) {
            return
        }
        mainPackagesDataSource.removeDownloadedPack(packCode)
        if (packageInfo == null) {
            retryFailedDownload(packCode)
            return
        }
        mainPackagesDataSource.addPackageElement(packageInfo)
        if (vipAccountStorage.isVipAccount()) {
            removeAdElements()
        }
        updateElementsView()
        packageInfoSubject.onNext(packageInfo)
    }

    private fun onPackageDeleted() {
        updateElementsView()
    }

    private fun onRefreshCompleted() {
        updateElementsView()
    }

    private fun subscribeSubscriptionPurchase() {
        // The collection runs until coroutineScope is cancelled and is not tied to
        // compositeDisposable, so detachView does not stop it.
        coroutineScope.launch {
            subscriptionInteractor.subscriptionPurchasedPublisher
                .collect(SubscriptionPurchaseCollector())
        }
    }

    private fun subscribeLanviTec() {
        compositeDisposable.add(
            lanviTec.getExtendedPromoSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { model: PromoItem? -> onLanviTecUpdated(model) })
    }

    private fun onLanviTecUpdated(model: PromoItem?) {
        // Promo updates are dropped while the assembled collection is shown; they are applied on
        // the next promo value emitted while main is shown.
        if (isMain) {
            mainPackagesDataSource.updateLanviTecElement(model!!)
            updateElementsView()
        }
    }

    private fun subscribeGiftEvents() {
        // No scheduler is set, so onGetGift runs on the thread that emits to onGetGiftSubject.
        val subscription = packageSelectorManager.onGetGiftSubject
            .subscribe { giftData: GiftData? -> onGetGift(giftData!!) }
        compositeDisposable.add(subscription)
    }

    private fun subscribeImagesPackDownload() {
        compositeDisposable.add(
            imagesDownloadManager.imagesPackDownloadSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { packDownload: DownloadImagesPack -> onImagesPackDownloadState(packDownload) }
        )
    }

    /**
     * IN_ORDER only redraws. FINISHED first initializes the matching package with the download
     * result and redraws that row, then the whole list; a package missing from main still redraws
     * the list. Other states are ignored.
     */
    private fun onImagesPackDownloadState(packDownload: DownloadImagesPack) {
        val downloadState = packDownload.downloadState
        when (downloadState) {
            DownloadState.IN_ORDER -> updateElements()
            DownloadState.FINISHED -> {
                val packageElement = mainPackagesDataSource.getPackageElement(packDownload.packageId)
                packageElement?.let {
                    val pack = it.packageInfo
                    PackageInitializer.initPackageAfterDownloadImagesPack(pack, packDownload)
                    view?.onElementChanged(it)
                }
                updateElements()
            }
            else -> {}
        }
    }

    private fun updateElements() {
        updateElementsView()
    }

    /**
     * The order matters. Positions are collected while the old collection is still shown, so its
     * scroll is saved under the old type. The old load is cancelled so it cannot finish into the
     * new source. Only then does the type change and the first page of the new collection load.
     */
    private fun switchCollection(newCollection: PackagesCollectionType) {
        view?.collectElementsPositions()
        cancelLoading()
        selectedCollectionType = newCollection
        loadPages(true)
        updateSecondaryViews()
        packageSelectorManager.onCollectionTypeChangedSubject.onNext(selectedCollectionType)
    }

    private fun cancelLoading() {
        // Disposes only live subscriptions, then nulls both and clears isLoading, so the next
        // loadPages is not blocked by a load that was cancelled.
        if (pageLoadSubscription?.isDisposed == false) {
            pageLoadSubscription?.dispose()
        }
        pageLoadSubscription = null
        if (cachedRefreshSubscription?.isDisposed == false) {
            cachedRefreshSubscription?.dispose()
        }
        cachedRefreshSubscription = null
        isLoading = false
    }

    /**
     * The tutorial type is resolved by a suspend call before the first page is requested, and the
     * tutorial is shown only once that page has finished.
     */
    private fun loadTutorialType() {
        coroutineScope.launch {
            tutorialPresenter.updateTutorialType()
            loadFirstPage { showTutorial() }
        }
    }

    private fun loadFirstPage(endCallback: (() -> Unit)? = null) {
        loadPages(true, endCallback)
        updateSecondaryViews()
    }

    private fun updateSecondaryViews() {
        // Both the shared view state and this view hear which collection the secondary views must
        // show.
        packageSelectorManager.onNeedUpdateSecondaryViewsSubject.onNext(selectedCollectionType)
        view?.updateSecondaryViews(selectedCollectionType)
    }

    /**
     * For a first page, a source that already holds elements is refreshed from cache instead of
     * loaded, and an empty one is reset. Trace: with cached elements, refreshCachedElements draws
     * them; onCachedRefreshFinished clears isLoading and then runs onFirstPageRefreshed, which
     * calls endCallback and then loadPages(false), so the next page is appended if canLoadMore
     * allows.
     */
    private fun loadPages(firstPage: Boolean, endCallback: (() -> Unit)? = null) {
        if (firstPage) {
            if (currentDataSource.elements.isNotEmpty()) {
                refreshCachedElements { onFirstPageRefreshed(endCallback) }
                return
            } else {
                currentDataSource.reset()
            }
        }
        if (isLoading) return
        removeDeletedPackage()
        if (currentDataSource.canLoadMore()) {
            isLoading = true
            // The steps run as follows: the loading row is added on io, the list is redrawn on
            // main, the page loads on io, and the end is handled on main. doFinally also fires
            // when cancelLoading or detachView disposes the chain, so isLoading is cleared and
            // endCallback can run then too, while onPageLoaded runs only on completion.
            val loadPageCompletable = Completable.fromCallable { addLoadingElement() }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.fromCallable { refreshElementsAfterLoad() })
                .observeOn(Schedulers.io())
                .andThen(currentDataSource.loadDataAsync(firstPage))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onPageLoadFinished(endCallback) }
                .subscribe { onPageLoaded() }
            pageLoadSubscription = loadPageCompletable
            compositeDisposable.add(loadPageCompletable)
        }
    }

    private fun refreshElementsAfterLoad() {
        updateElementsView()
    }

    private fun removeDeletedPackage() {
        // A package id that packagesDeleteManager holds as deleted is removed from the current
        // source once and then cleared, before any further page is loaded.
        packagesDeleteManager.deletedPackageId?.let {
            currentDataSource.removeElements(
                { item -> isPackageWithId(item, it) },
                ElementRank.MIDDLE
            )
            packagesDeleteManager.deletedPackageId = null
        }
    }

    private fun loadCachedElements() = currentDataSource.updateCachedElements()

    private fun onCachedRefreshResult(updated: Boolean) {
        // The cached elements were already drawn before the refresh, so the list is drawn again
        // only when the refresh reports a change.
        if (updated) {
            updateElementsView()
            focusCompletedPacksTutorial(currentDataSource.elements)
        }
    }

    private fun onCachedRefreshFinished(endCallback: (() -> Unit)? = null) {
        isLoading = false
        endCallback?.invoke()
    }

    /**
     * Cached elements are drawn at once with the scroll change applied, before the refresh result.
     * isLoading is set so paging waits until the refresh ends or cancelLoading clears it.
     */
    private fun refreshCachedElements(endCallback: (() -> Unit)? = null) {
        updateElementsView(true)
        isLoading = true
        val loadFirstPageCompletable = Single.fromCallable { loadCachedElements() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { onCachedRefreshFinished(endCallback) }
            .subscribe { onCachedRefreshResult(it) }
        cachedRefreshSubscription = loadFirstPageCompletable
        compositeDisposable.add(loadFirstPageCompletable)
    }

    private fun addLoadingElement() {
        currentDataSource.addLoadingBottomElement()
    }

    private fun onPageLoadFinished(endCallback: (() -> Unit)? = null) {
        isLoading = false
        endCallback?.invoke()
    }

    private fun onFirstPageRefreshed(endCallback: (() -> Unit)? = null) {
        // endCallback runs before the next page is requested, so the tutorial can show over the
        // cached list.
        endCallback?.invoke()
        loadPages(false)
    }

    private fun onPageLoaded() {
        onFirstPageLoaded()
    }

    /**
     * Runs after every completed page load, first or later, so the completed-pack focus is checked
     * again each time.
     */
    private fun onFirstPageLoaded() {
        updateElementsView()
        focusCompletedPacksTutorial(currentDataSource.elements)
    }

    /**
     * A gift that already carries a package scrolls at once. Otherwise it waits on both subjects
     * for a download element or a package whose code matches. Each subscription ends after its
     * first match or at detachView, and every gift adds two more.
     */
    private fun onGetGift(giftData: GiftData) {
        val pack = giftData.packageInfo
        if (pack != null) {
            scrollToPackage(pack)
            return
        }
        // take(1) ends each wait after its first match, and the filter means only an element for
        // the gifted product code counts.
        compositeDisposable.add(
            downloadElementSubject.filter { it.product.code == giftData.product.code }.take(1)
                .subscribe { downloadElement: ProgressProductItem ->
                scrollToDownloadedElement(
                    giftData,
                    downloadElement
                )
            })

        compositeDisposable.add(
            packageInfoSubject.filter { it.packageId == giftData.product.code }.take(1)
                .subscribe { downloadPackage: PackageInfo2 ->
                scrollToDownloadedPackage(
                    giftData,
                    downloadPackage
                )
            })
    }

    private fun scrollToDownloadedElement(giftData: GiftData, downloadElement: ProgressProductItem) {
        val code = giftData.product.code
        if (code == downloadElement.product.code) {
            view?.scrollToElement(downloadElement)
        }
    }

    private fun scrollToDownloadedPackage(giftData: GiftData, downloadedPackage: PackageInfo2) {
        val code = giftData.product.code
        if (code == downloadedPackage.packageId) {
            scrollToPackage(downloadedPackage)
        }
    }

    private fun showTutorial() {
        // The tutorial is shown only while a view is attached, because this callback can fire
        // after a page load or refresh that ends after detachView.
        if (isViewAttached) {
            with(tutorialPresenter) {
                prepareTutorial()
                tutorialType?.let { showTutorial(it) }
            }
        }
    }

    /**
     * needChangeScroll is true only for the first draw of cached elements in
     * refreshCachedElements.
     */
    private fun updateElementsView(needChangeScroll: Boolean = false) {
        val elements = currentDataSource.elements
        view?.updatePackagesContent(
            elements,
            needChangeScroll,
            packagesSelectorSettings.getCollectionSettings(selectedCollectionType)
        )
    }

    /**
     * Opens the package first, then scrolls to its row if main holds it; a package missing from
     * main is opened without scrolling.
     */
    private fun scrollToPackage(packageInfo: PackageInfo2) {
        router.movePackage(packageInfo, false)

        val downloadedPackage = mainPackagesDataSource.getPackageElement(packageInfo.id)
        downloadedPackage?.let { view?.scrollToElement(it) }
    }

    private fun removeAdElements() {
        mainPackagesDataSource.removeAdElements()
    }

    private fun removeDeletedPackageElement(packageElement: PackageItem) {
        currentDataSource.removeElement(packageElement, ElementRank.MIDDLE)
        currentDataSource.onPackageElementDeleted()
    }

    private fun onDeletePackageSuccess() {
        onPackageDeleted()
    }

    /**
     * Runs on io through the Maybe's subscribeOn; it emits exactly one of success or empty
     * completion.
     */
    private fun loadPackageInfoOnSubscribe(packCode: String, isDownloaded: Boolean, source: MaybeEmitter<PackageInfo2>) {
        val pack: PackageInfo2? = packagesRepository.getPackageInfo(packCode)
        if (isDownloaded && pack != null)
            source.onSuccess(pack)
        else
            source.onComplete()
    }

    private fun retryFailedDownload(packCode: String) {
        // An element already in the list for this code means there is nothing to mark, so the list
        // is only redrawn.
        val existingPack = currentDataSource.elements.find { it is SimpleProductItem && it.product.code == packCode }
        if (existingPack != null) {
            updateElementsView()
            return
        }
        // The wait is cancelled along with coroutineScope, in which case the element is never
        // marked failed.
        coroutineScope.launch {
            // Wait a moment before marking the download as failed
            delay(1000)
            mainPackagesDataSource.updateFailedDownloadElement(packCode)
            updateElementsView()
        }
    }

    private fun addDownloadElementFromModel(packCode: String, model: PromoItem) {
        removePromoElement(model, packCode)
        // The data source may return null, and then gifts waiting for this code are not told.
        val downloadElement = mainPackagesDataSource.addDownloadElement(packCode)
        downloadElement?.let { downloadElementSubject.onNext(it) }
    }

    private fun removePromoElement(extendedModel: PromoItem, downloadPackCode: String) {
        val promoAction = extendedModel.promoAction
        // The LanviTec element is removed only when the promo's pack reward is this pack code; a
        // failed-download element for the code is always removed, so the new download element
        // replaces it.
        if (promoAction?.hasPackReward() == true
            && downloadPackCode == promoAction.reward.packageCode) {
            mainPackagesDataSource.elements.find { it is LanviTecItem }?.let {
                mainPackagesDataSource.removeElement(it, ElementRank.MIDDLE)
            }
        }
        mainPackagesDataSource.removeFailedDownloadElement(downloadPackCode)
    }

    private fun reloadAfterDownloadDeleted(packCode: String) {
        onPackageLoaded(packCode, null)
    }

    private fun showProductDeletePopup(packageId: String) {
        (currentDataSource.elements.find {
            it is SimpleProductItem && it.product.code == packageId
        } as? SimpleProductItem)?.run { router.showProductDownloadDeletePopup(product.code) }
    }

    override fun onConfirmProductDownloadDelete(productCode: String) {
        // The failed-download record is deleted on io, and the list row is removed on main once
        // the deletion completes.
        val loadDownloadErrorsCompletable = failedDownloadRepository
            .delete(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onProductDownloadDeleted(productCode) }
        compositeDisposable.add(loadDownloadErrorsCompletable)
    }

    private fun onProductDownloadDeleted(productCode: String) {
        (currentDataSource.elements.find {
            it is SimpleProductItem && it.product.code == productCode }
                as? SimpleProductItem)?.run {
            mainPackagesDataSource.removeDownloadFailedElement(this)
            updateElementsView()
        }
    }

    private fun ignoreError(error: Throwable) {}

    private fun productPurchase(simpleProductItem: SimpleProductItem) {
        // The pack is prepared for download as a FREE purchase for the product's code.
        val info = PrepareInfoGenerator.generatePurchasePrepareInfo(
            simpleProductItem.product.code,
            BillingHelper.PurchaseType.FREE
        )
        downloadManager.prepareDownloadPackage(billingSystem, info)
    }

    private fun isPackageWithId(item: ListItem, packageId: String): Boolean {
        // Matches on the string packageId, the form in which packagesDeleteManager holds the
        // deleted id.
        return item is PackageItem && item.packageId == packageId
    }

    private fun focusCompletedPacksTutorial(elements: List<ListItem>) {
        // Only the main collection, and only while the tutorial is still needed, asks the view for
        // focus.
        if (!selectedCollectionType.isMain() || !needCompetedPackTutorial()) return

        // indexOfFirst gives -1 when the list has no PackCountElement, and that value is passed to
        // the view unchanged.
        val index = elements.indexOfFirst { it is PackCountElement }
        view?.focusCompletedPacksTutorial(index) { focus: FocusTarget -> onTutorialFocusReady(focus) }
    }

    private fun onTutorialFocusReady(focus: FocusTarget) {
        // The focus target is saved before the tutorial screen opens, so the screen can use it.
        completedPackTutorialInteractor.onTutorialPrepared(focus)
        router.showCompletedPacksTutorial()
    }

    private fun switchToAssembled() {
        switchCollection(PackagesCollectionType.ASSEMBLED)
    }

    private fun switchToMain() {
        switchCollection(PackagesCollectionType.MAIN)
    }

    private inner class SubscriptionPurchaseCollector :
        FlowCollector<PurchaseData> {
        /**
         * In main, each purchase removes the subscribe and ad elements and redraws; in the
         * assembled collection, purchases change nothing.
         */
        override suspend fun emit(value: PurchaseData) {
            if (selectedCollectionType.isMain()) {
                mainPackagesDataSource.removeSubscribeElement()
                mainPackagesDataSource.removeAdElements()
                updateElements()
            }
        }
    }
}
