package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.showcase.data.navigation.InvalidNavigationActionException
import app.packages.state2.PackagesViewState
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageLayoutMode
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseNavigator
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseView
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.configflow.ConfigFlowRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.collect
import navigation2.NavigationScreen

/**
 * Presenter for the showcase screen. It builds the flat list of ShowcaseItem rows from the
 * configured block orders and records the order in which blocks were shown, so a click can be
 * logged with its place.
 */
class ShowcasePresenter(
    coroutineScope: CoroutineScope,
    private val screenShowMode: PackageLayoutMode,
    private val showcaseManager: ShowcaseManager,
    private val behaviourManager: BehaviourConfig,
    private val loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
    private val showcaseRouter: ShowcaseNavigator,
    private val tutorialInteractor: TutorialInteractor,
    private val packageSelectorManager: PackagesViewState,
    private val vipAccountStorage: VipAccountChecker,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val failedDownloadRepository: FailedDownloadRepository,
    private val feedPuzzleHelper: FeedPuzzleHelper,
    private val configFlowManager: ConfigFlowRepository,
    private val adInteractor: AdPolicy,
    private val adsMediation: AdProvider,
    private val dataController: ShopRepository,
    private val appDataStore: AsyncSettings
) : BasePresenter<Any?>(coroutineScope), ShowcaseView {

    private val scope get() = coroutineScope

    private lateinit var compositeDisposable: CompositeDisposable
    private var socialPuzzlesJob: Job? = null
    private var promoUpdatesJob: Job? = null

    /**
     * Holds block hashes in first-shown order. A click's place is the index here plus one, so the
     * order of insertion is part of the analytics output. The list is cleared at the start of
     * every updateContent and refilled while the blocks are built.
     */
    private val shownBlockIds = mutableListOf<Int>()
    private val blockMutex = Mutex()

    override fun attachView(view: Any?) {
        super.attachView(view)
        // A fresh container is made on every attach. detachView clears it, so detachView must not
        // run before the first attachView, or the lateinit access throws.
        compositeDisposable = CompositeDisposable()
        this.view?.setBottomNavigationPadding(vipAccountStorage.isVip(), behaviourManager.isBottomNavigationVisible())
        if (showcaseManager.isSelectionMode()) {
            packageSelectorManager.setCurrentScreen(ShowcaseType.SHOWCASE)
        }
        showcaseManager.onShowcaseOpened()
        subscribeOnUserUpdates()
        subscribeOnGifts()
        subscribeOnSocialPuzzlesUpdates()
        subscribeSubscriptionUpdates()
    }

    override fun onViewReady() {
        this.view?.let { view ->
            view.updateVipState(vipAccountStorage.isVip())
            if (screenShowMode == PackageLayoutMode.NESTED) {
                view.setSubscriptionBannerVisible(packageSelectorManager.isBannerVisible())
            }
        }
    }

    private fun onViewRefreshRequested(
       state: BigIconsLayoutState
    ) {
        view?.onUserUpdated()
    }

    override fun detachView() {
        compositeDisposable.clear()
        socialPuzzlesJob?.cancel()
        // promoUpdatesJob is also reset to null, so subscribePromoModelUpdates can start a new
        // collector after the view is attached again.
        promoUpdatesJob?.cancel()
        promoUpdatesJob = null
        super.detachView()
    }

    override fun onItemsVisibilityChanged(
        itemsInRow: Int,
        showcaseItemsVisibility: List<ShowcaseItemVisibility>
    ) {
        reportVisibleBlocks(itemsInRow, showcaseItemsVisibility)
    }

    private fun reportVisibleBlocks(
        itemsInRow: Int,
        showcaseItemsVisibility: List<ShowcaseItemVisibility>,
    ) {
        showcaseItemsVisibility
            .filter {
                // Only fully visible rows count. Header spacers and show-more rows are left out so
                // they never produce a scroll-depth event.
                it.getVisibility() >= 1.0f &&
                        it.getFeedItemType() != FeedItemType.BLOCK_HEADER_SPACE && it.getFeedItemType() != FeedItemType.SHOW_MORE_ACTION
            }
            .map { it.getBlockId() / itemsInRow }
            .distinct()
            .firstOrNull()
            ?.let { blockPlace ->
                if (!shownNewPuzzleIds.contains(blockPlace)) {
                    shownNewPuzzleIds.add(blockPlace)
                    evritoAnalyticsManager.logScrollDepth(
                        "ShowcaseNewPuzzles",
                        blockPlace
                    )
                }
            }

    }

    /**
     * onShowcaseEnd also writes a fixed key into this set, so that key shares the same once-only
     * tracking.
     */
    private val shownNewPuzzleIds = mutableSetOf<Int>()

    private fun subscribeOnUserUpdates(){
        val disposable = packageSelectorManager.getUserUpdates().subscribe(
            { onViewRefreshRequested(it) },
        )
        compositeDisposable.add(disposable)
    }
    private fun subscribeOnGifts() {
        val disposable = packageSelectorManager.getGiftUpdates().subscribe(
            { onGiftReceived(it) },
        )
        compositeDisposable.add(disposable)
    }

    private fun subscribeOnPackageDownloading() {
        scope.launch {
            showcaseManager.getPackageDownloadingFlow().collect()
        }
    }

    private fun subscribeOnSocialPuzzlesUpdates() {
        socialPuzzlesJob = scope.launch {
            showcaseManager.getSocialPuzzlesFlow().collect()
        }
    }

    private fun subscribePromoModelUpdates() {
        // This skips when no view is attached or a collector is still running, so repeated
        // refreshes never stack promo collectors.
        if (view == null || (promoUpdatesJob?.isActive == true)) {
            return
        }

        promoUpdatesJob = scope.launch {
            showcaseManager.getPromoUpdates().collect()
        }
    }

    private fun subscribeSubscriptionUpdates() {
        scope.launch {
            showcaseManager.getSubscriptionUpdates().collect()
        }

        scope.launch {
            showcaseManager.getSubscriptionData()?.let { subs ->
                view?.createOrUpdateSubscriptionVariety(subs)
            }
        }
    }

    private fun trySmoothScrollToMyCollection() {
        val containCompletedBlock = showcaseManager.containsCompletedBlock()
        if (containCompletedBlock) {
            scope.launch {
                // The delayed scroll runs only when a completed block exists. The view is read
                // again after the 800 ms wait because it may have been detached by then.
                delay(800)
                view?.scrollMyCollectionToTop()
            }
        }
    }

    /**
     * Обновляет данные блоков растра
     * @param allForceUpdate нужно ли полностью обновлять данные или же можно использовать кэш
     * @param onUpdated вызывается после того, как данные переданы во view
     */
    fun updateContent(allForceUpdate: Boolean = false, onUpdated: () -> Unit = {}) {
        // Each call starts its own coroutine, so calls can overlap. The view gets whichever list
        // is set last.
        scope.launch {

            blockMutex.withLock {
                shownBlockIds.clear()
            }

            val anniversaryBlock = dataController.getBlock(
                "anniversary",
                BlockType.BLOCK_TYPE_PUZZLES
            )

            // The anniversary style applies to every block whenever a puzzles block keyed
            // "anniversary" exists.
            val showCaseBlockStyle = if (anniversaryBlock != null) BlockStyle.ANNIVERSARY else BlockStyle.DEFAULT

            val blockItems = mutableListOf<ShowcaseItem>()

            // The preinstalled start flow is used when no block config exists or the use case asks
            // for it. That path never calls addUniqueBlockPlace, so shownBlockIds stays empty and
            // clicks log place 0.
            if (!showcaseManager.hasBlocksConfig() || shouldShowPreinstalledPuzzlesUseCase()) {
                blockItems.addAll(getPreinstalledPuzzleStart(showCaseBlockStyle, allForceUpdate))
            } else {
                blockItems.addAll(blocksFromOrder(showCaseBlockStyle, allForceUpdate))
            }

            if (screenShowMode == PackageLayoutMode.NESTED) {
                packageSelectorManager.getTabState().select(
                    NavigationScreen.MAIN
                )
            }

            view?.setShowcaseBlocksData(blockItems)

            // Outside selection mode the method scrolls to top if requested, runs the callback,
            // logs and returns. In selection mode it scrolls to the relevant block and shows the
            // tutorial instead.
            if (!showcaseManager.isSelectionMode()) {
                if (showcaseManager.shouldScrollToTop()) {
                    view?.scrollToTop()
                    showcaseManager.onScrolledToTop()
                }
                onUpdated.invoke()
                logMainScreenTransitions()
                return@launch

            }

            if (configFlowManager.isPuzzlesFlow()) {
                view?.scrollBlockInto(BlockType.BLOCK_TYPE_PUZZLES, ShowcasePuzzleData::class.java)
            } else {
                view?.scrollBlockInto(BlockType.BLOCK_TYPE_MY_COLLECTION, ShowcaseCoinsData::class.java)
            }

            tutorialInteractor.showShowcaseTutorial()
            onUpdated.invoke()
            logMainScreenTransitions()
        }
    }

    private suspend fun getPreinstalledPuzzleStart(
        showCaseBlockStyle: BlockStyle,
        allForceUpdate: Boolean
    ): List<ShowcaseItem> {
        return getBlockByType(BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES_START_FLOW, 0, itemsInRow, allForceUpdate, showCaseBlockStyle)
    }

    private suspend fun blocksFromOrder(
        showCaseBlockStyle: BlockStyle,
        allForceUpdate: Boolean
    ): List<ShowcaseItem> {
        val blockItems: MutableList<ShowcaseItem> = mutableListOf()
        // Blocks are emitted in ascending position. This order is also the order of places in
        // shownBlockIds.
        val orders = showcaseManager.getBlockOrders().sortedBy { it.position }

        orders.forEach { order ->
            DebugLog.d("showcase load block id " + order.id + " type : " + order.type)
            val items = getBlockByType(
                order.type,
                order.id,
                itemsInRow,
                allForceUpdate,
                showCaseBlockStyle
            )
            DebugLog.d("showcase loaded block id " + order.id + "  type : " + order.type + " items : " + items)
            blockItems.addAll(items)
            // Registration follows emission order, so the first block rendered gets place 1.
            addUniqueBlockPlace(items)
        }
        return blockItems
    }

    private suspend fun getBlockByType(
        type: BlockType,
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        // The when is an expression over the enum with no else branch. A new BlockType will not
        // compile until it is handled here.
        return when (type) {
            BlockType.BLOCK_TYPE_PROMO -> {
                return getPromoBlock(id, forceUpdate)
            }
            BlockType.BLOCK_TYPE_SUBSCRIPTION -> {
                val shouldShowSubscriptions = getSubscriptionBlock()
                shouldShowSubscriptions
            }
            BlockType.BLOCK_TYPE_SOCIAL -> {
                getSocialPuzzlesBlock(itemsInRow, forceUpdate, showCaseBlockStyle)
            }
            BlockType.BLOCK_TYPE_MY_COLLECTION -> {
                getMyCollectionBlock(itemsInRow, forceUpdate, showCaseBlockStyle)

            }

            BlockType.BLOCK_TYPE_PUZZLES -> getPuzzlesBlock(
                id = id,
                itemsInRow = itemsInRow,
                forceUpdate = forceUpdate,
                showCaseBlockStyle = showCaseBlockStyle
            )

            BlockType.BLOCK_TYPE_STARTED -> getStartedPuzzlesBlock(
                itemsInRow,
                forceUpdate,
                showCaseBlockStyle
            )

            BlockType.BLOCK_TYPE_CONTENT -> getContentBlock(
                id,
                itemsInRow,
                forceUpdate,
                showCaseBlockStyle
            )

            BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES -> {
                getPreinstalledPuzzleBlock(itemsInRow, showCaseBlockStyle)

            }

            BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES_START_FLOW -> {
                getPreinstalledPuzzleBlockStartFlow(itemsInRow, showCaseBlockStyle)

            }
        }
    }

    /**
     * Row width reported by the view. While it is 0, rows * itemsInRow is 0, so blocks show only
     * their header and footer rows.
     */
    private var itemsInRow = 0



    override fun onPuzzleClicked(puzzleId: Long) {
        showcaseRouter.openPuzzle(puzzleId)
    }

    override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
        scope.launch {
            showcaseManager.deletePuzzleProgress(puzzleId)
            // The started block is reloaded with forceUpdate true and the result discarded. The
            // following updateContent runs without forcing.
            showcaseManager.getStartedPuzzlesBlock(true)
            updateContent()
        }
    }

    override fun updateDownloadElement(progress: Int, packCode: String) {
        scope.launch {
            // A true result rebuilds the whole list. Otherwise only that download element is
            // refreshed.
            if (showcaseManager.updateDownloadProgress(progress, packCode)) {
                updateContent()
            } else {
                view?.refreshDownloadElement(packCode)
            }
        }
    }

    override fun onDownloadDeleted(packCode: String, isDownloaded: Boolean) {
        scope.launch {
            showcaseManager.deleteDownload(packCode, isDownloaded) {
                updateContent(allForceUpdate = false)
            }
        }
    }

    override fun onDownloadAdded(packCode: String) {
        scope.launch {
            showcaseManager.addDownload(packCode)?.let {
                updateContent(false)
            }
        }
    }

    override fun onProductNavigation(navigationAction: NavigationAction) {
        // Only DownloadFailed is accepted here. Every other action throws
        // InvalidNavigationActionException.
        when (navigationAction) {
            is NavigationAction.DownloadFailed -> {
                showcaseRouter.showDownloadFailed(navigationAction.code)
            }

            else -> {
                throw InvalidNavigationActionException(navigationAction)
            }
        }
    }

    override fun onConfirmProductDownloadDelete(productCode: String) {
        scope.launch {
            failedDownloadRepository.remove(productCode)
            showcaseManager.removeFailedDownload(productCode)
            updateContent(false)
        }
    }

    override fun onBackPressed() {
        if (showcaseManager.isSelectionMode()) {
            showcaseManager.finishSelectionMode()
            packageSelectorManager.setCurrentScreen(null)
        }
    }

    override fun onNavigate(
        navigationAction: NavigationAction
    ) {
        // The click is logged before dispatch, including for actions that end in an exception
        // below.
        navigationAction.logAnalyticsClick()
        when (navigationAction) {
            is NavigationAction.DownloadFailed -> {
                showcaseManager.retryDownload(navigationAction.code)
                updateContent(allForceUpdate = false)
            }
            is NavigationAction.Product -> {
                val analyticsEventInfo = navigationAction.analyticsEventInfo
                if (analyticsEventInfo != null) {
                    // Only the promo and content sections map to a PackageType. Any other section
                    // throws. When analyticsEventInfo is null the product page is not opened, but
                    // onProductOpened still runs.
                    val type = when (analyticsEventInfo.section) {
                        ShowcaseSection.ShowcasePromo -> PackageType.SHOWCASE_PROMO
                        ShowcaseSection.ShowcaseContent -> PackageType.SHOWCASE_CONTENT
                        else -> throw IllegalArgumentException("Illegal block type to product navigation")
                    }
                    showcaseRouter.openProduct(navigationAction.code, type, analyticsEventInfo.blockId)
                }
                showcaseManager.onProductOpened(navigationAction.code)
                // Each product navigation starts another collector. It is not tied to a stored
                // Job, so detachView does not cancel it.
                subscribeOnPackageDownloading()
            }

            is NavigationAction.Url -> showcaseRouter.openUrl(navigationAction.url)

            is NavigationAction.Category -> showcaseRouter.openCategory(navigationAction.category)

            is NavigationAction.Subscription -> showcaseRouter.openSubscription()

            is NavigationAction.SubscriptionOfferTrial -> showcaseRouter.openSubscriptionOffer(navigationAction.sku)

            is NavigationAction.SubscriptionOfferDiscount -> showcaseRouter.openSubscriptionOffer(navigationAction.sku)

            is NavigationAction.Empty -> Unit

            is NavigationAction.Shop -> showcaseRouter.openShop()

            is NavigationAction.Started -> showcaseRouter.openStarted()

            is NavigationAction.SinglePuzzle -> onPuzzleClicked(navigationAction)
            is NavigationAction.MyCollection -> {
                showcaseRouter.openMyCollection()
            }

            is NavigationAction.Social -> {
                showcaseRouter.openSocial()
            }

            is NavigationAction.NorsaTia -> {
                scope.launch {
                    val puzzle = navigationAction.puzzle
                    showcaseRouter.startPuzzle(
                        puzzle = puzzle,
                        buttonBackAdState = adInteractor.shouldShowBackAd(puzzle),
                        adMultiplierStrategy = adInteractor.getAdMultiplierStrategy(puzzle),
                        screenType = NavigationScreen.Showcase
                    )
                }
            }

            is NavigationAction.SocialPuzzle -> startSocialPuzzle(navigationAction.soPuzzle)

            is NavigationAction.MyCollectionSinglePuzzles -> {
                showcaseRouter.openMyCollectionSinglePuzzles()
            }

            is NavigationAction.MyCollectionStarted -> {
                showcaseRouter.openStarted()
            }

            is NavigationAction.MyCollectionAssembled -> {
                if (screenShowMode == PackageLayoutMode.SEPARATE) {
                    packageSelectorManager.setOpenedFromShowcase(true)
                }
                showcaseRouter.openMyCollectionAssembled()
            }

            is NavigationAction.MyCollectionCreated -> {
                showcaseRouter.openMyCollectionCreated()
            }

            is NavigationAction.MyCollectionPackage -> {
                showcaseRouter.openMyCollectionPackage(navigationAction.code)
            }

            is NavigationAction.BlockSinglePuzzles -> {
                showcaseRouter.openBlockSinglePuzzles(navigationAction.blockId)
            }

            else -> throw InvalidNavigationActionException(navigationAction)
        }
    }

    private fun onPuzzleClicked(action: NavigationAction.SinglePuzzle) {
        scope.launch {
            // A puzzle that fails to load, giving null, ends the click silently.
            val puzzle = loadSingleImagePuzzle(action.id) ?: return@launch
            showcaseRouter.startPuzzle(
                puzzle = puzzle,
                buttonBackAdState = adInteractor.shouldShowBackAd(puzzle),
                adMultiplierStrategy = adInteractor.getAdMultiplierStrategy(puzzle),
                screenType = NavigationScreen.Showcase
            )
        }
    }

    // Runs after a full content refresh requested by the view.
    private fun refreshAfterUpdate() {
        trySmoothScrollToMyCollection()
        subscribePromoModelUpdates()
    }

    override fun onRefreshRequested(
        itemsInRow: Int
    ) {
        this.itemsInRow = itemsInRow
        // A view refresh always forces a full reload. refreshAfterUpdate runs only after the new
        // data reached the view.
        updateContent(true) {
            refreshAfterUpdate()
        }
    }

    private fun onGiftReceived(giftData: GiftData) {
        view?.onGiftReceived()
    }

    private suspend fun getPromoBlock(
        blockId: Long,
        forceUpdate: Boolean
    ): List<PromoBlockData> {
        // A missing promo block contributes no rows at all.
        val block = showcaseManager.getPromoBlock(blockId, forceUpdate) ?: return emptyList()
        return listOf(PromoBlockData(
            blockId,
            ShowcaseItemMapper.mapPromoItems(
                block.id,
                block.items
            )
        ))
    }

    private suspend fun getPuzzlesBlock(
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        val block = showcaseManager.getPuzzlesBlock(id, forceUpdate) ?: return listOf()
        val singles =
            if (!block.hasPreinstalledPuzzles) {
                val singlePuzzlesBlocks: List<ShowcaseItem>? =
                    getSinglePuzzlesBlock(block, itemsInRow, forceUpdate, showCaseBlockStyle)
                singlePuzzlesBlocks
            } else {
                getSinglePuzzlesWithPreinstalledBlock(block)
            }
        return singles ?: listOf()
    }

    private suspend fun getSinglePuzzlesBlock(
        block: BlockWithItems<BlockItem>,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        val blockItems: MutableList<ShowcaseItem> = mutableListOf()
        val isAnniversaryBlock = block.isAnniversary
        val itemsCount =
            if (isAnniversaryBlock) block.rows * itemsInRow - 1 else block.rows * itemsInRow

        val showcase = showcaseManager.getPuzzleInfos(block.items.map { it.puzzleId.toString() })

        val filterPuzzles =
            showcase.filter { it.status == 2 || (isAnniversaryBlock && it.state.isCompleted) }
                .map { it.puzzleId.toLong() }

        val modifiedBlock =
            block.copy(items = block.items.filter { !filterPuzzles.contains(it.puzzleId) })


        val singlePuzzlesUi = if (isAnniversaryBlock) {
            AnniversaryItem(block.title, NavigationAction.Empty())
        } else {
            SinglePuzzlesItem(
                block.title,
                block.subtitle,
                showCaseBlockStyle,
                NavigationAction.Empty()
            )
        }

        val navigation = if (isAnniversaryBlock) {
            NavigationAction.BlockSinglePuzzles(
                block.id,
                ShowcaseEventInfo(
                    ShowcaseSection.ShowcaseAnniversary,
                    blockId = block.id,
                    type = "Anniversary"
                )
            )
        } else {
            NavigationAction.BlockSinglePuzzles(
                block.id,
                ShowcaseEventInfo(
                    ShowcaseSection.ShowcaseSingleImages,
                    blockId = block.id,
                    type = "SingleImages"
                )
            )
        }

        blockItems.addAll(
            buildBlockItems(
                block = modifiedBlock,
                contentItemMapper = {
                    val info = showcase.firstOrNull { itInfo ->
                        itInfo.puzzleId.toLong() == it.puzzleId
                    }
                    ShowcaseItemMapper.createSinglePuzzleItem(
                        it,
                        info,
                        block,
                        vipAccountStorage.isVip()
                    )
                },
                showMoreNavigationAction = navigation,
                requestedItemsCount = itemsCount,
                header = singlePuzzlesUi,
                comparator = { first, second ->
                    val one = showcase.firstOrNull { it.puzzleId.toLong() == first.puzzleId }
                    val two = showcase.firstOrNull { it.puzzleId.toLong() == second.puzzleId }
                    val isNew1 = one?.state?.isNew == true
                    val isNew2 = two?.state?.isNew == true
                    when {
                        // Non-new puzzles sort before new ones. sortedWith is stable, so [newA,
                        // oldB, newC] becomes [oldB, newA, newC].
                        !isNew1 && isNew2 -> { -1 }
                        isNew1 && !isNew2 -> { 1 }
                        else -> {
                            0
                        }
                    }
                },
                showCaseBlockStyle = showCaseBlockStyle
            )
        )
        return blockItems
    }

    private suspend fun getSinglePuzzlesWithPreinstalledBlock(block: BlockWithItems<BlockItem>): List<ShowcaseItem> {
        val blockItems: MutableList<ShowcaseItem> = mutableListOf()
        val info = showcaseManager.getPuzzleInfos(block.items.map { it.puzzleId.toString() })
        // Completed puzzles are dropped. A puzzle without info counts as not completed.
        val list = block.items.map { vk ->
            val itInfo = info.firstOrNull { it.puzzleId.toLong() == vk.puzzleId }
            if (itInfo?.state?.isCompleted != true) {
                ShowcaseItemMapper.createSinglePuzzleItem(
                    vk,
                    itInfo,
                    block,
                    vipAccountStorage.isVip()
                )
            } else {
                null
            }
        }.filterNotNull()
        blockItems.addAll(list)

        val preinstalledPuzzles = showcaseManager.getPreinstalledPuzzles()

        val puzzles = preinstalledPuzzles.filter { it.state?.isCompleted != true }.map {
            ShowcaseItemMapper.createPuzzleItem(
                it,
                NavigationAction.NorsaTia(
                    puzzle = it,
                    analyticsEventInfo = ShowcaseEventInfo(
                        section = ShowcaseSection.ShowcaseNewPuzzles,
                        blockId = block.id,
                        type = "SingleImagesStart"
                    )
                )
            )
        }

        // The insert position is stored the first time, as the current number of single puzzles,
        // and reused afterwards.
        val shownCount = appDataStore.getPreinstalledPuzzlesPosition() ?: run {
            val count = list.size
            appDataStore.setPreinstalledPuzzlesPosition(count)
            count
        }
        // Preinstalled puzzles go in at list.size minus the stored count, floored at 0. With a
        // stored 4: 6 singles insert at 2, and 3 singles insert at 0.
        blockItems.addAll(
            (list.size - shownCount).coerceAtLeast(0),
            puzzles
        )

        if (blockItems.size > 1) {
            blockItems.sortWith { _ , _ ->
                0
            }
        }

        // The header is added last, so the index above counts only content rows.
        blockItems.add(0, PreinstalledHeaderItem(block.id, block.subtitle))

        return blockItems
    }

    private suspend fun getSocialPuzzlesBlock(
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        val block = showcaseManager.getSocialPuzzlesBlock(itemsInRow, forceUpdate) ?: return listOf()
        val itemsCount = block.rows * itemsInRow
        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.createSocialPuzzleItem(it)
            },
            requestedItemsCount = itemsCount,
            header = SinglePuzzlesItem(block.title, block.subtitle, showCaseBlockStyle, NavigationAction.Empty()),
            showMoreNavigationAction = NavigationAction.Social(
                analyticsEventInfo = ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseSocial,
                    blockId = 0,
                    type = "CommunityPuzzlesPage"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getStartedPuzzlesBlock(
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        val block = showcaseManager.getStartedPuzzlesBlock(forceUpdate)
            ?: return listOf()
        val itemsCount = block.rows * itemsInRow
        return buildBlockItems(
            block = block,
            contentItemMapper = {
                val type = if (it.packageInfo.source == PackageSource.SINGLE_PUZZLES) {
                    "SingleImagesStart"
                } else {
                    "PackPuzzleStart"
                }

                ShowcaseItemMapper.createPuzzleItem(
                    it,
                    NavigationAction.NorsaTia(
                        puzzle = it,
                        analyticsEventInfo = ShowcaseEventInfo(
                            section = ShowcaseSection.ShowcaseStarted,
                            blockId = block.id,
                            type = type
                        )
                    )
                )
            },
            requestedItemsCount = itemsCount,
            showMoreNavigationAction = NavigationAction.Started(
                analyticsEventInfo = ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseStarted,
                    blockId = block.id,
                    type = "Pack"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getMyCollectionBlock(
        itemsInRow: Int, forceUpdate: Boolean, showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {

        val block = showcaseManager.getMyCollectionBlock(itemsInRow, forceUpdate)
            ?: return listOf()
        val itemsCount = block.rows * itemsInRow

        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.fromContentItem(it)
            },
            requestedItemsCount = itemsCount,
            showMoreNavigationAction = NavigationAction.MyCollection(
                ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseMyCollection,
                    blockId = block.id,
                    type = "MyCollection"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )

    }

    private suspend fun getContentBlock(
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        val blockItems = mutableListOf<ShowcaseItem>()
        val block = showcaseManager.getContentBlock(id, forceUpdate)
            ?: return listOf()

        val navigationAction = when {
            // "none" gives no show-more action. "category" needs a categoryId. Anything else,
            // including "category" without an id, goes to the shop.
            block.actionType == "none" -> NavigationAction.Empty()
            block.actionType == "category" && block.categoryId != null -> {
                NavigationAction.Category(
                    block.categoryId!!,
                    ShowcaseEventInfo(
                        section = ShowcaseSection.ShowcaseContent,
                        blockId = block.id,
                        type = "Category"
                    )
                )
            }
            else -> {
                NavigationAction.Shop(
                    ShowcaseEventInfo(
                        section = ShowcaseSection.ShowcaseContent,
                        blockId = block.id,
                        type = "Shop"
                    )
                )
            }
        }
        val itemsCount = block.rows * itemsInRow

        blockItems.addAll(
            buildBlockItems(
                block = block,
                contentItemMapper = {
                    ShowcaseItemMapper.createContentItem(it,
                        createNavigationAction(it),
                        vipAccountStorage.isVip())
                },
                requestedItemsCount = itemsCount,
                showMoreNavigationAction = navigationAction,
                comparator = { first, second ->
                    first.order.compareTo(second.order)
                },
                showCaseBlockStyle = showCaseBlockStyle
            )
        )

        if (block.hasContentPack) {
            val puzzle = showcaseManager.getContentPack()
            if (puzzle != null) {
                // The pack is placed right after the block header. add at index 1 needs at least
                // one row already present, and with an empty block list it throws
                // IndexOutOfBoundsException.
                blockItems.add(
                    1,
                    ContentPackItem(
                        title = puzzle.title,
                        image = puzzle.imageUrl,
                        navigationAction = NavigationAction.Product(
                            puzzle.id,
                            puzzle.code,
                            analyticsEventInfo = ShowcaseEventInfo(
                                section = ShowcaseSection.ShowcaseContent,
                                blockId = block.id,
                                type = "Pack"
                            )
                        )
                    )
                )
            }
        }

        return blockItems
    }

    private fun createNavigationAction(item: ItemModel): NavigationAction =
        if (item.category != null) {
            NavigationAction.Category(
                item.category!!.id,
                ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseContent,
                    blockId = item.blockId,
                    type = "Category"
                )
            )
        } else if (item.product != null) {
            NavigationAction.Product(
                item.product!!.id,
                item.product!!.code,
                ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseContent,
                    blockId = item.blockId,
                    type = "Pack"
                )
            )
        } else {
            NavigationAction.Shop(
                ShowcaseEventInfo(
                    section = ShowcaseSection.ShowcaseContent,
                    blockId = item.blockId,
                    type = "Shop"
                )
            )
        }

    private suspend fun getPreinstalledPuzzleBlock(
        itemsInRow: Int,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        var id = 0L
        val block = showcaseManager.getPreinstalledBlock()
        id = block.id

        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.createPuzzleItem(
                    it,
                    NavigationAction.NorsaTia(
                        puzzle = it,
                        analyticsEventInfo = ShowcaseEventInfo(
                            section = ShowcaseSection.ShowcaseSingleImages,
                            blockId = id,
                            type = "SingleImagesStart"
                        )
                    )
                )
            },
            requestedItemsCount = block.rows * itemsInRow,
            showMoreNavigationAction = NavigationAction.Empty(),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getPreinstalledPuzzleBlockStartFlow(
        itemsInRow: Int,
        showCaseBlockStyle: BlockStyle
    ): List<ShowcaseItem> {
        var id = 0L
        val block = showcaseManager.getPreinstalledBlock()
        id = block.id
        val blockItems = showcaseManager.getPreinstalledPuzzles()
        // Preinstalled puzzles come before the block's own items, and completed ones are dropped
        // from both.
        val allItems = (blockItems.toMutableList() + block.items)
            .filter { !it.state.isCompleted }

        val block2 = block.copy(
            items = allItems
        )

        return buildBlockItems(
            block = block2,
            contentItemMapper = {
                ShowcaseItemMapper.createPuzzleItem(
                    it,
                    NavigationAction.NorsaTia(
                        puzzle = it,
                        analyticsEventInfo = ShowcaseEventInfo(
                            section = ShowcaseSection.ShowcaseNewPuzzles,
                            blockId = id,
                            type = "SingleImagesStart"
                        )
                    )
                )
            },
            requestedItemsCount = allItems.size,
            header = PreinstalledHeaderItem(id, block.subtitle),
            showMoreNavigationAction = NavigationAction.Empty(),
            comparator = { first, second ->
                val isNew1 = first.state.isNew
                val isNew2 = second.state.isNew
                when {
                    !isNew1 && isNew2 -> { -1 }
                    isNew1 && !isNew2 -> { 1 }
                    else -> { 0 }
                }
            },
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getSubscriptionBlock(): List<ShowcaseData> {
        val shouldShowSubscriptions = showcaseManager.getSubscriptionBlock()
        if (shouldShowSubscriptions != null) {
            return listOf(shouldShowSubscriptions)
        }
        return emptyList()
    }

    /**
     * Layout of one block: the header (the given one or a SinglePuzzlesItem), an anniversary
     * banner when present, up to requestedItemsCount items, then a footer row. Null or empty items
     * produce no rows at all.
     */
    private fun <T> buildBlockItems(
        block: BlockWithItems<T>,
        contentItemMapper: (T) -> ShowcaseItem,
        headerNavigationAction: NavigationAction = NavigationAction.Empty(),
        showMoreNavigationAction: NavigationAction,
        requestedItemsCount: Int,
        header: ShowcaseItem? = null,
        comparator: Comparator<T>? = null,
        showCaseBlockStyle: BlockStyle
    ) : List<ShowcaseItem> {
        val blockItems = mutableListOf<ShowcaseItem>()
        val items = block.items
        if (!items.isNullOrEmpty()) {
            blockItems.add(header ?: SinglePuzzlesItem(block.title, block.subtitle, showCaseBlockStyle, headerNavigationAction))
            if (block.isAnniversary) {
                block.anniversaryText?.let { text ->
                    blockItems.add(ShowcaseAnniversaryBannerData(block.id, text))
                }
            }
            val size = items.size
            // Sorting, if any, happens before the cut. For example, 8 items with 6 requested gives
            // 6 rows.
            blockItems.addAll(
                ((comparator?.let { items.sortedWith(it) } ?: items).take(
                    size.coerceAtMost(requestedItemsCount)
                )).map { contentItemMapper(it) }
            )
            // Show-more is true only when items were cut and the action is not Empty. In the
            // 8-over-6 case with a real action it is true.
            val hasShowMoreAction = size > requestedItemsCount &&
                    showMoreNavigationAction !is NavigationAction.Empty
            blockItems.add(
                ShowcaseSubscriptionData(
                    block.id,
                    hasShowMoreAction,
                    showMoreNavigationAction
                )
            )
        }
        return blockItems
    }

    //--------------------------logs-----------------------------//

    private fun logMainScreenTransitions() {
        // Each metric is logged only when its timer returns a duration.
        CoroutineDelays.reset()
        LoaderDurationTimer.getDuration(LoaderMetricEvent.PLAY_BUTTON_TO_MAIN_SCREEN)?.let {
            evritoAnalyticsManager.logLoadingDuration(
                "PlayButtonToMainScreen",
                it
            )
        }
        LoaderDurationTimer.getDuration(LoaderMetricEvent.SLIDESHOW_TO_MAIN_SCREEN)?.let {
            evritoAnalyticsManager.logLoadingDuration(
                "SlideShowToMainScreen",
                it
            )
        }
    }

    private fun NavigationAction.logAnalyticsClick() {
        val blockId = analyticsEventInfo?.blockId
        val blockType = analyticsEventInfo?.section
        if (blockId != null && blockType != null) {
            val calculateHash = computeBlockHash(blockId, blockType)
            // The place is 1-based. A block not found in shownBlockIds gives indexOf -1, so place
            // 0.
            val place = shownBlockIds.indexOf(calculateHash) + 1
            analyticsEventInfo?.let {
                evritoAnalyticsManager.logBlockClick(
                    blockType,
                    blockId,
                    it.type,
                    it.extra,
                    place
                )
                AnalyticsLogger2.logBlockClick(blockType, blockId, it.type, it.extra, place)
            }
        }
    }

    private fun startSocialPuzzle(soPuzzle: ProjectEntity?) {
        if (soPuzzle != null) {
            scope.launch {
                // A failed load becomes null and starts nothing.
                feedPuzzleHelper.loadPuzzle(soPuzzle).getOrNull().let { puzzle: NorsaTia? ->
                    if (puzzle != null) {
                        showcaseRouter.startPuzzle(
                            puzzle = puzzle,
                            buttonBackAdState = adInteractor.shouldShowBackAd(puzzle),
                            adMultiplierStrategy = adInteractor.getAdMultiplierStrategy(puzzle),
                            screenType = NavigationScreen.ShowcaseSocialPuzzle
                        )
                    }
                }
            }
        }
    }

    private suspend fun addUniqueBlockPlace(
        block: List<ShowcaseItem>
    ) {
        if (!block.isNullOrEmpty()) {
            block.forEach { item ->
                item.navigationAction.analyticsEventInfo?.let { event ->
                    val calculateHash = computeBlockHash(event.blockId, event.section)
                    // Duplicates are skipped, so each block keeps the place of its first row. The
                    // contains check runs outside the lock, while the add runs inside it.
                    if (!shownBlockIds.contains(calculateHash)) {
                        blockMutex.withLock {
                            shownBlockIds.add(calculateHash)
                        }
                    }
                }
                val feedItemType = item.feedItemType
                if (feedItemType == FeedItemType.SUBSCRIPTION) {
                    // Subscription rows carry no block event, so the enum's hashCode is used as
                    // their key.
                    val typeHash = feedItemType.hashCode()
                    if (!shownBlockIds.contains(typeHash)) {
                        blockMutex.withLock {
                            shownBlockIds.add(typeHash)
                        }
                    }
                }
            }
        }
    }

    /**
     * The key is the hash of "<blockId>_<section name>", for example "12_ShowcasePromo". Two
     * different keys can share a hash and then share a place.
     */
    private fun computeBlockHash(
        blockId: Long,
        blockType: ShowcaseSection
    ) = "${blockId}_${blockType.name}".hashCode()

    override fun onShowcaseEnd() {
        // The fixed key in shownNewPuzzleIds makes the end event fire at most once per presenter.
        if (!shownNewPuzzleIds.contains(946236878)) {
            shownNewPuzzleIds.add(946236878)
            evritoAnalyticsManager.logScrollEvent("ShowcaseNewPuzzles", "ShowcaseEnd")
        }
    }
}
