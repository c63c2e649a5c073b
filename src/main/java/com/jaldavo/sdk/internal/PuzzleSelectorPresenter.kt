/*
 * Loads the puzzle list for the screen's source mode (a package, the last used package, started
 * puzzles, single puzzles, a showcase block, an anniversary block or a fixed tutorial set) and
 * shows it in the attached view. Every loader runs in the coroutine scope and ends in
 * updatePuzzles, which stores the list in items, picks a scroll position, sets the title and
 * updates the ads-free control. Later callbacks edit that same items list in place and mirror each
 * change in the view. Package deletion and status checks run as RxJava chains on the io scheduler,
 * report back on the main thread, and are held in compositeDisposable. A subscription event from
 * subscribeManager reruns loadPuzzles.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import kotlinx.coroutines.Dispatchers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.net.Uri
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import app.localization.PackageType
import navigation2.NavigationScreen
import app.puzzle.items.ProductPictureItem
import app.puzzle.items.ShowcasePuzzleItem
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.utils.ad.settings.AdSettings
import app.continuation.PuzzleContinueStore
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import app.download.ImageDownloader
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import app.localization.PackageInfo2
import app.navigation.routers.PopupNavigator
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorMode
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository

/**
 * The presenter's setup, scope and disposables come from PackageSelectorPresenter; this class adds
 * list building, item clicks and package actions.
 */
