/*
 * Serves as the showcase's state holder and facade. It reads puzzles, packs and blocks from the
 * data provider, calls the remote API to sync the account and download single puzzles, and caches
 * blocks per block id plus the current showcase, started and social blocks. The showcase list is
 * never edited in place: each row change goes through updateElements, which copies the list and
 * replaces showcaseElements, and does nothing while showcaseElements is null. Pack downloads feed
 * in through the progress publisher, which adds, updates or removes a download row placed after
 * the leading rows. Social content starts as placeholders and is replaced by syncSocialPuzzles,
 * which then emits on observeSocialSync.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.showcase.DownloadSinglePuzzleException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ShowcaseManagerImpl(
    private val appScope: CoroutineScope,
    val dataProvider: PuzzleRepository,
    private val dataController: DataController,
    val vipAccountStorage: Router2,
    private val subscribeManager: SubscribeManager,
    private val subscriptionInteractor: ProductRepository,
    private val evritoApi: RemoteApi,
    private val coinsManager: CoinsManager,
    val basePackagesInteractor: ProductSource,
    val userPhotoManager: UserPhotoManager,
    val packageElementsFactory: PageItemFactory,
    private val evritoAnalyticsManager: AnalyticsManager,
    val packDownloadProgressPublisher: PackDownloadProgressPublisher,
    private val tutorialInteractor: TutorialInteractor,
    private val billingSystem: BillingSystem,
    private val downloadManager: DownloadManager,
    val failedDownloadRepository: CodeRepository,
    private val subscriptionOfferManager: SnapshotStore,
    private val lanviTec: LanviTec,
    val marketController: MarketController,
    private val deviceHelper: DeviceHelper,
    private val adsMediation: AdsMediation,
    val updateProductPictures: ProductPicturesUseCase
):  ShowcaseManager {

    /**
     * Cached started-puzzles block, returned when no refresh is forced; each forced refresh
     * overwrites it, even with null.
     */
    private var startedBlock: BlockWithItems<NorsaTia>? = null
    /**
     * The list that every row finder and editor reads; while it is null, finders return null and
     * edits are skipped.
     */
    private var showcaseElements: BlockWithItems<ListItem>? = null
    /**
     * Social block; it holds placeholder elements until syncSocialPuzzles replaces its items with
     * real puzzles.
     */
    private var socialBlock: BlockWithItems<SocialPuzzleElement>? = null
    /**
     * Codes being watched: added by subscribeToProductDownload, removed when a finished event for
     * that code arrives, and scanned by hasActiveDownloads; the concurrent key set allows removal
     * from the stream callback while other code iterates.
     */
    private var pendingProductCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Set on the first subscribeToProductDownload call so the pack state stream gets only one
     * subscriber.
     */
    private var isSubscribedToPackStream = false
    private val downloadEvents = EventFlow<PackEventFinished>()
    /**
     * Receives true each time syncSocialPuzzles finishes rebuilding the social items.
     */
    private val socialSyncFlow = EventFlow<Boolean>(0)

    /**
     * Re-entrancy guard for updateDownloadElement: a call that arrives while another is suspended
     * inside it returns false without touching the list.
     */
    private var isUpdatingDownload = false

    /**
     * Per-block caches are filled only on forced loads; a non-forced read returns the last stored
     * block, or null if that block id was never force-loaded.
     */
    private val puzzlesByBlockId: HashMap<Long, BlockWithItems<BlockItem>> = hashMapOf()
    private val promoByBlockId: HashMap<Long, BlockWithItems<BannerBlock>> = hashMapOf()
    private val contentByBlockId: HashMap<Long, BlockWithItems<ItemModel>> = hashMapOf()


    override fun stopTutorial() {
        return tutorialInteractor.setActive(false)
    }

    override suspend fun getLanviTecPlayablePackage(): Product2? {
        // A saved action id takes priority over the current model: its pack is loaded only when
        // the data provider does not already have it, otherwise null, and the model path is never
        // reached.
        val actionPackId = lanviTec.getSavedActionId()
        if (actionPackId != null) {
            if (dataProvider.fetchPack(actionPackId) == null) {
                return basePackagesInteractor.loadPack(actionPackId)
            }
            return null
        }



        val model = lanviTec.getCurrentModel()
        // An empty model offers nothing.
        if(model.isEmpty()) return null
        val permission = model.getActionPayload()?.getStartCondition()?.getPermission()
        val lanviTecAvailable = (permission == null) || ConnectivityUtils.isPermissionGranted(permission)
        // The promo pack is offered only while its start condition is unmet (the partner is not
        // yet available); without a start condition nothing is offered.
        if (lanviTecAvailable) return null
        val packCode = model.getLanviTecContent()
            ?.getPromoArchive()?.getPackagePlayables()?.getPackCode() ?: return null
        // A pack that is already local is not offered again.
        if (dataProvider.fetchPack(packCode) != null) return null
        return basePackagesInteractor.loadPack(packCode)
    }

    override fun isTutorialActive(): Boolean {
        return tutorialInteractor.isActive()
    }

    override suspend fun getBlockContent(
        requestBlockId: Long,
        forceUpdate: Boolean
    ): BlockWithItems<ItemModel>? {
        // Non-forced calls read only the cache; a forced fetch that returns null yields null but
        // leaves the old cache entry in place.
        val ff: BlockWithItems<ItemModel>? = if (forceUpdate.not()) {
            contentByBlockId[requestBlockId]
        } else {
            dataProvider.fetchBlockDetail(requestBlockId)
                ?.also { data -> contentByBlockId[requestBlockId] = data }
        }

        if (ff == null) return null

        // Typed items are always kept; untyped items stand for products and stay only while their
        // pack is unpurchased, so an untyped item with no product is dropped. With items (typed,
        // unpurchased pack, purchased pack), two remain.
        val filteredItems = ff.contentItems.filter { item ->
            if (item.type == null) {
                item.product?.run { dataProvider.isPackPurchased(code).not() } ?: false
            } else {
                true
            }
        }
        // A new block is returned and the cached one stays unfiltered, so each call filters again
        // against the current purchase state.
        return BlockWithItems(
            name = ff.name,
            id = ff.id,
            size = ff.size,
            contentItems = filteredItems,
            action = ff.action,
            type = ff.type,
            subtitle = ff.subtitle,
            metadata = ff.metadata,
        )
    }

    override suspend fun loadShowcaseElements(itemsInRow: Int, forceUpdate: Boolean): BlockWithItems<ListItem>? {
        // Moves the work to the Default dispatcher and hands this manager to
        // loadShowcaseElementsOf.
        return withContext(Dispatchers.Default) {
            loadShowcaseElementsOf(forceUpdate, this@ShowcaseManagerImpl, itemsInRow)
        }
    }

    override suspend fun getSubscriptionBlock(): ShowcaseSubscriptionData? {
        return withContext(Dispatchers.Default) {
            // Non-VIP users get a subscription entry with the trial flag false; VIP users get
            // null.
            if (vipAccountStorage.isVip().not()) {
                ShowcaseSubscriptionData(
                    isFreeTrialAvailable = false,
                    navigationAction = NavigationAction.Subscription()
                )
            } else null
        }
    }

    override suspend fun getSubscriptionInfo(): Flow<out PurchasedItem>? {
        return subscriptionInteractor.observeStatus()
    }

    override fun removeDownloadElementByCode(productCode: String) {
        val rq = findDownloadElement(productCode)
        if(rq != null) {
            removeElement(rq)
        }
    }

    override fun isTutorialAvailable(): Boolean {
        return tutorialInteractor.isAvailable() && tutorialInteractor.isEnabled()
    }

    override fun observeDownloadEvents(): Flow<PackEventFinished> {
        return this.downloadEvents
    }

    override suspend fun updateAccountSinglePuzzles() {
        // HTTP and checked errors become a failure; other runtime exceptions propagate
        val response = try {
            Result.success(evritoApi.getSettings().getPagedItems(1000, 0))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // On failure it returns quietly and leaves the stored items unchanged.
        if (response.isFailure) return
        val singlePuzzles = response.getOrThrow()
        // A response that fails its own validity check is dropped in the same way, with nothing
        // saved.
        if (singlePuzzles.isValid().not()) return
        val items = ProductPictureMapper.toSectionModels(singlePuzzles.images, singlePuzzles.staticServer)
        dataController.saveItemList(items)
    }

    override suspend fun getSinglePuzzle(puzzleId: Long): BlockItem? {
        return dataProvider.loadPuzzle(puzzleId)
    }

    override suspend fun sync() {
        // Returns as soon as the job is launched; the two updates then run in order inside
        // appScope, and a runtime exception thrown by the first one stops the second.
        appScope.launch {
            updateAccountSinglePuzzles()
            updateProductPictures()
        }
    }

    override suspend fun getBlockPreinstalledSinglePuzzles(): BlockWithItems<NorsaTia> {
        val puzzles = dataProvider.fetchPuzzleList()
        // A synthetic block with id 0, whose size is the number of puzzles fetched.
        return BlockWithItems(
            name = dataProvider.getSessionToken(),
            id = 0L,
            size = puzzles.size,
            contentItems = puzzles,
            action = "",
            type = BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES,
        )
    }

    override suspend fun checkSyncRequired(): Boolean {
        return dataProvider.isSyncNeeded()
    }

    override suspend fun getPuzzlesByIds(puzzleIds: List<String>): List<NorsaTia> {
        return dataProvider.fetchPuzzlesByIds(puzzleIds)
    }

    override suspend fun deletePuzzleProgress(puzzleId: Long) {
        withContext(Dispatchers.Default) {
            dataProvider.removePuzzle(puzzleId)
        }
    }

    override suspend fun getPurchasedPuzzles(): List<NorsaTia> {
        return dataProvider.fetchUnlockedPuzzles()
    }

    override fun observeSocialSync(): Flow<Boolean> {
        return this.socialSyncFlow
    }

    override suspend  fun getLanviTecBanner(): Flow<out ActionModel>? {
        return lanviTec.getModelFlowable()
    }

    override suspend fun getDownloadPackage(packCode: String): PuzzleListItem2? {
        val qq = findPackElement(packCode)
        // Reuses an existing pack row; otherwise it builds and inserts one, which can be null when
        // the pack cannot be loaded or is rejected by isOtherEvent.
        return qq ?: createAndAddDownloadElement(packCode)
    }

    /**
     * The stream callback is not a coroutine, so the emit is launched on appScope. Only the first
     * call registers a subscriber on the stream.
     */
    override fun subscribeToProductDownload(productCode: String) {
        // The code is recorded even when the stream is already subscribed, so later calls only
        // widen the set of watched codes.
        pendingProductCodes.add(productCode)
        if (isSubscribedToPackStream) return
        isSubscribedToPackStream = true
        // Only PackEventFinished is acted on; other event types are ignored.
        packDownloadProgressPublisher.getPackStateStream().subscribe { event ->
            when (event) {
                is PackEventFinished -> {
                    appScope.launch { downloadEvents.emit(event) }
                    // The code leaves the pending set right after the emit is launched, possibly
                    // before collectors receive the event.
                    pendingProductCodes.remove(event.packCode)
                }
                else -> {}
            }
        }
    }

    override suspend fun downloadSinglePuzzleBySubscription(singlePuzzleId: Long): Result<BlockItem> {
        val response = try {
            Result.success(evritoApi.getSettings().getImage(singlePuzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // On failure exceptionOrNull is non-null, so the original exception is passed on.
        if (response.isFailure) return Result.failure(response.exceptionOrNull()!!)
        val piResponse = response.getOrThrow()
        if (piResponse.isValid().not()) {
            // An invalid response becomes DownloadSinglePuzzleException with the server's error
            // code, or 0 when no error object is present.
            return Result.failure(DownloadSinglePuzzleException(piResponse.getError()?.code ?: 0))
        }
        val image = ProductPictureMapper.toSectionModel(piResponse.installedImage, piResponse.staticServer)
        // The image is stored locally before the result is returned.
        dataController.saveItem(image)
        return Result.success(image.toBlockItem())
    }

    override fun hasActiveDownloads(): Boolean {
        // Returns true once any pending code is queued in the download manager or already stored;
        // after that the short-circuit skips further manager calls. An empty set gives false.
        var hasActiveLoading = false
        pendingProductCodes.forEach { code ->
            val hasDownload = hasActiveLoading || downloadManager.hasProduct(code) || downloadManager.isStored(code)
            if (hasDownload) hasActiveLoading = true
        }
        return hasActiveLoading
    }

    override fun subscribeOnPackDownloadingChanges() {
        appScope.launch {
            // The collector runs for as long as appScope lives, and each call launches one more
            // collector.
            packDownloadProgressPublisher.getPackStates().collect(PackStateCollector(this@ShowcaseManagerImpl))
        }
    }

    override fun downloadProduct(productCode: String) {
        // Downloads go through the purchase flow with the FREE purchase method.
        val request = ProductRequests.create(productCode, Billing.PurchaseMethod.FREE)
        downloadManager.purchase(billingSystem, request)
    }

    override fun pauseTutorial() {
        tutorialInteractor.setPaused(true)
    }

    override suspend fun updateDownloadElement(progress: Int, packCode: String): Boolean {
        // Returns true only when a new row was created. For example, progress 40 on a pack with no
        // row creates the row and returns true; a later 55 updates that row and returns false.
        if (showcaseElements == null) return false
        if (isUpdatingDownload) return false
        // The guard must be cleared on every exit, so each branch resets it and the catch clears
        // it before rethrowing; otherwise one failure would block all later updates.
        isUpdatingDownload = true

        val existing = findPackElement(packCode)
        when {
            existing != null -> {
                existing.setSelectedIndex(progress)
                isUpdatingDownload = false
                return false
            }
            // Zero or negative progress never creates a row.
            progress <= 0 -> {
                isUpdatingDownload = false
                return false
            }
            else -> {
                val created = try {
                    createAndAddDownloadElement(packCode)
                } catch (e: Throwable) {
                    isUpdatingDownload = false
                    throw e
                }
                val updated = created?.apply { setSelectedIndex(progress) } != null
                isUpdatingDownload = false
                return updated
            }
        }
    }

    override suspend fun getUpdatedSubscription(): ShowcaseSubscriptionData? {
        val response = try {
            Result.success(subscriptionInteractor.getOffers())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed request and an empty offer list both yield null, so no subscription block is
        // shown.
        if (response.isFailure) return null
        val offers = response.getOrThrow()
        if (offers.isEmpty()) return null
        // A free trial is detected only by the exact offer id "freetrial".
        val hasFreeTrial = offers.any {
            it.offerId == "freetrial"
        }
        return ShowcaseSubscriptionData(
            isFreeTrialAvailable = hasFreeTrial,
            navigationAction = NavigationAction.Subscription()
        )
    }

    override suspend fun getSinglePuzzleBlocks(): List<BlockOrder> {
        return dataProvider.fetchNotices()
    }

    override suspend fun fetchSocialBlock(
        itemsInRow: Int,
        forceUpdate: Boolean
    ): BlockWithItems<SocialPuzzleElement>? {
        // The cache is used only when no refresh is forced and it holds at least one item; a null
        // or empty block triggers a reload.
        val shouldNotUseCache =
            forceUpdate || socialBlock?.contentItems.isNullOrEmpty()
        if (shouldNotUseCache.not())
            return socialBlock

        return loadBlockSocial(itemsInRow, forceUpdate)
    }

    override suspend fun getBlockStartedPuzzles(forceUpdate: Boolean): BlockWithItems<NorsaTia>? {
        // A cached block is returned only when no refresh is forced; a null cache falls through to
        // a load.
        startedBlock?.takeIf { forceUpdate.not() }?.run {
            return this
        }

        val items = dataProvider.fetchCompletedPuzzles()
        val block = dataProvider.requestPuzzleAction(
            actionId = 0,
            type = BlockType.BLOCK_TYPE_STARTED
        )

        // A missing block descriptor sets startedBlock to null and clears the cache.
        startedBlock = block?.let {
            BlockWithItems(
                name = dataProvider.getHost(),
                id = it.id,
                size = it.size,
                contentItems = items,
                action = "show_more_action_started",
                type = it.type,
            )
        }
        return startedBlock
    }

    override suspend fun getBlockPromo(
        blockId: Long,
        forceUpdate: Boolean
    ): BlockWithItems<BannerBlock>? {
        // Non-forced calls never fetch and may return null for a block that was never loaded.
        if (forceUpdate.not()) {
            return promoByBlockId[blockId]
        }

        // A missing block returns null and keeps any earlier cache entry.
        val block = dataProvider.fetchNorsaTia(blockId) ?: return null

        // The cache keeps only the items that fit the block size; the caller gets the full block
        promoByBlockId[blockId] = block.copy(
            contentItems = block.contentItems.take(minOf(block.size, block.contentItems.size))
        )

        return block
    }

    override suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): Result<BlockItem> {
        val response = try {
            Result.success(evritoApi.getSettings().getSinglePuzzle(singlePuzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (response.isFailure) {
            return Result.failure(response.exceptionOrNull()!!)
        }
        val dataResponse = response.getOrThrow()
        if (dataResponse.isValid().not()) {
            return Result.failure(
                DownloadSinglePuzzleException(
                    dataResponse.getError()?.code ?: 0
                )
            )
        }
        val item = ProductPictureMapper.toSectionModel(dataResponse.installedImage, dataResponse.staticServer)
        dataController.saveItem(item)

        // The block lookup may return null, and that null is passed on in the analytics data.
        val blockId = dataController.getPuzzleBlock(singlePuzzleId)?.blockId
        evritoAnalyticsManager.sendSingleImage(
            singlePuzzleId.toString(),
            SingleImageDownloadAnalyticsData(
                rewardReason = RewardReason.FREE,
                blockId = blockId
            )
        )
        return Result.success(item.toBlockItem())
    }

    override suspend fun deleteDownloadElement(
        packCode: String,
        isDownloaded: Boolean,
        onUpdated: () -> Unit
    ) {
        // Nothing happens before the showcase has been loaded.
        if (showcaseElements == null) return

        // When no pack row exists, remove gets null and the list contents stay the same.
        findPackElement(packCode).also { removeElement(it) }

        val packageInfo = dataProvider.fetchPack(packCode)
        when {
            // A pack the provider does not know is treated as a failed download. A known pack that
            // is not downloaded matches no branch, so it gets no new row.
            packageInfo == null -> updatePackageDownloadFailed(packCode, onUpdated)
            isDownloaded -> {
                // Event packs of this kind are not reinserted, and onUpdated is not called.
                if (packageInfo is SpecialNorsaTia && packageInfo.isEventType19) return

                val element = packageElementsFactory.createPackItem(packageInfo)
                val index = calculateDownloadElementIndex()
                insertElementAt(element, index)
                onUpdated()
            }
        }
    }

    override suspend fun getBlockPuzzles(blockId: Long, forceUpdate: Boolean): BlockWithItems<BlockItem>? {
        return if (forceUpdate.not()) {
            puzzlesByBlockId[blockId]
        } else {
            dataProvider.fetchPuzzleDetail(blockId)
                ?.also { data -> puzzlesByBlockId[blockId] = data }
        }
    }

    override suspend fun downloadSinglePuzzleByCoins(norsaTia: NorsaTia): Result<SinglePuzzleDownloadResult> {
        // A non-numeric puzzleId throws NumberFormatException here, before the request and outside
        // the try.
        val puzzleId = norsaTia.puzzleId.toLong()
        val response = try {
            Result.success(evritoApi.getSettings().getSinglePuzzleData(puzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (response.isFailure) {
            return Result.failure(response.exceptionOrNull()!!)
        }
        val dataResponse = response.getOrThrow()
        if (dataResponse.isValid().not()) {
            return Result.failure(
                DownloadSinglePuzzleException(
                    dataResponse.getError()?.code ?: 0
                )
            )
        }
        val entry = ProductPictureMapper.toSectionModel(dataResponse.installedImage, dataResponse.staticServer)
        dataController.saveItem(entry)
        // The coin balance is taken from the server's values, not computed locally.
        coinsManager.updateCoins(
            newBalance = dataResponse.getCoins(),
            spent = dataResponse.getCoinsSpent()
        )
        dataProvider.unlockPuzzle(norsaTia, 2)

        // The block lookup runs after the item has been saved; a null block id is sent as null.
        val blockId = dataController.getPuzzleBlock(puzzleId)?.blockId
        evritoAnalyticsManager.sendSingleImage(
            puzzleId = norsaTia.puzzleId,
            data = SingleImageDownloadAnalyticsData(
                rewardReason = RewardReason.COINS,
                spentCoinsAmount = dataResponse.getCoinsSpent(),
                blockId = blockId
            )
        )
        return Result.success(
            SinglePuzzleDownloadResult(
                puzzleItem = entry.toBlockItem(),
                coinsBalance = dataResponse.getCoins(),
                coinsSpent = dataResponse.getCoinsSpent()
            )
        )

    }

    private fun removeElement(element: ListItem?) {
        // Even when the element is null or absent, the block is still rebuilt, with identical
        // items.
        updateElements { items ->
            items.remove(element)
        }
    }

    private fun insertElementAt(element: ListItem, index: Int) {
        // The index must be between 0 and the current size, or add throws
        // IndexOutOfBoundsException; for example, index 3 on a two-item list.
        updateElements { items ->
            items.add(index, element)
        }
    }

    // Rebuilds the showcase block with the edited item list; optional block fields fall back to their defaults
    private fun updateElements(action: (MutableList<ListItem>) -> Unit) {
        val current = showcaseElements ?: return
        val items = current.contentItems.toMutableList()
        action(items)
        showcaseElements = BlockWithItems(
            name = current.name,
            id = current.id,
            size = current.size,
            contentItems = items.toList(),
            action = current.action,
            type = current.type,
            subtitle = current.subtitle,
        )
    }

    private suspend fun calculateDownloadElementIndex() = withContext(Dispatchers.Default) {
        // Counts the leading rows the download row must follow. Ready base packages, a purchase
        // and an inactive photo manager give offset 2, so the row becomes the third item.
        var offset = if (basePackagesInteractor.isReady()) 1 else 0
        if (basePackagesInteractor.checkPurchased()) offset++
        if (userPhotoManager.isActive()) offset++
        offset
    }

    private suspend fun createAndAddDownloadElement(packCode: String): PuzzleListItem2? {
        // An old divider row for the same code is removed first, so the pack does not appear
        // twice.
        removeElement(findDownloadElement(packCode))
        val element = createDownloadElement(packCode) ?: return null
        val index = calculateDownloadElementIndex()
        insertElementAt(element, index)
        return element
    }

    private suspend fun createDownloadElement(downloadPackCode: String?): PuzzleListItem2? {
        downloadPackCode ?: return null
        val product = basePackagesInteractor.loadPack(downloadPackCode)
        // Only products accepted by isOtherEvent get a preview row; otherwise null is returned and
        // nothing is inserted.
        return product?.takeIf { isOtherEvent(it) }?.let {
            packageElementsFactory.createProductPreview(it)
        }
    }

    private fun findPackElement(packCode: String): PuzzleListItem2? {
        val items = showcaseElements?.contentItems ?: return null
        return items.firstOrNull {
            // Codes are compared without regard to case.
            it is PuzzleListItem2 && packCode.equals(it.item.code, ignoreCase = true)
        } as PuzzleListItem2?
    }

    private fun findDownloadElement(packCode: String): DividerElement? {
        val items = showcaseElements?.contentItems ?: return null
        return items.firstOrNull {
            it is DividerElement && packCode.equals(it.product.code, ignoreCase = true)
        }  as DividerElement?
    }

    private suspend fun generateDownloadFailed(items: MutableList<ListItem>, productCode: String) {
        // Reuses the existing divider row for the code; otherwise it builds a row from the loaded
        // pack, and adds nothing when the pack is unknown.
        val rq = findDownloadElement(productCode)
        if (rq != null) {
            items.add(rq)
            return
        }
        val pack = basePackagesInteractor.loadPack(productCode)
        if (pack != null) {
            items.add(packageElementsFactory.createRowProduct(pack))
        }
    }

    private suspend fun loadBlockSocial(itemsInRow: Int, forceUpdate: Boolean): BlockWithItems<SocialPuzzleElement>? {
        val blockDetail = dataProvider.requestPuzzleAction(
            actionId = 0,
            type = BlockType.BLOCK_TYPE_SOCIAL,
        ) ?: return null

        // Rows times items per row plus one: 2 rows of 3 give 7, so 8 placeholders with ids 0 to 7
        // are built and a forced sync requests 7 puzzles.
        val size = (blockDetail.size * itemsInRow) + 1

        // This branch is reached only when the block size is negative; it then returns the
        // previous block unchanged.
        if (size <= 0) return socialBlock

        // Placeholders for the range 0..size until the social puzzles are synced
        val items = socialBlock?.contentItems ?: List(size + 1) { SocialPuzzleElement(it, "", null, false, null) }

        socialBlock = BlockWithItems(
            name = dataProvider.getLanguage(),
            id = blockDetail.id,
            size = blockDetail.size,
            contentItems = items,
            action = blockDetail.action,
            type = blockDetail.type
        )

        // Without forceUpdate, the block keeps whatever items it already had.
        if (forceUpdate) {
            syncSocialPuzzles(size)
        }

        return socialBlock
    }

    private fun updatePackageDownloadFailed(packCode: String, onUpdated: () -> Unit) {
        val exists = findDownloadElement(packCode) != null
        // An existing divider row means the failure is already shown, so nothing is scheduled.
        if (exists) return

        appScope.launch {
            // Waits one second inside appScope, then inserts the row and calls onUpdated from that
            // coroutine, after this method has returned.
            delay(1000L)
            val pack = basePackagesInteractor.loadPack(packCode)
            pack?.let {
                val element = packageElementsFactory.createRowProduct(it)
                val index = calculateDownloadElementIndex()
                insertElementAt(element, index)
                onUpdated()
            }
        }
    }

    suspend fun syncSocialPuzzles(requestedItemsCount: Int) {
        // Launches the work and returns at once; callers do not wait for the sync.
        appScope.launch {
            // The checks run when the coroutine starts, so a social block cleared in the meantime
            // stops the sync.
            if (this@ShowcaseManagerImpl.socialBlock == null) return@launch
            if (requestedItemsCount <= 0) return@launch

            val puzzles = dataProvider.fetchRecommendedItems(requestedItemsCount)
            // Element ids are positions in fetch order, and take caps the list at the requested
            // count even if the provider returns more.
            val elements = puzzles.take(requestedItemsCount).mapIndexed { index, item ->
                val createdAt = item.createdAt
                // A puzzle counts as new for two days after its creation
                val isNew = when (createdAt) {
                    null -> false
                    else -> {
                        // A puzzle created 36 hours ago leaves 12 hours remaining and is new; one
                        // created 49 hours ago leaves a negative value and is not.
                        val diff = System.currentTimeMillis() - createdAt.time
                        val remainMillis = TimeUnit.DAYS.toMillis(2) - diff
                        remainMillis > 0
                    }
                }
                SocialPuzzleElement(
                    id = index,
                    puzzleCode = item.identifier,
                    puzzleIconPath = item.mediumIconPath,
                    isNew = isNew,
                    pictureInfo = item,
                )
            }

            // Copies the current block so its name and id are kept. If the block has become null,
            // it stays null, but true is still emitted.
            this@ShowcaseManagerImpl.socialBlock = socialBlock?.copy(
                contentItems = elements
            )
            this@ShowcaseManagerImpl.socialSyncFlow.emit(true)
        }
    }
}
