/*
 * Builds the showcase screen's list of rows, keeps it current and turns taps into navigation and
 * analytics. attachView starts Rx and coroutine subscriptions for gifts, social puzzles,
 * subscriptions and the events icons column. Gift, social, download and subscription-purchase
 * events, as well as loadData, rebuild the list through updateContent. That method clears the
 * record of shown blocks, reads the block orders from ShowcaseManager, turns each block type into
 * rows through buildBlockItems and hands the flat list to the view. While it builds,
 * addUniqueBlockPlace records block hashes in display order, and logAnalyticsClick later reads
 * that order to report the place of a clicked block.
 */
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
import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.gift3.GiftData
import app.showcase.ShowcaseAnniversaryBannerData
import app.showcase.ShowcaseAnniversaryHeaderData
import app.showcase.ShowcaseBlockHeaderData
import app.showcase.ShowcaseBlockHeaderSpaceData
import app.showcase.ShowcaseBlockStyle
import app.showcase.ShowcaseItemData
import app.showcase.ShowcaseItemType
import app.showcase.ShowcaseItemViewData
import app.showcase.ShowcaseLanviTecPlayablePackageData
import app.showcase.ShowcasePromoBlockData
import app.showcase.ShowcaseSectionType
import app.showcase.ShowcaseShowMoreActionData
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseItemMapper
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseView2
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.utils.DurationTracker
import com.rentania.utils.TransitionType
import com.rentania.utils.analytics.PromoSource
import kotlin.collections.sortedBy

