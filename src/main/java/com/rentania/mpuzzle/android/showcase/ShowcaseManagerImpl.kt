/*
 * Builds and caches the blocks of the showcase screen, fetching from the data provider when
 * forceUpdate is set and otherwise answering from in-memory copies. The my-collection block is
 * assembled in a fixed order and then replaced copy-on-write as pack downloads start, report
 * progress, finish or fail, so download elements always sit just after the service elements.
 * Single-puzzle downloads call the shop server, map and save the installed image, and report
 * network failures as a failed Result while rethrowing cancellation and other runtime exceptions.
 * The social block is returned at once with placeholders or old items and filled in the app scope,
 * which then emits on puzzlesSocialUpdatedSharedFlow. Finished pack downloads are forwarded on
 * packDownloadFinishedSharedFlow once onProductSelected has subscribed.
 */
package com.rentania.mpuzzle.android.showcase

import app.device.DeviceInfo
import com.rentania.utils.AppContext
import com.rentania.utils.PackageInstallChecker
import app.packages.elements.ListItem
import app.packages.elements.ProgressProductItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SinglePuzzlesElement
import app.packages.elements.StartedPackElement
import app.packages.elements.UserCollectionElement
import app.localization.ShopPackage
import app.puzzle.mode.ShowcaseMapper
import app.puzzle.model.Product
import app.puzzle.model.PromoItem
import app.puzzle.model.needDownloadElement
import app.showcase.ShowcaseSubscriptionData
import analytics2.ShowcaseNavigationAction
import com.rentania.mpuzzle.android.PuzzleSocial
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.SubscriptionOfferInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.DownloadSource
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadFinished
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.market.downloader.SingleImageDownloadAnalyticsData
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.image
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import strategies.HeaderOrderStrategy
import com.rentania.mpuzzle.android.market.downloader.PackDownloadAction
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.database.Page

/**
 * All cached blocks live only in this instance's fields and are lost with it.
 */
