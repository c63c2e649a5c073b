/*
 * Refreshes a local shop catalog from a shop server and reports the outcome. init keeps a weak
 * reference to the activity's billing system and collects a config flow; each emission calls
 * updateFromServerIfNeed. A refresh first syncs account purchases. It then requests the main
 * screen, featured popups and summary in parallel and applies them in that order. On success it
 * loads products, asks billing for SKU prices, notifies listeners and emits a status on both an Rx
 * subject and a shared flow. A stored revision, valid only for the saved server language and flow
 * name, lets the server and this code skip content that is already current.
 */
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
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.api.WebShopPrefs
import com.rentania.mpuzzle.android.market.api.ShopUpdateData
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger as Logger
import com.rentania.utils.configflow.ConfigFlowRepository
import app.api.dto.FeaturedPopups
import app.api.dto.MainScreenResponse
import app.api.dto.SummaryResponse
import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup
import app.dto.ContentBlockDto
import app.dto.MainScreenDto
import app.dto.PromoBlockDto
import app.dto.PuzzlesBlockDto
import app.localization.PackageType
import app.puzzle.mode.ShowcaseMapper as DomainMapper
import app.puzzle.model.Delivery
import app.puzzle.model.Offer
import app.puzzle.model.Product
import app.puzzle.model.Purchase2
import app.puzzle.model.SkuPriceInfo
import app.puzzle.model.TimedOffer
import com.evrito.api.shopserver.ShopServerConfig
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import io.reactivex.subjects.PublishSubject
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers
import app.dto.FeaturedDto

/**
 * All background work is launched in the supplied coroutineScope. Cancelling that scope ends a
 * running refresh, and the completion handler below then clears the updating flag.
 */
