/*
 * Builds the item list for a package-selection screen on top of PagedElementList. It supplies
 * header items (spinner, single-puzzle list, icon list, current download preview, rows for stored
 * codes), paged pack items from the product source, and footer items (counter, ad packs, offer or
 * subscribe banner, promo footer, loading item). The elements getter splices extraElements in
 * after the first UserCollectionElement. Update methods look up an existing item by pack code or
 * type and pass it to addElementLast, or create one and add it with a rank from the scene data
 * provider.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementRank
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.localization.PackageInfo2

class MainPackagesDataSource(
    private val basePackagesInteractor: ProductSource,
    packageElementsFactory: PageItemFactory,
    private val adPackagesCollectionInteractor: AdPackagesCollectionInteractor,
    private val vipAccountStorage: VipAccountStorage,
    imagesDownloadManager: ImagesDownloadManager,
    private val downloadManager: DownloadManager,
    private val failedDownloadRepository: CodeRepository,
    private val userPhotoManager: UserPhotoManager,
    private val dataSourceConfigProviders: SceneDataProvider,
    private val subscriptionOfferManager: SnapshotStore,
    private val subscribeManager: SubscribeManager,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,

    ) : PagedElementList(imagesDownloadManager, packageElementsFactory), PackageElementsDataSource {

    /**
     * Spacing between spliced extra items. With the value 0, every extra item is added at the same
     * index, so later items push earlier ones down. For example, extras [a, b] at insertIndex 3
     * end up as b, a.
     */
    private var insertStride: Int = 0

    /**
     * Items shown only through the elements getter. They are not part of the base list kept by the
     * superclass.
     */
    private val extraElements = mutableListOf<ListItem>()
    override val elements: List<ListItem>
        get() {
            val elements = super.elements
            val startIndex = elements.indexOfFirst { it is UserCollectionElement }
            // Without a UserCollectionElement, the base list is returned unchanged and no extra
            // items appear.
            if (startIndex == -1) {
                return elements
            }
            val insertIndex = startIndex + 1
            // Insertion works on a copy, so the base list is untouched. With stride 2 and
            // insertIndex 3, the extras land at 3, 5 and 7, each index counted after the earlier
            // insertions.
            return elements.toMutableList().apply {
                extraElements.forEachIndexed { index, item ->
                    add(index * insertStride + insertIndex, item)
                }
            }
        }

    /**
     * Promo footer remembered by updateFooterModel so loadFooterElements can add it even when it
     * is not yet listed. It is null while the model is hidden.
     */
    private var footerElement: FooterPackElement? = null

    /**
     * Guard for updateDownloadElement. While a call is suspended in progress, further calls return
     * null at once rather than creating a second download item.
     */
    private var isUpdatingFooter = false

    private fun addDownloadedPackElements(elements: MutableList<ListItem>) {
        getDownloadedPackages().forEach { pack ->
            elements.add(createProductElement(pack))
        }
    }

    private fun getAdPackages(): List<ListItem> =
        adPackagesCollectionInteractor.getPackages()

    private fun createCurrentPackElement(): ListItem? {
        val count = basePackagesInteractor.getCount()
        return if (count > 0) {
            packageElementsFactory.createCounterItem(count)
        } else {
            null
        }
    }

    /**
     * Returns null for a null code, for a code getPack cannot resolve, or for a pack that
     * isOtherEvent rejects.
     */
    private fun createDownloadElement(downloadPackCode: String?): PuzzleListItem2? {
        if (downloadPackCode == null) {
            return null
        }
        val product = basePackagesInteractor.getPack(downloadPackCode)
        return if (product != null && isOtherEvent(product)) {
            packageElementsFactory.createProductPreview(product)
        } else {
            null
        }
    }

    /**
     * Same checks as createDownloadElement, but the pack comes from the suspending loadPack
     * instead of getPack.
     */
    private suspend fun createDownloadElementAsync(downloadPackCode: String?): PuzzleListItem2? {
        if (downloadPackCode == null) {
            return null
        }
        val product = basePackagesInteractor.loadPack(downloadPackCode)
        return if (product != null && isOtherEvent(product)) {
            packageElementsFactory.createProductPreview(product)
        } else {
            null
        }
    }

    private fun createProductElement(product: StoreProduct): DividerElement {
        return packageElementsFactory.createRowProduct(product)
    }
    private fun createPackageElements(packages: List<PackageInfo2>): List<ListItem> {
        return packages.map { packageInfo ->
            packageElementsFactory.createPackItem(packageInfo)
        }.toMutableList()
    }

    /**
     * Blocks the calling thread until checkPurchased and, if it passes, loadAllPacks finish.
     * Yields null when the purchase check fails.
     */
    private fun createSinglePuzzlesElement(): SinglePuzzlesElement? = runBlocking {
        if (!basePackagesInteractor.checkPurchased()) {
            return@runBlocking null
        }
        packageElementsFactory.createPuzzleList(basePackagesInteractor.loadAllPacks())
    }

    private fun createNewPackElement(): ListItem {
        return packageElementsFactory.createSpinner()
    }

    /**
     * The banner is created only for non-VIP users with the subscribe feature enabled.
     */
    private fun createVipElement(): SubscribeItem? {
        if (!vipAccountStorage.isVip()) {
            if (subscribeManager.isFeatureEnabled()) {
                return packageElementsFactory.createBannerItem()
            }
        }
        return null
    }

    private fun createOfferElement(offer: OfferModel): SubscriptionOfferElement {
        return packageElementsFactory.createOfferItem(offer)
    }

    /**
     * Builds one preview per pack from its icon path, and only while the photo manager is active.
     */
    private fun createIconsElement(): ListItem? {
        if (userPhotoManager.isActive()) {
            val models = basePackagesInteractor.getPacks().map {
                PreviewModel(it.getIconFileSystemPath())
            }
            return packageElementsFactory.createCompletedPuzzleList(models)
        }
        return null
    }

    private fun resolveDownloadPolicy(): ElementRank {
        val policy = dataSourceConfigProviders.getForeground()
        return policy
    }

    private fun resolveFooterPolicy(): ElementRank {
        return dataSourceConfigProviders.getBackground()
    }

    /**
     * Case-insensitive code match over the PuzzleListItem2 items of the spliced list; the first
     * match wins.
     */
    private fun findDownloadElement(packCode: String): PuzzleListItem2? {
        return elements.filterIsInstance<PuzzleListItem2>().find {
            it.getItem().getCode().equals(packCode, true)
        }
    }

    /**
     * Resolves every stored code except the one equal to getStoreName, which the header already
     * shows as the download preview. Codes that getPack cannot resolve are skipped silently.
     */
    private fun getDownloadedPackages(): MutableList<StoreProduct> {
        val list = mutableListOf<StoreProduct>()
        failedDownloadRepository.getAll().forEach { code ->
            if (code != downloadManager.getStoreName()) {
                basePackagesInteractor.getPack(code)?.let { product ->
                    list.add(product)
                }
            }
        }
        return list
    }

    private fun isFooterElement(item: ListItem): Boolean {
        return item is ConfigKey || item is MyCollectionCategoryItem
    }

    /**
     * Footer order is counter, ad packs, offer or VIP banner, remembered promo footer, then the
     * loading item, which is always last.
     */
    override fun loadFooterElements(): List<ListItem> {
        val list = mutableListOf<ListItem>()

        // Добавление текущего пакета
        val item1 = createCurrentPackElement()
        listOfNotNull(item1).let { items ->
            list.addAll(items)
        }

        // Получаем значение A/B-теста
        val isAbTestActiveDeferred = runBlocking {
            startFlowSinglePuzzlesAbTest.isEnabled()
        }

        // Проверяем, нужно ли скрывать пакеты
        val shouldHidePacks = vipAccountStorage.isVip() && elements.any { it is PackElement }

        if (!shouldHidePacks) {
            val isAbTestActive = isAbTestActiveDeferred
            if (!isAbTestActive) {
                list.addAll(getAdPackages())
            }
        }

        // Блокируем поток и получаем значение
        val offer = runBlocking { subscriptionOfferManager.fetchRemote() }
        if (offer != null) {
            list.add(createOfferElement(offer))
        } else {
            createVipElement()?.let { list.add(it) }
        }

        footerElement?.let {
            list.add(it)
        }

        list.add(packageElementsFactory.createLoadingItem())

        return list
    }

    /**
     * Header order is spinner (only when the source is ready), puzzle list, icon list, download
     * preview, then rows for stored codes.
     */
    override fun loadHeaderElements(): List<ListItem> {
        val list = mutableListOf<ListItem>()

        if (basePackagesInteractor.isReady()) {
            list.add(createNewPackElement())
        }

        // Puzzle list
        createSinglePuzzlesElement()?.let { list.add(it) }
        // Icon list
        createIconsElement()?.let { list.add(it) }
        // Downloading element
        createDownloadElement(downloadManager.getStoreName())?.let { list.add(it) }

        addDownloadedPackElements(list)

        return list
    }

    /**
     * Always true, whatever the page contents.
     */
    override fun hasMorePages(): Boolean {
        return true
    }

    /**
     * Maps the product source's items for this page, fetched with the provider's text style, to
     * pack items.
     */
    override fun fetchPage(page: ElementPage): List<ListItem> {
        val items = basePackagesInteractor.getItemsForPage(
            page, dataSourceConfigProviders.getTextStyle()
        )
        return createPackageElements(items)
    }

    /**
     * Reuses a listed item for the code. Otherwise it loads the pack and adds a new preview with
     * the foreground rank. Returns null when none is listed and none can be created.
     */
    suspend fun addDownloadElementAsync(packCode: String): PuzzleListItem2? {
        var element = findDownloadElement(packCode)
        if (element == null) {
            element = createDownloadElementAsync(packCode)
            if (element != null) {
                addElement(element, resolveDownloadPolicy())
            }
        }
        return element
    }

    /**
     * Passes the first CollectionItem to addElementLast with HEADER rank, but only while the
     * product source is not ready.
     */
    override fun finish() {
        val element = elements.find { it is CollectionItem } as CollectionItem?
        if (element != null && !basePackagesInteractor.isReady()) {
            addElementLast(element, ElementRank.HEADER)
        }
    }

    /**
     * Blocking counterpart of addDownloadElementAsync, resolving the pack with getPack.
     */
    override fun getPackElement(packCode: String): PuzzleListItem2? {
        var element = findDownloadElement(packCode)
        if (element == null) {
            element = createDownloadElement(packCode)
            if (element != null) {
                addElement(element, resolveDownloadPolicy())
            }
        }
        return element
    }

    /**
     * An unlisted pack with progress of 0 or less returns null without creating an item. The guard
     * flag is cleared on every exit, including when addDownloadElementAsync throws, in which case
     * the error is rethrown.
     */
    override suspend fun updateDownloadElement(progress: Int, packCode: String): PuzzleListItem2? {
        if (isUpdatingFooter) return null

        isUpdatingFooter = true

        var element = findDownloadElement(packCode)

        if (element == null) {
            if (progress <= 0) {
                isUpdatingFooter = false
                return null
            }

            element = try {
                addDownloadElementAsync(packCode)
            } catch (e: Throwable) {
                isUpdatingFooter = false
                throw e
            }

            if (element != null) {
                element.setSelectedIndex(progress)
            }
        } else {
            element.setSelectedIndex(progress)
        }

        isUpdatingFooter = false
        return element
    }

    /**
     * Passes the first SubscribeItem to addElementLast with FOOTER rank.
     */
    override fun refreshFooter() {
        val element = elements.find { it is SubscribeItem }
        if (element != null) {
            addElementLast(element, ElementRank.FOOTER)
        }
    }

    override fun updatePackElement(element: DividerElement) {
        addElementLast(element, resolveFooterPolicy())
    }

    /**
     * When the model is visible and no promo item is listed, a new one is created. It is added to
     * FOOTER only once the end is reached, but it is remembered either way for loadFooterElements.
     * A listed item is updated only after the end is reached, while the remembered one is always
     * updated. A hidden model passes the listed item to addElementLast and forgets the remembered
     * one.
     */
    override fun updateFooterModel(model: ExtendedLanviTec) {
        val element = elements.find { it is FooterPackElement } as FooterPackElement?
        if (model.isVisible()) {
            if (element == null) {
                val newElement = packageElementsFactory.createPromoItem(model)
                if (isEndReached()) {
                    addElement(newElement, ElementRank.FOOTER)
                }
                footerElement = newElement
            } else {
                if (isEndReached()) {
                    element.updateModel(model)
                }
                footerElement?.updateModel(model)
            }
        } else {
            if (isEndReached() && element != null) {
                addElementLast(element, ElementRank.FOOTER)
            }
            footerElement = null
        }
    }

    /**
     * Exact, case-sensitive match on the product code, unlike findDownloadElement.
     */
    override fun updatePackState(packCode: String) {
        val element = elements.find { it is DividerElement && it.getProduct().getCode() == packCode }
        if (element != null) {
            addElementLast(element, resolveFooterPolicy())
        }
    }

    /**
     * Loads on the IO dispatcher and adds a product row with the background rank. Nothing is added
     * when loadPack returns null.
     */
    override suspend fun updateFailedDownloadElement(packCode: String) = withContext(Dispatchers.IO) {
        basePackagesInteractor.loadPack(packCode)?.let {
            val element = createProductElement(it)
            addElement(element, resolveFooterPolicy())
        }
    }

    /**
     * Drops ConfigKey and MyCollectionCategoryItem items from the FOOTER rank.
     */
    override fun refreshFooterElements() {
        removeElementsIf({ item ->
            isFooterElement(item)
        }, ElementRank.FOOTER)
    }

    override fun refreshDownloadElement(packCode: String) {
        val element = findDownloadElement(packCode)
        if (element != null) {
            addElementLast(element, resolveDownloadPolicy())
        }
    }

    /**
     * Inserts the new pack item with MIDDLE rank and the flag set to true.
     */
    override fun addPackage(packageInfo: PackageInfo2) {
        val element = packageElementsFactory.createPackItem(packageInfo)
        insertElement(element, ElementRank.MIDDLE, true)
    }
}