internal class ShowcaseManagerImpl(
    val appCoroutineScope: CoroutineScope,
    val dataProvider: ShowcaseDataProvider,
    val dataController: ShopRepository,
    /**
     * Для проверки на VIP-аккаунт
     */
    val vipAccountStorage: VipAccountChecker,
    val subscribeManager: SubscribeManager,
    val subscriptionInteractor: SubscriptionProvider,
    val evritoApi: ApiServers,
    val coinsManager: CoinsManager,
    val basePackagesInteractor: BasePackagesInteractor,
    val userPhotoManager: ActivationChecker,
    val packageElementsFactory: PackageElementFactory,
    val evritoAnalyticsManager: EvritoAnalyticsManager,
    val packDownloadProgressPublisher: PackDownloadEvents,
    val tutorialInteractor: TutorialInteractor,
    val billingSystem: BillingSystem,
    val downloadManager: PackDownloadManager3,
    val failedDownloadRepository: FailedDownloadRepository,
    val subscriptionOfferManager: SubscriptionOfferManager,
    val lanviTec: LanviTec,
    val deviceHelper: DeviceInfo,
    val adsMediation: AdProvider,
    val updateProductPictures: UpdateProductPictures,
) : ShowcaseManager {

    /**
     * Per-block-id caches, written only on a forced load and read otherwise; a missing entry makes
     * the non-forced getter return null.
     */
    private val puzzleBlocksById = hashMapOf<Long, Block<SinglePuzzle>>()
    private val promoBlocksById = hashMapOf<Long, Block<ContentBanner>>()
    private val contentBlocksById = hashMapOf<Long, Block<ContentItemFull>>()
    private var startedPuzzlesBlock: Block<Puzzle>? = null
    private var myCollectionBlock: Block<ListItem>? = null
    private var socialBlock: Block<PuzzleSocial>? = null
    /**
     * Codes of products the user picked; entries are removed from inside the download subscription
     * callback when their download finishes.
     */
    private var selectedProductCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Set on the first onProductSelected so that only one subscription to download actions is
     * made.
     */
    private var isSubscribedToPackDownloads = false
    private val packDownloadFinishedFlow = MutableSharedFlow<PackDownloadFinished>()
    override val packDownloadFinishedSharedFlow: SharedFlow<PackDownloadFinished>
        get() = packDownloadFinishedFlow
    private val puzzlesSocialUpdatedFlow = MutableSharedFlow<Boolean>()
    override val puzzlesSocialUpdatedSharedFlow: SharedFlow<Boolean>
        get() = puzzlesSocialUpdatedFlow
    /**
     * Busy flag for updateDownloadElement: while it is set, further calls return false without
     * touching the block.
     */
    private var isUpdatingDownloadElement = false

    override suspend fun sync() {
        // The work runs in the app scope, so this returns at once. Pictures are refreshed only
        // after the account puzzles call has returned, because both run in the same coroutine.
        appCoroutineScope.launch {
            updateAccountSinglePuzzles()
            updateProductPictures()
        }
    }

    override suspend fun getBlockContent(
        requestBlockId: Long,
        forceUpdate: Boolean,
    ): Block<ContentItemFull>? {
        // The cache holds the unfiltered block, so the downloaded-product filter below is applied
        // again on every call, cached or forced.
        val block = if (forceUpdate) {
            dataProvider.getBlockContent(requestBlockId)?.also {
                contentBlocksById[requestBlockId] = it
            }
        } else {
            contentBlocksById[requestBlockId]
        } ?: return null
        // Убираем из контент-блока уже скачанные товары
        val items = block.contentItems
        val filteredContentItems: MutableList<ContentItemFull> = mutableListOf()
        items.forEach { item ->
            val category = item.category
            // Items with a category are always kept. Items without one are kept only if they carry
            // a product whose package is not downloaded. Items with neither are dropped.
            if (category == null) {
                val product = item.product
                if (product != null) {
                    val isPackageDownloaded = dataProvider.isPackageDownloaded(
                        packageCode = product.code,
                    )
                    if (!isPackageDownloaded) {
                        filteredContentItems += item
                    }
                }
            } else {
                // Если это категория
                filteredContentItems += item
            }
        }
        // A new block is returned so the cached block keeps its full item list.
        return Block(
            name = block.name,
            id = block.id,
            size = block.size,
            contentItems = filteredContentItems,
            action = block.action,
            type = block.type,
            categoryId = block.categoryId,
            tags = block.tags,
        )
    }

    // Позиция элемента загрузки: после доступных служебных элементов коллекции
    private suspend fun calculateDownloadElementIndex(): Int {
        return withContext(Dispatchers.IO) {
            var index = 0
            if (basePackagesInteractor.isStartedPuzzlesAvailable()) {
                index++
            }
            if (basePackagesInteractor.isSinglePuzzlesPackageAvailable()) {
                index++
            }
            if (userPhotoManager.isActive()) {
                index++
            }

            index
        }
    }

    override suspend fun getBlockMyCollection(
        itemsInRow: Int,
        forceUpdate: Boolean,
    ): Block<ListItem> {
        return withContext(Dispatchers.IO) {
            loadBlockMyCollection(itemsInRow, forceUpdate)
        }
    }

    /**
     * Reuses the failed element already in the current collection block, so a rebuild keeps the
     * same instance. If the product cannot be found, nothing is added.
     */
    private suspend fun generateDownloadFailed(items: MutableList<ListItem>, productCode: String) {
        val failedElementInCollection = findFailedDownloadElement(productCode)
        if (failedElementInCollection != null) {
            items.add(failedElementInCollection)
            return
        }
        basePackagesInteractor.getProductAsync(productCode)?.let { product ->
            items.add(packageElementsFactory.createFailedDownloadElement(product))
        }
    }

    override suspend fun getBlocksOrderItems(): List<BlocksOrder> {
        return dataProvider.getBlocksOrders()
    }

    /**
     * Returns the product to offer for the playable ad only when the user does not own it yet. A
     * cached playable product code is checked first and takes priority. Otherwise the extended
     * model is used, and the offer is dropped when the model is empty, when it has no bundle id,
     * or when that app is already installed. A package found in the local collection means it is
     * already bought, so null is returned.
     */
    override suspend fun getLanviTecPlayablePackage(): Product? {
        val cachedPlayableProductCode = lanviTec.getPlayableForPackageProductCode()
        if (cachedPlayableProductCode != null) {
            // Проверить локальную коллекцию, если товар с таким кодом не найден,
            // значит он не куплен
            val packageItem = dataProvider.getPackageInfo(cachedPlayableProductCode)
            if (packageItem != null) {
                // если в коллекции уже есть, то товар куплен
                return null
            }
            return basePackagesInteractor.getProductAsync(cachedPlayableProductCode)
        }
        val model = lanviTec.getExtendedLanviTec()
        if (model.isEmpty()) {
            return null
        }
        val bundleId = model.getPromoAction()?.startCondition?.bundleId
        // Если приложение уже установлено на телефоне, возвращаем null
        if (bundleId == null || PackageInstallChecker.isPackageInstalled(AppContext.getInstance().appContext, bundleId)) {
            return null
        }
        val playablesForPackage = model.getActionSettings()?.uiData?.playablesForPackage ?: return null
        val productCode = playablesForPackage.packageCode
        // Проверить локальную коллекцию, если товар с таким кодом не найден,
        // значит он не куплен
        val packageItem = dataProvider.getPackageInfo(productCode)
        if (packageItem != null) {
            // если в коллекции уже есть, то товар куплен
            return null
        }
        return basePackagesInteractor.getProductAsync(productCode)
    }

    override suspend fun getExtendedLanviTecModelFlow(): Flow<PromoItem> =
        lanviTec.getExtendedPromoSubjectFlow()

    override suspend fun getPopularPreinstalledPuzzlesFromInternalPackages(): List<Puzzle> {
        // Fixed package-to-puzzle-code configuration passed unchanged to the data provider. A null
        // result becomes an empty list.
        val pizzasPacksInline = mapOf(
            "00002911" to listOf("0002", "0004"),
            "00002907" to listOf("0000", "0001"),
            "00002909" to listOf("0000"),
            "00002906" to listOf("0000"),
            "00002904" to listOf("0001"),
            "00002910" to listOf("0000"),
            "00002486" to listOf("0000"),
            "00002908" to listOf("0000"),
        )
        return dataProvider.getBlockPreinstalledSinglePuzzlesFromPackages(pizzasPacksInline).orEmpty()
    }

    /**
     * Always built fresh, with id 0 and no action. A null list from the provider gives an empty
     * block of size 0.
     */
    override suspend fun getBlockPreinstalledSinglePuzzles(): Block<Puzzle> {
        val puzzles = dataProvider.getBlockPreinstalledSinglePuzzles().orEmpty()
        return Block(
            name = dataProvider.preinstalledPuzzleBlockName,
            id = 0,
            size = puzzles.size,
            contentItems = puzzles,
            action = "",
            type = BlockType.BLOCK_TYPE_PREINSTALLED_PUZZLES,
        )
    }

    override suspend fun getPreinstalledPuzzles(): List<Puzzle> {
        return dataProvider.getPreinstalledPuzzles()
    }

    override suspend fun getSinglePuzzle(puzzleId: Long): SinglePuzzle? {
        return dataProvider.getSinglePuzzle(puzzleId)
    }

    override suspend fun getSinglePuzzleInfos(puzzleIds: List<String>): List<Puzzle> {
        return dataProvider.getSinglePuzzleInfos(puzzleIds)
    }

    override suspend fun getBlockSocial(itemsInRow: Int, forceUpdate: Boolean): Block<PuzzleSocial>? {
        // Reloads when forced, or when there is no cached block or it has no items. Otherwise the
        // cached block is returned as is.
        return if (forceUpdate || socialBlock?.contentItems.isNullOrEmpty()) {
            loadBlockSocial(itemsInRow, forceUpdate)
        } else {
            socialBlock
        }
    }

    private suspend fun loadBlockSocial(itemsInRow: Int, forceUpdate: Boolean): Block<PuzzleSocial>? {
        val blockInfo = dataProvider.getBlock(0, BlockType.BLOCK_TYPE_SOCIAL) ?: return null
        blockInfo.let { block ->
            val size = block.size
            // For example, with a layout size of 2 rows and itemsInRow 3, requestedCount is 7.
            val requestedCount = size * itemsInRow + 1
            // When the count is not positive the cached block is left unchanged and returned,
            // which may be null.
            if(requestedCount > 0){
                val puzzles = socialBlock?.contentItems
                // Keeps the current items if a block exists, so a forced reload does not blank
                // what is shown. Otherwise it creates empty placeholder items indexed from the
                // range until the background sync replaces them.
                val contentItems = puzzles ?: (0..requestedCount).map {
                    PuzzleSocial(it, "", null, false, null)
                }
                socialBlock = Block(
                    name = dataProvider.socialBlockName,
                    id = blockInfo.id,
                    size = block.size,
                    contentItems = contentItems,
                    action = block.action,
                    type = block.type,
                )
                // Only a forced load fetches real data. The sync is launched and this method
                // returns the placeholder block right away.
                if(forceUpdate){
                    syncSocialPuzzles(requestedCount)
                }
            }
        }
        return socialBlock
    }

    override suspend fun syncSocialPuzzles(requestedItemsCount: Int) {
        // Does nothing when no social block has been built yet, so loadBlockSocial must run first.
        appCoroutineScope.launch {
            socialBlock?.let {
                val requestedItemsCountWithShowMore = requestedItemsCount
                if (requestedItemsCountWithShowMore <= 0) {
                    return@launch
                }
                val soPuzzles = dataProvider.getSocialPuzzles(requestedItemsCountWithShowMore)
                val newItems = soPuzzles.take(requestedItemsCountWithShowMore).mapIndexed { index, puzzle ->
                    // Пазл считается новым, если ход был сделан менее двух дней назад
                    val moveTime = puzzle.moveTime
                    val isNew = if (moveTime != null) {
                        val elapsed = System.currentTimeMillis() - moveTime.time
                        // For example, a move made 1 day ago leaves 1 day of the 2-day window, so
                        // the puzzle is new. A move made 3 days ago is not new, and a missing move
                        // time is never new.
                        TimeUnit.DAYS.toMillis(2L) - elapsed > 0L
                    } else {
                        false
                    }
                    PuzzleSocial(index, puzzle.identifier, puzzle.image, isNew, puzzle)
                }
                // Items are indexed from 0 in server order. Replacing the whole list, then
                // emitting true, lets observers re-read the block through getBlockSocial.
                socialBlock = socialBlock?.copy(contentItems = newItems)
                puzzlesSocialUpdatedFlow.emit(true)
            }
        }
    }

    override suspend fun getBlockPromo(blockId: Long, forceUpdate: Boolean): Block<ContentBanner>? {
        return if(!forceUpdate){
            promoBlocksById[blockId]
        } else {
            dataProvider.getBlockPromo(blockId)?.also { block ->
                val size = block.size
                val itemsSize = block.contentItems.size
                val requestedCount = minOf(size, itemsSize)
                // The cache keeps at most size items. For example, a block with size 3 and 5 items
                // is cached with its first 3, and later non-forced calls return that trimmed copy.
                promoBlocksById[blockId] = block.copy(
                    contentItems = block.contentItems.take(requestedCount),
                )
            }
        }
    }

    override suspend fun getBlockPuzzles(blockId: Long, forceUpdate: Boolean): Block<SinglePuzzle>? {
        return if(forceUpdate){
            dataProvider.getBlockPuzzles(blockId)?.also {
                puzzleBlocksById[blockId] = it
            }
        } else {
            puzzleBlocksById[blockId]
        }
    }

    override suspend fun getBlockStartedPuzzles(forceUpdate: Boolean): Block<Puzzle>? {
        // Refetches when forced or when nothing is cached, including when the previous fetch found
        // no block layout and cached null.
        return if (startedPuzzlesBlock != null && !forceUpdate) startedPuzzlesBlock else {
            val puzzles = dataProvider.getStartedPuzzlesDB().orEmpty()
            val blockInfo = dataProvider.getBlock(0, BlockType.BLOCK_TYPE_STARTED)
            startedPuzzlesBlock = if (blockInfo != null) Block(
                    name = dataProvider.startedPuzzlesBlockName,
                    id = blockInfo.id,
                    size = blockInfo.size,
                    contentItems = puzzles,
                    action = "show_more_action_started",
                    type = blockInfo.type,
            ) else null

            startedPuzzlesBlock
        }
    }

    override suspend fun getSubscriptionBlock(): ShowcaseSubscriptionData? {
        return withContext(Dispatchers.IO) {
            // VIP accounts get no subscription block. Everyone else gets one with the trial flag
            // set to false, and getUpdatedSubscription supplies the real trial flag.
            val vipAccount = vipAccountStorage.isVipAccount
            var subscriptionBlock: ShowcaseSubscriptionData? = null
            if (!vipAccount) {
                val action = ShowcaseNavigationAction.ShowcaseNavigationActionSubscription()
                subscriptionBlock = ShowcaseSubscriptionData(false, action)
            }
            subscriptionBlock
        }
    }


    override suspend fun updateAccountSinglePuzzles() {
        // Failures are handled with the same policy as downloadSinglePuzzleByFree. A failed
        // request or an unsuccessful response leaves the saved account puzzles untouched. Only the
        // first 1000 installed images, from offset 0, are requested.
        val installedImagesResult = try {
            Result.success(
                evritoApi.shopServer.installedImagesGet(
                    limit = 1000,
                    offset = 0,
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (!installedImagesResult.isSuccess) {
            return
        }
        val installedImagesResponse = installedImagesResult.getOrThrow()

        if (installedImagesResponse.isSuccess()) {
            val images = with(ShowcaseMapper) {
                installedImagesResponse.images.toDomain(installedImagesResponse.staticServer)
            }
            dataController.saveAccountSinglePuzzles(images)
        }
    }

    override suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): Result<SinglePuzzle> {
        // Отмена и прочие runtime-исключения пробрасываются, ошибки HTTP и остальные
        // исключения возвращаются как неуспешный результат
        val getResponse = try {
            Result.success(evritoApi.shopServer.downloadSinglePuzzleByFree(singlePuzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        getResponse.onFailure {
            return Result.failure(it)
        }
        // Not null here because a failure has already returned above.
        val response = getResponse.getOrNull()!!
        if (!response.isSuccess()) {
            // A server-side error becomes a DownloadSinglePuzzleException carrying the server
            // error code, or 0 when the response has no error.
            return Result.failure(
                DownloadSinglePuzzleException(response.error?.errorCode ?: 0)
            )
        }

        val puzzleImage = with(ShowcaseMapper) {
            response.installedImage.toDomain(response.staticServer)
        }
        // The image is saved before the analytics lookup, so the puzzle is stored even if the
        // analytics steps below throw.
        dataController.saveAccountSinglePuzzle(puzzleImage)

        // The block id can be null when the puzzle belongs to no stored block, and it is sent that
        // way.
        val puzzleBlockId = dataController.getBlocksPuzzles(singlePuzzleId)?.blockId
        val downloadAnalyticsData = SingleImageDownloadAnalyticsData(
            source = DownloadSource.FREE,
            blockId = puzzleBlockId,
        )
        evritoAnalyticsManager.sendSingleImageDownloadStarted(
            puzzleId = singlePuzzleId.toString(),
            data = downloadAnalyticsData,
        )
        return Result.success(puzzleImage.singlePuzzle)
    }

    override suspend fun downloadSinglePuzzleBySubscription(singlePuzzleId: Long): Result<SinglePuzzle> {
        // Same request and error handling as the free download, but nothing is sent to analytics.
        val getResponse = try {
            Result.success(evritoApi.shopServer.downloadSinglePuzzleBySubscription(singlePuzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        getResponse.onFailure {
            return Result.failure(it)
        }
        val response = getResponse.getOrNull()!!
        if (!response.isSuccess()) {
            return Result.failure(
                DownloadSinglePuzzleException(response.error?.errorCode ?: 0)
            )
        }

        val puzzleImage = with(ShowcaseMapper) {
            response.installedImage.toDomain(response.staticServer)
        }
        dataController.saveAccountSinglePuzzle(puzzleImage)
        return Result.success(puzzleImage.singlePuzzle)
    }

    override suspend fun downloadSinglePuzzleByCoins(norsaTia: Puzzle): Result<SinglePuzzleImageByCoins> {
        // The puzzle id is a string. A non-numeric id makes toLong throw here, outside the try, so
        // it is not turned into a failed Result.
        val singlePuzzleId = norsaTia.puzzleId.toLong()
        val getResponse = try {
            Result.success(evritoApi.shopServer.downloadSinglePuzzleByCoins(singlePuzzleId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        getResponse.onFailure {
            return Result.failure(it)
        }
        val response = getResponse.getOrNull()!!
        if (!response.isSuccess()) {
            return Result.failure(
                DownloadSinglePuzzleException(response.error?.errorCode ?: 0)
            )
        }

        val puzzleImage = with(ShowcaseMapper) {
            response.installedImage.toDomain(response.staticServer)
        }
        dataController.saveAccountSinglePuzzle(puzzleImage)
        // After saving, the coin balance is updated from the server's figures and the puzzle is
        // unlocked locally. Both steps run only on a successful response.
        coinsManager.updateCoinsSinglePuzzlePurchase(response.coins, response.coinsSpent)
        dataProvider.unlockSinglePuzzle(norsaTia, 2)

        val puzzleBlockId = dataController.getBlocksPuzzles(singlePuzzleId)?.blockId
        val downloadAnalyticsData = SingleImageDownloadAnalyticsData(
            source = DownloadSource.COINS,
            priceCoins = response.coinsSpent,
            blockId = puzzleBlockId,
        )
        evritoAnalyticsManager.sendSingleImageDownloadStarted(
            puzzleId = norsaTia.puzzleId,
            data = downloadAnalyticsData,
        )

        val newResponse = SinglePuzzleImageByCoins(
            puzzleImage.singlePuzzle,
            response.coins,
            response.coinsSpent
        )
        return Result.success(newResponse)
    }

    override suspend fun getSubscriptionPurchasedPublisher(): Flow<PurchaseData> {
        return subscriptionInteractor.subscriptionPurchasedPublisher
    }

    override suspend fun getUpdatedSubscription(): ShowcaseSubscriptionData? {
        var subscriptionData: ShowcaseSubscriptionData? = null

        var offers: List<SubscriptionOfferInfo>? = null
        // Any caught failure is treated like an empty offer list, so the method returns null
        // instead of failing.
        val getOffers = try {
            Result.success(subscriptionInteractor.getSubscriptionWeekOffers())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (getOffers.isSuccess) {
            offers = getOffers.getOrThrow()
        }

        // The trial flag is true when any offer has the id freetrial. An empty or missing list
        // gives null.
        if (!offers.isNullOrEmpty()) {
            var trialExists = false
            for (offer in offers) {
                if ("freetrial" == offer.offerId) {
                    trialExists = true
                    break
                }
            }
            subscriptionData = ShowcaseSubscriptionData(
                trialExists,
                ShowcaseNavigationAction.ShowcaseNavigationActionSubscription(),
            )
        }
        return subscriptionData
    }

    override suspend fun addDownloadElement(packCode: String): ProgressProductItem? {
        val number = findDownloadElement(packCode)
        return number ?: createAndAddDownloadElement(packCode)
    }

    /**
     * Returns null until loadBlockMyCollection has built the block. Codes are matched ignoring
     * case.
     */
    private fun findDownloadElement(packageCode: String): ProgressProductItem? {
        val block = myCollectionBlock
        if (block == null)  return null
        val contentItems = block.contentItems
        val element = contentItems.firstOrNull { element ->
            element is ProgressProductItem && packageCode.equals(element.product.code, ignoreCase = true)
        }
        return element?.let { it as ProgressProductItem }
    }

    private suspend fun createAndAddDownloadElement(downloadPackCode: String): ProgressProductItem? {
        // Удаляем элемент загрузки failed, если такой был создан ранее
        removeElement(findFailedDownloadElement(downloadPackCode))
        val element = createDownloadElement(downloadPackCode)
        // Nothing is inserted when the product cannot be found or does not need a download
        // element.
        return if (element != null) {
            val index = calculateDownloadElementIndex()
            insertElementInBlock(element, index)
            element
        } else {
            null
        }
    }

    /**
     * Создание элемента загрузки для товара
     */
    private suspend fun createDownloadElement(downloadPackCode: String?): ProgressProductItem? {
        val netPackage = downloadPackCode?.let {
            basePackagesInteractor.getProductAsync(it)
        }
        if (netPackage != null) {
            if (netPackage.needDownloadElement()) {
                return packageElementsFactory.createDownloadElement(netPackage)
            }
        }
        return null
    }

    private fun insertElementInBlock(element: ListItem, position: Int) {
        updateMyCollectionBlock { items: MutableList<ListItem> ->
            items.add(position, element)
        }
    }

    /**
     * Copy-on-write: the list is copied, edited and wrapped in a new Block, so a block already
     * handed to a caller is not changed. When no block is loaded the update is skipped.
     */
    private fun updateMyCollectionBlock(update: (MutableList<ListItem>) -> Unit) {
        val block = myCollectionBlock
        if (block != null) {
            val items = block.contentItems.toMutableList()
            update(items)
            myCollectionBlock = Block(
                name = block.name,
                id = block.id,
                size = block.size,
                contentItems = items.toList(),
                action = block.action,
                type = block.type,
                categoryId = block.categoryId,
            )
        }
    }

    override fun onDownloadFailedSelected(productCode: String) {
        // Retrying a failed download starts a new download preparation with the FREE purchase
        // type.
        val purchasePrepareInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(
            productCode,
            BillingHelper.PurchaseType.FREE,
        )
        downloadManager.prepareDownloadPackage(billingSystem, purchasePrepareInfo)
    }

    override fun onProductSelected(productCode: String) {
        // Запоминаем выбранные товары
        selectedProductCodes.add(productCode)
        if (isSubscribedToPackDownloads) return
        isSubscribedToPackDownloads = true
        // Only the first call subscribes. Finished downloads are republished through the app scope
        // because emit suspends; the code is then dropped from the selection.
        packDownloadProgressPublisher.packDownloadActionSubject.subscribe { action ->
            if (action is PackDownloadFinished) {
                appCoroutineScope.launch {
                    packDownloadFinishedFlow.emit(action)
                }
                selectedProductCodes.remove(action.packId)
            }
        }
    }

    /**
     * True when any selected product is downloading or has a download in the manager. It becomes
     * false once all selected codes have finished, because finished codes are removed from the
     * set.
     */
    override fun isSelectedProductDownloadingStarted(): Boolean {
        var result = false
        for (packageCode in selectedProductCodes) {
            if (downloadManager.isActiveDownload(packageCode) ||
                downloadManager.isDownloadExist(packageCode)
            ) {
                result = true
                break
            }
        }
        return result
    }

    override suspend fun deleteDownloadElement(
        packCode: String,
        isDownloaded: Boolean,
        onUpdated: () -> Unit,
    ) {
        // Nothing happens before the collection block exists. Otherwise the progress element is
        // always removed first.
        if (myCollectionBlock != null) {
            removeElement(findDownloadElement(packCode))
            // Ищем пакет в коллекции по коду
            val packageInfo = dataProvider.getPackageInfo(packCode)
            // The package is not in the local collection, so the download is treated as failed and
            // the onUpdated callback runs after the delayed insert.
            if (packageInfo == null) {
                // Пакет не скачан: через небольшой таймаут показываем
                // элемент неудавшейся загрузки
                updatePackageDownloadFailed(
                    packCode = packCode,
                    doOnUpdated = onUpdated
                )
            } else {
                if (isDownloaded) {
                    // Daily shop packages get no collection element, and onUpdated is not called
                    // for them. When isDownloaded is false and the package exists, only the
                    // removal above happens, with no callback.
                    when (packageInfo) {
                        is ShopPackage -> if (packageInfo.isDaily) return
                    }
                    // На место элемента загрузки добавляем элемент скачанного пакета
                    val element = packageElementsFactory.createPackageElement(packageInfo)
                    insertElementInBlock(element, calculateDownloadElementIndex())
                    onUpdated()
                }
            }
        }
    }

    override fun deleteDownloadFailedElement(productCode: String) {
        val element = findFailedDownloadElement(productCode)
        element?.let { removeElement(it) }
    }

    private fun updatePackageDownloadFailed(
        packCode: String,
        doOnUpdated: () -> Unit
    ) {
        // проверка на существование элемента failed
        val existElement = findFailedDownloadElement(packCode)
        // Skipping an existing element prevents duplicate failed elements for the same pack.
        if (existElement != null) {
            return
        }
        // The element is added after a one-second delay in the app scope, so this returns at once.
        // The callback runs from that coroutine, and only when the product is found.
        appCoroutineScope.launch {
            delay(1000)
            basePackagesInteractor.getProductAsync(packCode)?.let {
                val element = packageElementsFactory.createFailedDownloadElement(it)
                insertElementInBlock(element, calculateDownloadElementIndex())
                doOnUpdated()
            }
        }
    }

    /**
     * Any SimpleProductItem whose product code matches, ignoring case, is treated as the failed
     * element for that code.
     */
    private fun findFailedDownloadElement(productCode: String): SimpleProductItem? {
        return myCollectionBlock?.contentItems?.firstOrNull { listItem ->
            listItem is SimpleProductItem &&
                    productCode.equals(listItem.product.code, ignoreCase = true)
        }?.let { it as SimpleProductItem }
    }

    override suspend fun updateDownloadElement(
        progress: Int,
        packCode: String
    ): Boolean {
        // Returns false before the collection is loaded or while another call is in progress.
        if (myCollectionBlock == null || isUpdatingDownloadElement) {
            return false
        }
        isUpdatingDownloadElement = true
        var downloadElement = findDownloadElement(packCode)
        // An existing element only has its progress changed in place and the block is not
        // replaced, so the call returns false. For example, progress 10 for a new pack creates the
        // element and returns true, then progress 20 returns false.
        if (downloadElement != null) {
            downloadElement.progress = progress
            isUpdatingDownloadElement = false
            return false
        } else {
            // A progress of 0 or less never creates an element.
            if (progress <= 0) {
                isUpdatingDownloadElement = false
                return false
            } else {
                downloadElement = createAndAddDownloadElement(packCode)
                downloadElement?.let {
                    it.progress = progress
                }
                isUpdatingDownloadElement = false
                // False also when no element could be created for this pack.
                return downloadElement != null
            }
        }
    }

    override suspend fun isSinglePuzzlesLoaded(): Boolean {
        return dataProvider.isSinglePuzzlesLoaded()
    }

    override suspend fun deletePuzzleProgress(puzzleId: Long) {
        withContext(Dispatchers.IO) {
            dataProvider.deletePuzzleProgress(puzzleId)
        }
    }

    private fun removeElement(element: ListItem?) {
        updateMyCollectionBlock { items: MutableList<ListItem> ->
            items.remove(element)
        }
    }

    /**
     * Both flags must hold. Resetting needTutorialShowcaseMyCollection turns this off.
     */
    override fun needShowTutorialMyCollection(): Boolean {
        return tutorialInteractor.needTutorialShowcaseMyCollection &&
                tutorialInteractor.isMyCollectionTutorialNotShown
    }

    override fun needShowScrollDemonstration(): Boolean {
        return tutorialInteractor.needTutorialScrollDemonstration
    }

    override fun resetNeedShowTutorialMyCollection() {
        tutorialInteractor.needTutorialShowcaseMyCollection = (false)
    }

    override fun resetNeedShowScrollDemonstration() {
        tutorialInteractor.needTutorialScrollDemonstration = (false)
    }

    private suspend fun loadBlockMyCollection(itemsInRow: Int, forceUpdate: Boolean): Block<ListItem> {
        // The cached block is reused unless forced. A rebuild replaces it completely, dropping any
        // download elements inserted since the last build.
        if (!forceUpdate && myCollectionBlock != null) {
            return myCollectionBlock!!
        }
        val items = ArrayList<ListItem>()

        var dbBlockInfo = dataProvider.getBlock(0L, BlockType.BLOCK_TYPE_MY_COLLECTION)
        if (dbBlockInfo == null) {
            // Without a stored layout a default one with size 2 is used, so the package limit is 2
            // rows.
            dbBlockInfo = BlockInfo("", 0L, 2, "", BlockType.BLOCK_TYPE_MY_COLLECTION)
        }

        // The order here (started, single puzzles, user collection) must match
        // calculateDownloadElementIndex, which counts these same checks to place download elements
        // right after them.
        if (basePackagesInteractor.isStartedPuzzlesAvailable()) {
            items.add(StartedPackElement())
        }

        if (basePackagesInteractor.isSinglePuzzlesPackageAvailable()) {
            val previews = basePackagesInteractor.getSinglePuzzlesForPreview()
            items.add(SinglePuzzlesElement(previews.filterNotNull()))
        }

        when {
            userPhotoManager.isActive() -> {
                val userPuzzles = basePackagesInteractor.getUserPuzzlesForPreview()
                val puzzlesToPreview = userPuzzles.map { PreviewModel(it.iconFileSystemPath) }
                items.add(UserCollectionElement(true, true, puzzlesToPreview))
            }
        }

        //process failed downloads
        val downloadFailed = failedDownloadRepository.getAll()
        for (productCode in downloadFailed) {
            generateDownloadFailed(items, productCode)
        }

        // For example, a layout size of 2 with itemsInRow 4 loads at most 8 packages.
        val limit = dbBlockInfo!!.size * itemsInRow
        val packagesFromDB = basePackagesInteractor.getMainPackages(Page(limit), HeaderOrderStrategy())
        val collectionItems = packagesFromDB.filterNotNull().map { packageElementsFactory.createPackageElement(it) }
        items.addAll(collectionItems)
        val assembledCollectionPackagesCount = basePackagesInteractor.getAssembledPackagesCount()
        // The assembled-collection element is added last, and only when at least one package is
        // assembled.
        if (assembledCollectionPackagesCount > 0) {
            val element = packageElementsFactory.createAssembledCollectionElement(assembledCollectionPackagesCount)
            items.add(element)
        }

        myCollectionBlock = Block<ListItem>(dataProvider.myCollectionBlockName, dbBlockInfo.id, dbBlockInfo.size, items, dbBlockInfo.action, dbBlockInfo.type)
        return myCollectionBlock!!
    }

    private suspend fun emitPackDownloadAction(packDownloadAction: PackDownloadFinished) {
        packDownloadFinishedFlow.emit(packDownloadAction)
    }
}