class MarketController(
    private val coroutineScope: CoroutineScope,
    private val dataController: ShopRepository,
    private val packagesRepository: SocialPuzzleStore,
    private val evritoApi: ApiServers,
    private val billingPriceUpdateEventProvider: SkuPriceSubjectHolder,
    private val configFlowManager: ConfigFlowRepository,
    private val velvoDorManager: PackGiftInteractor,
    private val shopServerConfig: ShopServerConfig,
    private val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    private val marketPreferences: WebShopPrefs,
    private val appDataStore: AsyncSettings
) {
    /**
     * Null until init runs. fetchProductPrices and updateAccountProducts dereference it with !!,
     * so init must be called before a refresh or syncAccountProducts reaches them. If the billing
     * system has been collected, both fall back to empty data.
     */
    private var billingSystemRef: WeakReference<BillingSystem>? = null
    /**
     * Copy-on-write lets the notify loops iterate a snapshot, so listeners may add or remove
     * themselves from inside a callback without a ConcurrentModificationException.
     */
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext; earlier
     * results are not replayed.
     */
    private val statusSubject: PublishSubject<ShopUpdateData> = PublishSubject.create()
    /**
     * Created with no replay and no extra buffer. emit drops the value when nobody collects, and
     * otherwise suspends the refresh coroutine until every collector has taken it.
     */
    private val statusEvents = MutableSharedFlow<ShopUpdateData>()
    private val sharedStatusEvents: SharedFlow<ShopUpdateData> = statusEvents.asSharedFlow()
    /**
     * Read and written from different coroutines and threads; volatile makes a write by one
     * visible to the next check by another.
     */
    @Volatile
    private var isUpdating = false

    fun init(billingActivity: BaseActivity) {
        billingSystemRef = WeakReference(billingActivity.billingSystem)

        // Each call to init launches its own collector, which lives as long as coroutineScope.
        // Emissions that arrive during a running refresh are skipped by the flag in
        // updateFromServerIfNeed.
        coroutineScope.launch {
            configFlowManager.newConfigFlow
                .collect {
                    updateFromServerIfNeed()
                }
        }
    }

    /**
     * Compares against getShopRevision, which reads 0 after a language change. Example: stored 42
     * with matching language, revision 43 gives true and 42 gives false; with a different
     * language, any revision above 0 gives true.
     */
    fun isNewerThanLocalRevision(revision: Long): Boolean = revision > getShopRevision()

    /**
     * The contains check keeps a listener from being registered twice, so it is called at most
     * once per notification.
     */
    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Both requests run concurrently, and runCatching turns any thrown error into a failed Result.
     * Installed products must also report isSuccess; subscriptions only need a non-null response.
     * If either check fails, the block returns and the saved purchase state is left unchanged.
     */
    suspend fun syncAccountProducts() {
        kotlinx.coroutines.coroutineScope {
            val serverProductsResponse = async {
                runCatching { evritoApi.shopServer.getInstalledProductsAsync() }
            }

            val serverSubscriptionsResponse = async {
                runCatching { evritoApi.shopServer.getSubscriptionProductsAsync() }
            }

            val products = serverProductsResponse.await()
                .getOrNull()
                ?.takeIf { it.isSuccess() }
                ?: return@coroutineScope
            val subscriptions = serverSubscriptionsResponse.await().getOrNull()
                ?: return@coroutineScope
            // Wrapping in HashSet removes duplicate codes before they reach updateAccountProducts.
            updateAccountProducts(
                installedProducts = HashSet(products.products).toList(),
                installedSubscriptions = HashSet(subscriptions.products).toList()
            )
        }
    }

    fun updateFromServerIfNeed() {
        // Skips a new refresh while one is marked as running. The flag is set before the
        // coroutine is launched.
        if (isUpdating) return
        isUpdating = true

        coroutineScope.launch {

            Logger.log("Request shop from server")
            // Awaited before the shop requests start. Its failures are swallowed, so the refresh
            // goes on regardless.
            syncAccountProducts()

            var loadResult = false
            // The A/B test flow name takes precedence over the current config flow id. Both may be
            // absent, and null is then passed to the server and stored as the flow name.
            val flowName = startFlowSinglePuzzlesAbTest.getFlowName()
                ?: configFlowManager.getCurrentFlow()?.id
            // Must run before getShopRevision, so that a flow change makes every request below
            // send revision 0 and receive full content.
            resetShopRevisionIfFlowChanged(flowName)
            val revision = getShopRevision()

            // The three shop requests run in parallel and are processed in order
            val mainScreenRequest = async {
                runCatching { evritoApi.shopServer.mainScreenAsync(revision, flowName) }
            }
            val featuredPopupsRequest = async {
                runCatching { evritoApi.shopServer.featuredPopupsAsync(flowName) }
            }
            val summaryRequest = async {
                runCatching { evritoApi.shopServer.summaryAsync(revision, flowName) }
            }

            // Each stage is awaited only if the previous one succeeded, so a failed main screen
            // request skips popup and summary processing. Only the summary's own isSuccess flag
            // gates loadResult. The main screen and popup body flags are checked inside their
            // process methods, which simply return.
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

            // Cleared before the results are published, so another refresh may start while
            // products load and listeners run.
            isUpdating = false
            if (loadResult) {
                Logger.log("Shop updated")
                // Runs in its own coroutine, so waiting for the billing callback does not delay
                // loadProducts or the notifications. Prices may therefore arrive after listeners
                // have been told about the update.
                coroutineScope.launch {
                    updateSkuPrices()
                }
                // Awaited before notifyUpdated, so listeners run after any product save has
                // finished. A failed product request leaves the data as it was and still reports
                // success.
                loadProducts()
                notifyUpdated()
                statusSubject.onNext(ShopUpdateData(true))
                statusEvents.emit(ShopUpdateData(true))
            } else {
                // Listeners receive a generic exception rather than the underlying request
                // failure.
                notifyError(Exception("error"))
                statusSubject.onNext(ShopUpdateData(false))
                statusEvents.emit(ShopUpdateData(false))
            }

            // Gifts are refreshed after both success and failure.
            coroutineScope.launch {
                updateGifts()
            }
        }.invokeOnCompletion { cause ->
            // A refresh that ends early by failure or cancellation releases the flag.
            if (cause != null) isUpdating = false
        }
    }

    /**
     * A saved revision is trusted only while the saved shop language equals the current server
     * language. Example: saved "en" and current "de" gives 0, which makes every server response
     * count as newer.
     */
    private fun getShopRevision(): Long {
        val storedRevision =
            if (shopServerConfig.lang() == marketPreferences.shopLang) {
                marketPreferences.webShopRevision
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

    /**
     * retrofit's HttpException is a RuntimeException, so it must be caught before the
     * RuntimeException clause, which rethrows. Other runtime errors end the refresh coroutine, and
     * invokeOnCompletion then clears the flag. Non-runtime throwables, such as I/O errors, become
     * a failed Result and are ignored.
     */
    private suspend fun loadProducts() {
        val loadResult = try {
            val api = evritoApi.shopServer
            val localRevision = getShopRevision()
            val indentify = configFlowManager.getCurrentFlow()?.id
            Result.success(api.productsAsync(localRevision, indentify))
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
            // When staticServer is present, products is assumed non-null. The revision and
            // language are saved only here, after products are stored. Main screen and summary
            // therefore keep comparing against the previous revision until this succeeds.
            if (result.isSuccess() && result.staticServer != null) {
                val domainProducts =
                    DomainMapper.convertProducts(result.staticServer!!, result.products!!)
                saveProducts(domainProducts)
                marketPreferences.saveShopRevision(result.revision)
                marketPreferences.saveShopLang(shopServerConfig.lang())
            }
        }
    }

    /**
     * Popups with an unrecognized type are dropped, then product popups whose package already
     * exists locally. The remaining list replaces the stored popups.
     */
    private suspend fun processFeaturedPopupsResponse(response: FeaturedPopups) {
        if (response.isSuccess() && response.featuredPopups != null) {
            val items =
                ArrayList<FeaturedPopup>(DomainMapper.convertFeaturedPopups(response.featuredPopups!!))
            val featured = ArrayList<FeaturedPopup>(
                excludeUnknownFeaturedItems(items)
            )
            excludeDownloadedProducts(featured)
            dataController.updateFeaturedPopups(featured, true)
        }
    }

    private suspend fun processMainScreenResponse(
        response: MainScreenResponse,
        flowName: String?
    ) {
        // An equal revision means the server content matches what is stored. A smaller revision
        // still passes this check.
        if (!response.isSuccess() || response.revision == getShopRevision()) {
            return
        }

        Logger.log("Showcase processMainScreenResponse")

        val mainContent = response.mainScreenContent

        // Labels are stored before the content null check, so they apply even when the response
        // carries no main screen content.
        response.labels?.let { labels ->
            val domainLabels = DomainMapper.convertLabels(labels)
            dataController.updateShowcaseLabels(domainLabels)
        }

        if (mainContent == null) {
            return
        }

        // Runs before the blocks are converted, so the subscription blocks and their entries carry
        // matching ids into the mapper.
        markSubscriptionPositions(mainContent)

        // Content without a static server is not expected here; the !! throws, which ends the
        // refresh.
        val staticServer = response.staticServer!!

        val mainBlocks = collectMainScreenBlocks(mainContent, staticServer)
        dataController.updateShowcaseBlocks(mainBlocks)

        val blocksOrder = DomainMapper.convertShowcaseBlockOrders(mainContent.blocks)
        dataController.updateShowcaseBlockOrders(blocksOrder)

        updateShowcasePromoBanners(mainContent.promoBlocks, staticServer)

        updateShowcaseContentBlocks(mainContent.contentBlocks)

        updateShowcasePuzzles(mainContent.puzzlesBlocks, staticServer)

        // Saved last, so resetShopRevisionIfFlowChanged compares against the flow whose main
        // screen was actually applied.
        appDataStore.saveFlowName(flowName)
    }

    private suspend fun processSummaryResponse(response: SummaryResponse) {
        // Requires a strictly newer revision and a static server. Every other list in the response
        // is then assumed non-null, and a missing one throws.
        if (!isNewerThanLocalRevision(response.revision) || response.staticServer == null) {
            return
        }

        val staticServer = response.staticServer!!

        val categories = DomainMapper.convertCategories(
            staticServer,
            response.categories!!
        )
        saveCategories(categories)

        val sales = DomainMapper.convertPriceSchedules(response.sales!!)
        saveSales(sales)

        val labels = DomainMapper.convertLabels(response.labels!!)
        dataController.updateShopLabels(labels)

        val products = DomainMapper.convertProducts(
            staticServer,
            response.products!!
        )
        // These products come from the summary. loadProducts later stores the full product list
        // and also hides codes the server no longer sends.
        dataController.updateProducts(products, false)

        val featuredPreparedItems = excludeUnknownFeaturedItems<FeaturedItem>(
            DomainMapper.convertFeatureds(
                staticServer,
                response.featured!!
            ).toMutableList<FeaturedItem>()
        )
        dataController.updateFeatured(featuredPreparedItems, true)
    }

    /**
     * Bridges the callback API into a suspend call. A billing error resumes with an empty map
     * instead of throwing, so callers cannot tell an error from an empty result.
     */
    private suspend fun fetchProductPrices(skuSet: Collection<String>): Map<String, ProductDetails2> {
        val system = billingSystemRef!!.get() ?: return HashMap()
        return suspendCoroutine { continuation ->
            system.requestProductsAsync(skuSet, object : BillingSystem.ProductsListener {
                override fun onGetProducts(products: MutableMap<String, ProductDetails2>) = continuation.resume(products)
                override fun onGetError(throwable: Throwable) = continuation.resume(HashMap())
            })
        }
    }

    private suspend fun resetShopRevisionIfFlowChanged(flowName: String?) {
        // Any difference counts as a change, including null against a name. Example: stored null
        // and current "x" resets the revision to 0.
        if (appDataStore.readFlow() != flowName) {
            marketPreferences.saveShopRevision(0L)
        }
    }

    /**
     * Stored categories whose ids are missing from the server list are deleted before the server
     * categories are written.
     */
    private suspend fun saveCategories(categories: List<Offer>) {
        val ids = ArrayList<Long>()

        for (category in categories) {
            ids.add(category.id)
        }

        val updateCategories = dataController.getCategoriesExcludeIds(ids)
        if (updateCategories.size > 0) {
            dataController.deleteCategories(updateCategories)
        }

        dataController.updateCategories(categories)
    }

    /**
     * Codes stored locally but absent from the server list are hidden rather than deleted. The
     * server list is then written, together with its label associations.
     */
    private suspend fun saveProducts(serverProducts: List<Product>) {
        val serverProductsMap = HashMap<String, Product>()
        for (product in serverProducts) {
            serverProductsMap[product.code] = product
        }
        val databaseKeys = dataController.getProductCodes()
        for (key in databaseKeys) {
            if (serverProductsMap[key] == null) {
                dataController.setProductVisible(key, false)
            }
        }

        dataController.updateProducts(serverProducts, false)
        val associations = DomainMapper.createProductLabelAssociations(serverProducts)
        dataController.updateProductLabelAssociations(associations)
    }

    /**
     * Sales whose product code is missing from the new list are deleted, and the rest are
     * upserted.
     */
    private suspend fun saveSales(sales: List<TimedOffer>) {
        val productCodes = ArrayList<String>()
        for (sale in sales) {
            productCodes.add(sale.code)
        }
        val deleteSales = dataController.getSalesExcludeProducts(productCodes)
        if (deleteSales.size > 0) {
            dataController.deleteSales(deleteSales)
        }

        dataController.updateSales(sales)
    }

    /**
     * Saves RESTORED for the union of server products and billing purchases, and SUBSCRIBED for
     * server subscriptions found in neither. Example: installed [a, b], billing [b, c],
     * subscriptions [a, s, c] gives RESTORED a, b, c and SUBSCRIBED s only.
     */
    private suspend fun updateAccountProducts(
        installedProducts: List<String>,
        installedSubscriptions: List<String>
    ) {
        val installedProductCodes = withContext(Dispatchers.Default) {
            packagesRepository.getPackageIds(PackageType.EXTERNAL)
        }

        // An empty list is used when the billing system has been collected, so only server data
        // decides the states.
        val savedPurchasesCodes: Collection<String> = billingSystemRef!!.get()?.getPurchasedItems() ?: ArrayList()

        val purchased = ArrayList<String>()
        for (code in installedProductCodes) {
            val info = installedProducts.firstOrNull { product -> product == code }
            if (info != null) {
                purchased.add(info)
            }
        }

        val purchasedSubscriptions = ArrayList<Purchase2>()
        // A subscription code that also appears among the installed products, or among the billing
        // purchases, is not saved as SUBSCRIBED.
        for (code in installedSubscriptions) {
            if (installedProducts.any { product -> product == code }) {
                continue
            }

            val hasSubscription = savedPurchasesCodes.contains(code)
            if (!hasSubscription) {
                purchasedSubscriptions.add(Purchase2(code, Purchase2.PurchaseState.SUBSCRIBED))
            }
        }

        // Server products are deduplicated and marked RESTORED.
        val itemStates = HashSet(installedProducts)
        val actualItemStates = ArrayList<Purchase2>()
        for (item in itemStates) {
            actualItemStates.add(
                Purchase2(
                    item,
                    Purchase2.PurchaseState.RESTORED
                )
            )
        }
        // Billing purchases not reported by the server are added as RESTORED, skipping codes
        // already in the list.
        for (sku in savedPurchasesCodes) {
            if (actualItemStates.any { state -> state.code == sku }) continue
            actualItemStates.add(Purchase2(sku, Purchase2.PurchaseState.RESTORED))
        }

        // Both saves run off the caller's dispatcher. RESTORED states are written before
        // SUBSCRIBED ones.
        withContext(Dispatchers.Default) {
            dataController.savePurchasedState(actualItemStates)
            dataController.savePurchasedState(purchasedSubscriptions)
        }
    }

    private suspend fun updateGifts() {
        // Nothing is requested while the gift feature is disabled.
        if (!velvoDorManager.isEnabled()) {
            return
        }

        // Uses the same catch order as loadProducts: HTTP and non-runtime errors are ignored,
        // while other runtime errors end the calling coroutine.
        val giftsResult = try {
            val api = evritoApi.shopServer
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
            val list = ArrayList<Delivery>()
            // Gifts that the mapper cannot convert, returned as null, are dropped. insertGifts is
            // still called when the list ends up empty.
            for (product in result.gifts) {
                val gift = DomainMapper.convert(product)
                if (gift != null) {
                    list.add(gift)
                }
            }
            dataController.insertGifts(list)
        }
    }

    /**
     * Items from all content blocks are flattened into one list, each tagged with its block id and
     * the content type, and stored in a single call.
     */
    private suspend fun updateShowcaseContentBlocks(contentBlocks: List<ContentBlockDto>) {
        val contentItems = ArrayList<ContentItem>()
        for (item in contentBlocks) {
            Logger.log("Showcase ContentBlock: id " + item.id + " items count " + item.content.size)
            val items = DomainMapper.categoriesAndPackagesItemsToDB(
                item.content,
                BlockType.BLOCK_TYPE_CONTENT,
                item.id
            )
            contentItems.addAll(items)
        }
        dataController.updateContent(contentItems)
    }

    /**
     * Banner entries and the per-block promo records are stored in separate writes from the same
     * blocks.
     */
    private suspend fun updateShowcasePromoBanners(
        promoBlocks: List<PromoBlockDto>,
        staticServer: String
    ) {
        val promoItems = ArrayList<ContentBannerIds>()
        for (item in promoBlocks) {
            Logger.log("Showcase PromoBlock: id " + item.id + " items count " + item.banners.size)
            val items = DomainMapper.promoBannersToDB(item.banners, staticServer)
            promoItems.addAll(items)
        }
        dataController.updatePromoBanners(promoItems)

        val promos =
            DomainMapper.showcaseBlocksPromoBanners(promoBlocks, BlockType.BLOCK_TYPE_PROMO)
        dataController.updateBlocksPromoBanners(promos)
    }

    /**
     * Every puzzle block produces three writes: the puzzle images, their labels and the block
     * records.
     */
    private suspend fun updateShowcasePuzzles(
        puzzlesBlocks: List<PuzzlesBlockDto>,
        staticServer: String
    ) {
        val puzzles = ArrayList<SinglePuzzle>()
        for (item in puzzlesBlocks) {
            Logger.log("Showcase PuzzlesBlock: id " + item.id + " items count " + item.puzzlesImages.size)
            val items = with(DomainMapper) { item.puzzlesImages.convert(staticServer) }
            puzzles.addAll(items)
        }
        dataController.updateSinglePuzzles(puzzles)

        val puzzleRefs = DomainMapper.showcasePuzzlesLabel(puzzlesBlocks)
        dataController.updatePuzzlesLabels(puzzleRefs)

        val blocks = DomainMapper.showcaseBlocksPuzzles(puzzlesBlocks, BlockType.BLOCK_TYPE_PUZZLES)
        dataController.updateBlocksPuzzles(blocks)
    }

    /**
     * SKUs from products and from sales are merged, and toSet removes duplicates before billing is
     * asked.
     */
    private suspend fun updateSkuPrices() {
        val productCodesWithoutPrice = dataController.getProductSkus()
        val productCodesWithoutPriceListener = dataController.getSaleSkus()
        val productCodesWithoutPriceUnion = productCodesWithoutPrice + productCodesWithoutPriceListener
        val skuDetails = fetchProductPrices(productCodesWithoutPriceUnion.toSet())

        val priceInfoList = ArrayList<SkuPriceInfo>(skuDetails.size)
        for ((key, value) in skuDetails) {
            priceInfoList.add(
                SkuPriceInfo(
                    key,
                    value.price,
                    value.currencyCode,
                    value.priceAmountMicros
                )
            )
        }
        // Written and published even when billing returned nothing, in which case subscribers
        // receive an empty list.
        dataController.updateSkuPrices(priceInfoList)

        val newPricesOrEvent = billingPriceUpdateEventProvider.subject
        newPricesOrEvent.onNext(priceInfoList)
    }

    /**
     * Gives the n-th subscription block, and the n-th entry of subscriptionBlocks, the id n. This
     * assumes subscriptionBlocks holds at least as many entries, in the same order. Example:
     * blocks [content, subscription, promo, subscription] get ids 0 and 1. Mutates the DTO in
     * place.
     */
    private fun markSubscriptionPositions(mainScreen: MainScreenDto) {
        var subscriptionBlocksIndex = 0
        for (block in mainScreen.blocks) {
            if (BlockType.BLOCK_TYPE_SUBSCRIPTION.value == block.type) {
                block.id = subscriptionBlocksIndex.toLong()

                mainScreen.subscriptionBlocks[subscriptionBlocksIndex].id =
                    subscriptionBlocksIndex.toLong()
                subscriptionBlocksIndex++
            }
        }
    }

    /**
     * Removes, in place, items whose type resolves to OTHER, and returns the same list instance.
     */
    private fun <FeaturedDataType : FeaturedItem> excludeUnknownFeaturedItems(
        featuredItems: MutableList<FeaturedDataType>
    ): MutableList<FeaturedDataType> {
        val iterator = featuredItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (FeaturedItem.FeatureType.getTypeByName(item.type) === FeaturedItem.FeatureType.OTHER) {
                iterator.remove()
            }
        }
        return featuredItems
    }

    private suspend fun excludeDownloadedProducts(featuredPopupsItems: MutableList<FeaturedPopup>) {
        val iterator = featuredPopupsItems.iterator()
        while (iterator.hasNext()) {
            val popup = iterator.next()
            // Only PRODUCT popups are checked. A null productCode hits continue, so such popups
            // are kept.
            if (FeaturedItem.FeatureType.getTypeByName(popup.type) === FeaturedItem.FeatureType.PRODUCT) {
                val result = packagesRepository.isPackageExistAsync(popup.productCode ?: continue)
                if (result) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Gathers block records in a fixed order: content, promo, puzzles, started, subscription, my
     * collection, social. Started, my collection and social blocks share the sizable mapper.
     */
    private fun collectMainScreenBlocks(
        mainScreen: MainScreenDto,
        staticServer: String
    ): List<BlockInfo> {
        val list = ArrayList<BlockInfo>()
        list.addAll(
            DomainMapper.contentBlocksFromDto(
                mainScreen.contentBlocks,
                BlockType.BLOCK_TYPE_CONTENT
            )
        )
        list.addAll(
            DomainMapper.promoBlocksFromDto(
                mainScreen.promoBlocks,
                BlockType.BLOCK_TYPE_PROMO
            )
        )
        list.addAll(
            DomainMapper.puzzlesBlocksFromDto(
                mainScreen.puzzlesBlocks,
                BlockType.BLOCK_TYPE_PUZZLES,
                staticServer
            )
        )
        list.addAll(
            DomainMapper.sizableBlocksFromDto(
                mainScreen.startedBlocks,
                BlockType.BLOCK_TYPE_STARTED
            )
        )
        list.addAll(
            DomainMapper.subscriptionBlocksFromDto(
                mainScreen.subscriptionBlocks,
                BlockType.BLOCK_TYPE_SUBSCRIPTION
            )
        )
        list.addAll(
            DomainMapper.sizableBlocksFromDto(
                mainScreen.myCollectionBlocks,
                BlockType.BLOCK_TYPE_MY_COLLECTION
            )
        )
        list.addAll(
            DomainMapper.sizableBlocksFromDto(
                mainScreen.socialBlocks,
                BlockType.BLOCK_TYPE_SOCIAL
            )
        )
        return list
    }

    /**
     * Read-only view of the status flow; collectors get only emissions made after they start
     * collecting.
     */
    fun getStatusFlow(): SharedFlow<ShopUpdateData> = sharedStatusEvents

    fun getStatusSubject(): PublishSubject<ShopUpdateData> = statusSubject

    /**
     * Refreshes only the main screen. It does not touch the updating flag, notify listeners or
     * emit a status, and it can run alongside updateFromServerIfNeed.
     */
    suspend fun updateMainScreen() {
        val flowName =
            startFlowSinglePuzzlesAbTest.getFlowName() ?: configFlowManager.getCurrentFlow()?.id
        resetShopRevisionIfFlowChanged(flowName)

        val mainScreenResult = try {
            val api = evritoApi.shopServer
            val revision = getShopRevision()
            Result.success(api.mainScreenAsync(revision, flowName))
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

    /**
     * Called from coroutines in coroutineScope, on that scope's dispatcher. onError only receives
     * the generic refresh error.
     */
    interface Listener {
        fun onUpdated(pMarketController: MarketController)
        fun onError(pMarketController: MarketController, error: Throwable)
    }

}
