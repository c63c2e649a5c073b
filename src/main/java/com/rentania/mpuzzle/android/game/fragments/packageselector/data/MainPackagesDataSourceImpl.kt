/*
 * Builds the item list of a package selector screen on top of AbstractPackageElements, with header
 * items, paged package items from loadPage, and footer items. Header and footer sets are assembled
 * on request. Afterwards callers patch the live list through the override methods as downloads
 * start, progress, fail or finish. Each patch adds or removes an item at a rank, taken from
 * PackageOrderProvider or fixed. Some builders block the calling thread with runBlocking. The
 * download-progress path is a suspend function guarded by a shared busy flag.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import app.download.ImageDownloader
import app.localization.PackageInfo2
import app.packages.elements.CategoryElement
import app.packages.elements.LanviTecItem
import app.packages.elements.ListItem
import app.packages.elements.PackageItem
import app.packages.elements.ProductItem
import app.packages.elements.ProgressProductItem
import app.packages.elements.SaleItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SinglePuzzlesElement
import app.packages.elements.StartedPackElement
import app.packages.elements.SubscriptionOfferElement
import app.packages.elements.UserCollectionElement
import app.puzzle.model.Product
import app.puzzle.model.PromoItem
import app.puzzle.model.needDownloadElement
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import subscription.offers.SubscriptionOffer

class MainPackagesDataSourceImpl(
    private val basePackagesInteractor: BasePackagesInteractor,
    packageElementsFactory: PackageElementFactory,
    private val adPackagesCollectionInteractor: AdElementsSource,
    val vipAccountStorage: VipAccountChecker,
    imagesDownloadManager: ImageDownloader,
    val downloadManager: PackDownloadManager3,
    private val failedDownloadRepository: FailedDownloadRepository,
    private val userPhotoManager: ActivationChecker,
    private val dataSourceConfigProviders: PackageOrderProvider,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val subscribeManager: SubscribeManager,
    private val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
) : AbstractPackageElements(imagesDownloadManager, packageElementsFactory), PackageElementsManager {

    /**
     * Cached promo item, kept whether or not the footer is loaded, so getFooterElements can append
     * it later.
     */
    private var lanviTecElement: LanviTecItem? = null
    /**
     * Busy flag for updateDownloadElement: while one call is between its start and end, further
     * calls return null without touching the list.
     */
    private var updatingDownload: Boolean = false
    /**
     * Spacing used by the elements getter when inserting pendingElements.
     */
    private var adInterval: Int = 0

    /**
     * Items spliced into the elements view after the user collection item, in the order they
     * appear in this list.
     */
    private val pendingElements = mutableListOf<ListItem>()

    /**
     * Returns the base list unchanged when it has no UserCollectionElement. Otherwise it returns a
     * copy with pendingElements inserted after that item. Item i goes to position+1+i*adInterval;
     * each earlier insertion has already shifted the copy. Example: collection at 2 and adInterval
     * 3 put the first item at 3 and the second at 6, leaving two original items between them. With
     * adInterval 0, every item lands at position+1, so the items end up in reverse order.
     */
    override val elements: List<ListItem>
        get() {
            var elements = super.elements
            val position = elements.indexOfFirst { it is UserCollectionElement }
            if (position == -1) return elements
            elements = elements.toMutableList()
            pendingElements.forEachIndexed { i, element -> elements.add(position + 1 + i * adInterval, element) }
            return elements
        }

    /**
     * Header order is started puzzles, single puzzles, user collection, active download, then
     * failed downloads. Each step adds nothing when its condition fails.
     */
    override fun getHeaderElements(): List<ListItem> {
        val newItems = mutableListOf<ListItem>()
        if (basePackagesInteractor.isStartedPuzzlesAvailable()) newItems.add(getStartedPuzzlesElement())
        getSinglePuzzlesElement()?.let { newItems.add(it) }
        getUserCollectionElement()?.let { newItems.add(it) }
        getNewDownloadElement(downloadManager.activeDownloadPackageCode)?.run { newItems.add(this) }
        addFailedDownloadElements(newItems)
        return newItems
    }

    /**
     * Footer order is assembled collection, ads, subscription offer or subscribe item, promo, then
     * the shop link, which is always last. Both runBlocking calls hold the calling thread until
     * the A/B test check and the offer request finish.
     */
    override fun getFooterElements(): List<ListItem> {
            val newItems = mutableListOf<ListItem>()
            getAssembledCollectionElement()?.let { newItems.add(it) }
            val isStartFlowSinglePuzzlesAbTest = runBlocking { startFlowSinglePuzzlesAbTest.isEnabled() }
            // Ads are left out when the account is VIP and the list already holds a PackageItem,
            // or when the start-flow test is enabled.
            val isHidePacksInSinglePuzzlesAbTest = vipAccountStorage.isVipAccount() && elements.any { it is PackageItem }
            if (!isHidePacksInSinglePuzzlesAbTest && !isStartFlowSinglePuzzlesAbTest) newItems.addAll(getAdElements())
            val offer = runBlocking { subscriptionOfferManager.requestOffer() }
            // newItems.add returns true, so run yields a non-null value whenever an offer exists.
            // The subscribe item is therefore tried only when there is no offer.
            offer?.run { newItems.add(getSubscriptionOfferElement(this)) }
                ?: getSubscribeElement()?.run { newItems.add(this) }
            lanviTecElement?.let { newItems.add(it) }
            newItems.add(packageElementsFactory.createNavigationToShopElement())
            return newItems
        }

    override fun isFooterAvailable() = true

    /**
     * Turns stored failed pack codes into products. It skips the pack currently downloading,
     * compared case-sensitively here, and codes the interactor cannot resolve.
     */
    private fun getFailedDownloadProducts(): List<Product> {
        val failedDownloads = failedDownloadRepository.getAll()
        val failedDownloadPackages = mutableListOf<Product>()
        for (packCode in failedDownloads) {
            if (packCode == downloadManager.activeDownloadPackageCode)
                continue

            val product = basePackagesInteractor.getProduct(packCode)
            if (product != null)
                failedDownloadPackages.add(product)
        }
        return failedDownloadPackages
    }

    /**
     * Footer items that removeAdElements clears: any ProductItem or CategoryElement.
     */
    private fun isAdOrCollectionElement(listItem: ListItem) = listItem is ProductItem || listItem is CategoryElement

    private fun addFailedDownloadElements(packages: MutableList<ListItem>) {
        val failedProducts = getFailedDownloadProducts()
        failedProducts.forEach {
            packages.add(toFailedDownloadElement(it))
        }
    }

    private fun getAdElements(): List<ListItem> = adPackagesCollectionInteractor.adElements

    /**
     * Yields null when no packages are assembled, so no empty collection item is shown.
     */
    private fun getAssembledCollectionElement(): ListItem? {
        val assembledPackagesCount = basePackagesInteractor.getAssembledPackagesCount()
        if (assembledPackagesCount > 0)
            return packageElementsFactory.createAssembledCollectionElement(assembledPackagesCount)
        return null
    }

    /**
     * Returns null for a null code, an unknown product, or a product whose needDownloadElement is
     * false. Otherwise it returns a new item that is not yet added to the list.
     */
    private fun getNewDownloadElement(downloadPackCode: String?): ProgressProductItem? {
        if (downloadPackCode == null)
            return null

        basePackagesInteractor.getProduct(downloadPackCode)?.run {
            if (needDownloadElement())
                return packageElementsFactory.createDownloadElement(this)
        }
        return null
    }

    /**
     * Suspending twin of getNewDownloadElement, using getProductAsync to look up the product.
     */
    private suspend fun createDownloadElementAsync(downloadPackCode: String?): ProgressProductItem? {
        if (downloadPackCode == null)
            return null

        basePackagesInteractor.getProductAsync(downloadPackCode)?.run {
            if (needDownloadElement())
                return packageElementsFactory.createDownloadElement(this)
        }
        return null
    }

    private fun toFailedDownloadElement(failedProduct: Product) =
        packageElementsFactory.createFailedDownloadElement(failedProduct)

    private fun toPackageElements(packs: List<PackageInfo2>): MutableList<ListItem> =
        packs.map { packageElementsFactory.createPackageElement(it) }.toMutableList()

    /**
     * Blocks the caller while checking availability and loading the preview puzzles.
     */
    private fun getSinglePuzzlesElement(): SinglePuzzlesElement? = runBlocking {
        if (basePackagesInteractor.isSinglePuzzlesPackageAvailable())
            return@runBlocking packageElementsFactory.createSinglePuzzlesElement(
                basePackagesInteractor.getSinglePuzzlesForPreview()
            )
        return@runBlocking null
    }

    private fun getStartedPuzzlesElement(): ListItem = packageElementsFactory.createStartedPuzzlesCollectionElement()

    /**
     * Shown only to non-VIP accounts when SubscribeManager reports subscribing as available.
     */
    private fun getSubscribeElement(): SaleItem? {
        if (vipAccountStorage.isVipAccount() || !subscribeManager.isSubscribeAvailable()) {
            return null
        }
        return packageElementsFactory.createSubscribeElement()
    }

    private fun getSubscriptionOfferElement(offer: SubscriptionOffer): SubscriptionOfferElement {
        return packageElementsFactory.createSubscriptionOfferElement(offer)
    }

    /**
     * Only while ActivationChecker is active, the user puzzles are mapped to icon-path previews
     * for the collection item.
     */
    private fun getUserCollectionElement(): ListItem? {
        if (userPhotoManager.isActive()) {
            val photoList = basePackagesInteractor.getUserPuzzlesForPreview()
                .map { PreviewModel(it.iconFileSystemPath) }
            return packageElementsFactory.createUserCollectionElement(photoList)
        }
        return null
    }

    private fun getDownloadElementRank(): ElementRank = dataSourceConfigProviders.provideDownloadElementRank()

    private fun getFailedDownloadElementRank(): ElementRank =
        dataSourceConfigProviders.provideFailedDownloadElementRank()

    /**
     * Returns the existing progress item for the code if present, so repeated calls add no
     * duplicates. Otherwise it creates one and inserts it at the download rank.
     */
    override fun addDownloadElement(packCode: String): ProgressProductItem? {
        val downloadElement = findDownloadElement(packCode)
        if (downloadElement == null) {
            getNewDownloadElement(packCode)?.run {
                addElement(this, getDownloadElementRank())
                return this
            }
            return null
        } else return downloadElement
    }

    override fun addPackageElement(packageInfo: PackageInfo2) {
        val pack = packageElementsFactory.createPackageElement(packageInfo)
        addElement(pack, ElementRank.MIDDLE, true)
    }

    /**
     * Same contract as addDownloadElement, but the product lookup suspends.
     */
    override suspend fun addDownloadElementAsync(packCode: String): ProgressProductItem? {
        val downloadElement = findDownloadElement(packCode)
        downloadElement?.run { return this }
        createDownloadElementAsync(packCode)?.run {
            addElement(this, getDownloadElementRank())
            return this
        }
        return null
    }

    /**
     * Drops the started-puzzles header item once the interactor reports no started puzzles remain.
     */
    override fun onPackageElementDeleted() {
        elements.filterIsInstance<StartedPackElement>().firstOrNull()?.let {
            if (!basePackagesInteractor.isStartedPuzzlesAvailable()) {
                removeElement(it, ElementRank.HEADER)
            }
        }
    }

    override fun removeAdElements() {
        removeElements({ isAdOrCollectionElement(it) }, ElementRank.FOOTER)
    }

    override fun removeDownloadFailedElement(element: SimpleProductItem) {
        removeElement(element, getFailedDownloadElementRank())
    }

    override fun removeDownloadedPack(packCode: String) {
        findDownloadElement(packCode)?.run {
            removeElement(this, getDownloadElementRank())
        }
    }

    /**
     * Matches the failed item by exact product code, unlike findDownloadElement, which ignores
     * case.
     */
    override fun removeFailedDownloadElement(packCode: String) {
        elements.filterIsInstance<SimpleProductItem>()
            .find { packCode == it.product.code }
            ?.run { removeElement(this, getFailedDownloadElementRank()) }
    }

    override fun removeSubscribeElement() {
        elements.firstOrNull { it is SaleItem }?.let { removeElement(it, ElementRank.FOOTER) }
    }

    override fun setAdInterval(adInterval: Int) {
        this.adInterval = adInterval
    }

    /**
     * With a rewardable model, it creates the item or updates both the cached copy and any item in
     * the list. Otherwise it removes the item from a loaded footer and drops the cache. The list
     * is touched only when isFooterLoaded is true.
     */
    override fun updateLanviTecElement(model: PromoItem) {
        // lanviTecElement is kept even while the footer is not loaded, so footerElements can add
        // it later.
        val existedElement = elements.firstOrNull { it is LanviTecItem } as? LanviTecItem
        if (model.canBeShownWithReward()) { // use only reward model
            if (existedElement == null) {
                val newElement = packageElementsFactory.createExtendedPromoElement(model)
                if (isFooterLoaded()) addElement(newElement, ElementRank.FOOTER)
                lanviTecElement = newElement
            } else {
                if (isFooterLoaded()) existedElement.setLanviTecModel(model)
                lanviTecElement?.setLanviTecModel(model)
            }
        } else {
            if (isFooterLoaded() && existedElement != null) removeElement(existedElement, ElementRank.FOOTER)
            lanviTecElement = null
        }
    }

    /**
     * Flow: a busy call returns null; an existing item just gets the new progress; a missing item
     * is created only when progress is above 0. Example: progress 0 for an unknown pack returns
     * null and adds nothing, while progress 5 adds an item showing 5.
     */
    override suspend fun updateDownloadElement(progress: Int, packCode: String): ProgressProductItem? {
        var updated: ProgressProductItem? = null
        if (updatingDownload)
            return updated

        updatingDownload = true

        findDownloadElement(packCode)?.let {
            it.progress = progress
            updatingDownload = false
            return it
        }

        // The try expression's value, the added item or null, is what the following run receives.
        if (progress > 0)
            try {
                addDownloadElementAsync(packCode)
            } catch (e: Throwable) {
                // A failed or cancelled load must not leave the flag set.
                updatingDownload = false
                throw e
            }?.run {
                this.progress = progress
                updated = this
            }

        // Reached on every non-throwing path that did not find an existing item, so the flag is
        // cleared.
        updatingDownload = false
        return updated
    }

    /**
     * Looks up the product on the IO dispatcher and adds a failed-download item only if the
     * product exists.
     */
    override suspend fun updateFailedDownloadElement(packCode: String): Unit = withContext(Dispatchers.IO) {
        basePackagesInteractor.getProductAsync(packCode)?.run {
            addElement(toFailedDownloadElement(this), getFailedDownloadElementRank())
        }
    }

    /**
     * Case-insensitive match on the product code among current progress items.
     */
    private fun findDownloadElement(packCode: String): ProgressProductItem? =
        elements.filterIsInstance<ProgressProductItem>()
            .find { packCode.equals(it.product.code, ignoreCase = true) }

    /**
     * Loads one page of main packages, sorted by the provider's order strategy, and wraps each
     * package as a package item.
     */
    override fun loadPage(page: Page): List<ListItem> = toPackageElements(
        basePackagesInteractor.getMainPackages((page), dataSourceConfigProviders.provideOrderStrategy())
    )
}
