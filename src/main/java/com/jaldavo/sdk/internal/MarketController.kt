package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.BaseActivity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.market.api.MarketPreferences
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.Block
import app.dto.MainScreenDto
import app.dto.PromoBlockDto
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers
import app.api.dto.MainScreenResponse
import app.dto.FeaturedDto

class MarketController(
    private val coroutineScope: CoroutineScope,
    private val dataController: DataController,
    private val packagesRepository: PackagesRepository,
    private val evritoApi: ApiServers,
    private val billingPriceUpdateEventProvider: SubjectProvider,
    private val configFlowManager: ConfigFlowManager,
    private val velvoDorManager: PurchaseRepository2,
    private val shopServerConfig: ApiConfig2,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
    private val marketPreferences: MarketPreferences,
    private val appDataStore: AsyncSettings
) {
    private var billingSystemRef: WeakReference<BillingSystem2>? = null
    /**
     * Copy-on-write lets a listener add or remove listeners while notifyUpdated or notifyError is
     * iterating.
     */
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()
    private val statusSubject: Rl3<MarketStatus> = Rl3.q0()
    private val statusEvents = MutableSharedFlow<MarketStatus>()
    private val sharedStatusEvents: SharedFlow<MarketStatus> = statusEvents.asSharedFlow()
    @Volatile
    private var isUpdating = false

    fun init(billingActivity: BaseActivity) {
        // Held weakly so this controller does not keep the activity's billing system alive.
        billingSystemRef = WeakReference(billingActivity.billingSystem)

        // Every status emission requests a refresh, and overlapping ones are dropped by
        // isUpdating. Calling init again adds another collector.
        coroutineScope.launch {
            configFlowManager.statusFlow()
                .collect {
                    updateFromServerIfNeed()
                }
        }
    }

    /**
     * Strictly greater, so an equal revision is not treated as newer.
     */
    fun isNewerThanLocalRevision(revision: Long): Boolean = revision > getShopRevision()

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    suspend fun syncAccountProducts() {
        kotlinx.coroutines.coroutineScope {
            val serverProductsResponse = async {
                runCatching { evritoApi.gameApi().getPurchasedProducts() }
            }

            val serverSubscriptionsResponse = async {
                runCatching { evritoApi.gameApi().getSubscriptions() }
            }

            // Both responses are needed. If either request fails, or the products response does
            // not report success, account state is left unchanged.
            val products = serverProductsResponse.await()
                .getOrNull()
                ?.takeIf { it.isSuccess() }
                ?: return@coroutineScope
            val subscriptions = serverSubscriptionsResponse.await().getOrNull()
                ?: return@coroutineScope
            updateAccountProducts(
                installedProducts = HashSet(products.getProducts()).toList(),
                installedSubscriptions = HashSet(subscriptions.getProducts()).toList()
            )
        }
    }

    fun updateFromServerIfNeed() {
        // Skips a new refresh while one is marked as running. The flag is only set once the
        // launched coroutine starts.
        if (isUpdating) return

        coroutineScope.launch {
            isUpdating = true

            Logger.log("Request shop from server")
            syncAccountProducts()

            var loadResult = false
            val flowName = startFlowSinglePuzzlesAbTest.getFlowName()
                ?: configFlowManager.getActiveEvent()?.id
            // Must run before getShopRevision, because every request below is built from the
            // revision read next.
            resetShopRevisionIfFlowChanged(flowName)
            val revision = getShopRevision()

            // The three shop requests run in parallel and are processed in order
            val mainScreenRequest = async {
                runCatching { evritoApi.gameApi().getMainScreen(revision, flowName) }
            }
            val featuredPopupsRequest = async {
                runCatching { evritoApi.gameApi().getFeaturedPopups(flowName) }
            }
            val summaryRequest = async {
                runCatching { evritoApi.gameApi().getShopSummary(revision, flowName) }
            }

            // Steps are applied strictly in order, and each later result is awaited only if the
            // earlier one succeeded. A failed step skips the rest. Requests already started still
            // run to completion as children of this coroutine, but their results are dropped.
            val mainScreenResult = mainScreenRequest.await()
            if (mainScreenResult.isSuccess) {
                processMainScreenResponse(mainScreenResult.getOrThrow(), flowName)
                val featuredPopupsResult = featuredPopupsRequest.await()
                if (featuredPopupsResult.isSuccess) {
                    processFeaturedPopupsResponse(featuredPopupsResult.getOrThrow())
                    val summaryResult = summaryRequest.await()
                    if (summaryResult.isSuccess) {
                        val summary = summaryResult.getOrThrow()
                        if (summary.isSuccess()) {
                            processSummaryResponse(summary)
                            loadResult = true
                        }
                    }
                }
            }

            // Cleared before listeners and status subscribers are notified, so a refresh started
            // from one of those callbacks is not skipped.
            isUpdating = false
            if (loadResult) {
                Logger.log("Shop updated")
                // Launched separately so the billing price query does not delay loadProducts or
                // the notifications.
                coroutineScope.launch {
                    updateSkuPrices()
                }
                // Runs before notifyUpdated and the status emission, so listeners see its stored
                // products. Its own failure does not change the success outcome.
                loadProducts()
                notifyUpdated()
                statusSubject.c(MarketStatus(true))
                // Emission goes to current collectors only, and a subscriber that collects later
                // misses it. Code that needs the latest value should use statusSubject.
                statusEvents.emit(MarketStatus(true))
            } else {
                notifyError(Exception("error"))
                statusSubject.c(MarketStatus(false))
                statusEvents.emit(MarketStatus(false))
            }

            // Gifts are refreshed whether the shop load succeeded or failed.
            coroutineScope.launch {
                updateGifts()
            }
        }
    }

    /**
     * A stored revision counts only while the current config value equals what readShopRevision
     * returns. Otherwise 0 is used, so any positive server revision counts as newer.
     */
    private fun getShopRevision(): Long {
        val storedRevision =
            if (shopServerConfig.getConfig().invoke() == marketPreferences.readShopRevision()) {
                marketPreferences.getShopRevision()
            } else {
                0L
            }
        return storedRevision
    }

    private fun notifyUpdated() {
        for (listener in listeners) {
            listener.onUpdated(this)
        }
    }

    private fun notifyError(error: Throwable) {
        for (listener in listeners) {
            listener.onError(this, error)
        }
    }

    private suspend fun loadProducts() {
        val loadResult = try {
            val api = evritoApi.gameApi()
            val localRevision = getShopRevision()
            val indentify = configFlowManager.getActiveEvent()?.id
            Result.success(api.syncRevision(localRevision, indentify))
        } catch (hexc: CancellationException) {
            throw hexc
        } catch (ex: HttpException) {
            Result.failure(ex)
        } catch (err: RuntimeException) {
            throw err
        } catch (th: Throwable) {
            Result.failure(th)
        }

        if (loadResult.isSuccess) {
            val result = loadResult.getOrThrow()
            if (result.isSuccess() && result.getStaticServer() != null) {
                val domainProducts =
                    DomainMapper.mapProducts(result.getStaticServer()!!, result.getProducts()!!)
                saveProducts(domainProducts)
                marketPreferences.setRevision(result.getRevision())
                marketPreferences.setStaticServer(shopServerConfig.getConfig().invoke())
            }
        }
    }

    private suspend fun processFeaturedPopupsResponse(response: FeaturedPopupsResponse) {
        if (response.isSuccess() && response.getFeaturedPopups() != null) {
            // Copied into ArrayLists because both filters below remove entries in place.
            val items =
                ArrayList<FeaturedPopupDto>(DomainMapper.toFeaturedItems(response.getFeaturedPopups()!!))
            val featured = ArrayList<FeaturedPopupDto>(
                excludeUnknownFeaturedItems(items)
            )
            excludeDownloadedProducts(featured)
            dataController.saveFeaturedPopups(featured, true)
        }
    }

    private suspend fun processMainScreenResponse(
        response: MainScreenResponse,
        flowName: String?
    ) {
        // Nothing is stored when the response reports the same revision as the local one.
        if (!response.isSuccess() || response.getRevision() == getShopRevision()) {
            return
        }

        Logger.log("Showcase processMainScreenResponse")

        val mainContent = response.getMainScreenContent()

        // Labels are applied before the null-content check, so they update even when there is no
        // main content.
        response.getLabels()?.let { labels ->
            val domainLabels = DomainMapper.toLabels(labels)
            dataController.updateLabels(domainLabels)
        }

        if (mainContent == null) {
            return
        }

        // Must run before collectMainScreenBlocks, which reads the subscription blocks' ids.
        // Subscription-type blocks are numbered by their position among subscription blocks, and
        // subscriptionBlocks[n] gets the same id. For block types [content, subscription, promo,
        // subscription], ids 0 and 1 are set on both lists. There must be at least as many
        // subscriptionBlocks entries as subscription-type blocks, or indexing throws.
        markSubscriptionPositions(mainContent)

        // A response with main content must carry a static server, or this throws.
        val staticServer = response.getStaticServer()!!

        val mainBlocks = collectMainScreenBlocks(mainContent, staticServer)
        dataController.saveBlocks(mainBlocks)

        val blocksOrder = DomainMapper.toBlocksOrder(mainContent.getBlocks())
        dataController.saveBlocksOrder(blocksOrder)

        updateShowcasePromoBanners(mainContent.getPromoBlocks(), staticServer)

        updateShowcaseContentBlocks(mainContent.getContentBlocks())

        updateShowcasePuzzles(mainContent.getPuzzlesBlocks(), staticServer)

        // Saved only after main content was stored. The early returns above leave the previous
        // flow name in place.
        appDataStore.saveFlowName(flowName)
    }

    private suspend fun processSummaryResponse(response: ShopSummaryResponse) {
        // Only a strictly newer summary with a static server is applied. Every list below is then
        // required, and a missing one throws.
        if (!isNewerThanLocalRevision(response.getRevision()) || response.getStaticServer() == null) {
            return
        }

        val staticServer = response.getStaticServer()!!

        val categories = DomainMapper.toCategoryModels(
            staticServer,
            response.getCategories()!!
        )
        saveCategories(categories)

        val sales = DomainMapper.toSaleModels(response.getSales()!!)
        saveSales(sales)

        val labels = DomainMapper.toLabels(response.getLabels()!!)
        dataController.saveLabels(labels)

        val products = DomainMapper.mapProducts(
            staticServer,
            response.getProducts()!!
        )
        dataController.saveProducts(products, false)

        val featuredPreparedItems = excludeUnknownFeaturedItems(
            DomainMapper.toFeaturedModels(
                staticServer,
                response.getFeaturedPopups()!!
            ).toMutableList()
        )
        dataController.saveFeaturedItems(featuredPreparedItems, true)
    }

    private suspend fun fetchProductPrices(skuSet: Collection<String>): Map<String, ProductInfo2> {
        // init must have been called first. If the billing system has been collected, an empty map
        // is returned and no prices are updated.
        val system = billingSystemRef!!.get() ?: return HashMap()
        // Suspends until queryProducts calls back. The callback must fire exactly once, since a
        // second resume throws.
        return suspendCoroutine { continuation ->
            system.queryProducts(skuSet) { prices -> continuation.resume(prices) }
        }
    }

    private suspend fun resetShopRevisionIfFlowChanged(flowName: String?) {
        if (appDataStore.readFlow() != flowName) {
            marketPreferences.setRevision(0L)
        }
    }

    private suspend fun saveCategories(categories: List<Category>) {
        val ids = ArrayList<Long>()

        for (category in categories) {
            ids.add(category.getId())
        }

        // Ids returned by filterCategoryIds are removed before the new categories are saved.
        val updateCategories = dataController.filterCategoryIds(ids)
        if (updateCategories.size > 0) {
            dataController.removeCategories(updateCategories)
        }

        dataController.saveCategories(categories)
    }

    private suspend fun saveProducts(serverProducts: List<StoreProduct>) {
        val serverProductsMap = HashMap<String, StoreProduct>()
        for (product in serverProducts) {
            serverProductsMap[product.getCode()] = product
        }
        // Stored products missing from the server list are hidden, not deleted. With stored {a, b}
        // and server {b, c}, a is hidden and b, c are saved.
        val databaseKeys = dataController.getProductCodes()
        for (key in databaseKeys) {
            if (serverProductsMap[key] == null) {
                dataController.setProductVisible(key, false)
            }
        }

        dataController.saveProducts(serverProducts, false)
        val associations = DomainMapper.toProductCrossRefs(serverProducts)
        dataController.saveAssociations(associations)
    }

    private suspend fun saveSales(sales: List<SaleDto>) {
        val productCodes = ArrayList<String>()
        for (sale in sales) {
            productCodes.add(sale.getProductCode())
        }
        val deleteSales = dataController.filterProductCodes(productCodes)
        if (deleteSales.size > 0) {
            dataController.removeProducts(deleteSales)
        }

        dataController.saveSales(sales)
    }

    private suspend fun updateAccountProducts(
        installedProducts: List<InstalledProductInfo>,
        installedSubscriptions: List<String>
    ) {
        val installedProductCodes = withContext(Dispatchers.Default) {
            packagesRepository.getInstalledCodes(PackageSource.EXTERNAL)
        }

        val savedPurchasesCodes: Collection<String> = billingSystemRef!!.get()?.getCodes() ?: ArrayList()

        val purchased = ArrayList<InstalledProductInfo>()
        for (code in installedProductCodes) {
            val info = installedProducts.firstOrNull { product -> product.getProductCode() == code }
            if (info != null) {
                purchased.add(info)
            }
        }

        val purchasedSubscriptions = ArrayList<PurchasedState>()
        // Subscription codes that also appear among the purchased products, or are already known
        // to the billing system, are not marked SUBSCRIBED.
        for (code in installedSubscriptions) {
            if (installedProducts.any { product -> product.getProductCode() == code }) {
                continue
            }

            val hasSubscription = savedPurchasesCodes.contains(code)
            if (!hasSubscription) {
                purchasedSubscriptions.add(PurchasedState(code, PurchasedState.Type.SUBSCRIBED))
            }
        }

        // Server products are deduplicated and marked RESTORED with their payment type.
        val itemStates = HashSet(installedProducts)
        val actualItemStates = ArrayList<PurchasedState>()
        for (item in itemStates) {
            val type = PurchaseType4.fromValue(item.getPaymentType())
            actualItemStates.add(
                PurchasedState(
                    item.getProductCode(),
                    PurchasedState.Type.RESTORED,
                    type
                )
            )
        }
        // Codes known only to the billing system are added as RESTORED without a type. Server {a},
        // billing {a, b} gives a(typed), b(untyped).
        for (sku in savedPurchasesCodes) {
            if (actualItemStates.any { state -> state.getCode() == sku }) continue
            actualItemStates.add(PurchasedState(sku, PurchasedState.Type.RESTORED))
        }

        // The two lists never share a code, because the subscription loop skips codes that end up
        // in the restored list.
        withContext(Dispatchers.Default) {
            dataController.setState(actualItemStates)
            dataController.setState(purchasedSubscriptions)
        }
    }

    private suspend fun updateGifts() {
        if (!velvoDorManager.isSubscribed()) {
            return
        }

        val giftsResult = try {
            val api = evritoApi.gameApi()
            Result.success(api.getGifts())
        } catch (hexc: CancellationException) {
            throw hexc
        } catch (ex: HttpException) {
            Result.failure(ex)
        } catch (err: RuntimeException) {
            throw err
        } catch (th: Throwable) {
            Result.failure(th)
        }

        val result = giftsResult.getOrNull()
        if (result != null && result.isSuccess()) {
            val list = ArrayList<Gift>()
            for (product in result.getElroTix()) {
                val gift = DomainMapper.toGift(product)
                if (gift != null) {
                    list.add(gift)
                }
            }
            dataController.saveGifts(list)
        }
    }

    private suspend fun updateShowcaseContentBlocks(contentBlocks: List<ContentBlock2>) {
        val contentItems = ArrayList<BlockPuzzle>()
        for (item in contentBlocks) {
            Logger.log("Showcase ContentBlock: id " + item.getId() + " items count " + item.getItems().size)
            val items = DomainMapper.toItemModels(
                item.getItems(),
                BlockType.BLOCK_TYPE_CONTENT,
                item.getId()
            )
            contentItems.addAll(items)
        }
        dataController.saveBlockItems(contentItems)
    }

    private suspend fun updateShowcasePromoBanners(
        promoBlocks: List<PromoBlockDto>,
        staticServer: String
    ) {
        val promoItems = ArrayList<BlockPromoBanner>()
        for (item in promoBlocks) {
            Logger.log("Showcase PromoBlock: id " + item.getId() + " items count " + item.getBanners().size)
            val items = DomainMapper.mapBanners(item.getBanners(), staticServer)
            promoItems.addAll(items)
        }
        dataController.saveBannerBlocks(promoItems)

        val promos =
            DomainMapper.flattenPromoBlocks(promoBlocks, BlockType.BLOCK_TYPE_PROMO)
        dataController.saveBlockEntries(promos)
    }

    private suspend fun updateShowcasePuzzles(
        puzzlesBlocks: List<PuzzleBlockDto>,
        staticServer: String
    ) {
        val puzzles = ArrayList<PuzzleBlockItem>()
        for (item in puzzlesBlocks) {
            Logger.log("Showcase PuzzlesBlock: id " + item.getId() + " items count " + item.getPuzzles().size)
            val items = DomainMapper.toPuzzleModels(item.getPuzzles(), staticServer)
            puzzles.addAll(items)
        }
        dataController.savePuzzles(puzzles)

        val puzzleRefs = DomainMapper.toPuzzleProductRefs(puzzlesBlocks)
        dataController.savePuzzleLabels(puzzleRefs)

        val blocks = DomainMapper.flattenPuzzleBlocks(puzzlesBlocks, BlockType.BLOCK_TYPE_PUZZLES)
        dataController.savePuzzleBlocks(blocks)
    }

    private suspend fun updateSkuPrices() {
        val productCodesWithoutPrice = dataController.getProductsForPrices()
        val productCodesWithoutPriceListener = dataController.getCodes()
        // Both code lists are merged, and the set removes codes present in both.
        val productCodesWithoutPriceUnion = productCodesWithoutPrice + productCodesWithoutPriceListener
        val skuDetails = fetchProductPrices(productCodesWithoutPriceUnion.toSet())

        val priceInfoList = ArrayList<PriceInfo>(skuDetails.size)
        for ((key, value) in skuDetails) {
            priceInfoList.add(
                PriceInfo(
                    key,
                    value.getPrice(),
                    value.getPriceAmountMicros(),
                    value.getCurrencyCode()
                )
            )
        }
        dataController.updateSkuPrices(priceInfoList)

        val newPricesOrEvent = billingPriceUpdateEventProvider.getSubject()
        newPricesOrEvent.c(priceInfoList)
    }

    private fun markSubscriptionPositions(mainScreen: MainScreenDto) {
        var subscriptionBlocksIndex = 0
        for (block in mainScreen.getBlocks()) {
            if (BlockType.BLOCK_TYPE_SUBSCRIPTION.getValue() == block.getType()) {
                block.setId(subscriptionBlocksIndex.toLong())

                mainScreen.getSubscriptionBlocks()[subscriptionBlocksIndex].setId(
                    subscriptionBlocksIndex.toLong()
                )
                subscriptionBlocksIndex++
            }
        }
    }

    /**
     * Removes UNKNOWN-type items in place and returns the same list.
     */
    private fun <FeaturedDataType : FeaturedDto> excludeUnknownFeaturedItems(
        featuredItems: MutableList<FeaturedDataType>
    ): MutableList<FeaturedDataType> {
        val iterator = featuredItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (Featured.Type.fromType(item.getType()) === Featured.Type.UNKNOWN) {
                iterator.remove()
            }
        }
        return featuredItems
    }

    private suspend fun excludeDownloadedProducts(featuredPopupsItems: MutableList<FeaturedPopupDto>) {
        val iterator = featuredPopupsItems.iterator()
        while (iterator.hasNext()) {
            val popup = iterator.next()
            // Only PRODUCT popups are checked, and ones already downloaded are dropped.
            if (Featured.Type.fromType(popup.getType()) === Featured.Type.PRODUCT) {
                val result = packagesRepository.isProductDownloaded(popup.getProductCode())
                if (result) {
                    iterator.remove()
                }
            }
        }
    }

    private fun collectMainScreenBlocks(
        mainScreen: MainScreenDto,
        staticServer: String
    ): List<BlockInfo> {
        val list = ArrayList<BlockInfo>()
        list.addAll(
            DomainMapper.toSectionModels(
                mainScreen.getContentBlocks(),
                BlockType.BLOCK_TYPE_CONTENT
            )
        )
        list.addAll(
            DomainMapper.toPromoBlockItems(
                mainScreen.getPromoBlocks(),
                BlockType.BLOCK_TYPE_PROMO
            )
        )
        list.addAll(
            DomainMapper.toPuzzleBlockItems(
                mainScreen.getPuzzlesBlocks(),
                BlockType.BLOCK_TYPE_PUZZLES,
                staticServer
            )
        )
        list.addAll(
            DomainMapper.toIdBlockItems(
                mainScreen.getStartedBlocks(),
                BlockType.BLOCK_TYPE_STARTED
            )
        )
        list.addAll(
            DomainMapper.toTimedBlockItems(
                mainScreen.getSubscriptionBlocks(),
                BlockType.BLOCK_TYPE_SUBSCRIPTION
            )
        )
        list.addAll(
            DomainMapper.toIdBlockItems(
                mainScreen.getMyCollectionBlocks(),
                BlockType.BLOCK_TYPE_MY_COLLECTION
            )
        )
        list.addAll(
            DomainMapper.toIdBlockItems(
                mainScreen.getSocialBlocks(),
                BlockType.BLOCK_TYPE_SOCIAL
            )
        )
        return list
    }

    fun getStatusFlow(): SharedFlow<MarketStatus> = sharedStatusEvents

    fun getStatusSubject(): Rl3<MarketStatus> = statusSubject

    /**
     * Refreshes only the main screen. It does not check or set isUpdating.
     */
    suspend fun updateMainScreen() {
        val flowName =
            startFlowSinglePuzzlesAbTest.getFlowName() ?: configFlowManager.getActiveEvent()?.id
        resetShopRevisionIfFlowChanged(flowName)

        val mainScreenResult = try {
            val api = evritoApi.gameApi()
            val revision = getShopRevision()
            Result.success(api.getMainScreen(revision, flowName))
        } catch (hexc: CancellationException) {
            throw hexc
        } catch (ex: HttpException) {
            Result.failure(ex)
        } catch (err: RuntimeException) {
            throw err
        } catch (th: Throwable) {
            Result.failure(th)
        }

        if (mainScreenResult.isSuccess) {
            val result = mainScreenResult.getOrThrow()
            if (result.isSuccess()) {
                processMainScreenResponse(
                    result,
                    flowName
                )
            }
        }
    }

    interface Listener {
        fun onUpdated(pMarketController: MarketController)
        fun onError(pMarketController: MarketController, error: Throwable)
    }

}
