/*
 * Builds and manages the puzzle list for one package-selector screen, choosing how to load items
 * from args.mode. loadPuzzles shows the loading indicator and dispatches to one loader. Most
 * loaders run in coroutineScope, build ListItem objects through puzzleItemsFactory and pass them
 * to showPuzzleItems. showPuzzleItems stores a mutable copy, picks the index to scroll to and
 * hands the list to the view. When the view calls back, the tutorial selector check and
 * onPuzzlesReady run. Deletion and progress callbacks then edit that stored list in place, tell
 * the view the affected index, and leave the screen when no puzzle items remain.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import app.download.ImageDownloader
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import app.navigation.routers.DeletePackageRouter
import app.navigation.routers.PopupNavigator
import app.continuation.PuzzleContinueStore
import app.events.tabs.PuzzleSelectorPuzzleView
import app.puzzle.items.ListItem
import app.puzzle.items.ProductPictureItem
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ShowcasePuzzleItem
import app.puzzle.model.Product
import app.skin.decor.DecoratorProvider
import android.net.Uri
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorItemFactory
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.LoadTimeTracker
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.maintenance.MaintenanceManager
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation2.NavigationScreen

/**
 * Most collaborators go straight to the base presenter; the public vals can also be reached by the
 * click handlers, collector and loader objects this class passes itself to.
 */
