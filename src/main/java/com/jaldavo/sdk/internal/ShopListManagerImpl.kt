/*
 * Builds the ordered lists of ShopListItem rows that the shop screens show: the main feed,
 * recommendation blocks, banner and category pages, catalog and search results, the wish list,
 * gifts and the restore list. Each build method starts a fresh mutable list and appends headers
 * and product rows, taking titles from textProvider and product rows from the arranger, the filter
 * and the cover-dialog factory. The main feed (buildShopItems) puts optional recommendation blocks
 * first. Then come rows that pair featured banners with top packs or discounted top-pack rows,
 * then fixed category entries, then the remaining packs sorted by creation time. Shop availability
 * is stored in appSettings once the start conditions pass.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.ShopNavigationAction
import com.jaldavo.sdk.internal.ShopListItem.ItemType
import java.util.Collections
import io.reactivex.Single
import app.localization.PackageInfo2
import app.db.entity.Featured

/**
 * Implements ShopItemsMapper and keeps no mutable state beyond its injected collaborators, so
 * every build call works on lists it creates itself; the availability flag lives in appSettings.
 */
internal class ShopListManagerImpl(
    private val mStatsManager: PuzzleRepository2,
    private val appSettings: GamePreferences,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val textProvider: DataSource7,
    private val configFlowManager: EventRepository,
    private val behaviourManager: PlayerController2,
    private val shopRecommendationLogger: ShopRecommendationLogger,
    private val subscribeManager: SubscriptionManager,
    private val productToShopModelMapper: ProductFilter,
    private val blockToShowMoreShopModelMapper: CoverDialogFactory,
    private val productsArranger: ProductsArranger,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
) : ShopItemsMapper {

    /**
     * Returns true at once when the stored shop flag is already set; otherwise it runs the
     * start-condition check and stores the result, so a false result leads to a new check on the
     * next call.
     */
    override fun observeAvailable(): Single<Boolean> {
        return if (isActive()) {
            Single.just(true)
        } else {
            startConditionsInteractor.checkConditions().doOnSuccess { flag ->
                appSettings.setShopActive(flag)
            }
        }
    }

    override fun mapWithPromoCode(
        products: List<StoreProduct>,
        promoCodeState: SearchStatus,
    ): List<ShopListItem> {
        val result = mutableListOf<ShopListItem>()
        // A non-empty result starts with the products title, while an empty one starts with an
        // empty-search header whose text depends on promoCodeState, so exactly one header always
        // leads the list.
        if (products.isNotEmpty()) {
            result += ShopListItem.createBlockHeader(
                textProvider.getProductsTitle()
            )
        } else {
            result += ShopListItem.createEmptySearchHeader(
                textProvider.getEmptySearchText(promoCodeState)
            )
        }
        products.forEach {
            result += ShopListItem(it)
        }
        return result
    }

    /**
     * The placeholder is the GIFTS category entry, built like the wish-list and purchased entries
     * of the main feed.
     */
    override fun createPlaceholder(): ShopListItem {
        return createCategoryModel(
           CategoryType.GIFTS
        )
    }

    /**
     * Sorts the passed list in place and returns that same instance, so the caller must pass a
     * list that is mutable at runtime; order follows getItemSortOrder, with names breaking ties.
     */
    override fun mapItems(list: List<ShopListItem>): List<ShopListItem> {
        Collections.sort(list, Comparator { od1: ShopListItem?, od2: ShopListItem? -> compareShopModels(od1!!, od2!!) })
        return list
    }

    @Suppress("LongParameterList", "CyclomaticComplexMethod")
    override fun buildRestoreItems(
        needRestorePurchases: Boolean,
        downloaded: List<StoreProduct>,
        purchased: List<StoreProduct>,
        assetProducts: List<PackageInfo2>,
        notInstalledAssetPacks: List<String>,
        subscribeActive: Boolean,
        haveSinglePuzzlesForRestore: Boolean,
        singlePuzzlesForPreview: List<PreviewModel>,
    ): MutableList<ShopListItem> {
        // The purchased header and the single-puzzles item are added before the sorted product
        // items and stay outside that sort, so they always head the restore list.
        val shopModels = mutableListOf<ShopListItem>()
        // The header shows its button only when needRestorePurchases is true.
        shopModels.add(
            ShopListItem.createCategoryHeader(
                type = CategoryType.PURCHASED,
                imageUrl = null,
                name = textProvider.getPurchasedTitle(),
                description = null,
                icon = null,
                bannerGradient = null,
                hasButton = needRestorePurchases,
                needShare = false
            )
        )
        // selected records whether single puzzles are available for restore.
        shopModels.add(ShopListItem.createSinglePuzzles(singlePuzzlesForPreview).apply {
            selected = haveSinglePuzzlesForRestore
        })
        val productItems = mutableListOf<ShopListItem>().apply {
            downloaded.forEach {
                val isInstalled = mStatsManager.hasProduct(it)
                // A subscription-based product is shown disabled while no subscription is active;
                // other products are never disabled here.
                val isDisabled =
                    it.isSubscribed && !subscribeActive
                // Downloaded products pass true as the second flag and purchased ones pass false,
                // which is the only difference between the two loops; the installed state comes
                // from mStatsManager.
                add(ShopListItem(it, true, isDisabled, isInstalled))
            }
            purchased.forEach { product ->
                val isLoaded = mStatsManager.hasProduct(product)
                val isDisabled =
                    product.isSubscribed && !subscribeActive
                add(ShopListItem(product, false, isDisabled, isLoaded))
            }
            assetProducts.forEach {
                // Packages without a name are reported by getName and left out of the list.
                val name = getName(it) ?: return@forEach
                val iconUrl = it.uri
                val packCode = it.packCode
                val stickerPack = StickerPack(name!!, iconUrl!!, false, packCode!!)
                // For asset packs the installed state comes from the package itself, not from
                // mStatsManager.
                add(ShopListItem(category = stickerPack, it.isInstalled))
            }
            notInstalledAssetPacks.forEach { code ->
                val assetPath = "pk/$code"
                // The title starts as the pack's asset name and is replaced by the parsed metadata
                // title when the metadata and its info are both present.
                var title = CollectionLoader.readAssetName(assetPath)
                val packageMeta = PackageMeta.parse(assetPath)
                if (packageMeta != null && packageMeta.info != null) {
                    title = packageMeta.info!!.title
                }
                val iconPath = "file:///android_asset/$assetPath/icon.jpg"
                val stickerPack = StickerPack(title!!, Uri.parse(iconPath), true, code)
                add(ShopListItem(stickerPack, isInstalled = false))
            }
        }
        // Sorts productItems in place; the returned list is ignored because it is the same
        // instance.
        mapItems(productItems)
        shopModels.addAll(productItems)
        return shopModels
    }

    /**
     * Returns the package name, or null when it is missing, after writing a crash-log line that
     * adds the package code, kind and playbackPosition read through an AssetPackProduct cast.
     */
    private fun getName(it: PackageInfo2): String? {
        val name = it.name ?: run {
            val assetProduct = it as AssetPackProduct
            val nameSuffix = " : type: ${assetProduct.kind} : saveDate: ${assetProduct.playbackPosition}"
            CrashReporter.log2("AssetProduct name is null for package: ${it.packCode}${nameSuffix}")
            null
        }
        return name
    }

    override suspend fun createBanner(
        type: CategoryType,
        id: Int,
        products: List<StoreProduct>,
        image: String,
        name: String,
        description: String?,
        icon: String?,
        bannerGradient: ColorPair?,
        needShare: Boolean,
        needCharitySubscriptionBanner: Boolean
    ): List<ShopListItem> {
        // Builds a category page: a header without a button, then one row per product in the given
        // order, then an optional charity-subscription item at the end.
        val result = mutableListOf<ShopListItem>()

        result += ShopListItem.createCategoryHeader(
            type = type,
            imageUrl = image,
            name = name,
            description = description,
            icon = icon,
            bannerGradient = bannerGradient,
            hasButton = false,
            needShare = needShare,
        )
        result += products.toShopModels()
        if (needCharitySubscriptionBanner) {
            result += ShopListItem(ItemType.CHARITY_SUBSCRIPTION)
        }

        return result
    }

    override fun buildBlockItems(
        products: List<StoreProduct>,
        installedCodes: Set<String>,
        blockNavArgs: BlockNavArgs?,
    ): List<ShopListItem> {
        // Every value taken from the navigation args is nullable. Without blockNavArgs the
        // arranger gets null for both the block and the id, and the filter falls back to marketing
        // id 0 and section ShopContent.
        val blockId = blockNavArgs?.id
        val params = blockNavArgs?.analyticsKey()
        val blockDto = params?.type?.let { BlockDto.from(it) }
        val arrangedProducts = productsArranger.arrange(
            blockDto,
            products,
            blockId,
            "block screen"
        )
        // Cover dialogs are requested only when isShowProductCustomCover is exactly true, and
        // promoArg is always empty on the block screen.
        return productToShopModelMapper.filterProducts(
            products = arrangedProducts,
            codes = installedCodes,
            subscribe = subscribeManager.hasAccess(),
            marketingId = FilterParams(
                marketingId = blockNavArgs?.id ?: 0L,
                needAddCoverDialog = blockNavArgs?.isShowProductCustomCover == true,
                type = params?.section ?: ShopSection.ShopContent,
                promoArg = "",
            )
        )
    }

    override suspend fun buildShopItems(
        shopBlocks: List<ShopBlock<ShopBlockData>>,
        itemsInRow: Int,
        topPackProds: List<StoreProduct>,
        shopProducts: List<StoreProduct>,
        features: List<Featured>,
        categories: List<Category>,
        shuffleBanners: Boolean,
        toppackFirst: Boolean,
        hasGifts: Boolean,
        installedCodes: Set<String>
    ): List<ShopListItem> {

        // Both incoming lists are copied, so the sorting, removals and additions below leave the
        // caller's lists untouched.
        val regularPacks = mutableListOf<StoreProduct>().apply { addAll(shopProducts) }
        val topPacks = mutableListOf<StoreProduct>().apply { addAll(topPackProds) }
        // Top packs are ordered by weight, highest first, before rows and discount picks are taken
        // from them.
        topPacks.sortWith { lg, lg2 -> lg2.weight.compareTo(lg.weight) }

        // limitFeaturesToRows also sorts the caller's features list in place by priority.
        var filteredFeatures = limitFeaturesToRows(itemsInRow, features)
        if (shuffleBanners) {
            // Shuffling happens only inside consecutive groups of itemsInRow, so each banner stays
            // in the same row.
            filteredFeatures = filteredFeatures.toMutableList().also { shuffleInBlocks(it, itemsInRow) }
        }

        val shopModels = mutableListOf<ShopListItem>()

        // Recommendation blocks come first when blocks are enabled or, with blocks off, when the
        // single-puzzles start-flow test is enabled; otherwise the feed begins at the packs
        // header.
        if (behaviourManager.isBlocksEnabled()) {
            val blockShopListItems = buildShopBlockItems(shopBlocks, itemsInRow, installedCodes)
            shopModels.addAll(blockShopListItems)
        } else {
            if (startFlowSinglePuzzlesAbTest.isEnabled()) {
                val blockShopListItems = buildShopBlockItems(shopBlocks, itemsInRow, installedCodes)
                shopModels.addAll(blockShopListItems)
            }
        }
        shopModels += ShopListItem.createBlockHeader(textProvider.getPacksTitle())

        // The row count follows the banner count, or is one row for top packs alone when there are
        // no banners.
        val bannerRowsCount =
            calculateBannerRows(topPacks.size, filteredFeatures.size, itemsInRow)
        // Null without consent; otherwise either row may be null when too few matching packs
        // exist.
        val pair =
            resumePayingFlowTopPacks(bannerRowsCount, itemsInRow, topPacks)

        // Packs picked for discount rows are removed, so they are not shown again as plain top
        // packs or as regular packs.
        pair?.firstRow?.let { topPacks.removeAll(it) }
        pair?.lastRow?.let { topPacks.removeAll(it) }
        // packOffset counts the top packs used by plain rows; top packs from that index on are
        // added to the regular packs later.
        var packOffset = 0

        for (i in 0 until bannerRowsCount) {
            val bannerItems = buildRowItems(filteredFeatures, i, itemsInRow)
            val value = pair?.firstRow
            val value1 = pair?.lastRow
            // Row 0 uses the first discount row and the last row uses the second discount row when
            // each exists. Every other row is filled from topPacks by its row index and moves
            // packOffset forward by itemsInRow. With only one row, the first-row case applies.
            val discountItems =
                when {
                    i == 0 && value != null -> {
                        buildDiscountRow(value, itemsInRow, ItemType.PACK_TOP_DISCOUNT_3_USD)
                    }
                    i == (bannerRowsCount - 1) && value1 != null -> {
                        buildDiscountRow(value1, itemsInRow, ItemType.PACK_TOP_DISCOUNT_1_USD)
                    }
                    else -> {
                        packOffset += itemsInRow
                        buildRowItems(topPacks, i, itemsInRow)
                    }
                }

            // Items that have no showMoreAction yet get one based on their type before they are
            // added to the feed.
            bannerItems.assignBlockHeaders()
            discountItems.assignBlockHeaders()

            // toppackFirst decides whether the pack row or the banner row of each pair comes
            // first.
            when (toppackFirst) {
                true -> {
                    shopModels += discountItems
                    shopModels += bannerItems
                }
                false -> {
                    shopModels += bannerItems
                    shopModels += discountItems
                }
            }
        }
        // Numbers retryCount from 1 upward for every item added so far, block items and row items
        // included, skipping block headers and show-more items; the items appended after this loop
        // are not numbered here.
        var i = 1
        shopModels.forEach {
            if (it.type != ItemType.BLOCK_HEADER && it.type != ItemType.SHOW_MORE_ACTION) {
                it.retryCount = i++
            }
        }
        shopModels.add(
            ShopListItem.createBlockHeader(
                textProvider.getPuzzlesTitle()
            )
        )
        // The wish-list and purchased entries always follow the puzzles header, in that order.
        shopModels.add(
            createCategoryModel(
               CategoryType.WISH_LIST
            )
        )
        shopModels.add(
            createCategoryModel(
               CategoryType.PURCHASED
            )
        )

        // The gifts entry appears only when hasGifts is true, right after the purchased entry.
        if (hasGifts) {
            shopModels.add(createPlaceholder())
        }

        // Each category becomes a CATEGORY item with a categories-section action, in the order
        // given.
        categories.forEach {
            shopModels.add(
                ShopListItem(
                    category = CategoryType.CATEGORY,
                    product = it,
                    showMoreAction = ShopNavigationAction.GenericAction(
                        params = ActionAnalyticsParams2(
                            type = ShopSection.ShopCategories,
                            promoArg = 0L,
                            clickTo = "Category",
                        ),
                    )
                )
            )
        }
        // The categories title header comes after the category entries, directly before the
        // regular packs.
        shopModels += ShopListItem.createBlockHeader(
            textProvider.getCategoriesTitle()
        )

        // Runs only when packOffset lies inside topPacks: for example, with 10 top packs left and
        // packOffset 6, packs 6 to 9 join the regular packs. An offset at or past the end adds
        // nothing.
        if (packOffset in 0..<topPacks.size) {
            for (i in packOffset until topPacks.size) {
                regularPacks.add(topPacks[i])
            }
        }

        // Regular packs, including the leftover top packs, are shown newest first by createdAt,
        // each with a main-list Pack action.
        regularPacks.sortWith { lg, lg2 -> lg2.createdAt.compareTo(lg.createdAt) }
        regularPacks.forEach {
            shopModels.add(
                ShopListItem(it).apply {
                    showMoreAction = ShopNavigationAction.GenericAction(
                        params = ActionAnalyticsParams2(
                            type = ShopSection.ShopMainList,
                            promoArg = 0L,
                            clickTo = "Pack",
                        ),
                    )
                }
            )
        }

        return shopModels
    }

    /**
     * An empty catalog shows the empty title and then a single-puzzles header above the products;
     * otherwise only the products header comes before them.
     */
    override fun buildCatalogItems(products: List<StoreProduct>, isEmpty: Boolean): List<ShopListItem> {
        return mutableListOf<ShopListItem>().apply {
            if (!isEmpty) {
                add(ShopListItem.createBlockHeader(textProvider.getProductsTitle()))
            } else {
                add(ShopListItem.createEmptySearchHeader(textProvider.getEmptyTitle()))
                add(ShopListItem.createBlockHeader(textProvider.getSinglePuzzlesTitle()))
            }
            products.forEach { product ->
                add(ShopListItem(product))
            }
        }
    }

    /**
     * Reads the flag that observeAvailable stores after a check.
     */
    override fun isActive(): Boolean = appSettings.isShopActive()

    /**
     * Builds the wish-list page: a wish-list header with the optional image, then one row per
     * product in the given order.
     */
    override fun buildBannerItems(products: List<StoreProduct>, image: String?): List<ShopListItem> {
        return mutableListOf<ShopListItem>().apply {
            add(
                ShopListItem.createCategoryHeader(
                    type = CategoryType.WISH_LIST,
                    imageUrl = image,
                    name = textProvider.getWishListTitle(),
                    description = null,
                    icon = null,
                    bannerGradient = null,
                    hasButton = false,
                    needShare = false
                )
            )
            products.forEach {
                add(ShopListItem(it))
            }
        }
    }

    override fun buildInstalledItems(products: List<StoreProduct>, installedCodes: List<String>, image: String?): List<ShopListItem> {
        return mutableListOf<ShopListItem>().apply {
            add(
                ShopListItem.createCategoryHeader(
                    type = CategoryType.GIFTS,
                    imageUrl = image,
                    name = textProvider.getGiftsTitle(),
                    description = null,
                    icon = null,
                    bannerGradient = null,
                    hasButton = false,
                    needShare = false
                )
            )
            // Each gift of each product becomes its own row, so a product with three gifts gives
            // three rows. Rows are sorted by the gift's updatedAt, newest first, and marked
            // downloaded when the owning product's code is in installedCodes.
            products.flatMap { product ->
                product.gifts.map { product to it }
            }.sortedByDescending { it.second.updatedAt }.forEach {
                add(ShopListItem.createPackRegular(it.first, it.second).apply {
                    setDownloaded(it.first.code in installedCodes)
                })
            }
        }
    }

    /**
     * Builds one section per shop block: a header, the arranged products cut to itemsInRow times
     * the block's row count, and a show-more cover when more remain. Blocks the arranger rejects
     * are logged and skipped without a header.
     */
    private fun buildShopBlockItems(
        shopBlocks: List<ShopBlock<ShopBlockData>>,
        itemsInRow: Int,
        installedCodes: Set<String>,
    ): MutableList<ShopListItem> {
        return mutableListOf<ShopListItem>().apply {
            shopBlocks.forEach { shopBlock ->
                val products = shopBlock.items.filterIsInstance<ShopBlockData.Product>().map(ShopBlockData.Product::product)
                if (!productsArranger.isArrangeable(shopBlock.contentSource, products)) {
                    shopRecommendationLogger.logBlockSkipped(
                        shopBlockId = shopBlock.id,
                        shopBlockSize = shopBlock.items.size,
                        shopItemsSize = products.size,
                    )
                    return@forEach
                }

                val arrangedProducts = productsArranger.arrange(
                    shopBlock.contentSource,
                    products,
                    shopBlock.id,
                    "shop list"
                )
                this += ShopListItem.createBlockHeader(shopBlock.name)
                // For example, 3 items per row and a block size of 2 show 6 products; with 8
                // arranged products the show-more item is also added.
                val rowItems = itemsInRow * shopBlock.size
                val blockItems = arrangedProducts.take(rowItems)
                // Filtering uses the block id as the marketing id, always asks for cover dialogs
                // and maps the block's content source to its analytics section.
                val listItems = productToShopModelMapper.filterProducts(
                    products = blockItems,
                    codes = installedCodes,
                    subscribe = subscribeManager.hasAccess(),
                    marketingId = FilterParams(
                        marketingId = shopBlock.id,
                        needAddCoverDialog = true,
                        type = AnalyticsMapper.toShopSection(shopBlock.contentSource),
                        promoArg = "Pack",
                    )
                )
                addAll(listItems)
                // The check uses the arranged count, not the filtered result, so show-more depends
                // only on how many products the arranger returned.
                if (arrangedProducts.size > rowItems) {
                    this += blockToShowMoreShopModelMapper.createCoverDialog(shopBlock, addHintAction = true)
                }
            }
        }
    }

    /**
     * Banner rows: 0 when both lists are empty, 1 when only top packs exist, otherwise banners
     * divided by itemsInRow rounded up. For example, 7 banners in rows of 3 give 3 rows and 6 give
     * 2. The top-pack count matters only when there are no banners.
     */
    private fun calculateBannerRows(toppackCount: Int, bannersCount: Int, itemsInRow: Int): Int = when {
        bannersCount == 0 && toppackCount == 0 -> 0
        bannersCount == 0 -> 1
        bannersCount % itemsInRow == 0 -> bannersCount / itemsInRow
        else -> (bannersCount / itemsInRow) + 1
    }

    /**
     * Every product in the row becomes a PACK_TOP_1 item except the one at index itemsInRow - 1,
     * which takes the given discount type. The selection lists add their exact-price pack last, so
     * that pack gets the discount type.
     */
    private fun buildDiscountRow(
        products: List<StoreProduct>,
        itemsInRow: Int,
        itemType: ItemType,
    ): MutableList<ShopListItem> {
        val items = mutableListOf<ShopListItem>()
        products.forEachIndexed { index, storeProduct ->
            val type = if (index == itemsInRow - 1) itemType else ItemType.PACK_TOP_1
            items.add(ShopListItem(type, storeProduct))
        }
        return items
    }

    @Suppress("LongParameterList", "MagicNumber")
    private suspend fun resumePayingFlowTopPacks(
        stepsCount: Int,
        itemsInRow: Int,
        topPackProducts: MutableList<StoreProduct>,
    ): RowPair? {
        // Discount rows are offered only when configFlowManager reports consent.
        val resumePayingFlow = configFlowManager.hasConsent()
        if (!resumePayingFlow) return null

        val selectedCodes = mutableSetOf<String>()

        val discountedTopPacksList = mutableListOf<StoreProduct>()
        val offerTopUsdProductsList = mutableListOf<StoreProduct>()

        // Each discount row holds itemsInRow - 1 packs matched by a coin range, plus one pack at
        // an exact coin price.
        val maxOfferTop = itemsInRow - 1

        // Takes the first itemsInRow - 1 top packs in weight order that have at least 50 pictures
        // and 4990 to 6000 effective coins; fewer matches give null, and that group is not added.
        val topPacks = topPackProducts
            .asSequence()
            .filter { product ->
                product.pictureCount >= 50 && product.effectiveCoins in 4990..6000
            }
            .take(maxOfferTop)
            .toList()
            .takeIf { it.size == maxOfferTop }

        if (topPacks != null) {
            val codes = topPacks.map(StoreProduct::code)
            selectedCodes.addAll(codes)
            discountedTopPacksList += topPacks
        }

        // The first row's exact-price pack must cost 5990 coins and must not be chosen already.
        val topUsdOffer = topPackProducts.firstOrNull { product ->
            product.pictureCount >= 50 && product.effectiveCoins == 5990 && product.code !in selectedCodes
        }
        if (topUsdOffer != null) {
            selectedCodes.add(topUsdOffer.code)
            discountedTopPacksList += topUsdOffer
        }

        // The second row is tried only when there is more than one banner row, because it replaces
        // the last row. Its packs need at least 30 pictures and 2990 to 4990 coins, and none of
        // them may already be chosen, so the two rows never share a pack.
        val topPacksWithoutDiscount = if (stepsCount > 1) {
            topPackProducts
                .asSequence()
                .filter { product ->
                    product.pictureCount >= 30 && product.effectiveCoins in 2990..4990 && product.code !in selectedCodes
                }
                .take(maxOfferTop)
                .toList()
                .takeIf { it.size == maxOfferTop }
        } else {
            null
        }
        if (topPacksWithoutDiscount != null) {
            val codes = topPacksWithoutDiscount.map(StoreProduct::code)
            selectedCodes.addAll(codes)
            offerTopUsdProductsList += topPacksWithoutDiscount
        }

        // The second row's exact-price pack must cost 1990 coins and must not be chosen already.
        val topUsdOfferWithoutDiscount = topPackProducts.firstOrNull { product ->
            product.pictureCount >= 30 && product.effectiveCoins == 1990 && product.code !in selectedCodes
        }
        if (topUsdOfferWithoutDiscount != null) {
            selectedCodes.add(topUsdOfferWithoutDiscount.code)
            offerTopUsdProductsList += topUsdOfferWithoutDiscount
        }

        // A row is returned only when it has exactly itemsInRow packs. With 4 per row, 3 packs at
        // 4990 to 6000 coins plus one at 5990 form the first row, while the 5990 pack alone gives
        // a list of size 1 and a null row.
        return RowPair(
            discountedTopPacksList.takeIf { it.size == itemsInRow },
            offerTopUsdProductsList.takeIf { it.size == itemsInRow },
        )
    }

    /**
     * Fills row number row from items by the flat index row * itemsInRow + i. A row whose first
     * index is past the end comes back empty, and a partly filled row is padded with EMPTY items.
     * Featured items of unknown product type and items of other classes also become EMPTY. For
     * example, with 7 items in rows of 3, row 2 holds item 6 and two EMPTY items, and row 3 is
     * empty.
     */
    private fun buildRowItems(
        items: List<Any>,
        row: Int,
        itemsInRow: Int,
    ): MutableList<ShopListItem> {
        val rowItems = mutableListOf<ShopListItem>()
        for (i in 0 until itemsInRow) {
            val itemIndex = row * itemsInRow + i
            val rowItem = if (itemIndex < items.size) {
                when (val item = items[itemIndex]) {
                    is Featured -> {
                        val type = ItemType.fromProductType(item.productType)
                        if (type != null) {
                            ShopListItem(type, item)
                        } else {
                            null
                        }
                    }
                    is StoreProduct -> {
                        ShopListItem(ItemType.PACK_TOP_1, item)
                    }
                    else -> {
                        null
                    }
                }
            } else if (i == 0) {
                return rowItems
            } else ShopListItem(ItemType.EMPTY)

            rowItems.add(rowItem ?: ShopListItem(ItemType.EMPTY))
        }
        return rowItems
    }

    /**
     * Shuffles each consecutive block of blockSize elements through subList views, which shuffle
     * the original list in place, then rebuilds list from the collected blocks, so no element
     * leaves its block. With 7 elements and block size 3 the blocks are 0 to 2, 3 to 5 and 6; when
     * the size divides evenly, the extra last block is empty.
     */
    private fun <T : Any> shuffleInBlocks(list: MutableList<T>, blockSize: Int) {
        val shuffledList = mutableListOf<T>()
        val iterations = list.size / blockSize + 1
        for (i in 0 until iterations) {
            val block = list.subList(i * blockSize, minOf(list.size, (i + 1) * blockSize))
            block.shuffle()
            shuffledList.addAll(block)
        }
        list.clear()
        list.addAll(shuffledList)
    }

    /**
     * Only items still lacking a showMoreAction get one, tagged as the featured section.
     * Categories, time offers and category banners get Category, subscriptions get Subscription,
     * no-ads gets Offer and banners get Other. Pack and product types get a product action, and
     * all other types stay without one.
     */
    private fun Collection<ShopListItem>.assignBlockHeaders() {
        forEach { shopListItem ->
            if (shopListItem.showMoreAction == null) {
                when (shopListItem.type) {
                    ItemType.CATEGORY,
                    ItemType.TIME_OFFER,
                    ItemType.CATEGORY_BANNER,
                        -> {
                        shopListItem.showMoreAction = createFeaturedSectionAction("Category")
                    }
                    ItemType.UNLIM_SUBSCRIPTION,
                    ItemType.CHARITY_SUBSCRIPTION,
                        -> {
                        shopListItem.showMoreAction = createFeaturedSectionAction("Subscription")
                    }
                    ItemType.NO_ADS -> {
                        shopListItem.showMoreAction = createFeaturedSectionAction("Offer")
                    }
                    ItemType.BANNER_FACEBOOK,
                    ItemType.BANNER,
                        -> {
                        shopListItem.showMoreAction = createFeaturedSectionAction("Other")
                    }
                    ItemType.PACK_TOP_1,
                    ItemType.PACK_TOP_DISCOUNT_3_USD,
                    ItemType.PACK_TOP_DISCOUNT_1_USD,
                    ItemType.PACK_REGULAR,
                    ItemType.PRODUCT,
                        -> {
                        shopListItem.hasShowMoreHeader = shopListItem.hasShowMoreHeader
                        shopListItem.showMoreAction = ShopNavigationAction.ProductAction(
                            0L,
                            false,
                            params =
                                ActionAnalyticsParams2(
                                    type = ShopSection.ShopFeaturedSection,
                                    promoArg = 0L,
                                    clickTo = "Pack",
                                ),
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun createFeaturedSectionAction(action: String) = ShopNavigationAction.GenericAction(
        params = ActionAnalyticsParams2(
            type = ShopSection.ShopFeaturedSection,
            promoArg = 0L,
            clickTo = action,
        ),
    )

    /**
     * Category entries always navigate through a generic action tagged as the categories section.
     */
    private fun createCategoryModel(
        categoryType: CategoryType,
    ): ShopListItem = ShopListItem(
        category = categoryType,
        showMoreAction = ShopNavigationAction.GenericAction(
            params = ActionAnalyticsParams2(
                type = ShopSection.ShopCategories,
                promoArg = 0L,
                clickTo = "Category",
            ),
        )
    )

    private fun List<StoreProduct>.toShopModels(
    ): List<ShopListItem> = map { ShopListItem(it) }

    /**
     * Sorts the caller's list in place by priority, highest first, and returns a subList view of
     * it.
     */
    private fun limitFeaturesToRows(itemsInRow: Int, allFeatures: List<Featured>): List<Featured> {
        Collections.sort(allFeatures) { u, u2 -> u2.priority.compareTo(u.priority) }
        // Keep whole rows up to the first feature with priority 1
        val skippedFeatureIndex = allFeatures.indexOfFirst { it.priority == 1 }
        // With 3 per row, a first priority-1 index of 4 keeps 6 features, an index of 6 keeps 6,
        // an index of 0 keeps one row of 3, and no priority-1 feature keeps them all.
        val limit = when (skippedFeatureIndex) {
            -1 -> allFeatures.size
            0 -> itemsInRow
            else -> if (skippedFeatureIndex % itemsInRow == 0) {
                skippedFeatureIndex
            } else {
                itemsInRow * ((skippedFeatureIndex / itemsInRow) + 1)
            }
        }
        val finalLimit = minOf(allFeatures.size, limit)
        val linmitedFeatures = allFeatures.subList(0, finalLimit)
        return linmitedFeatures
    }

    /**
     * Items with the same sort order and both names present are ordered by name; otherwise the
     * sort order decides, so equal orders with a missing name compare as equal.
     */
    private fun compareShopModels(od1: ShopListItem, od2: ShopListItem): Int {
        val order1 = getItemSortOrder(od1)
        val order2 = getItemSortOrder(od2)

        return if (order1 == order2 && od1.name != null && od2.name != null) {
            od1.name!!.compareTo(od2.name!!)
        } else {
            order1.compareTo(order2)
        }
    }

    /**
     * The checks run top to bottom, so an item that is both purchasable and locked ranks as
     * purchasable (3); lower values sort first.
     */
    private fun getItemSortOrder(model: ShopListItem): Int = when {
        model.type == ItemType.EMPTY_SEARCH_HEADER -> 0
        model.type == ItemType.CATEGORY_HEADER -> 1
        model.type == ItemType.EMPTY -> 2
        model.isPurchasable -> 3
        model.isLocked -> 4
        model.isPlayable -> 5
        else -> 6
    }

    companion object
}