class PuzzleSelectorPresenter(
    coroutineScope: CoroutineScope,
    args: GameLaunchParams,
    router: PopupNavigator,
    evritoApi: ApiServers,
    val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    val loadProductPicturePuzzle: LoadProductPicturePuzzle,
    dbPackagesRepository: PackagesRepository,
    private val getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
    private val shopRepository: ShopRepository,
    private val subscribeManager: SubscribeManager,
    private val behaviourManager: BehaviourManager,
    continueManager: PuzzleContinueStore,
    private val puzzleItemsFactory: PuzzleListMapper,
    packageIsCompleted: Boolean,
    imagesDownloadManager: ImageDownloader,
    vipAccountStorage: VipAccountChecker,
    private val cloudInteractor: PuzzlePackageRepository,
    val adSettings: AdSettings,
    private val collectEventManager: CollectEventManager,
    adInteractor: AdPolicy,
    offersManager: OffersManager,
    val marketController: MarketController,
    val configFlowManager: ConfigFlowManager,
    val tutorialInteractor: TutorialInteractor,
    private val packageDeleteRouter: PackageChangeListener,
    private val packagesDeleteManager: PackagesDeleteManager,
    isDeletableModeAvailable: Boolean,
    val isPackPurchasedByMoneyUseCase: PackageCodeValidator,
    private val coinsManager: CoinsManager,
    private val giftManager: PurchaseRepository2,
    private val maintenanceManager: MaintenanceManager
) : PackageSelectorPresenter<ItemSelectionView>(
    coroutineScope,
    args,
    router,
    evritoApi,
    dbPackagesRepository,
    subscribeManager,
    behaviourManager,
    continueManager,
    packageIsCompleted,
    imagesDownloadManager,
    vipAccountStorage,
    cloudInteractor,
    adSettings,
    adInteractor,
    offersManager,
    tutorialInteractor,
    isDeletableModeAvailable,
    coinsManager,
    maintenanceManager
), PuzzleListPresenter {

    // Null until the first updatePuzzles; openPuzzle and onPuzzleProgressDeleted remove entries
    // here, so indexes they send to the view match this list.
    private var items: MutableList<FeedbackItem>? = null
    // Set by onPuzzleSelected; when true, updatePuzzles scrolls to and shows the pending puzzle.
    private var lastPackPuzzleNotSolved = false
    // Filled by loadSinglePuzzlesBlock and read by updateTitle for both block modes.
    private var anniversaryBlock: BlockWithItems<BlockItem>? = null
    private var isDeletableMode = isDeletableModeAvailable
    // The base view, typed for this screen; null while detached, so every view call here is
    // skipped then.
    private val puzzleView: ItemSelectionView?
        get() = view

    override val isTutorialMode: Boolean
        get() = args.source == PackageSelectorMode.TUTORIAL_PUZZLES

    // Returns false when the shop has no product for the package id; otherwise returns
    // giftManager.purchase for that product.
    private suspend fun canGift(packageInfo: PackageInfo2): Boolean {
        val product = shopRepository.fetchProduct(packageInfo.packageId)
        return if (product != null) {
            giftManager.purchase(product)
        } else {
            false
        }
    }

    // The delete runs on the io scheduler; only after it completes does the main thread drop the
    // id from the manager and close the screen.
    private fun deletePackage(packageInfo: PackageInfo2) {
        compositeDisposable.add(
            packagesDeleteManager.delete(packageInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    packagesDeleteManager.remove(packageInfo.packageId)
                    router.finish()
                }
        )
    }

    // Finds where to scroll when no pending puzzle applies. If there is no package or last played
    // puzzle, it returns 0. For example, a last played puzzle at package index 0 gives 0; at
    // package index 3 it gives that puzzle's CarouselItem index in puzzleItems instead, which can
    // differ because the list may hold other item types.
    private fun calcScrollPosition(puzzleItems: List<FeedbackItem>): Int {
        val packageInfo = packageInfo ?: return 0
        //Если последний пазл не попал прокручиваем до него
        val lastPlayedPuzzle = findLastPlayedPuzzle(packageInfo) ?: return 0

        val filterNot = this.packageInfo!!.puzzles.indexOfFirst { it.id == lastPlayedPuzzle.id }
        return if (filterNot <= 0) {
            filterNot
        } else {
            val index = puzzleItems.indexOfFirst { puzzleItem ->
                puzzleItem is CarouselItem && puzzleItem.puzzle.id == lastPlayedPuzzle.id
            }
            index
        }
    }

    // Collects the market status for as long as the scope lives. Each inactive status only
    // refreshes the view; each active one looks up the block tagged "anniversary" and loads it
    // again. setShown(false) runs right away, not after any status arrives.
    private fun loadAnniversaryBlockSinglePuzzles() {
        coroutineScope.launch {
            marketController.statusFlow.collect { status ->
                if (status.isActive.not()) {
                    puzzleView?.refresh()
                    return@collect
                }
                shopRepository.getPuzzleByTag("anniversary", BlockType.BLOCK_TYPE_PUZZLES)?.let { block ->
                    loadSinglePuzzlesBlock(block.id)
                }
            }
        }
        tutorialInteractor.setShown(false)
    }

    /**
     * Грузим паззлы из выбранного пака
     */
    private fun loadPackagePuzzles(packageId: Long) {
        // A package id with no stored package returns without touching the view.
        coroutineScope.launch {
            val norsaTia = dbPackagesRepository.getPackageById(packageId) ?: return@launch
            setPackageInfo(norsaTia)
            // Gifting is only checked for default launches; other launches never offer a gift.
            val canGift = if (args.isDefault) {
                canGift(norsaTia)
            } else {
                false
            }

            // Items are built in preview form for a stories-event SpecialNorsaTia or for any
            // giftable package.
            val preview = (norsaTia is SpecialNorsaTia && norsaTia.isStoriesEvent()) || canGift
            val puzzleItems = puzzleItemsFactory.buildPackageItems(
                norsaTia,
                preview,
                canGift
            )
            puzzleView?.showPackageInfo(norsaTia)
            updatePuzzles(puzzleItems)
            norsaTia.settings?.colors?.let {
                puzzleView?.applyGradient(it)
            }
        }
    }

    private fun loadSinglePuzzles() {
        coroutineScope.launch {
            val singlePuzzles = getSinglePuzzleModelsUseCase()
            // Each model picks its item kind by what it carries: a block makes a block item with
            // the block's labels, otherwise a product makes a product item, otherwise the puzzle
            // alone makes a plain item.
            val puzzleItems = singlePuzzles.mapTo(mutableListOf()) { model ->
                when {
                    model.block != null -> puzzleItemsFactory.createSinglePuzzleItem(
                        model.block.id,
                        model.puzzle,
                        model.image,
                        model.coins,
                        model.block.labels
                    )

                    model.product != null -> {
                        puzzleItemsFactory.createProductItem(model.product, model.puzzle, model.coins)
                    }

                    else -> puzzleItemsFactory.createPuzzleItem(model.puzzle!!, false)
                }
            }
            updatePuzzles(puzzleItems)
        }
    }

    // Also used directly for SINGLE_PUZZLES_BLOCK with the showcase block id.
    private fun loadSinglePuzzlesBlock(blockId: Long) {
        coroutineScope.launch {
            val block = shopRepository.getPuzzleResult(
                blockId,
                BlockType.BLOCK_TYPE_PUZZLES
            )!!
            // Stored before updatePuzzles, because updatePuzzles calls updateTitle, which reads
            // the block name.
            anniversaryBlock = block

            val packageInfo = dbPackagesRepository.getFirstPackageSuspend()
            val puzzleItems = puzzleItemsFactory.buildBlockItems(anniversaryBlock!!, packageInfo)

            updatePuzzles(puzzleItems)
            // Gradient and pattern come from the block and are applied after the list is shown.
            anniversaryBlock?.background?.let {
                puzzleView?.applyGradient(it)
            }
            anniversaryBlock?.imageUrl?.let {
                puzzleView?.setPatternImage(Uri.parse(it))
            }

        }
    }

    private fun loadStartedPuzzles() {
        coroutineScope.launch {
            val puzzleInfos = dbPackagesRepository.loadAllPuzzles()
            // Newest first by creation time.
            val sortedNorsaTia = puzzleInfos.sortedByDescending { it.createdAt }

            val puzzleItems = puzzleItemsFactory.buildPuzzleItems(sortedNorsaTia)
            // With no CarouselItem left to show, the screen closes instead of showing an empty
            // list.
            if (puzzleItems.any { it is CarouselItem }) {
                updatePuzzles(puzzleItems)
            } else {
                router.finish()
            }
        }
    }

    private suspend fun getTutorialPuzzles(): List<FeedbackItem> {
        // Each entry pairs a package key with the puzzle ids to load from it; mapOf keeps this
        // order, so the tutorial items appear in the order written here.
        val tutorialBlocks = mapOf(
            "00002911" to listOf("0002", "0004"),
            "00002907" to listOf("0000", "0001"),
            "00002909" to listOf("0000"),
            "00002906" to listOf("0000"),
            "00002904" to listOf("0001"),
            "00002910" to listOf("0000"),
            "00002486" to listOf("0000"),
            "00002908" to listOf("0000"),
        )
        val puzzlesInfos = mutableListOf<NorsaTia>()

        tutorialBlocks.forEach { (key, value) ->
            val puzzles = dbPackagesRepository.loadPuzzlesByIds(key, value)
            puzzlesInfos.addAll(puzzles)
        }

        return puzzlesInfos.map { model ->
            puzzleItemsFactory.createPuzzleItem(model, false)
        }
    }

    private fun loadTutorialPuzzles() {
        coroutineScope.launch {
            // Loading the puzzles for all eight entries happens off the main thread; the list
            // update then returns to the scope's context.
            val puzzles = withContext(Dispatchers.Default) {
                getTutorialPuzzles()
            }
            updatePuzzles(puzzles.toMutableList())
        }
    }

    /**
     * загрузка последнего использованного
     */
    private fun loadUserPuzzles() {
        coroutineScope.launch {
            val packageInfo = withContext(Dispatchers.Default) {
                dbPackagesRepository.getLastPackage()
            }
            // Items are built from the property that setPackageInfo just filled, not from the
            // local value.
            setPackageInfo(packageInfo)

            val puzzles = puzzleItemsFactory.buildPackageItems(
                this@PuzzleSelectorPresenter.packageInfo!!
            )
            updatePuzzles(puzzles)

        }
    }

    private fun updateTitle() {
        // For PACKAGE the title is the localized name with progress over puzzle count, for example
        // a pack named Cats with progress 3 and 10 puzzles gives "Cats (3/10)". It is null when
        // there is no package info, and an empty name is used when there is no localized name.
        val title = when (args.source) {
            PackageSelectorMode.ANNIVERSARY_BLOCK,
            PackageSelectorMode.SINGLE_PUZZLES_BLOCK -> anniversaryBlock?.name

            PackageSelectorMode.SINGLE_PUZZLES -> args.singlePuzzlesPackageName

            PackageSelectorMode.TUTORIAL_PUZZLES -> ""

            PackageSelectorMode.STARTED_PUZZLES -> args.startedPackageName

            PackageSelectorMode.PACKAGE -> {
                packageInfo?.let { packInfo ->
                    val packName = packInfo.localizedName?.value ?: ""
                    val openedCount = packInfo.progress
                    val fullPuzzleCount = packInfo.puzzles.size
                    "$packName ($openedCount/$fullPuzzleCount)"
                }
            }
        }

        puzzleView?.setTitle(title)
    }

    // The tutorial is shown at most once per call, and markTutorialShown runs only after the view
    // call and the timing record.
    private fun tryShowTutorial() {
        coroutineScope.launch {
            // Tutorial puzzles always show the tutorial; other sources check the conditions first
            if (args.source != PackageSelectorMode.TUTORIAL_PUZZLES) {
                if (configFlowManager.isLoaded()) {
                    return@launch
                }

                if (!tutorialInteractor.shouldShow() || !tutorialInteractor.canShow()) {
                    return@launch
                }
            }

            puzzleView?.showError()

            LoadTimeTracker.trackElapsed(LoadTimeTracker.LoadStep.TUTORIAL_SHOW)

            tutorialInteractor.markTutorialShown()
        }
    }

    private fun updateAdsFreeVisibility() {
        // Does nothing without a package. The view flag ends true only when ads are not muted and
        // the pack check passes, for example muted with a passing check gives false.
        packageInfo?.let { item ->
            coroutineScope.launch {
                var isAdsVisible = adSettings.isMuted()
                val isPackVisible = isPackPurchasedByMoneyUseCase(item.packageId)
                isAdsVisible = isAdsVisible.not() && isPackVisible
                puzzleView?.setContentVisible2(isAdsVisible)
            }
        }
    }

    private fun updatePuzzles(puzzleItems: List<FeedbackItem>) {
        // The pending puzzle is read before clearSelectedPuzzle runs below.
        val openedPuzzleId = if (lastPackPuzzleNotSolved) {
            pendingPuzzle?.id
        } else {
            null
        }

        puzzleView?.showItemById(openedPuzzleId)

        clearSelectedPuzzle()
        items = puzzleItems.toMutableList()
        // An opened puzzle's carousel index wins; the fallback is used only when there is no
        // opened id, so a missing item passes -1 through. Started puzzles fall back to 0, all
        // other sources to calcScrollPosition.
        val scrollPosition = openedPuzzleId?.let {
            indexOfPuzzle(puzzleItems, it)
        } ?: when (args.source) {
            PackageSelectorMode.STARTED_PUZZLES -> 0

            else -> calcScrollPosition(puzzleItems)
        }

        // The tutorial check and view refresh run only from the view's callback after the list is
        // shown.
        puzzleView?.showPuzzles(
            items,
            behaviourManager.isEnabled(),
            scrollPosition
        ) {
            tryShowTutorial()
            refreshView()
        }
        updateTitle()
        puzzleView?.setToolbarVisible(false)
        updateAdsFreeVisibility()
    }

    private fun loadBackground() {
        // Without a file from the provider, the background is left as it is.
        val file: File = ProviderHolder3.getInstance().createFromRemote() ?: return
        puzzleView?.setBackgroundImage(file)
    }

    // The title and ads-free control are recomputed each time, since progress and purchases may
    // have changed while the screen was hidden.
    override fun onResume() {
        updateTitle()
        if (args.source == PackageSelectorMode.TUTORIAL_PUZZLES) {
            puzzleView?.setButtonsVisible(false)
        }
        updateAdsFreeVisibility()
    }

    override fun detachView() {
        // Runs before the base detach.
        super.hideAndUpdate(false)
        super.detachView()
    }

    override fun onShowcasePuzzleItemClicked(item: ShowcasePuzzleItem, location: NavigationScreen) {
        coroutineScope.launch {
            // A puzzle cached on the item is reused; otherwise the image is loaded, with RESTORED
            // reward info only if the block item is already owned, and the result is cached on the
            // item.
            val puzzle = item.puzzle ?: item.blockItem.let { blockItem ->
                val owned = shopRepository.isPuzzleOwned(blockItem.id)

                val pictureInfo = if (owned) {
                    ProductPictureInfo(RewardReason.RESTORED, blockId = args.showcaseBlockId)
                } else {
                    null
                }

                loadSingleImagePuzzle
                    .load(blockItem.imageUrl, blockItem.id.toString(), pictureInfo)
                    .also(item::setPuzzle)
            }

            // A failed load leaves the screen as it is.
            puzzle ?: return@launch

            router.open(view, puzzle.source.id, puzzle.id, false, false, false, location)
        }
    }

    override fun attachView(view: ItemSelectionView) {
        // Base setup comes first, then event checks and the subscription to subscription changes.
        super.attachView(view)
        collectEventManager.checkEvents()
        subscribeToSubscriptionChanges()
    }

    // Acts on the current package, not the id given. A SpecialNorsaTia first fetches its status on
    // the io scheduler and redraws on the main thread; any other package redraws at once.
    override fun onPuzzleDeleted(packageId: Long) {
        packageInfo?.let { packageInfo ->
            if (packageInfo is SpecialNorsaTia) {

                compositeDisposable.add(
                    cloudInteractor.getPackageStatus(packageInfo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            updatePackageView(this.packageInfo)
                        }
                )

            } else {
                updatePackageView(this.packageInfo)
            }
        }
    }

    override fun onPuzzleSelected(norsaTia: NorsaTia, lastPackPuzzleSolved: Boolean) {
        super.onPuzzleSelected(norsaTia, lastPackPuzzleSolved)
        // Stored inverted for updatePuzzles.
        lastPackPuzzleNotSolved = !lastPackPuzzleSolved
    }

    override fun onPackageSelected() {
        packageInfo?.let {
            router.openPackage(it.packageId)
        }
    }

    private fun subscribeToSubscriptionChanges() {
        compositeDisposable.add(
            subscribeManager.events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadPuzzles() }
        )
    }

    // Packages that are not of type USER are reported as replaced when the cloud already has them,
    // else as added, both by name and id; a USER package is reported as removed.
    private fun handlePackageClick(packageInfo: PackageInfo2) {
        if (packageInfo.type !== PackageType.USER) {
            val brand = packageInfo.name
            if (cloudInteractor.isPackageAvailable(packageInfo)) {
                packageDeleteRouter.onPackageReplaced(brand!!, packageInfo.id)
            } else {
                packageDeleteRouter.onPackageAdded(brand!!, packageInfo.id)
            }
        } else {
            packageDeleteRouter.onPackageRemoved(packageInfo.id)
        }
    }

    // Deletes the current package; the id given is not used.
    override fun onPackageDeleted(packageId: Long) {
        packageInfo?.let {
            deletePackage(it)
        }
    }

    override fun onPackageRemovedFromList() {
        packageInfo?.let {
            handlePackageClick(it)
        }
    }

    // Removes the matching carousel entry from items, then tells the view to update that index
    // with the removed puzzle. Does nothing if no item matches.
    override fun onPuzzleProgressDeleted(packageId: String, puzzleId: Long) {
        val list = items ?: return
        val puzzleItem = list.firstOrNull { it is CarouselItem && it.puzzle.id == puzzleId }
        if (puzzleItem != null) {
            val index = list.indexOf(puzzleItem)
            list.removeAt(index)

            puzzleView?.updatePuzzleAt(index, (puzzleItem as CarouselItem).puzzle)
        }
    }

    // The item gets the new puzzle first. When needRemove is set it is also taken out of items; if
    // no carousel item is left the screen closes, otherwise the view updates that index.
    override fun openPuzzle(norsaTia: NorsaTia, needRemove: Boolean) {
        val list = items ?: return
        val carouselItem = list.firstOrNull { it is CarouselItem && it.puzzle.id == norsaTia.id } as CarouselItem?
        if (carouselItem != null) {
            carouselItem.setPuzzle(norsaTia)

            val index = list.indexOf(carouselItem)
            if (needRemove) list.removeAt(index)

            if (list.none { it is CarouselItem }) {
                router.finish()
            } else {
                puzzleView?.removePuzzleAt(index, carouselItem.puzzle, needRemove)
            }
        }
    }

    // Same flow as the showcase click, but product pictures load without reward info.
    override fun onProductPicturePuzzleItemClicked(item: ProductPictureItem, location: NavigationScreen) {
        coroutineScope.launch {
            val puzzle = item.puzzle ?: item.product.picture.let {
                val id = it.id.toString()
                loadProductPicturePuzzle
                    .load(it.pictureUrl, id)
                    .also(item::setPuzzle)
            }

            puzzle ?: return@launch

            router.open(view, puzzle.source.id, puzzle.id, false, false, false, location)
        }
    }

    override fun refreshView() {
        super.refreshView()
        // In tutorial mode the placeholder appears one second after each refresh, in its own
        // coroutine.
        if (args.source == PackageSelectorMode.TUTORIAL_PUZZLES) {
            coroutineScope.launch {
                delay(1000)
                puzzleView?.showPlaceholder()
            }
        }
    }

    override fun loadPuzzles() {
        // The toolbar shows during loading; updatePuzzles hides it again once the list is shown.
        puzzleView?.setToolbarVisible(true)
        when (args.source) {
            PackageSelectorMode.TUTORIAL_PUZZLES -> loadTutorialPuzzles()

            PackageSelectorMode.PACKAGE -> {
                // The default package id loads the last used package; any other id loads that
                // package and marks progress tracking started.
                if (PageItemFactory.isDefaultPackage(args.packageId!!)) {
                    loadUserPuzzles()
                } else {
                    loadPackagePuzzles(args.packageId!!)
                    progressTracker.setStarted(true)
                }
                loadBackground()
            }

            PackageSelectorMode.STARTED_PUZZLES -> {
                loadStartedPuzzles()
                loadBackground()
            }

            PackageSelectorMode.SINGLE_PUZZLES -> loadSinglePuzzles()
            PackageSelectorMode.SINGLE_PUZZLES_BLOCK -> loadSinglePuzzlesBlock(args.showcaseBlockId!!)

            PackageSelectorMode.ANNIVERSARY_BLOCK -> {
                loadAnniversaryBlockSinglePuzzles()
            }
        }
    }

    // Returns -1 when no carousel item has the id.
    private fun indexOfPuzzle(puzzleItems: List<FeedbackItem>, id: Long): Int {
        return puzzleItems.indexOfFirst { puzzleItem ->
            puzzleItem is CarouselItem && puzzleItem.puzzle.id == id
        }
    }
}