class ListPuzzleSelectorPresenterImpl(
    coroutineScope: CoroutineScope,
    args: PackageSelectorParams,
    router: PopupNavigator,
    evritoApi: ApiServers,
    val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    val loadProductPicturePuzzle: LoadProductPicturePuzzle,
    dbPackagesRepository: SocialPuzzleStore,
    private val getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
    val shopRepository: ShopRepository,
    private val subscribeManager: SubscribeManager,
    private val behaviourManager: BehaviourConfig,
    continueManager: PuzzleContinueStore,
    private val puzzleItemsFactory: PackageSelectorItemFactory,
    packageIsCompleted: Boolean,
    imagesDownloadManager: ImageDownloader,
    vipAccountStorage: VipAccountChecker,
    val cloudInteractor: CloudImageManager,
    adSettings: AdSettings,
    private val collectEventManager: CollectEventManager,
    adInteractor: AdPolicy,
    offersManager: OffersManager,
    val marketController: MarketController,
    val configFlowManager: ConfigFlowRepository,
    val tutorialInteractor: TutorialInteractor,
    val packageDeleteRouter: DeletePackageRouter,
    val packagesDeleteManager: PackageDeleter,
    var isDeletableModeAvailable: Boolean,
    val coinsManager: CoinsManager,
    val giftManager: PackGiftInteractor,
    val maintenanceManager: MaintenanceManager
) : BasePuzzleSelectorPresenterImpl<PuzzleSelectorPuzzleView>(
    coroutineScope, args, router, evritoApi, dbPackagesRepository,
    subscribeManager, behaviourManager, continueManager, packageIsCompleted, imagesDownloadManager,
    vipAccountStorage, cloudInteractor, adSettings, adInteractor, offersManager, tutorialInteractor,
    isDeletableModeAvailable, coinsManager, maintenanceManager
), PackageSelectorView {

    // Mutable copy of the list last given to the view, and null until the first showPuzzleItems.
    // Removals here keep positions aligned with the indexes later sent to the view.
    private var puzzleItems: MutableList<ListItem>? = null

    // Read for the top bar title in both block modes; loadSinglePuzzlesBlock sets it before
    // showing items.
    private var showcaseBlock: Block<SinglePuzzle>? = null
    // Set by solvePuzzle and read by the next showPuzzleItems to decide whether to pass the solved
    // puzzle's id to the view.
    private var lastPuzzleNotSolved: Boolean = false
    // Kept so a reload can cancel the previous flow collection before starting a new one.
    private var anniversaryBlockJob: Job? = null

    // The click handlers and the user photo loader reach the router and the package store here.
    val difficultDialogs get() = router
    val userPhotoSource get() = dbPackagesRepository

    override fun onProductPicturePuzzleItemClicked(
        item: ProductPictureItem,
        location: NavigationScreen
    ) {
        // The handler runs as a coroutine, so the click returns at once and the work stops if
        // coroutineScope is cancelled.
        coroutineScope.launch {
            ProductPicturePuzzleClickHandler(item, this@ListPuzzleSelectorPresenterImpl, location)
                .invoke()
        }
    }

    override fun onPuzzlesReady() {
        super.onPuzzlesReady()

        // In tutorial mode the hint appears 1000 ms after the list is ready; if the view has
        // detached by then, view?. skips it.
        if (args.mode == PackageSelectorMode.TUTORIAL_PUZZLES) {
            coroutineScope.launch {
                delay(1000)
                view?.showTutorialPuzzleSelectorHint()
            }
        }
    }

    override fun onShowcasePuzzleItemClicked(item: ShowcasePuzzleItem, location: NavigationScreen) {
        coroutineScope.launch {
            ShowcasePuzzleClickHandler(item, this@ListPuzzleSelectorPresenterImpl, location)
                .invoke()
        }
    }

    override fun solvePuzzle(norsaTia: Puzzle, lastPackPuzzleSolved: Boolean) {
        super.solvePuzzle(norsaTia, lastPackPuzzleSolved)
        // Stored as the inverse, so a true value means the pack's last puzzle is still unsolved.
        lastPuzzleNotSolved = !lastPackPuzzleSolved
    }

    override fun attachView(view: PuzzleSelectorPuzzleView) {
        // Every attach adds another subscription to disposables, and each emission reloads the
        // list.
        super.attachView(view)
        collectEventManager.update()
        subscribeToSubscriptionUpdates()
    }

    override fun onTopbarUpdated() {
        updateTopbarTitle()
        // The tutorial screen hides the back arrow; needCustomBackPressHandle also returns true in
        // this mode.
        if (args.mode == PackageSelectorMode.TUTORIAL_PUZZLES) {
            view?.setTopbarBackVisibility(false)
        }
    }

    private fun setupShowcaseBackground() {
        DecoratorProvider.decorator.getShowcaseBg()?.let { view?.setupBg(it) }
    }

    private fun updateTopbarTitle() {
        view?.showTopbarTitle(
            when (args.mode) {
                PackageSelectorMode.SINGLE_PUZZLES_BLOCK -> showcaseBlock?.name
                PackageSelectorMode.ANNIVERSARY_BLOCK -> showcaseBlock?.name
                PackageSelectorMode.SINGLE_PUZZLES -> args.singlePuzzlesPackageName
                PackageSelectorMode.STARTED_PUZZLES -> args.startedPackageName
                // For example, name "Cats" with 3 of 10 solved gives "Cats (3/10)". Without a
                // localized name it gives " (3/10)", and with no packageInfo the title is null.
                PackageSelectorMode.PACKAGE -> packageInfo?.run {
                    "${localizedName?.name.orEmpty()} (${solvedPuzzlesCount}/${puzzles.size})"
                }

                PackageSelectorMode.TUTORIAL_PUZZLES -> ""
            }
        )
    }

    private fun showTutorialPuzzleSelectorIfNeeded() {
        coroutineScope.launch {
            // Tutorial mode always shows the selector. Other modes show it only when the
            // alternative flow is off and both tutorial checks pass.
            if (args.mode == PackageSelectorMode.TUTORIAL_PUZZLES) {
                //do nothing
            } else {
                if (configFlowManager.isAlternativeFlowActive()) {
                    return@launch
                }
                if (!tutorialInteractor.isPackageTutorialAvailable() ||
                    !tutorialInteractor.isTutorialPuzzleSelectorAvailable
                ) {
                    return@launch
                }
            }

            view?.showTutorialPuzzleSelector()
            // The load-time measurement ends only once the selector is actually shown.
            LoadTimeTracker.end(LoadTimeTracker.LoadType.TUTORIAL_SHOW)
            tutorialInteractor.onTutorialChoosePuzzle()
        }
    }

    private suspend fun canGift(packageInfo: PackageInfo2): Boolean {
        val packageId = packageInfo.packageId
        val product: Product? = shopRepository.getProductAsync(packageId)
        // A package with no shop product can never be gifted.
        return product?.let { giftManager.canGift(it) } ?: false
    }

    private fun deletePackage(packageInfo: PackageInfo2) {
        // The delete runs on the io scheduler and the completion is handled on the main thread,
        // where the router is used.
        disposables.add(
            packagesDeleteManager.deletePackage(packageInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPackageDeleted(packageInfo) }
        )
    }

    private fun onPackageDeleted(packageInfo: PackageInfo2) {
        // The deleted id is recorded on the deleter before the screen is left.
        packagesDeleteManager.deletedPackageId = packageInfo.packageId
        router.moveBack()
    }

    // The position counts every list item, not only puzzles, so it matches the row index in the
    // view. It returns -1 when the id is absent.
    private fun indexOfPuzzleById(puzzleItems: List<ListItem>, id: Long): Int {
        var i = 0
        for (item in puzzleItems) {
            if (item is PuzzleItem && item.puzzle.id == id) {
                return i
            }
            i++
        }
        return -1
    }

    private fun indexOfStartedPuzzle(puzzleItems: List<ListItem>): Int {
        // This falls back to 0 when there is no packageInfo or no recently viewed puzzle. A
        // package index of 0 or -1 is returned unchanged. A larger index is mapped to the list
        // position: if one non-puzzle item leads the list, package index 2 becomes list index 3.
        return packageInfo?.let { packageInfo ->
            val startedPuzzle = packageInfo.mostRecentlyViewedPuzzle() ?: return@let 0
            val idx = packageInfo.puzzles.indexOfFirst { it.id == startedPuzzle.id }
            when {
                idx > 0 -> {
                    puzzleItems.indexOfFirst { it is PuzzleItem && it.puzzle.id == startedPuzzle.id }
                }

                else -> idx
            }
        } ?: 0
    }

    // Puzzles are read package by package in mapOf's insertion order, so the tutorial list keeps
    // that order. loadTutorialPuzzles calls this on Dispatchers.IO.
    suspend fun getTutorialPuzzles(): List<ListItem> {
        // package id to the ids of its puzzles shown in the tutorial
        val puzzlesMap = mapOf(
            "00002911" to listOf("0002", "0004"),
            "00002907" to listOf("0000", "0001"),
            "00002909" to listOf("0000"),
            "00002906" to listOf("0000"),
            "00002904" to listOf("0001"),
            "00002910" to listOf("0000"),
            "00002486" to listOf("0000"),
            "00002908" to listOf("0000")
        )

        val items = ArrayList<Puzzle>()
        puzzlesMap.forEach { (pkgId, puzzleIds) ->
            items += dbPackagesRepository.getPuzzleInfos(pkgId, puzzleIds)
        }
        return items.map {
            puzzleItemsFactory.createPuzzleItem(it, false)
        }
    }

    private fun onDeleteClicked(packageInfo: PackageInfo2) {
        // Non-user packages get a choice of deleting the package or only its puzzles when cloud
        // images can be removed manually, and a description popup otherwise. name!! throws if the
        // name is null.
        if (packageInfo.type != PackageType.USER) {
            val packageName = packageInfo.name!!

            if (cloudInteractor.canManualDeleteImages(packageInfo)) {
                packageDeleteRouter.showDeletePackageOrPuzzles(packageName, packageInfo.id)
            } else {
                packageDeleteRouter.showDeletePackageDescriptionPopup(packageName, packageInfo.id)
            }
        } else {
            packageDeleteRouter.showDeletePackagePopup(packageInfo.id)
        }
    }

    private fun subscribeToSubscriptionUpdates() {
        disposables.add(
            subscribeManager.subscriptionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscriptionUpdated)
        )
    }

    private fun onSubscriptionUpdated(subscriptionData: SubscriptionData) {
        // The subscription data itself is not read; any change reloads the whole list for the
        // current mode.
        loadPuzzles()
    }

    private fun loadAnniversaryBlockSinglePuzzles() {
        // Cancelling first keeps a reload from leaving two collectors on the same status flow.
        anniversaryBlockJob?.cancel()
        anniversaryBlockJob = coroutineScope.launch {
            marketController.getStatusFlow().collect(
                AnniversaryBlockCollector(this@ListPuzzleSelectorPresenterImpl)
            )
        }

        // This runs right away, because launch does not wait for the collector. The flow keeps
        // delivering product updates to the collector while the scope is active, until the next
        // load replaces it.
        tutorialInteractor.isTutorialPuzzleSelectorAvailable = false
    }

    private fun loadPackagePuzzles(packageId: Long) {
        coroutineScope.launch {
            // A missing package ends the load before showPuzzleItems, so the loading indicator set
            // by loadPuzzles is not hidden.
            val packageInfo = dbPackagesRepository.getPackageInfoAsync(packageId) ?: return@launch
            // Set before the gift check and the item factory run, so packageInfo is already
            // this package.
            this@ListPuzzleSelectorPresenterImpl.packageInfo = packageInfo

            // canGift is queried only when the argument flag allows gifting, since &&
            // short-circuits.
            val canGiftPackage = args.isGiftBtnEnabled && canGift(packageInfo)
            // && binds tighter than ||, so this means (story shop package) or giftable.
            val withStory =
                packageInfo is ShopPackage && packageInfo.isStory || canGiftPackage
            val puzzleItems =
                puzzleItemsFactory.createPackagePuzzlesCollection(
                    packageInfo,
                    withStory,
                    canGiftPackage
                )

            // The view receives the package before its items, and the background gradient is
            // applied after them.
            view?.onPackageLoaded(packageInfo)

            showPuzzleItems(puzzleItems)
            packageInfo.packSettings?.bgGradient?.let { view?.setupBgColor(it) }
        }
    }

    // Item kind by priority: an account single puzzle gives a showcase item, else a product
    // picture gives a product-picture item, else a plain puzzle item. The last case throws if
    // norsaTia is null.
    private fun loadSinglePuzzles() {
        coroutineScope.launch {
            val items = getSinglePuzzleModelsUseCase()
                .map {
                    it.accountSinglePuzzle?.let { accPuzzle ->
                        puzzleItemsFactory.createShowcasePuzzleItem(
                            accPuzzle.singlePuzzle,
                            it.norsaTia,
                            it.isCompleted,
                            it.isHidden,
                            accPuzzle.sourceInfo
                        )
                    } ?: it.productPicture?.let { productPictureModel ->
                        puzzleItemsFactory.createProductPicturePuzzleItem(
                            productPictureModel,
                            it.norsaTia,
                            it.isHidden
                        )
                    } ?: puzzleItemsFactory.createPuzzleItem(it.norsaTia!!, false)
                }
            // The list is shown once, after every model has been mapped.
            showPuzzleItems(items)
        }
    }

    fun loadSinglePuzzlesBlock(blockId: Long) {
        coroutineScope.launch {
            // The block is required and stored before showPuzzleItems, whose updateTopbarTitle
            // uses its name. A null block throws here.
            val block = shopRepository.getBlockPuzzlesFull(blockId, BlockType.BLOCK_TYPE_PUZZLES)!!
            showcaseBlock = block

            val packageInfo = dbPackagesRepository.getSinglePuzzlesPackageInfoAsync()
            val items = puzzleItemsFactory.createSinglePuzzles(showcaseBlock!!, packageInfo)
            showPuzzleItems(items)

            showcaseBlock?.bgGradient?.let { view?.setupBgColor(it) }
            showcaseBlock?.patternUrl?.let { view?.setupBgPattern(Uri.parse(it)) }
        }
    }

    private fun loadStartedPuzzles() {
        coroutineScope.launch {
            // PuzzleLastDateComparator sets the order in which started puzzles are listed.
            val startedPuzzles =
                dbPackagesRepository.getStartedPuzzles().sortedWith(PuzzleLastDateComparator())
            val startedPuzzleItems = puzzleItemsFactory.createStartedPuzzlesCollection(
                startedPuzzles
            )
            // The collection may hold non-puzzle items, so the screen is left when not one real
            // puzzle remains.
            if (startedPuzzleItems.any { it is PuzzleItem }) {
                showPuzzleItems(startedPuzzleItems)
            } else {
                router.moveBack()
            }
        }
    }

    private fun loadTutorialPuzzles() {
        coroutineScope.launch {
            showPuzzleItems(
                withContext(Dispatchers.IO) { getTutorialPuzzles() }
                    .toMutableList()
            )
        }
    }

    private fun loadUserPuzzles() {
        coroutineScope.launch {
            // The user package is loaded off the main thread and stored before packageInfo!!
            // reads it back.
            val packageInfo = withContext(Dispatchers.IO) { UserPhotoPackageLoader(this@ListPuzzleSelectorPresenterImpl)() }
                .also { this@ListPuzzleSelectorPresenterImpl.packageInfo = it }
            // This overload takes only the package, unlike the shop-package call that passes story
            // and gift flags.
            val puzzleItems = puzzleItemsFactory.createPackagePuzzlesCollection(
                packageInfo!!
            )
            showPuzzleItems(puzzleItems)
        }
    }

    override fun loadPuzzles() {
        // The indicator is hidden again only by showPuzzleItems at the end of a successful load.
        view?.setLoadingVisibility(true)
        when (args.mode) {
            PackageSelectorMode.SINGLE_PUZZLES_BLOCK -> {
                // Block mode requires showcaseBlockId, and package mode requires packageId; either
                // throws if null.
                loadSinglePuzzlesBlock(args.showcaseBlockId!!)
            }

            PackageSelectorMode.SINGLE_PUZZLES -> loadSinglePuzzles()
            PackageSelectorMode.ANNIVERSARY_BLOCK -> loadAnniversaryBlockSinglePuzzles()

            PackageSelectorMode.STARTED_PUZZLES -> {
                loadStartedPuzzles()
                setupShowcaseBackground()
            }

            PackageSelectorMode.PACKAGE -> {
                val packageId = args.packageId!!
                // User photo packages use a separate loader, and only other packages mark the
                // offers manager as having viewed a package.
                if (PackageElementFactory.isUserPackage(packageId)) {
                    loadUserPuzzles()
                } else {
                    loadPackagePuzzles(packageId)
                    offersManager.isPackageViewed = true
                }
                setupShowcaseBackground()
            }

            PackageSelectorMode.TUTORIAL_PUZZLES -> {
                loadTutorialPuzzles()
            }
        }
    }

    // This is used as the completion callback after image deletion, so it reads packageInfo as it
    // is at that moment.
    private fun initCloudForPackage() {
        initCloud(packageInfo)
    }

    private fun showPuzzleItems(puzzleItems: List<ListItem>) {
        // The solved id is passed only after an unsolved finish, and clearSolvedPuzzle ensures a
        // later reload does not reuse it.
        val solvePuzzleId =
            if (lastPuzzleNotSolved) solvedPuzzle?.id else null
        view?.setSolvedPuzzleId(solvePuzzleId)
        clearSolvedPuzzle()
        this.puzzleItems = puzzleItems.toMutableList()
        // The scroll target goes by priority: the solved puzzle's row (which may be -1), then 0
        // for started puzzles, then the package's recently viewed puzzle.
        val startedPuzzleIndex = when {
            solvePuzzleId != null -> indexOfPuzzleById(puzzleItems, solvePuzzleId)
            args.mode == PackageSelectorMode.STARTED_PUZZLES -> 0
            else -> indexOfStartedPuzzle(puzzleItems)
        }

        // The view calls this lambda once the list is displayed, and that triggers the tutorial
        // check and onPuzzlesReady.
        view?.onPuzzlesLoaded(
            this.puzzleItems,
            behaviourManager.isMoreFreeContentNewTest(),
            startedPuzzleIndex
        ) {
            onPuzzlesShown()
        }
        // The title is refreshed after packageInfo and showcaseBlock are set, so solved counts and
        // block names are current.
        updateTopbarTitle()
        view?.setLoadingVisibility(false)
    }

    private fun onPuzzlesShown() {
        showTutorialPuzzleSelectorIfNeeded()
        onPuzzlesReady()
    }

    override fun onDeleteBtnClicked() {
        // Deletion acts on the stored packageInfo and does nothing when it is null.
        packageInfo?.let { onDeleteClicked(it) }
    }

    override fun onPackageDeleteConfirmed(packageId: Long) {
        // The packageId argument is not read; the stored packageInfo decides what is deleted.
        packageInfo?.let { deletePackage(it) }
    }

    override fun onPuzzlesDeleteConfirmed(packageId: Long) {
        packageInfo?.let {
            // Shop packages first delete their cloud images off the main thread and then re-init
            // the cloud. Other packages re-init straight away.
            if (it is ShopPackage) {
                disposables.add(
                    cloudInteractor.deleteImages(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { initCloudForPackage() }
                )
            } else {
                initCloud(packageInfo)
            }
        }
    }

    override fun refreshPackage(packageId: String, puzzleId: Long) {
        // Nothing happens before the first load or when no item has this puzzle id.
        val puzzleItems = puzzleItems ?: return
        val item = puzzleItems.firstOrNull { item ->
            item is PuzzleItem && item.puzzle.id == puzzleId
        } ?: return
        // The index is taken before removal, so it is the row the view must remove.
        val index = puzzleItems.indexOf(item)
        puzzleItems.removeAt(index)
        view?.onPuzzleDeleted(
            index,
            (item as PuzzleItem).puzzle
        )
    }

    override fun onPuzzleProgressDeleted(norsaTia: Puzzle, needRemove: Boolean) {
        val puzzleItems = puzzleItems ?: return
        val item = puzzleItems.firstOrNull { puzzleItem ->
            puzzleItem is PuzzleItem && puzzleItem.puzzle.id == norsaTia.id
        } as? PuzzleItem ?: return

        // The item is updated in place, so a kept row shows the puzzle's reset progress.
        item.puzzle = norsaTia

        // The index is read before any removal, matching the row the view still shows.
        val index = puzzleItems.indexOf(item)
        if (needRemove) {
            puzzleItems.removeAt(index)
        }

        // When the last puzzle is removed, the screen is left instead of notifying the view.
        if (puzzleItems.any { it is PuzzleItem }) {
            view?.onPuzzleProgressDeleted(index, item.puzzle, needRemove)
        } else {
            router.moveBack()
        }
    }

    override fun detachView() {
        // The base's tutorial hook runs while the view is still attached, before detaching.
        super.hideTutorialIfNeeded(false)
        super.detachView()
    }

    override fun needCustomBackPressHandle(): Boolean {
        // Only the tutorial screen takes over back presses.
        return args.mode == PackageSelectorMode.TUTORIAL_PUZZLES
    }

    override fun onBuyGiftClick() {
        // Without a loaded package the gift click is ignored.
        packageInfo?.let { packageInfo ->
            router.showBuyGift(packageInfo.packageId)
        }
    }
}