/**
 * Presenter for the showcase screen. It builds the flat list of ShowcaseItemData rows from the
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

    /**
     * Alias for the inherited coroutineScope. Every launch in this class runs in it, so anything
     * that cancels that scope also stops the collectors started here.
     */
    private val scope get() = coroutineScope
    /**
     * Created in attachView and cleared in detachView. attachView must run before detachView,
     * because reading an uninitialized lateinit property throws.
     */
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Kept so that detachView can cancel the social-updates collector.
     */
    private var socialPuzzlesJob: Job? = null
    /**
     * Kept so that subscribePromoModelUpdates can tell whether a promo collector is still running,
     * and so that detachView can cancel it.
     */
    private var promoUpdatesJob: Job? = null

    /** The screen the presenter drives; null while no view is attached. */
    private val screen get() = view as? ShowcaseView2

    /**
     * Hashes of blocks in the order they were first met during the last build. Most are
     * computeBlockHash values; subscription rows also add the hashCode of
     * ShowcaseItemType.SUBSCRIPTION. A block's index plus one is the place sent with a click.
     * updateContent empties the list at the start of each rebuild.
     */
    private val shownBlockIds = mutableListOf<Int>()
    /**
     * Guards the clear in updateContent and the adds in addUniqueBlockPlace. Several updateContent
     * coroutines can be building at once.
     */
    private val blockMutex = Mutex()

    /**
     * super.attachView runs first so that screen can resolve the new view. compositeDisposable is
     * created before subscribeOnGifts, which adds to it.
     */
    override fun attachView(view: Any?) {
        super.attachView(view)
        compositeDisposable = CompositeDisposable()
        // The view gets the VIP flag for its initial layout. If the attached view is not a
        // ShowcaseView2, screen is null and every screen call in this class does nothing.
        screen?.initViews(vipAccountStorage.isVipAccount(), false)
        subscribeOnGifts()
        subscribeOnSocialPuzzlesUpdates()
        subscribeSubscriptionUpdates()
        // The events icons column takes its room from the list's width: the grid is counted again.
        compositeDisposable.add(packageSelectorManager.onEventsIconsHolderStateChanged.subscribe { screen?.updateItemsListBy() })
    }

    /**
     * Refreshes the collection title from the current VIP state. Only the NESTED layout mode also
     * updates the static icon visibility from packageSelectorManager.
     */
    override fun onTopBarUpdated() {
        screen?.let { view ->
            view.updateCollectionTitle(vipAccountStorage.isVipAccount())
            if (screenShowMode == PackageLayoutMode.NESTED) {
                view.setStaticLanviTecIconVisibility(packageSelectorManager.needShowStaticLanviTecIcon)
            }
        }
    }

    /**
     * Tears down what attachView and refreshAfterUpdate started before handing off to
     * super.detachView. The Rx subscriptions are cleared, and the social and promo jobs are
     * cancelled.
     */
    override fun detachView() {
        compositeDisposable.clear()
        socialPuzzlesJob?.cancel()
        promoUpdatesJob?.cancel()
        // Nulling the job means the next subscribePromoModelUpdates sees no active collector and
        // starts a new one.
        promoUpdatesJob = null
        super.detachView()
    }

    override fun onScrollEndToRow(
        itemsInRow: Int,
        showcaseItemsVisibility: List<ShowcaseItemViewData>
    ) {
        // The view reports the row width with each call, so the row index is computed from the
        // caller's value rather than the itemsInRow field.
        reportVisibleBlocks(itemsInRow, showcaseItemsVisibility)
    }

    /**
     * Finds the topmost fully visible content row and reports its index once. Rows are kept when
     * visibilityPercent is at least 1.0f and they are neither header spaces nor show-more footers.
     * A list position becomes a row index by integer division by itemsInRow. For example, with
     * itemsInRow 3 and positions 7 and 8, both map to row 2, so "2" is sent. itemsInRow must not
     * be zero, since integer division by zero throws. An empty or fully filtered list sends
     * nothing.
     */
    private fun reportVisibleBlocks(
        itemsInRow: Int,
        showcaseItemsVisibility: List<ShowcaseItemViewData>,
    ) {
        showcaseItemsVisibility
            .filter {
                it.visibilityPercent >= 1.0f &&
                        it.showcaseItemType != ShowcaseItemType.BLOCK_HEADER_SPACE && it.showcaseItemType != ShowcaseItemType.SHOW_MORE_ACTION
            }
            .map { it.visiblePosition / itemsInRow }
            .distinct()
            .firstOrNull()
            ?.let { blockPlace ->
                if (!shownNewPuzzleIds.contains(blockPlace)) {
                    // Nothing here clears this set, so each row index is sent at most once for the
                    // life of this presenter.
                    shownNewPuzzleIds.add(blockPlace)
                    evritoAnalyticsManager.sendPageMostVisible(blockPlace.toString())
                }
            }

    }

    /**
     * onScrolledToEnd also writes a fixed key into this set, so that key shares the same once-only
     * tracking.
     */
    private val shownNewPuzzleIds = mutableSetOf<Int>()

    /**
     * Each gift event triggers a cached refresh through onGiftReceived. The disposable joins
     * compositeDisposable so that detachView ends it.
     */
    private fun subscribeOnGifts() {
        val disposable = packageSelectorManager.onGetGiftSubject.subscribe(
            { onGiftReceived(it) },
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Each call, made from a product tap, launches another collector in scope. Every finished pack
     * download then rebuilds the list. The job is not stored in a field.
     */
    private fun subscribeOnPackageDownloading() {
        scope.launch {
            showcaseManager.packDownloadFinishedSharedFlow.collect { updateContent() }
        }
    }

    /**
     * The job is stored so that detachView can cancel it. Each social update rebuilds the list
     * from cache.
     */
    private fun subscribeOnSocialPuzzlesUpdates() {
        socialPuzzlesJob = scope.launch {
            showcaseManager.puzzlesSocialUpdatedSharedFlow.collect { updateContent() }
        }
    }

    /**
     * Returns early when no view is attached or a promo collector is still active. This keeps at
     * most one promo collector running.
     */
    private fun subscribePromoModelUpdates() {
        if (view == null || (promoUpdatesJob?.isActive == true)) {
            return
        }

        // Each emission of the extended model flow rebuilds the list with cached data.
        promoUpdatesJob = scope.launch {
            showcaseManager.getExtendedLanviTecModelFlow().collect { updateContent() }
        }
    }

    /**
     * Launches two coroutines. The first rebuilds the list on every subscription purchase. The
     * second fetches the updated subscription once and passes it to the view when it is not null.
     */
    private fun subscribeSubscriptionUpdates() {
        scope.launch {
            showcaseManager.getSubscriptionPurchasedPublisher().collect { updateContent() }
        }

        scope.launch {
            showcaseManager.getUpdatedSubscription()?.let { subs ->
                screen?.updateSubscriptionData(subs)
            }
        }
    }

    /**
     * Runs only when packageSelectorManager asks to open the assembled section on the main screen.
     * The 800 ms delay gives the freshly pushed list time to lay out before scrolling. screen is
     * read after the delay, so a view detached in the meantime receives nothing.
     */
    private fun trySmoothScrollToMyCollection() {
        val containCompletedBlock = packageSelectorManager.needOpenAssembledOnMain
        if (containCompletedBlock) {
            scope.launch {
                delay(800)
                screen?.scrollToMyCollectionBlockAfterUpdate()
            }
        }
    }

    /**
     * Обновляет данные блоков растра
     * @param allForceUpdate нужно ли полностью обновлять данные или же можно использовать кэш
     * @param onUpdated вызывается после того, как данные переданы во view
     */
    fun updateContent(allForceUpdate: Boolean = false, onUpdated: () -> Unit = {}) {
        // Everything runs in one coroutine, in this order: clear the shown-block record, build the
        // rows, push them to the view, handle the tutorial or scroll demonstration, then call
        // onUpdated and log transition timings.
        scope.launch {

            blockMutex.withLock {
                // Clearing first means the place order reflects only this build. Clicks that
                // arrive before blocksFromOrder finishes find no hash and log place 0.
                shownBlockIds.clear()
            }

            // Orders arrive unsorted; blocksFromOrder sorts them by their order field.
            val orders = showcaseManager.getBlocksOrderItems()
            // Picks the first BLOCK_TYPE_PUZZLES block whose fetched data is marked anniversary.
            // Each such block is fetched here with the same allForceUpdate, and fetched again
            // later in getPuzzlesBlock.
            val anniversaryBlock = orders.filter { it.type == BlockType.BLOCK_TYPE_PUZZLES }
                .firstNotNullOfOrNull { showcaseManager.getBlockPuzzles(it.id, allForceUpdate)?.takeIf { block -> block.isAnniversary } }

            // The anniversary style applies to every block whenever an anniversary puzzles block
            // exists.
            val showCaseBlockStyle = if (anniversaryBlock != null) ShowcaseBlockStyle.ANNIVERSARY else ShowcaseBlockStyle.DEFAULT

            val blockItems = mutableListOf<ShowcaseItemData>()

            // The preinstalled start flow is used when no block config exists. That path never
            // calls addUniqueBlockPlace, so shownBlockIds stays empty and clicks log place 0.
            if (orders.isEmpty()) {
                blockItems.addAll(getPreinstalledPuzzleStart(showCaseBlockStyle, allForceUpdate))
            } else {
                // Blocks are built one after another in sort order, so the result is a single flat
                // list with each block's rows together.
                blockItems.addAll(blocksFromOrder(orders, showCaseBlockStyle, allForceUpdate))
            }

            // The list reaches the view before any tutorial or demonstration is started on it.
            screen?.updateContent(blockItems)

            // Outside the my-collection tutorial the method runs the callback, logs and returns.
            // Otherwise it shows the tutorial on the relevant block.
            if (!showcaseManager.needShowTutorialMyCollection()) {
                // The scroll demonstration is shown at most once per set flag, because the flag is
                // reset right after the view starts it. It is never shown while the my-collection
                // tutorial is pending.
                if (showcaseManager.needShowScrollDemonstration()) {
                    screen?.startScrollDemonstration()
                    showcaseManager.resetNeedShowScrollDemonstration()
                }
                onUpdated.invoke()
                logMainScreenTransitions()
                return@launch

            }

            // The tutorial branch does not reset its flag here; closeTutorial does that when the
            // view closes the tutorial.
            screen?.showTutorial(BlockType.BLOCK_TYPE_MY_COLLECTION, ShowcaseItemData::class.java)
            onUpdated.invoke()
            logMainScreenTransitions()
        }
    }

    private suspend fun getPreinstalledPuzzleStart(
        showCaseBlockStyle: ShowcaseBlockStyle,
        allForceUpdate: Boolean
    ): List<ShowcaseItemData> {
        // Uses block id 0 and the current itemsInRow field. The start-flow builder reads neither
        // of them.
        return getBlockByType(BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES_START_FLOW, 0, itemsInRow, allForceUpdate, showCaseBlockStyle)
    }

    /**
     * Sorts orders by their order field in ascending order. Kotlin's sortedBy is stable, so equal
     * values keep their config order. For example, a promo with order 2 and a social block with
     * order 1 give the social rows first, and the social hash lands earlier in shownBlockIds.
     */
    private suspend fun blocksFromOrder(
        orders: List<BlocksOrder>,
        showCaseBlockStyle: ShowcaseBlockStyle,
        allForceUpdate: Boolean
    ): List<ShowcaseItemData> {
        val blockItems: MutableList<ShowcaseItemData> = mutableListOf()
        orders.sortedBy { it.order }.forEach { order ->
            val items = getBlockByType(
                order.type,
                order.id,
                itemsInRow,
                allForceUpdate,
                showCaseBlockStyle
            )
            blockItems.addAll(items)
            // Recording comes after each block is appended, so place numbers follow the order in
            // which blocks appear in the list. Empty blocks record nothing and take no place.
            addUniqueBlockPlace(items)
        }
        return blockItems
    }

    private suspend fun getBlockByType(
        type: BlockType,
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        // The when covers every BlockType with no else branch. A new enum value will not compile
        // until it gets a branch here. The id matters only for promo, puzzles and content blocks.
        return when (type) {
            BlockType.BLOCK_TYPE_PROMO -> getPromoBlock(id, forceUpdate)
            BlockType.BLOCK_TYPE_SUBSCRIPTION -> getSubscriptionBlock()
            BlockType.BLOCK_TYPE_SOCIAL -> getSocialPuzzlesBlock(itemsInRow, forceUpdate, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_MY_COLLECTION -> getMyCollectionBlock(itemsInRow, forceUpdate, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_PUZZLES -> getPuzzlesBlock(id, itemsInRow, forceUpdate, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_STARTED -> getStartedPuzzlesBlock(itemsInRow, forceUpdate, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_CONTENT -> getContentBlock(id, itemsInRow, forceUpdate, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES -> getPreinstalledPuzzleBlock(itemsInRow, showCaseBlockStyle)
            BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES_START_FLOW -> getPreinstalledPuzzleBlockStartFlow(showCaseBlockStyle)
        }
    }

    /**
     * Row width in items, set by loadData. Until then it is 0, so every size times itemsInRow
     * count is 0. A block then shows only its header and a footer whose show-more flag is true
     * whenever it has items and a non-empty show-more action.
     */
    private var itemsInRow = 0

    override fun onStartedPuzzleResetClicked(puzzleId: Long) {
        // Only opens the confirmation. The deletion itself happens in
        // onPuzzleProgressDeleteConfirmed.
        showcaseRouter.showPuzzleProgressDeleteConfirmPopup(puzzleId)
    }

    override fun onPuzzleProgressDeleteConfirmed(puzzleId: Long) {
        scope.launch {
            // The started-puzzles block is refetched with force true after the delete. The
            // following cached updateContent then reads data without the removed puzzle.
            showcaseManager.deletePuzzleProgress(puzzleId)
            showcaseManager.getBlockStartedPuzzles(true)
            updateContent()
        }
    }

    override fun updateDownloadElement(progress: Int, packCode: String) {
        scope.launch {
            // A true result from the manager rebuilds the whole list. Otherwise only the row for
            // packCode is refreshed in the view.
            if (showcaseManager.updateDownloadElement(progress, packCode)) {
                updateContent()
            } else {
                screen?.updateDownloadElement(packCode)
            }
        }
    }

    override fun deleteDownloadElement(packCode: String, isDownloaded: Boolean) {
        scope.launch {
            // The rebuild is passed as a callback, so it runs whenever the manager invokes it, and
            // may not run at all.
            showcaseManager.deleteDownloadElement(packCode, isDownloaded) {
                updateContent(allForceUpdate = false)
            }
        }
    }

    override fun addDownloadElement(packCode: String) {
        scope.launch {
            // Rebuilds only when the manager returns a non-null result.
            showcaseManager.addDownloadElement(packCode)?.let {
                updateContent(false)
            }
        }
    }

    override fun onItemLongClicked(navigationAction: ShowcaseNavigationAction) {
        // Only download-failed actions support a long click. Any other action type throws
        // InvalidNavigationActionException to the caller.
        when (navigationAction) {
            is ShowcaseNavigationAction.ShowcaseNavigationActionDownloadFailed -> {
                showcaseRouter.showProductDownloadDeletePopup(navigationAction.productCode)
            }

            else -> {
                throw InvalidNavigationActionException(navigationAction)
            }
        }
    }

    override fun onConfirmProductDownloadDelete(productCode: String) {
        scope.launch {
            // The entry is removed from the failed-download repository, then from the manager's
            // list, and only then does the rebuild run, so the rebuilt list no longer has the row.
            failedDownloadRepository.deleteSuspend(productCode)
            showcaseManager.deleteDownloadFailedElement(productCode)
            updateContent(false)
        }
    }

    override fun closeTutorial() {
        // Resetting the flag makes the next updateContent take the branch without the tutorial.
        showcaseManager.resetNeedShowTutorialMyCollection()
    }

    override fun onItemClicked(
        navigationAction: ShowcaseNavigationAction
    ) {
        // The click is logged with its block place before any navigation, for every action that
        // carries analytics params.
        navigationAction.logAnalyticsClick()
        when (navigationAction) {
            is ShowcaseNavigationAction.ShowcaseNavigationActionDownloadFailed -> {
                // Selecting a failed download changes manager state, and a cached rebuild shows
                // the new state.
                showcaseManager.onDownloadFailedSelected(navigationAction.productCode)
                updateContent(allForceUpdate = false)
            }
            is ShowcaseNavigationAction.ShowcaseNavigationActionProduct -> {
                val analyticsEventInfo = navigationAction.actionAnalyticsParams
                // Only the promo and content sections map to a PromoSource. Any other section
                // throws.
                val type = when (analyticsEventInfo.analyticBlockType) {
                    // Only the promo and content sections produce product actions. This mapping is
                    // what turns them into a PromoSource.
                    ShowcaseSectionType.ShowcasePromo -> PromoSource.SHOWCASE_PROMO
                    ShowcaseSectionType.ShowcaseContent -> PromoSource.SHOWCASE_CONTENT
                    else -> throw IllegalArgumentException("Illegal block type to product navigation")
                }
                showcaseRouter.moveProduct(navigationAction.code, type, analyticsEventInfo.blockId)
                showcaseManager.onProductSelected(navigationAction.code)
                // Starts listening for finished pack downloads so the list refreshes once this
                // product has downloaded.
                subscribeOnPackageDownloading()
            }

            is ShowcaseNavigationAction.ShowcaseNavigationActionLink -> showcaseRouter.moveOther(navigationAction.link)

            is ShowcaseNavigationAction.ShowcaseNavigationActionCategory -> showcaseRouter.moveCategory(navigationAction.id)

            is ShowcaseNavigationAction.ShowcaseNavigationActionSubscription -> showcaseRouter.moveSubscription()

            is ShowcaseNavigationAction.ShowcaseNavigationActionSubscriptionOfferTrial -> showcaseRouter.showSubscriptionOffer(navigationAction.offer)

            is ShowcaseNavigationAction.ShowcaseNavigationActionSubscriptionOfferDiscount -> showcaseRouter.showSubscriptionOffer(navigationAction.offer)

            is ShowcaseNavigationAction.ShowcaseNavigationActionEmpty -> Unit

            is ShowcaseNavigationAction.ShowcaseNavigationActionShop -> showcaseRouter.moveShop()

            is ShowcaseNavigationAction.ShowcaseNavigationActionStarted -> showcaseRouter.moveStartedPuzzles()

            is ShowcaseNavigationAction.ShowcaseNavigationActionSinglePuzzle -> onPuzzleClicked(navigationAction)

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollection -> showcaseRouter.moveMyCollection()

            is ShowcaseNavigationAction.ShowcaseNavigationActionSocial -> showcaseRouter.moveSocialPage()

            is ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia -> startPuzzle(navigationAction.norsaTia, NavigationScreen.Showcase)

            is ShowcaseNavigationAction.ShowcaseNavigationActionSocialPuzzle -> startSocialPuzzle(navigationAction.soPuzzle)

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionSinglePuzzles -> showcaseRouter.moveSinglePuzzlesPackage()

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionStarted -> showcaseRouter.moveStartedPuzzles()

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionAssembled -> showcaseRouter.moveMyCollectionAssembled()

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionCreated -> showcaseRouter.moveMyCollectionCreated()

            is ShowcaseNavigationAction.ShowcaseNavigationActionMyCollectionPackage -> showcaseRouter.moveMyCollectionPackage(navigationAction.id)

            is ShowcaseNavigationAction.ShowcaseNavigationActionBlockSinglePuzzles -> showcaseRouter.moveBlockSinglePuzzles(navigationAction.blockId)
        }
    }

    private fun onPuzzleClicked(action: ShowcaseNavigationAction.ShowcaseNavigationActionSinglePuzzle) {
        scope.launch {
            // A null picture ends the coroutine without starting anything. The item id is passed
            // as a string.
            val puzzle = loadSingleImagePuzzle(action.item.previewUrl, action.item.id.toString()) ?: return@launch
            startPuzzle(puzzle, NavigationScreen.Showcase)
        }
    }

    private fun startPuzzle(puzzle: Puzzle, location: NavigationScreen) {
        scope.launch {
            // Whether to show an ad, and whether to ignore ad timing, are computed per puzzle by
            // AdPolicy at the moment of the tap.
            showcaseRouter.showDifficultySelection(
                norsaTia = puzzle,
                showAd = adInteractor.needShowAd(puzzle),
                ignoreAdTime = adInteractor.needIgnoreAdTime(puzzle),
                location = location
            )
        }
    }

    // Runs after a full content refresh requested by the view.
    private fun refreshAfterUpdate() {
        // The scroll check runs on every loadData completion. The promo subscription starts only
        // after the first full build, and its guard stops it from doubling up on later calls.
        trySmoothScrollToMyCollection()
        subscribePromoModelUpdates()
    }

    override fun loadData(
        itemsInRow: Int
    ) {
        // Stored before updateContent so that every block builder in this pass reads the new
        // width.
        this.itemsInRow = itemsInRow
        // Always a forced rebuild. refreshAfterUpdate runs only after the rows have reached the
        // view.
        updateContent(true) {
            refreshAfterUpdate()
        }
    }

    private fun onGiftReceived(giftData: GiftData) {
        // A gift leads to a cached rebuild, not a forced one.
        updateContent()
    }

    private suspend fun getPromoBlock(
        blockId: Long,
        forceUpdate: Boolean
    ): List<ShowcaseItemData> {
        // A promo block is a single ShowcasePromoBlockData row with no header or footer. A missing
        // block contributes no rows.
        val block = showcaseManager.getBlockPromo(blockId, forceUpdate) ?: return emptyList()
        return listOf(ShowcasePromoBlockData(
            blockId,
            ShowcaseItemMapper.mapPromoBlockItem(
                block.id,
                block.contentItems
            )
        ))
    }

    private suspend fun getPuzzlesBlock(
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        val block = showcaseManager.getBlockPuzzles(id, forceUpdate) ?: return listOf()
        // A preinstalled block gets a mixed layout that ignores itemsInRow and the style. Other
        // blocks use the standard row layout.
        return if (!block.isPreinstalled) {
            getSinglePuzzlesBlock(block, itemsInRow, showCaseBlockStyle)
        } else {
            getSinglePuzzlesWithPreinstalledBlock(block)
        }
    }

    private suspend fun getSinglePuzzlesBlock(
        block: Block<SinglePuzzle>,
        itemsInRow: Int,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        val blockItems: MutableList<ShowcaseItemData> = mutableListOf()
        val isAnniversaryBlock = block.isAnniversary
        // Requested count is rows times width, minus one for anniversary blocks. For example, a
        // size of 2 and an itemsInRow of 3 give 6, or 5 for an anniversary block.
        val itemsCount =
            if (isAnniversaryBlock) block.size * itemsInRow - 1 else block.size * itemsInRow

        // Puzzle ids are sent as strings and matched back by converting puzzleId to Long. An item
        // with no matching info is still mapped, with info set to null.
        val showcase = showcaseManager.getSinglePuzzleInfos(block.contentItems.map { it.id.toString() })

        // Puzzles with unlockType 2 are dropped. In anniversary blocks, puzzles that already have
        // a completed level are dropped too.
        val filterPuzzles =
            showcase.filter { it.unlockType == 2 || (isAnniversaryBlock && it.completeness.isHaveCompletedLevel) }
                .map { it.puzzleId.toLong() }

        // Rows and the show-more decision use the filtered copy. The mapper and the header still
        // receive the original block.
        val modifiedBlock =
            block.copy(contentItems = block.contentItems.filter { !filterPuzzles.contains(it.id) })

        // Both the header and the footer share this action. Only the section type and action label
        // differ between anniversary and regular blocks.
        val navigation = if (isAnniversaryBlock) {
            ShowcaseNavigationAction.ShowcaseNavigationActionBlockSinglePuzzles(
                block.id,
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseAnniversary,
                    blockId = block.id,
                    action = "Anniversary"
                )
            )
        } else {
            ShowcaseNavigationAction.ShowcaseNavigationActionBlockSinglePuzzles(
                block.id,
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseSingleImages,
                    blockId = block.id,
                    action = "SingleImages"
                )
            )
        }

        // An anniversary block gets its own header type, which replaces the
        // ShowcaseBlockHeaderData that buildBlockItems would otherwise add.
        val singlePuzzlesUi = if (isAnniversaryBlock) {
            ShowcaseAnniversaryHeaderData(block.name, navigation)
        } else {
            ShowcaseBlockHeaderData(block.name, block.type, showCaseBlockStyle, navigation)
        }

        blockItems.addAll(
            buildBlockItems(
                block = modifiedBlock,
                contentItemMapper = {
                    val info = showcase.firstOrNull { itInfo ->
                        itInfo.puzzleId.toLong() == it.id
                    }
                    ShowcaseItemMapper.mapSinglePuzzleItem(
                        it,
                        info,
                        block,
                        vipAccountStorage.isVipAccount()
                    )
                },
                showMoreNavigationAction = navigation,
                requestedItemsCount = itemsCount,
                header = singlePuzzlesUi,
                comparator = { first, second ->
                    val one = showcase.firstOrNull { it.puzzleId.toLong() == first.id }
                    val two = showcase.firstOrNull { it.puzzleId.toLong() == second.id }
                    val isNew1 = one?.completeness?.isInProgress != true
                    val isNew2 = two?.completeness?.isInProgress != true
                    when {
                        // Puzzles in progress sort before the rest. sortedWith is stable, so each
                        // group keeps its config order. A puzzle with no info counts as not in
                        // progress.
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

    /**
     * Layout: a header-space row, then the block's single puzzles that have no completed level.
     * Uncompleted preinstalled puzzles are spliced into that list at a position derived from a
     * persisted count. The block has no regular header and no footer row.
     */
    private suspend fun getSinglePuzzlesWithPreinstalledBlock(block: Block<SinglePuzzle>): List<ShowcaseItemData> {
        val blockItems: MutableList<ShowcaseItemData> = mutableListOf()
        val info = showcaseManager.getSinglePuzzleInfos(block.contentItems.map { it.id.toString() })
        // Puzzles whose info shows a completed level are dropped. Puzzles with no info at all are
        // kept.
        val list = block.contentItems.map { vk ->
            val itInfo = info.firstOrNull { it.puzzleId.toLong() == vk.id }
            if (itInfo?.completeness?.isHaveCompletedLevel != true) {
                ShowcaseItemMapper.mapSinglePuzzleItem(
                    vk,
                    itInfo,
                    block,
                    vipAccountStorage.isVipAccount()
                )
            } else {
                null
            }
        }.filterNotNull()
        blockItems.addAll(list)

        val preinstalledPuzzles = showcaseManager.getPreinstalledPuzzles()

        val puzzles = preinstalledPuzzles.filter { !it.completeness.isHaveCompletedLevel }.map {
            ShowcaseItemMapper.mapNorsaTiaForUI(
                it,
                ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia(
                    norsaTia = it,
                    actionAnalyticsParams = ActionAnalyticsParams(
                        ShowcaseSectionType.ShowcaseNewPuzzles,
                        blockId = block.id,
                        action = "SingleImagesStart"
                    )
                )
            )
        }

        // The count is persisted on the first call only, as the size of the single-puzzle list at
        // that time. Later calls reuse the stored value.
        val shownCount = appDataStore.getPreinstalledBackIndex() ?: run {
            val count = list.size
            appDataStore.setPreinstalledBackIndex(count)
            count
        }
        // The insert index is list.size minus the stored count, clamped at 0. Suppose the first
        // call has 5 puzzles: it stores 5 and inserts at 0. Later, 3 puzzles give 0 again, while 7
        // give index 2, which places the preinstalled puzzles after the two newer single puzzles.
        blockItems.addAll(
            (list.size - shownCount).coerceAtLeast(0),
            puzzles
        )

        // Inserted last at index 0, so the header space comes before everything else, preinstalled
        // puzzles included.
        blockItems.add(0, ShowcaseBlockHeaderSpaceData(block.id, block.type))

        return blockItems
    }

    private suspend fun getSocialPuzzlesBlock(
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        // The manager receives the row width as well. The footer's analytics use block id 0, so
        // every click on the social footer hashes to the same block.
        val block = showcaseManager.getBlockSocial(itemsInRow, forceUpdate) ?: return listOf()
        val itemsCount = block.size * itemsInRow
        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.mapSocialItem(it)
            },
            requestedItemsCount = itemsCount,
            showMoreNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionSocial(
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseSocial,
                    blockId = 0,
                    action = "CommunityPuzzlesPage"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getStartedPuzzlesBlock(
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        // Both the rows and the footer carry the block's own id, so clicks on either resolve to
        // the same place.
        val block = showcaseManager.getBlockStartedPuzzles(forceUpdate)
            ?: return listOf()
        val itemsCount = block.size * itemsInRow
        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.mapNorsaTiaForUI(
                    it,
                    ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia(
                        norsaTia = it,
                        actionAnalyticsParams = ActionAnalyticsParams(
                            ShowcaseSectionType.ShowcaseStarted,
                            blockId = block.id,
                            action = "PackPuzzleStart"
                        )
                    )
                )
            },
            requestedItemsCount = itemsCount,
            showMoreNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionStarted(
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseStarted,
                    blockId = block.id,
                    action = "Pack"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getMyCollectionBlock(
        itemsInRow: Int, forceUpdate: Boolean, showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {

        // This fetch is not null-checked, unlike the other block fetches. Whatever block the
        // manager returns is laid out.
        val block = showcaseManager.getBlockMyCollection(itemsInRow, forceUpdate)
        val itemsCount = block.size * itemsInRow

        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.mapMyCollectionItem(it)
            },
            requestedItemsCount = itemsCount,
            showMoreNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionMyCollection(
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseMyCollection,
                    blockId = block.id,
                    action = "MyCollection"
                )
            ),
            showCaseBlockStyle = showCaseBlockStyle
        )

    }

    private suspend fun getContentBlock(
        id: Long,
        itemsInRow: Int,
        forceUpdate: Boolean,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        val blockItems = mutableListOf<ShowcaseItemData>()
        val block = showcaseManager.getBlockContent(id, forceUpdate)
            ?: return listOf()

        // The block's action string picks the footer action. "none" gives an empty action, so the
        // footer never offers more. "category" with a category id opens that category. Any other
        // value opens the shop.
        val navigationAction = when {
            block.action == "none" -> ShowcaseNavigationAction.ShowcaseNavigationActionEmpty()
            block.action == "category" && block.categoryId != null -> {
                ShowcaseNavigationAction.ShowcaseNavigationActionCategory(
                    block.categoryId,
                    ActionAnalyticsParams(
                        ShowcaseSectionType.ShowcaseContent,
                        blockId = block.id,
                        action = "Category"
                    )
                )
            }
            else -> {
                ShowcaseNavigationAction.ShowcaseNavigationActionShop(
                    ActionAnalyticsParams(
                        ShowcaseSectionType.ShowcaseContent,
                        blockId = block.id,
                        action = "Shop"
                    )
                )
            }
        }
        val itemsCount = block.size * itemsInRow

        // Items are sorted by their order field before the requested count is taken, so the lowest
        // orders are the ones shown.
        blockItems.addAll(
            buildBlockItems(
                block = block,
                contentItemMapper = {
                    ShowcaseItemMapper.mapContentBlockItem(it,
                        createNavigationAction(it),
                        vipAccountStorage.isVipAccount())
                },
                requestedItemsCount = itemsCount,
                showMoreNavigationAction = navigationAction,
                comparator = { first, second ->
                    first.order.compareTo(second.order)
                },
                showCaseBlockStyle = showCaseBlockStyle
            )
        )

        // The playable package row goes in at index 1, directly after the header row and ahead of
        // any banner or items. Nothing is added when the manager returns no package.
        if (block.isLanviTecPlayablePackage) {
            val puzzle = showcaseManager.getLanviTecPlayablePackage()
            if (puzzle != null) {
                blockItems.add(
                    1,
                    ShowcaseLanviTecPlayablePackageData(
                        name = puzzle.name,
                        imageUrl = puzzle.bigIconUrl,
                        navigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionProduct(
                            puzzle.id.toLong(),
                            puzzle.code,
                            ActionAnalyticsParams(
                                ShowcaseSectionType.ShowcaseContent,
                                blockId = block.id,
                                action = "Pack"
                            )
                        )
                    )
                )
            }
        }

        return blockItems
    }

    /**
     * A category takes priority over a product. An item with neither opens the shop. Each action
     * carries the item's own blockId.
     */
    private fun createNavigationAction(item: ContentItemFull): ShowcaseNavigationAction =
        if (item.category != null) {
            ShowcaseNavigationAction.ShowcaseNavigationActionCategory(
                item.category.id.toLong(),
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseContent,
                    blockId = item.blockId,
                    action = "Category"
                )
            )
        } else if (item.product != null) {
            ShowcaseNavigationAction.ShowcaseNavigationActionProduct(
                item.product.id.toLong(),
                item.product.code,
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseContent,
                    blockId = item.blockId,
                    action = "Pack"
                )
            )
        } else {
            ShowcaseNavigationAction.ShowcaseNavigationActionShop(
                ActionAnalyticsParams(
                    ShowcaseSectionType.ShowcaseContent,
                    blockId = item.blockId,
                    action = "Shop"
                )
            )
        }

    private suspend fun getPreinstalledPuzzleBlock(
        itemsInRow: Int,
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        // The show-more action below is empty, so this block's footer never offers more, whatever
        // its size.
        val block = showcaseManager.getBlockPreinstalledSinglePuzzles()
        val id = block.id

        return buildBlockItems(
            block = block,
            contentItemMapper = {
                ShowcaseItemMapper.mapNorsaTiaForUI(
                    it,
                    ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia(
                        norsaTia = it,
                        actionAnalyticsParams = ActionAnalyticsParams(
                            ShowcaseSectionType.ShowcaseSingleImages,
                            blockId = id,
                            action = "SingleImagesStart"
                        )
                    )
                )
            },
            requestedItemsCount = block.size * itemsInRow,
            showMoreNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionEmpty(),
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getPreinstalledPuzzleBlockStartFlow(
        showCaseBlockStyle: ShowcaseBlockStyle
    ): List<ShowcaseItemData> {
        val block = showcaseManager.getBlockPreinstalledSinglePuzzles()
        val id = block.id
        // Popular preinstalled puzzles come first, then the block's own items. Any puzzle that has
        // a completed level is removed from both sources.
        val blockItems = showcaseManager.getPopularPreinstalledPuzzlesFromInternalPackages()
        val allItems = (blockItems + block.contentItems)
            .filter { !it.completeness.isHaveCompletedLevel }

        // The copy keeps the original block's id, name and flags, with only the item list
        // replaced.
        val block2 = block.copy(
            contentItems = allItems
        )

        // requestedItemsCount equals the item count, and the action is empty, so every remaining
        // puzzle is shown and the footer never offers more. The header-space row takes the place
        // of the standard header.
        return buildBlockItems(
            block = block2,
            contentItemMapper = {
                ShowcaseItemMapper.mapNorsaTiaForUI(
                    it,
                    ShowcaseNavigationAction.ShowcaseNavigationActionNorsaTia(
                        norsaTia = it,
                        actionAnalyticsParams = ActionAnalyticsParams(
                            ShowcaseSectionType.ShowcaseNewPuzzles,
                            blockId = id,
                            action = "SingleImagesStart"
                        )
                    )
                )
            },
            requestedItemsCount = allItems.size,
            header = ShowcaseBlockHeaderSpaceData(id, block.type),
            showMoreNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionEmpty(),
            comparator = { first, second ->
                val isNew1 = !first.completeness.isInProgress
                val isNew2 = !second.completeness.isInProgress
                when {
                    // Puzzles in progress come first. The stable sort keeps the popular-then-block
                    // order inside each group.
                    !isNew1 && isNew2 -> { -1 }
                    isNew1 && !isNew2 -> { 1 }
                    else -> { 0 }
                }
            },
            showCaseBlockStyle = showCaseBlockStyle
        )
    }

    private suspend fun getSubscriptionBlock(): List<ShowcaseItemData> {
        // The manager decides: a non-null result becomes the only row of this block, and null
        // means no rows.
        val shouldShowSubscriptions = showcaseManager.getSubscriptionBlock()
        if (shouldShowSubscriptions != null) {
            return listOf(shouldShowSubscriptions)
        }
        return emptyList()
    }

    /**
     * Layout of one block: the header (the given one or a ShowcaseBlockHeaderData), an
     * anniversary banner when present, up to requestedItemsCount items, then a footer row. Null
     * or empty items produce no rows at all.
     */
    private fun <T> buildBlockItems(
        block: Block<T>,
        contentItemMapper: (T) -> ShowcaseItemData,
        headerNavigationAction: ShowcaseNavigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionEmpty(),
        showMoreNavigationAction: ShowcaseNavigationAction,
        requestedItemsCount: Int,
        header: ShowcaseItemData? = null,
        comparator: Comparator<T>? = null,
        showCaseBlockStyle: ShowcaseBlockStyle
    ) : List<ShowcaseItemData> {
        // Sorting, when a comparator is given, happens before the cut, so the comparator's top
        // items are the ones shown. Take with a negative requestedItemsCount throws
        // IllegalArgumentException.
        val blockItems = mutableListOf<ShowcaseItemData>()
        val items = block.contentItems
        if (!items.isNullOrEmpty()) {
            // headerNavigationAction is used only when no header is supplied. No caller here
            // passes one, so the default header carries an empty action.
            blockItems.add(header ?: ShowcaseBlockHeaderData(block.name, block.type, showCaseBlockStyle, headerNavigationAction))
            if (block.isAnniversary) {
                block.bannerUrl?.let { text ->
                    blockItems.add(ShowcaseAnniversaryBannerData(block.id, text))
                }
            }
            val size = items.size
            blockItems.addAll(
                ((comparator?.let { items.sortedWith(it) } ?: items).take(
                    size.coerceAtMost(requestedItemsCount)
                )).map { contentItemMapper(it) }
            )
            // Show-more is flagged only when more items exist than are shown and the action is not
            // empty. For example, 10 items with 6 requested and a shop action give true, while 4
            // items give false. The footer row itself is always added whenever the block has
            // items.
            val hasShowMoreAction = size > requestedItemsCount &&
                    showMoreNavigationAction !is ShowcaseNavigationAction.ShowcaseNavigationActionEmpty
            blockItems.add(
                ShowcaseShowMoreActionData(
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
        // Each tracked transition is sent only when stopAndGet returns a duration. This runs after
        // every updateContent, on both branches.
        DurationTracker.stopAndGet(TransitionType.PLAY_BUTTON_TO_MAIN_SCREEN)?.let {
            evritoAnalyticsManager.sendLoadingGameEvent(
                "PlayButtonToMainScreen",
                it
            )
        }
        DurationTracker.stopAndGet(TransitionType.SLIDESHOW_TO_MAIN_SCREEN)?.let {
            evritoAnalyticsManager.sendLoadingGameEvent(
                "SlideShowToMainScreen",
                it
            )
        }
    }

    /**
     * The place is the block hash's index in shownBlockIds plus one, so it is 1-based. For
     * example, with [h1, h2, h3] a click on h2 gives 2. A block not recorded in the last build
     * gives indexOf -1, which becomes place 0. Actions without both a block id and a section type
     * send nothing.
     */
    private fun ShowcaseNavigationAction.logAnalyticsClick() {
        val blockId = actionAnalyticsParams?.blockId
        val blockType = actionAnalyticsParams?.analyticBlockType
        if (blockId != null && blockType != null) {
            val calculateHash = computeBlockHash(blockId, blockType)
            val place = shownBlockIds.indexOf(calculateHash) + 1
            actionAnalyticsParams?.let {
                evritoAnalyticsManager.sendEventBlockPressed(
                    blockType,
                    blockId,
                    it.action,
                    it.link,
                    place
                )
            }
        }
    }

    private fun startSocialPuzzle(soPuzzle: SoPuzzle?) {
        if (soPuzzle != null) {
            // A failed lookup becomes null through getOrNull, and nothing is started in that case.
            scope.launch {
                feedPuzzleHelper.getOrCreateSocialPuzzle(soPuzzle).getOrNull().let { puzzle: Puzzle? ->
                    if (puzzle != null) {
                        startPuzzle(puzzle, NavigationScreen.ShowcaseSocialPuzzle)
                    }
                }
            }
        }
    }

    /**
     * Walks every row of one block and appends each new hash once, so a block's place is fixed by
     * its first row that carries analytics params. Subscription rows are also keyed by their item
     * type's hashCode. An empty list records nothing.
     */
    private suspend fun addUniqueBlockPlace(
        block: List<ShowcaseItemData>
    ) {
        if (!block.isNullOrEmpty()) {
            block.forEach { item ->
                item.navigationAction.actionAnalyticsParams?.let { event ->
                    val calculateHash = computeBlockHash(event.blockId, event.analyticBlockType)
                    if (!shownBlockIds.contains(calculateHash)) {
                        blockMutex.withLock {
                            shownBlockIds.add(calculateHash)
                        }
                    }
                }
                val feedItemType = item.type()
                if (feedItemType == ShowcaseItemType.SUBSCRIPTION) {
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
     * Hashes the string made of the block id, an underscore and the section type name, for example
     * "12_ShowcasePromo". As an Int hash, two different pairs can produce the same value.
     */
    private fun computeBlockHash(
        blockId: Long,
        blockType: ShowcaseSectionType
    ) = "${blockId}_${blockType.name}".hashCode()

    /**
     * Sends "ShowcaseEnd" at most once for the life of this presenter. The fixed key lives in the
     * same set as the row indexes from reportVisibleBlocks.
     */
    override fun onScrolledToEnd() {
        if (!shownNewPuzzleIds.contains(946236878)) {
            shownNewPuzzleIds.add(946236878)
            evritoAnalyticsManager.sendPageMostVisible("ShowcaseEnd")
        }
    }
}
