/*
 * Turns catalog data into the flat lists of ShopItem models that the shop screens display: the
 * main shop page, search and promo-code results, a category, gifts, favorites and purchases. Each
 * create method starts a new list, puts a header first and then appends item models in a fixed
 * order. On the main page, top-pack rows and banner rows are interleaved, and a config-driven
 * paying flow can swap in discounted top-pack rows. The private comparators sort by weight,
 * creation date, update date or purchase status. The only stored state is the shop-active flag,
 * which checkActivation writes into GameSettings.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import io.reactivex.Single
import android.net.Uri
import app.catalog.FeaturedItem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.ShopPackInfo
import com.rentania.mpuzzle.android.game.fragments.shop.ShopTitles
import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.utils.CrashLogger
import com.rentania.utils.configflow.ConfigFlowRepository
import app.localization.PackageFactory
import app.localization.PackageInfo2
import app.localization.PackageSettingsReader
import app.localization.ShopPackage
import app.puzzle.model.Delivery
import app.puzzle.model.Gradient
import app.puzzle.model.Offer
import app.puzzle.model.Product
import java.util.Collections
import kotlin.math.min

class ShopListManagerImpl(
    private val mStatsManager: StatsRepository,
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val textProvider: ShopTitles,
    private val configFlowManager: ConfigFlowRepository
) : ShopListModelFactory {

    /**
     * The stored flag from GameSettings, written only by storeShopActive.
     */
    override fun isActive() = appSettings.isShopActive

    /**
     * Once the flag is true, later calls return true at once and skip the start-conditions check.
     */
    override fun checkActivation(): Single<Boolean> {
        return if (isActive()) {
            Single.just(true)
        } else {
            // The checker's result is stored whether it is true or false, so a successful true
            // result activates the shop for every later call.
            startConditionsInteractor.isShopStartConditionsMet()
                .doOnSuccess { storeShopActive(it) }
        }
    }

    /**
     * Builds three blocks in order: favorites (top-pack rows interleaved with banner rows),
     * categories, and all products. Only items in the favorites block get positions. Top packs not
     * shown in a plain favorites row move into the all-products block, while packs used in a
     * paying-flow row are dropped from it.
     */
    override suspend fun createShopModels(
        itemsInRow: Int,
        topPackProds: List<Product>,
        shopProducts: List<Product>,
        features: List<FeaturedItem>,
        categories: List<Offer>,
        shuffleBanners: Boolean,
        toppackFirst: Boolean,
        hasGifts: Boolean
    ): List<ShopItem> {
        // Copied so the later additions and sorting do not touch the caller's shopProducts.
        val allProducts = ArrayList<Product>()
        allProducts.addAll(shopProducts)
        val topPack = ArrayList<Product>()
        topPack.addAll(topPackProds)
        // Sorted by weight, heaviest first, so the heaviest packs fill the first plain rows.
        topPack.sortWith(Comparator { p1, p2 -> compareProductWeight(p1, p2) })
        // The copy matters because selectFeatures returns a subList view of the features list, and
        // shuffling must not reorder that list.
        val banners = selectFeatures(itemsInRow, features).toMutableList()
        if (shuffleBanners) {
            shuffleInBlocks(banners, itemsInRow)
        }

        val result = ArrayList<ShopItem>()
        result.add(
            ShopItem.createBlockHeader(
                textProvider.favoritesBlockTitle
            )
        )

        // The banner count decides the row count. For example, 7 banners with 3 per row gives 3
        // rows, and top packs past 3 rows' worth go to the all-products block.
        val bannerRows = countBannerRows(topPack.size, banners.size, itemsInRow)

        // Index of the first top pack not shown in the banner rows
        var topPackIndex = 0
        var index = 0
        // Is null when the paying flow is off; otherwise either row may be null if it could not be
        // filled completely.
        val payingFlowTopPacks = getPayingFlowTopPacks(bannerRows, itemsInRow, topPack)
        val firstRowPayingTopPack = payingFlowTopPacks?.firstRow
        // Removing the paying packs from topPack keeps them out of both the plain rows and the
        // all-products block.
        if (firstRowPayingTopPack != null) topPack.removeAll(firstRowPayingTopPack)
        val lastRowPayingTopPack = payingFlowTopPacks?.lastRow
        if (lastRowPayingTopPack != null) topPack.removeAll(lastRowPayingTopPack)
        for (i in 0 until bannerRows) {
            // The last-row branch can only apply when there is more than one row, because
            // getPayingFlowTopPacks builds a last row only in that case. So row 0 never has to
            // choose between the two paying rows.
            val topPackRow = if (i == 0 && firstRowPayingTopPack != null) {
                buildTopPackModels(firstRowPayingTopPack, itemsInRow, ShopItem.ItemType.PACK_TOP_DISCOUNT_3_USD)
            } else if (i == bannerRows - 1 && lastRowPayingTopPack != null) {
                buildTopPackModels(lastRowPayingTopPack, itemsInRow, ShopItem.ItemType.PACK_TOP_DISCOUNT_1_USD)
            } else {
                // topPackIndex advances only on plain rows, so paying rows do not consume any of
                // the remaining packs.
                val topPackRowIndex = topPackIndex / itemsInRow
                topPackIndex += itemsInRow
                // buildRow reads topPack from the first top pack not yet shown, so rows after a
                // paying row continue where the previous plain row stopped.
                buildRow(topPack, topPackRowIndex, itemsInRow)
            }
            // A banner row past the end of the banners comes back empty, so a row may show only
            // top packs.
            val banerRow = buildRow(banners, i, itemsInRow)

            // toppackFirst decides, row by row, whether the top packs sit above or below the
            // banners.
            if (toppackFirst) {
                result.addAll(topPackRow)
                result.addAll(banerRow)
            } else {
                result.addAll(banerRow)
                result.addAll(topPackRow)
            }
        }

        // Numbering starts at 1, skips headers and counts EMPTY fillers. It runs before the
        // categories and products are appended, so those items keep their default position.
        for (item in result) {
            if (item.type != ShopItem.ItemType.BLOCK_HEADER) {
                item.position = 1 + index++
            }
        }

        result.add(
            ShopItem.createBlockHeader(
                textProvider.categoriesBlockTitle
            )
        )
        // Wish list and purchased always appear. Gifts appear only when hasGifts is set, followed
        // by one item per offer category in the given order.
        result.add(ShopItem(ShopCategoryType.WISH_LIST))
        result.add(ShopItem(ShopCategoryType.PURCHASED))
        if (hasGifts) {
            result.add(ShopItem(ShopCategoryType.GIFTS))
        }
        categories.forEach {
            result.add(ShopItem(ShopCategoryType.CATEGORY, it))
        }

        result.add(
            ShopItem.createBlockHeader(
                textProvider.allProductsBlockTitle
            )
        )
        // Adds the top packs that were never placed in a plain row. If topPackIndex has already
        // passed the end of topPack, nothing is added.
        while (topPackIndex >= 0 && topPackIndex < topPack.size) {
            allProducts.add(topPack[topPackIndex])
            topPackIndex++
        }
        // Newest createdAt comes first across both the shop products and the leftover top packs.
        allProducts.sortWith(Comparator { p1, p2 -> compareProductCreatedAt(p1, p2) })
        allProducts.forEach {
            result.add(ShopItem(it))
        }

        return result
    }

    // Builds the first and last top pack rows for the paying flow; a row is null unless it is full
    private suspend fun getPayingFlowTopPacks(
        countOfBannersRows: Int,
        countInRow: Int,
        topPackProducts: List<Product>
    ): TopPackRows? {
        // The first row takes countInRow-1 packs with at least 50 pictures priced from 4990 to
        // 6000, plus one other at exactly 5990. The last row takes countInRow-1 packs with at
        // least 30 pictures priced from 2990 to 4990, plus one at exactly 1990. Used codes are
        // excluded from later picks.
        val isNeedTest = configFlowManager.isPayingFlowActive()
        if (!isNeedTest) return null
        val processedCodes = mutableSetOf<String>()
        val firstRow = mutableListOf<Product>()
        val lastRow = mutableListOf<Product>()
        // Kept only when exactly countInRow-1 qualify; otherwise nothing is added and no codes are
        // marked.
        topPackProducts
            .asSequence()
            .filter { it.pictureCount >= 50 }
            .filter { it.actualCoins in 4990..6000 }
            .take(countInRow - 1)
            .toList()
            .takeIf { it.size == countInRow - 1 }
            ?.let {
                processedCodes.addAll(it.map { it.code })
                firstRow.addAll(it)
            }
        // Searched over all top packs, so this pick does not depend on the first step succeeding.
        // If that step failed, this pick alone still leaves the row short.
        topPackProducts
            .firstOrNull {
                it.pictureCount >= 50 && it.actualCoins == 5990 && !processedCodes.contains(it.code)
            }
            ?.let {
                processedCodes.add(it.code)
                firstRow.add(it)
            }
        // Codes picked for the first row stay excluded here even when the first row is later
        // dropped as incomplete. A last row needs at least two banner rows.
        topPackProducts
            .asSequence()
            .filter { it.pictureCount >= 30 }
            .filter { it.actualCoins in 2990..4990 }
            .filter { !processedCodes.contains(it.code) }
            .take(countInRow - 1)
            .toList()
            .takeIf { countOfBannersRows > 1 && it.size == countInRow - 1 }
            ?.let {
                processedCodes.addAll(it.map { it.code })
                lastRow.addAll(it)
            }
        topPackProducts
            .firstOrNull {
                it.pictureCount >= 30 && it.actualCoins == 1990 && !processedCodes.contains(it.code)
            }
            ?.let {
                processedCodes.add(it.code)
                lastRow.add(it)
            }

        // With 3 per row, two 4990–6000 packs plus a 5990 pack make a full first row. If only one
        // pack is in range, the row holds two items and becomes null.
        return TopPackRows(
            firstRow = firstRow.takeIf { it.size == countInRow },
            lastRow = lastRow.takeIf { it.size == countInRow }
        )
    }

    /**
     * When isEmpty is set, the products are shown as suggestions under an offer title, below an
     * empty-search header.
     */
    override fun createSearchModels(
        products: List<Product>,
        isEmpty: Boolean
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()
        if (!isEmpty) {
            result.add(
                ShopItem.createBlockHeader(
                    textProvider.searchResultBlockTitle
                )
            )
        } else {
            result.add(
                ShopItem.createEmptySearchHeader(
                    textProvider.emptySearchTitle
                )
            )
            result.add(
                ShopItem.createBlockHeader(
                    textProvider.searchOfferBlockTitle
                )
            )
        }
        products.forEach {
            result.add(ShopItem(it))
        }
        return result
    }

    override fun createPromoCodeModels(
        products: List<Product>,
        promoCodeState: SearchStatus
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()
        // Unlike createSearchModels, the empty header depends on the list itself. Its title comes
        // from the promo-code state.
        if (!products.isEmpty()) {
            result.add(
                ShopItem.createBlockHeader(
                    textProvider.searchResultBlockTitle
                )
            )
        } else {
            result.add(
                ShopItem.createEmptySearchHeader(
                    textProvider.getPromoCodeEmptyTitle(promoCodeState)
                )
            )
        }
        products.forEach {
            result.add(ShopItem(it))
        }
        return result
    }

    override suspend fun createCategoryModels(
        type: ShopCategoryType,
        id: Int,
        products: List<Product>,
        image: String,
        name: String,
        description: String?,
        icon: String?,
        bannerGradient: Gradient?,
        needShare: Boolean,
        needCharitySubscriptionBanner: Boolean
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()

        // The restore flag is always false here; only the share option varies.
        result.add(
            ShopItem.createCategoryHeader(
                type,
                image,
                name,
                description,
                icon,
                bannerGradient,
                false,
                needShare
            )
        )
        result.addAll(createList(products))

        // When requested, the charity banner goes after every product, at the very end.
        if (needCharitySubscriptionBanner) {
            result.add(ShopItem(ShopItem.ItemType.CHARITY_SUBSCRIPTION))
        }

        return result
    }

    override fun createGiftsModels(
        products: List<Product>,
        installedCodes: List<String>,
        image: String?
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()

        result.add(
            ShopItem.createCategoryHeader(
                ShopCategoryType.GIFTS,
                image,
                textProvider.giftsTitle,
                null,
                null,
                null,
                false,
                false
            )
        )

        // A product with several gifts yields one model per gift. A product with no gifts yields
        // none. The most recently updated delivery comes first.
        products.flatMap { product ->
            product.gifts.map { giftDelivery ->
                product to giftDelivery
            }
        }.sortedWith { first, second ->
            compareGiftsByUpdatedAt(first, second)
        }.forEach { giftData ->
            val giftModel = ShopItem.createGiftModel(giftData.first, giftData.second)
            // The downloaded mark depends on the product code, so every gift of one product shares
            // the same mark.
            giftModel.setIsDownloaded(installedCodes.contains(giftData.first.code))
            result.add(giftModel)
        }

        return result
    }

    /**
     * Lists the products under a wish-list header in the order given, without sorting.
     */
    override fun createFavoritesModels(
        products: List<Product>,
        image: String?
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()

        result.add(
            ShopItem.createCategoryHeader(
                ShopCategoryType.WISH_LIST,
                image,
                textProvider.favoritesTitle,
                null,
                null,
                null,
                false,
                false
            )
        )

        products.forEach {
            result.add(ShopItem(it))
        }

        return result
    }

    /**
     * Falls back to the product name only when both items have a name and share a sort rank. If a
     * name is missing at an equal rank, the result is 0.
     */
    private fun compareModels(model1: ShopItem, model2: ShopItem): Int {
        val position1 = getSortOrder(model1)
        val position2 = getSortOrder(model2)
        val compareTitle =
            (model1.productName != null) && (model2.productName != null) && (position1 == position2)
        return if (compareTitle) {
            return model1.productName!!.compareTo(model2.productName!!)
        } else {
            position1.compareTo(position2)
        }
    }

    /**
     * Sorts the given list in place, so it must be mutable, and returns that same instance.
     */
    override fun sortPurchasedModels(list: List<ShopItem>): List<ShopItem> {
        Collections.sort(list) { o1, o2 -> compareModels(o1, o2) }
        return list
    }

    /**
     * The header and the single-puzzle model stay fixed at the top. Everything else is sorted by
     * getSortOrder, so the input order of the four sources only matters for ties that names cannot
     * break.
     */
    override fun createPurchasedModels(
        needRestorePurchases: Boolean,
        downloaded: List<Product>,
        purchased: List<Product>,
        assetProducts: List<PackageInfo2>,
        notInstalledAssetPacks: List<String>,
        subscribeActive: Boolean,
        haveSinglePuzzlesForRestore: Boolean,
        singlePuzzlesForPreview: List<PreviewModel>
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()

        result.add(
            ShopItem.createCategoryHeader(
                ShopCategoryType.PURCHASED,
                null,
                textProvider.purchasesTitle,
                null,
                null,
                null,
                needRestorePurchases,
                false
            )
        )

        val singlePuzzleModel = ShopItem.createSinglePuzzles(singlePuzzlesForPreview)
        // The restore flag is carried on the single-puzzle model's selected field.
        singlePuzzleModel.selected = haveSinglePuzzlesForRestore
        result.add(singlePuzzleModel)

        val resultList = ArrayList<ShopItem>().apply {
            downloaded.forEach {
                // Downloaded products pass true and purchased ones false. The subscription mark
                // applies only to subscribed products while no subscription is active.
                add(
                    ShopItem(
                        it,
                        true,
                        it.isSubscribed() && !subscribeActive,
                        mStatsManager.isProductPackageCompleted(it)
                    )
                )
            }
            purchased.forEach {
                add(
                    ShopItem(
                        it,
                        false,
                        it.isSubscribed() && !subscribeActive,
                        mStatsManager.isProductPackageCompleted(it)
                    )
                )
            }
            assetProducts.forEach {
                val name = it.name
                val icon = it.icon
                val code = it.packageId
                // A null name is logged together with the package type and save date, and the
                // product is left out of the list, as is one without an icon.
                if (name == null) {
                    CrashLogger.log("AssetProduct name is null for package: $code : type: ${(it as ShopPackage).type} : saveDate: ${it.saveDate}")
                    return@forEach
                }
                if (icon == null) return@forEach
                val shopPackInfo =
                    ShopPackInfo(name!!, icon!!, false, code!!)
                add(ShopItem(shopPackInfo, it.isCompleted))
            }
            // Each code is looked up in the bundled assets under pk/code. The internal name is
            // used unless a localized name can be read from the package settings.
            notInstalledAssetPacks.forEach {
                val f = "pk/$it"
                var name = PackageFactory.getInternalName(f)
                val packageSettingsReader = PackageSettingsReader.createFromAssets(f)

                val localizedPackageName = packageSettingsReader?.localizedPackageName
                if (packageSettingsReader != null && localizedPackageName != null) {
                    name = localizedPackageName.getName()
                }
                // The icon is the icon.jpg inside that asset folder. These entries pass true where
                // installed packages pass false, and are never marked completed.
                val icon = Uri.parse("file:///android_asset/$f/icon.jpg")
                val shopPackInfo = ShopPackInfo(name!!, icon, true, it)
                add(ShopItem(shopPackInfo, false))
            }
        }

        // Only this list is sorted, which keeps the header and the single-puzzle model at the top.
        sortPurchasedModels(resultList)
        result.addAll(resultList)

        return result
    }

    /**
     * Writing true here makes every later checkActivation return true without asking the checker.
     */
    private fun storeShopActive(active: Boolean) {
        appSettings.isShopActive = active
    }

    private fun createList(products: List<Product>): List<ShopItem> {
        val models = ArrayList<ShopItem>(products.size)
        for (p in products) {
            models.add(ShopItem(p))
        }
        return models
    }

    /**
     * Takes one row of countInRow cells from position row*countInRow. For example, with 5 items
     * and 3 per row, row 1 gives two items plus one EMPTY, and row 2 gives an empty list.
     */
    private fun buildRow(
        list: List<Any>,
        row: Int,
        countInRow: Int
    ): List<ShopItem> {
        val result = ArrayList<ShopItem>()

        for (i in 0 until countInRow) {
            val position = row * countInRow + i
            val model = if (position < list.size) {
                val item = list[position]
                // Features become models of their mapped type, products become PACK_TOP_1, and any
                // other value becomes null, which is later replaced with EMPTY.
                if (item is FeaturedItem) {
                    ShopItem.ItemType.getFeaturedType(item.type)?.let {
                        ShopItem(it, item)
                    }
                } else if (item is Product) {
                    ShopItem(ShopItem.ItemType.PACK_TOP_1, item)
                } else {
                    null
                }
            } else {
                // A row that would start past the end is omitted entirely, not filled with EMPTY
                // cells.
                if (i == 0) return result
                ShopItem(ShopItem.ItemType.EMPTY)
            }
            // A FeaturedItem whose type has no matching ItemType takes an EMPTY place.
            result.add(model ?: ShopItem(ShopItem.ItemType.EMPTY))
        }
        return result
    }

    /**
     * Lower ranks sort first. The checks run in order, so an item that is both a restore and a
     * subscribe product ranks 3.
     */
    private fun getSortOrder(model: ShopItem): Int {
        return when {
            model.type === ShopItem.ItemType.EMPTY_SEARCH_HEADER -> 0
            model.type === ShopItem.ItemType.CATEGORY_HEADER -> 1
            model.type === ShopItem.ItemType.EMPTY -> 2
            model.isRestoreProduct() -> 3
            model.isSubscribeProduct -> 4
            model.isDownloadedProduct -> 5
            else -> 6
        }
    }

    /**
     * With no banners but some top packs, one row is still made so the top packs appear. Otherwise
     * the count is the banner count divided by the row size, rounded up.
     */
    private fun countBannerRows(
        topPackCount: Int,
        bannerCount: Int,
        countInRow: Int
    ): Int {
        if (bannerCount == 0 && topPackCount == 0)
            return 0
        else if (bannerCount == 0)
            return 1
        return if (bannerCount % countInRow == 0) {
            bannerCount / countInRow
        } else
            bannerCount / countInRow + 1
    }

    /**
     * Only the item at index countInRow-1 gets the discount type, so a full paying row ends with
     * its discount tile.
     */
    private fun buildTopPackModels(
        topPackItems: List<Product>,
        countInRow: Int,
        bannerType: ShopItem.ItemType
    ): List<ShopItem> {
        // Rows from getPayingFlowTopPacks always hold exactly countInRow products, so each row has
        // one discount item.
        return topPackItems.mapIndexed { index, product ->
            val itemType = if (index == countInRow - 1) bannerType else ShopItem.ItemType.PACK_TOP_1
            ShopItem(itemType, product)
        }
    }

    /**
     * Shuffles only within each block of imagesInRow, so every banner stays in its own row.
     */
    private fun shuffleInBlocks(images: MutableList<FeaturedItem>, imagesInRow: Int) {
        val temp = ArrayList<FeaturedItem>()
        // For example, 7 items with 3 per row give 3 blocks: [0,3), [3,6) and [6,7). When the size
        // divides evenly, the extra block is empty.
        val countShuffleIter = (images.size / imagesInRow) + 1
        for (iteration in 0 until countShuffleIter) {
            // Shuffling the subList reorders the backing list, and temp collects the result block
            // by block.
            val range =
                images.subList(iteration * imagesInRow, min(images.size, (iteration + 1) * imagesInRow))
            range.shuffle()
            temp.addAll(range)
        }
        images.clear()
        images.addAll(temp)
    }

    // Sorts by weight and keeps whole rows of the features before the first one with weight 1
    // (one row if it comes first, all of them if there is none)
    private fun selectFeatures(countInRow: Int, featured: List<FeaturedItem>): List<FeaturedItem> {
        val featuredList = featured
        // Sorts the caller's list in place, heaviest first, and the result below is a view of that
        // same list.
        Collections.sort(featuredList) { f1, f2 -> compareFeatureWeight(f1, f2) }

        // For example, with 3 per row and the first weight-1 feature at index 4, the limit rounds
        // up to 6. At index 3 the limit is 3, and at index 0 it is one row.
        val limitIndex = featuredList.indexOfFirst { it.weight == 1 }
        var limit = countInRow
        if (limitIndex == -1) {
            limit = featuredList.size
        } else if (limitIndex != 0) {
            limit = if (limitIndex % countInRow == 0) {
                limitIndex
            } else
                countInRow * (limitIndex / countInRow + 1)
        }


        return featuredList.subList(0, min(featuredList.size, limit))
    }

    /**
     * Every comparator here puts the larger value first: higher weight, or a later creation or
     * update time.
     */
    private fun compareFeatureWeight(f1: FeaturedItem, f2: FeaturedItem): Int {
        return f2.weight.compareTo(f1.weight)
    }

    private fun compareProductWeight(p1: Product, p2: Product): Int {
        return p2.weight.compareTo(p1.weight)
    }

    private fun compareProductCreatedAt(p1: Product, p2: Product): Int {
        return p2.createdAt.compareTo(p1.createdAt)
    }

    private fun compareGiftsByUpdatedAt(data1: Pair<Product, Delivery>, data2: Pair<Product, Delivery>): Int {
        return data2.second.updatedAt.compareTo(data1.second.updatedAt)
    }

    companion object
}
