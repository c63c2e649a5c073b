/*
 * Presents a package list with two pages, MAIN and ASSEMBLED, and `pageType` picks which data
 * source every page-dependent read goes through. Pages load through RxJava chains that switch
 * between the io and main threads, and the `loading` flag keeps two page loads from overlapping.
 * `refresh()` starts long-lived streams for purchases, download progress, model updates and gift
 * events; each one updates a data source and then calls `refreshElements`, which sends the current
 * elements and saved scroll settings to the view. `attachView` must run before any load or
 * `refresh()`, because those add their subscriptions to the composite that `detachView` disposes.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.download.DownloadImagesPack

internal class PackagesPresenter(
    coroutineScope: CoroutineScope,
    private val screenShowMode: ScreenShowMode,
    private val packagesState: PackagesState,
    private val packagesSelectorSettings: CollectionSettingsStore,
    private val router: PackagesRouter,
    private val billingSystem: BillingSystem2,
    private val failedDownloadRepository: CodeRepository,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val completedPackTutorialInteractor: FocusController,
    private val subscriptionInteractor: ProductRepository,
    private val imagesDownloadManager: ImagesDownloadManager,
    private val cloudInteractor: PuzzlePackageRepository,
    private val packagesRepository: PackagesRepository,
    private val vipAccountStorage: Router2,
    private val lanviTec: LanviTec,
    private val packagesDeleteManager: PackagesDeleteManager,
    private val downloadManager: DownloadManager,
    private val mainPackagesDataSource: PackageElementsDataSource,
    private val assembledPackagesDataSource: BaseMarker4,
    private val packageSelectorManager: SettingsStateHolder,
    private val tutorialPresenter: TutorialView2,
    private val behaviourManager: BehaviourManager,
    private val adsMediation: AdsMediation,
    private val packagesTextProvider: PackagesTextProvider
) : BasePresenter<PackagesView>(coroutineScope), PackListView {

    /**
     * True while a page load is running; cleared when the load ends or in `clearDisposables`.
     * `loadNextPage` returns early while it is set, so a second load waits for the first;
     * `looadElementsInBackground` sets it without checking it.
     */
    private var loading: Boolean = false
    /**
     * Assigned in `attachView`, so any subscribe helper or `detachView` called before the first
     * attach throws UninitializedPropertyAccessException. A fresh composite is needed on each
     * attach because a disposed composite disposes anything added to it later.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * The two in-flight load handles are kept apart from the composite so `clearDisposables` can
     * cancel a page load without ending the streams started by `refresh()`.
     */
    private var loadDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    /**
     * Both relays exist only so `handleGift` can wait for a pack. `onModelUpdated` feeds the first
     * relay and `applyPackageInfo` feeds the second; because they are PublishSubjects, a gift
     * subscribed after an emission misses it.
     */
    private val downloadElementRelay: Subject<PuzzleListItem2> = PublishSubject.create()
    private val downloadedPackageRelay: Subject<PackageInfo3> = PublishSubject.create()
    /**
     * Starts from the stored selected collection type and changes only in `switchPageType`.
     * `getState` snapshots it.
     */
    private var pageType: NavTarget = packagesState.getSelectedCollectionType()

    /**
     * The tutorial presenter is attached to the same view; `detachView` detaches it first, in
     * mirror order.
     */
    override fun attachView(view: PackagesView) {
        super.attachView(view)
        compositeDisposable = CompositeDisposable()
        tutorialPresenter.attachView(view)
    }

    private fun isCurrentPageActive(): Boolean = pageType.isActive()

    /**
     * Every page-dependent read goes through here, so once `switchPageType` sets `pageType` all
     * later reads hit the new page's source. Some methods use `mainPackagesDataSource` directly
     * regardless of the page.
     */
    private fun getListState(): ElementList {
        return when(pageType) {
            NavTarget.MAIN -> mainPackagesDataSource
            NavTarget.ASSEMBLED -> assembledPackagesDataSource
        }
    }

    override fun showLoading() {
        tutorialPresenter.showLoading()
        packageSelectorManager.getRefreshFlow().accept(true)
    }

    /**
     * Shows the elements already held with needChangeScroll=true, then blocks an io thread on
     * `awaitReady`. An interrupt while waiting maps to false, so nothing is refreshed.
     * `doAfterTerminate` clears `loading` before running the callback, but only after success or
     * error, not when the subscription is disposed.
     */
    private fun looadElementsInBackground(endCallback: (() -> Unit)?) {
        refreshElements(true)
        loading = true
        val single = Single.fromCallable {
            try {
                getListState().awaitReady()
            } catch (e: InterruptedException) {
                false
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                loading = false
                endCallback?.invoke()
            }
        // On success the list is pushed a second time, now ready, and the promo row is scrolled
        // to.
        val disposable = single.subscribe { success ->
            if (success) {
                refreshElements()
                scrollToPromoElement(getListState().getElements())
            }
        }
        refreshDisposable = disposable
        compositeDisposable.add(disposable)
    }

    /**
     * Example with firstPage=true: when the page already holds 12 elements, it waits for them in
     * the background. The callback then runs after `loading` has been cleared, so the chained
     * `loadNextPage(false)` is not blocked by the guard. An empty page is reset and paged from
     * scratch.
     */
    private fun loadNextPage(firstPage: Boolean, endCallback: (() -> Unit)? = null) {
        if (firstPage) {
            if (getListState().getElements().isNotEmpty()) {
                looadElementsInBackground(endCallback = {
                    endCallback?.invoke()
                    loadNextPage(false)
                })
                return
            }
            getListState().reset()
        }
        if (loading) return
        // Runs before every page load, so a pack deleted elsewhere is removed before new rows are
        // built.
        applyPendingFocus()
        if (getListState().canLoadMore()) {
            loading = true
            // Chain order: release runs on io, the emptied list is shown on main, `createPage`
            // runs on io, and the result is shown and scrolled on main. `doFinally` clears
            // `loading` on completion, error or disposal.
            val disposable = Completable.fromCallable {
                getListState().release()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(
                    Completable.fromCallable {
                        refreshElements()
                    }
                )
                .observeOn(Schedulers.io())
                .andThen(
                    getListState().createPage(firstPage)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loading = false
                    endCallback?.invoke()
                }.subscribe {
                    refreshElements()
                    scrollToPromoElement(getListState().getElements())
                }
            loadDisposable = disposable
            compositeDisposable.add(disposable)
        }
    }

    /**
     * `publishPageState` runs right after the load starts, not after it finishes, because the load
     * is asynchronous.
     */
    private fun loadFirstPage(endCallback: (() -> Unit)?) {
        loadNextPage(true, endCallback)
        publishPageState()
    }

    /**
     * The first page loads only after the tutorial wait resumes. The callback checks `hasView()`
     * because it can run during disposal at detach, and it re-applies any pending tutorial type
     * after hiding the tutorial.
     */
    private fun loadPackages() {
        coroutineScope.launch {
            getTutorialPresenter().awaitTutorial()
            loadFirstPage {
                if (hasView()) {
                    getTutorialPresenter().apply {
                        hideTutorial()
                        val tutorialType = getTutorialType()
                        if (tutorialType != null) {
                            setTutorialType(tutorialType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only on an active page whose focus is set. If there is no PackCountSummary,
     * `indexOfFirst` gives -1 and that index is still passed to the view. The focus callback
     * passes the focus to the interactor and then opens the tutorial route.
     */
    private fun scrollToPromoElement(elements: List<ListItem>) {
        if (isCurrentPageActive() && isTutorialCompleted()) {
            val index = elements.indexOfFirst { it is PackCountSummary }
            view?.scrollToFocus(index) { focus ->
                completedPackTutorialInteractor.requestFocus(focus)
                router.showCompletedPackTutorial()
            }
        }
    }

    fun isTutorialCompleted(): Boolean {
        return completedPackTutorialInteractor.hasFocus()
    }

    //SHOW ASSEMBLED PACKAGES
    private fun showAssembledPackages() {
        switchPageType(NavTarget.ASSEMBLED)
    }

    /**
     * Order matters: the view is cleared, and the in-flight loads are cancelled, which also resets
     * `loading` so the new page's first load isn't skipped. Only then is `pageType` changed, so
     * `getListState` points at the new source before loading and publishing.
     */
    private fun switchPageType(type: NavTarget) {
        view?.clearPageContent()
        clearDisposables()
        pageType = type
        loadNextPage(true)
        publishPageState()
        packageSelectorManager.getTimerFlow().accept(pageType)
    }

    private fun publishPageState() {
        packageSelectorManager.getCountFlow().accept(pageType)
        view?.showPageType(pageType)
    }

    //SHOW MAIN PACKAGES
    private fun showMainPackages() {
        switchPageType(NavTarget.MAIN)
    }

    //HIDE DELETED PACKAGE
    private fun applyPendingFocus() {
        val code = packagesDeleteManager.getPendingPackCode()
        if (code != null) {
            getListState().removeElementsIf(
                {
                    it is PackElement && it.getCode() == code
                },
                ElementRank.MIDDLE
            )
            packagesDeleteManager.setPendingPackCode(null)
        }
    }

    //REFRESH ELEMENTS
    private fun refreshElements(needChangeScroll: Boolean = false) {
        // Sends the scroll settings stored for the current page by `scrollTo`, so each page keeps
        // its own position.
        val lstate = getListState()
        view?.updateElements(lstate.getElements(), needChangeScroll, packagesSelectorSettings.getSettings(pageType))
    }

    private fun refreshElementsNow() {
        refreshElements()
    }

    //SUBSCRIBE SUBSCRIPTION PURCHASE
    private fun subscribeSubscriptionPurchase() {
        // This collection's lifetime follows `coroutineScope`, not `compositeDisposable`, so
        // `detachView` does not end it.
        coroutineScope.launch {
            getSubscriptionInteractor().observeStatus().collect(SubscriptionPurchaseCollector())
        }
    }

    private fun refreshAfterPurchase() {
        refreshElements()
    }

    /**
     * Adapts the purchase Flow: each emitted purchase, on an active page, clears the main source's
     * selection and cache and then redraws the list.
     */
    inner class SubscriptionPurchaseCollector : FlowCollector<PurchasedItem> {

        suspend fun collectPurchase(purchase: PurchasedItem) {
            if (isCurrentPageActive()) {
                getPackagesDataSource().clearSelection()
                clearPackageCache()
                refreshElementsNow()
            }
        }

        override suspend fun emit(value: PurchasedItem) {
            collectPurchase(value)
        }
    }

    //DISPOSE ALL DISPOSABLES
    override fun detachView() {
        tutorialPresenter.detachView()
        super.detachView()
        compositeDisposable.dispose()
    }

    /**
     * Only the two load handles are cancelled; stream subscriptions stay alive, and the disposed
     * handles stay in the composite until detach.
     */
    private fun clearDisposables() {
        if (loadDisposable != null && !loadDisposable!!.isDisposed()) {
            loadDisposable!!.dispose()
        }
        loadDisposable = null
        if (refreshDisposable != null && !refreshDisposable!!.isDisposed()) {
            refreshDisposable!!.dispose()
        }
        refreshDisposable = null
        loading = false
    }

    fun getPackagesDataSource(): PackageElementsDataSource {
        return mainPackagesDataSource
    }

    fun getSubscriptionInteractor(): ProductRepository {
        return subscriptionInteractor
    }

    fun getTutorialPresenter(): TutorialView2 {
        return tutorialPresenter
    }

    /**
     * In NESTED mode with the selector enabled, it goes straight to the ASSEMBLED page without
     * waiting for the tutorial and marks the selector inactive; otherwise it takes the
     * tutorial-gated path.
     */
    override fun load() {
        if (screenShowMode == ScreenShowMode.NESTED && packageSelectorManager.isEnabled()) {
            showAssembledPackages()
            packageSelectorManager.setActive(false)
            return
        }
        loadPackages()
    }

    //SUBSCRIBE DOWNLOAD PROGRESS
    private fun subscribeDownloadProgress() {
        val downloads = imagesDownloadManager.observeDownloads()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(downloads.subscribe { onDownloadStateChanged(it) })
    }

    //SUBSCRIBE UPDATE CROSS PROMO
    private fun subscribeModelUpdates() {
        val models = lanviTec.getModelStream()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(models.subscribe { onModelReceived(it) })
    }

    private fun onModelReceived(model: ActionModel) {
        if (isCurrentPageActive()) {
            mainPackagesDataSource.updateModel(model)
            refreshElements()
        }
    }

    //SUBSCRIBE GIFT EVENTS
    private fun subscribeDownloadEvents() {
        // No schedulers are applied, so gifts are handled on whatever thread the rule flow emits
        // on.
        val gifts = packageSelectorManager.getRuleFlow()
        val disposable = gifts.subscribe { onGiftReceived(it) }
        compositeDisposable.add(disposable)
    }

    /**
     * Looks up the PackElement by id on the current page and does nothing if it is absent. The
     * cloud route requires a product code, and the `!!` throws if it is null; the plain restore
     * route accepts null.
     */
    fun onPackageSelected(packageId: Long, canRestore: Boolean) {
        val elements = getListState().getElements()
        val packageElement = elements.firstOrNull { it is PackElement && it.getPackageInfo().getId() == packageId } as PackElement?
        if (packageElement != null) {
            if (!canRestore) {
                router.showPackageOptions(packageElement.getPackageInfo().getId())
            } else {
                val productCode = packageElement.getProductCode()
                val packageInfo = packageElement.getPackageInfo()
                if (cloudInteractor.isPackageAvailable(packageInfo)) {
                    router.showCloudRestoreOptions(productCode!!, packageElement.getPackageInfo().getId())
                } else {
                    router.showRestoreOptions(productCode, packageElement.getPackageInfo().getId())
                }
            }
        }
    }

    fun getTextProvider(): PackagesTextProvider {
        return packagesTextProvider
    }

    override fun getState(): PackagesState {
        return PackagesState(pageType)
    }

    /**
     * Mutates the page's settings object and writes it back under the same `pageType`; the next
     * `refreshElements` sends it to the view.
     */
    override fun scrollTo(position: Int, offset: Int) {
        packagesSelectorSettings.getSettings(pageType).apply {
            scrollPosition = position
            scrollOffset = offset
            packagesSelectorSettings.setSettings(pageType, this)
        }
    }

    override fun onTypeChanged(type: PackageAssemblyType) {
        if (type == PackageAssemblyType.ASSEMBLED_PACKAGE) {
            clearFocusOnly()
            packageSelectorManager.getFlagFlow().accept(true)
        }
    }

    /**
     * Treated as a request for more rows; it does nothing while a load runs or when `canLoadMore`
     * is false.
     */
    override fun hideProgress() {
        loadNextPage(false)
    }

    override fun showTypeFilter(type: PackageAssemblyType) {
        if (type == PackageAssemblyType.ASSEMBLED_PACKAGE) {
            clearFocusAndShow()
        }
    }

    /**
     * The product code is removed from the repository first; its divider row is dropped only after
     * that completes, on the main thread.
     */
    override fun showProductDetails(productCode: String) {
        val disposable = failedDownloadRepository.remove(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { removeDownloadedElement(productCode) }
        compositeDisposable.add(disposable)
    }

    private fun openPackage(packCode: String) {
        val element = getListState().getElements().firstOrNull {
            it is DividerElement && it.getPack().getCode() == packCode
        } as DividerElement?
        if (element != null) {
            router.openDownloadingPackage(element.getPack().getCode())
        }
    }

    private fun openDownloadedPackage(packageInfo: PackageInfo3) {
        router.openPackage(packageInfo, false)
        val packageElement = mainPackagesDataSource.findPack(packageInfo.getId())
        if (packageElement != null) {
            view?.showElement(packageElement)
        }
    }

    /**
     * The divider is searched for on the current page's list but is removed from the main source.
     */
    private fun removeDownloadedElement(productCode: String) {
        //remove divider element with code
        val element = getListState().getElements().firstOrNull {
            it is DividerElement && it.getPack().getCode() == productCode
        }
        if (element != null) {
            mainPackagesDataSource.removeDivider(element as DividerElement)
            refreshElements()
        }
    }

    /**
     * Each row type maps to one route. A DividerElement instead starts a FREE-access download for
     * its pack through the billing system.
     */
    override fun onElementSelected(element: ListItem) {
        when(element) {
            is ProductCounter -> router.openCollection(-3L, false)
            is PackCountSummary -> showAssembledPackages()
            is CollectionItem -> {
                evritoAnalyticsManager.logScreen("StartedPuzzles")
                router.openPackage(null, false)
            }
            is SubscribeItem -> router.openSubscription()
            is SubscriptionOfferElement -> router.openOffer(element.getOffer())
            is FooterPackElement -> {
                router.openLanviTec()
                AnalyticsManager.getInstance().logEvent("LanviTec", "MyCollection")
            }
            is ConfigKey -> {
                router.openProduct(element.getProduct().getIdentifier())
            }
            is PackElement -> router.openPackage(element.getPackageInfo(), element.isRestorable())
            is MyCollectionCategoryItem -> router.openCategory(element.getCategory(), null)
            is DividerElement -> {
                val request = PurchaseRequestFactory.create(element.getPack().getCode(), Offers.AccessType.FREE)
                downloadManager.startDownload(billingSystem, request)
            }
            is SinglePuzzlesElement -> router.openSinglePuzzles()
            is InfoElement -> router.openInfo()
        }
    }

    /**
     * Each call adds another set of subscriptions to the composite; the VIP flag decides whether
     * the ad placeholder is shown.
     */
    override fun refresh() {
        subscribeSubscriptionPurchase()
        subscribeDownloadProgress()
        subscribeModelUpdates()
        subscribeDownloadEvents()
        view?.showAdsPlaceholder(vipAccountStorage.isVip())
    }

    /**
     * `updateProgress` returns the changed row or null, and only a returned row is redrawn.
     */
    override fun updateDownloadProgress(progress: Int, packCode: String) {
        coroutineScope.launch {
            val downloadElement = getPackagesDataSource().updateProgress(progress, packCode)
            if (downloadElement != null) {
                view?.updateElement(downloadElement)
            }
        }
    }

    override fun clearItems() {
        coroutineScope.launch {
            val title = getTextProvider().getTitle(pageType)
            view?.updateTitle(title)
        }
        if (screenShowMode == ScreenShowMode.NESTED) {
            view?.setFilter(packageSelectorManager.getFilter())
        }
    }

    /**
     * Restorable packs go to the restore flow; a PackElement that isn't restorable is ignored
     * here.
     */
    override fun onItemClicked(item: ListItem) {
        if (item is DividerElement) {
            openPackage(item.getPack().getCode())
        } else if (item is PackElement) {
            val packageId = item.getPackageInfo().getId()
            if (item.isRestorable()) {
                onPackageSelected(packageId, true)
            }
        }
    }

    /**
     * `doOnComplete` sits before `subscribeOn`, so re-adding the element as the last MIDDLE row
     * and finishing the list run on the io thread. The view refresh comes after that, on the main
     * thread.
     */
    override fun onPackageSelected(packageId: Long) {
        val elements = getListState().getElements()
        val packageElement = elements.firstOrNull { it is PackElement && it.getPackageInfo().getId() == packageId } as PackElement?
        if (packageElement != null) {
            compositeDisposable.add(
                packagesDeleteManager.deletePackage(packageElement)
                    .doOnComplete {
                        getListState().addElementLast(packageElement, ElementRank.MIDDLE)
                        getListState().finish()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshAfterPurchase()
                    }
            )
        }
    }

    /**
     * The Maybe succeeds only when `isDownloaded` is true and the repository has the pack;
     * otherwise it completes empty, and `applyPackageInfo` receives null.
     */
    override fun setPackDownloaded(packCode: String, isDownloaded: Boolean) {
        if (!isCurrentPageActive()) return
        val maybe = Maybe.create<PackageInfo3> { emitter ->
            checkPackageDownloaded(packCode, isDownloaded, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(maybe.subscribe({
                onPackageInfoLoaded(packCode, it)
            }, DefaultErrorConsumer(), {
                onPackageInfoFailed(packCode)
            })
        )
    }

    private fun onPackageInfoLoaded(packCode: String, packageInfo: PackageInfo3) {
        applyPackageInfo(packCode, packageInfo)
    }

    /**
     * An ignored ContentEvent changes nothing. Otherwise the old info for the code is always
     * removed first; null then goes to `reloadPackageIfMissing`, while a real info updates the
     * source, clears the cache for VIP accounts, redraws, and wakes any gift waiting on that pack.
     */
    private fun applyPackageInfo(packCode: String, packageInfo: PackageInfo3? = null) {
        if (packageInfo is ContentEvent && (packageInfo as ContentEvent).isIgnored()) {
            return
        }
        mainPackagesDataSource.removePackageInfo(packCode)
        if (packageInfo == null) {
            reloadPackageIfMissing(packCode)
            return
        }
        mainPackagesDataSource.updatePackage(packageInfo)
        if (vipAccountStorage.isVip()) {
            clearPackageCache()
        }
        refreshElements()
        downloadedPackageRelay.onNext(packageInfo)
    }

    private fun clearPackageCache() {
        mainPackagesDataSource.clearCache()
    }

    private fun onPackageInfoFailed(packCode: String) {
        applyPackageInfo(packCode)
    }

    /**
     * If a divider row still represents the pack, a redraw is enough. Otherwise it waits one
     * second in the coroutine, then removes the pack from the main source and redraws.
     */
    private fun reloadPackageIfMissing(packCode: String) {
        val elements = getListState().getElements()
        val divider = elements.firstOrNull { it is DividerElement && it.getPack().getCode() == packCode }
        if (divider != null) {
            refreshElements()
        } else {
            coroutineScope.launch {
                delay(1000)
                getPackagesDataSource().removePackage(packCode)
                refreshElements()
            }
        }
    }

    fun clearFocusAndShow() {
        completedPackTutorialInteractor.clearFocus()
        showAssembledPackages()
    }

    fun clearFocusOnly() {
        completedPackTutorialInteractor.clearFocus()
    }

    /**
     * Throws if the id isn't on the current page (`!!`), or if its info isn't a ContentEvent,
     * because of the cast.
     */
    override fun onPackageRemoved(packageId: Long) {
        val packageElement = getListState().findPack(packageId)!!
        val packInfo = packageElement.getPackageInfo()
        compositeDisposable.add(
            cloudInteractor.syncPackage(packInfo as ContentEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        )
    }

    /**
     * Each model from the stream moves the promo footer if needed, resets the pack and may feed
     * `downloadElementRelay`; the list is then redrawn.
     */
    override fun onPackSelected(packCode: String) {
        if (!isCurrentPageActive()) return
        val models = lanviTec.getModelStream()
        val updates = models.map { model ->
            onModelUpdated(packCode, model)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // errors are ignored
        compositeDisposable.add(updates.subscribe({ refreshElements() }, { }))
    }

    /**
     * Handles back navigation: it returns true only when on ASSEMBLED and the stored selected type
     * is MAIN. In that case the action runs before switching to MAIN; every other case returns
     * false and leaves the page alone.
     */
    override fun tryNavigate(beforeTransitionAction: () -> Unit): Boolean {
        return when(pageType) {
            NavTarget.MAIN -> {
                false
            }
            NavTarget.ASSEMBLED -> {
                if (packagesState.getSelectedCollectionType() == NavTarget.MAIN) {
                    beforeTransitionAction.invoke()
                    showMainPackages()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * When the model's promo targets this pack, the footer row is moved to the end of the MIDDLE
     * rank. The pack is reset in every case.
     */
    private fun updateDownloadedModel(extendedModel: ActionModel, downloadPackCode: String) {
        val promoInfo = extendedModel.getPromoInfo()
        if (promoInfo != null && promoInfo.isPackPromo() && (downloadPackCode == promoInfo.getPack().getCode())) {
            val footer = mainPackagesDataSource.getElements().firstOrNull { it is FooterPackElement }
            if (footer != null) {
                mainPackagesDataSource.addElementLast(footer, ElementRank.MIDDLE)
            }
        }
        mainPackagesDataSource.resetPackage(downloadPackCode)
    }

    /**
     * Runs on the io thread inside `Maybe.create`; exactly one of `onSuccess` and `onComplete` is
     * called.
     */
    private fun checkPackageDownloaded(packCode: String, isDownloaded: Boolean, emitter: MaybeEmitter<PackageInfo3>) {
        val packageInfo = packagesRepository.getPackage(packCode)
        if (isDownloaded && packageInfo != null) {
            emitter.onSuccess(packageInfo)
        } else {
            emitter.onComplete()
        }
    }

    private fun onModelUpdated(packCode: String, model: ActionModel) {
        updateDownloadedModel(model, packCode)
        val downloadElement = mainPackagesDataSource.findDownloadElement(packCode)
        if (downloadElement != null) {
            downloadElementRelay.onNext(downloadElement)
        }
    }

    private fun onGiftReceived(giftData: GiftData) {
        handleGift(giftData)
    }

    private fun handleGift(giftData: GiftData) {
        val packageInfo = giftData.getPackageInfo()
        // A gift that already carries its package opens it at once, with no relay wait.
        if (packageInfo != null) {
            openDownloadedPackage(packageInfo)
        } else {
            // A gift without package info waits on both relays for a matching pack code.
            // PublishSubject delivers only later events, and each subscription ends after its
            // first match or at detach.
            compositeDisposable.add(downloadElementRelay.filter { giftData.getPack().getCode() == it.getPack().getCode() }.take(1).subscribe { downloadElement ->
                onDownloadElementUpdated(giftData, downloadElement)
            })
            compositeDisposable.add(downloadedPackageRelay.filter { giftData.getPack().getCode() == it.getCode() }.take(1).subscribe { downloadedPackage ->
                onDownloadedPackageUpdated(giftData, downloadedPackage)
            })
        }
    }

    private fun onDownloadElementUpdated(giftData: GiftData, downloadElement: PuzzleListItem2) {
        if (giftData.getPack().getCode() == downloadElement.getPack().getCode()) {
            view?.showElement(downloadElement)
        }
    }

    private fun onDownloadedPackageUpdated(giftData: GiftData, downloadedPackage: PackageInfo3) {
        if (giftData.getPack().getCode() == downloadedPackage.getCode()) {
            openDownloadedPackage(downloadedPackage)
        }
    }

    /**
     * IN_ORDER only redraws. FINISHED applies the download result to the pack's info and redraws
     * its row, then the whole list, even if the pack isn't in the main source. Other statuses are
     * ignored.
     */
    private fun onDownloadStateChanged(imagesPack: DownloadImagesPack) {
        val status = imagesPack.getStatus()
        if (status == OrderStatus.IN_ORDER) {
            refreshElementsNow()
        } else if (status == OrderStatus.FINISHED) {
            val packageElement = mainPackagesDataSource.findPack(imagesPack.getPackageId())
            if (packageElement != null) {
                val packageInfo = packageElement.getPackageInfo()
                DownloadResultHandler.apply(packageInfo, imagesPack)
                view?.updateElement(packageElement)
            }
            refreshElementsNow()
        }
    }
}
