/*
 * Builds the query Condition trees that select products for the shop, categories, wish list,
 * discounts, purchases and offers. Each public method nests a few small column conditions (code,
 * category_id, purchase_type, hidden, created_at, pictures_count, name) and the purchased_state
 * EXISTS or NOT EXISTS filters inside GroupCondition AND or OR nodes. The package-code exclusions
 * are getters, so the repository and download manager are read again every time a filter is built
 * and the result reflects the current installs and queue. Subscription availability from
 * subscribeManager decides whether VIP categories are hidden and whether subscribed products count
 * as purchased.
 */
package products.filter

import app.db.query.ComparisonCondition
import app.db.query.ComparisonOperator
import app.db.query.Condition
import app.db.query.GroupCondition
import app.db.query.InCondition
import app.db.query.InOperator
import app.db.query.LogicalOperator
import app.localization.PackageType
import app.puzzle.model.PaymentType
import app.puzzle.model.Purchase2.PurchaseState
import app.di4.MainComponent
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppContext

class ProductFilterProvider(
        val repository: SocialPuzzleStore,
        val subscribeManager: SubscribeManager
) : ProductFilterSource {

    /**
     * The download manager is looked up on first use only, so building the provider does not touch
     * AppContext; filters that never read downloadManager never trigger the cast in
     * loadDownloadManager.
     */
    private val downloadManagerLazy = lazy { loadDownloadManager() }
    val downloadManager: PackDownloadManager3
        get() = downloadManagerLazy.value

    /**
     * Excludes products whose code is already stored as an external package; the ids are fetched
     * again on each read.
     */
    private val externalPackagesFilter: Condition
        get() = notInCodesFilter(repository.getPackageIds(PackageType.EXTERNAL))

    /**
     * Also excludes products waiting in the download queue or being downloaded now. Example:
     * downloaded [a], waiting [b], active c gives code NOT IN [a, b, c]; with no active download
     * the list is [a, b]. Duplicate codes are not removed.
     */
    private val externalAndDownloadingFilter: Condition
        get() {
            val downloadedCodes = repository.getPackageIds(PackageType.EXTERNAL)
            // A new ArrayList is filled from the queue so the active code can be appended without
            // changing the manager's own collection.
            val inQueueCodes = ArrayList(downloadManager.waitingDownloadCodes)
            val currectCode = downloadManager.activeDownloadPackageCode
            currectCode?.let { inQueueCodes.add(it) }

            val codes = ArrayList<String>()
            codes.addAll(downloadedCodes)
            codes.addAll(inQueueCodes)
            return notInCodesFilter(codes)
        }

    private val internalPackagesFilter: Condition
        get() = notInCodesFilter(repository.getPackageIds(PackageType.INTERNAL))

    /**
     * Keeps only rows whose hidden column is not true.
     */
    private val notHiddenFilter: ComparisonCondition
        get() = ComparisonCondition("hidden", ComparisonOperator.NOT_EQUAL, true)

    private fun notInCodesFilter(codes: List<String>): Condition {
        return InCondition("code", InOperator.NOT_IN, codes)
    }

    private fun inCodesFilter(codes: List<String>): Condition {
        return InCondition("code", InOperator.IN, codes)
    }

    /**
     * The cutoff is now minus interval in milliseconds, so only rows with created_at later than
     * that moment match. Example: interval 3,600,000 at now T gives created_at > T - 3,600,000.
     */
    private fun createdAfterFilter(interval: Long): Condition {
        val intervalConvertedTo = System.currentTimeMillis() - interval
        return ComparisonCondition("created_at", ComparisonOperator.MORE, intervalConvertedTo)
    }

    fun excludeCategories(categoryIds: List<Long>): Condition {
        return InCondition("category_id", InOperator.NOT_IN, categoryIds)
    }

    fun excludeCategory(categoryId: Long): Condition {
        return ComparisonCondition("category_id", ComparisonOperator.NOT_EQUAL, categoryId)
    }

    fun excludeFree(): ComparisonCondition {
        return ComparisonCondition("purchase_type", ComparisonOperator.NOT_EQUAL, PaymentType.FREE.id)
    }

    /**
     * Drops products already installed as external packages and hidden products; the
     * restored-purchase check is not part of this filter.
     */
    fun excludeNotVisibleAndDownloaded(): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalPackagesFilter
                , notHiddenFilter
        )
    }

    fun excludePaidOnly(): ComparisonCondition {
        return ComparisonCondition("purchase_type", ComparisonOperator.NOT_EQUAL, PaymentType.PAID_FOR_ALL.id)
    }

    /**
     * Products that are showable and not restored, further limited to purchase_type PAID or
     * PAID_FOR_ALL.
     */
    override fun excludePurchasedIncludePaidOnly(): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , excludeRestoredDownloaded()
                , includePaidForMoney()
        )
    }

    fun excludeRestored(): Condition {
        return NotExistsPurchasedStatesFilter(listOf(PurchaseState.RESTORED))
    }

    /**
     * The shared availability filter: not installed externally, no RESTORED row in
     * purchased_state, and not hidden. Category, wish list, discount, shop and top-pack filters
     * all build on it.
     */
    fun excludeRestoredDownloaded(): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalPackagesFilter
                , excludeRestored()
                , notHiddenFilter
        )
    }

    /**
     * Purchased products (restored, or subscribed when subscriptions are available) that are
     * installed neither externally nor internally, whose name matches searchText through LIKE as
     * given.
     */
    override fun findPurchasedExcludeDownloaded(searchText: String): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalPackagesFilter
                , internalPackagesFilter
                , includeUninstalledProductStates()
                , ComparisonCondition("name", ComparisonOperator.LIKE, searchText)
        )
    }

    /**
     * Products in the Belva Dor categories, excluding downloaded or queued codes, with exactly
     * puzzlesCount pictures.
     */
    override fun getBelvaDorFilter(puzzlesCount: Int): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , getProductForCategories(OfferCategories.getBelvaDorCategories().toList())
                , getProductsWithCount(puzzlesCount)
        )
    }

    override fun getCategoryFilter(categoryId: Long): Condition {
        val items = ArrayList<Condition>()
        items.add(includeCategory(categoryId))
        items.add(excludeRestoredDownloaded())

        // VIP categories are hidden only when the user cannot subscribe.
        if (!subscribeManager.isSubscribeAvailable()) {
            items.add(excludeCategories(OfferCategories.getVipCategories().toList()))
        }
        return GroupCondition(LogicalOperator.AND, items)
    }

    /**
     * Unlike the shop filters, this applies no hidden or restored check, only the
     * downloaded-or-queued exclusion.
     */
    override fun getProductForCategories(categoriesIds: List<Long>): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalAndDownloadingFilter
                , includeCategories(categoriesIds)
        )
    }

    fun getProductsWithCount(count: Int): ComparisonCondition {
        return ComparisonCondition("pictures_count", ComparisonOperator.EQUAL, count)
    }

    override fun getRandomNextPuzzlesOfferProduct(interval: Long): Condition {
        val productFilter = ArrayList<Condition>()
        productFilter.add(toppackFilter())
        // Zero or negative interval, the interface default, adds no creation-date limit, leaving
        // the plain top-pack filter.
        if (interval > 0) {
            productFilter.add(createdAfterFilter(interval))
        }
        return GroupCondition(LogicalOperator.AND, productFilter)
    }

    override fun getWishListFilter(favoriteItems: List<String>): Condition {
        return GroupCondition(
              LogicalOperator.AND
            , inCodesFilter(favoriteItems)
            , excludeRestoredDownloaded()
        )
    }

    fun includeCategories(categoryIds: List<Long>): Condition {
        return InCondition("category_id", InOperator.IN, categoryIds)
    }

    fun includeCategory(categoryId: Long): Condition {
        return ComparisonCondition("category_id", ComparisonOperator.EQUAL, categoryId)
    }

    fun includeFree(): ComparisonCondition {
        return ComparisonCondition("purchase_type", ComparisonOperator.EQUAL, PaymentType.FREE.id)
    }

    /**
     * OR group: a row matches when purchase_type equals either paid id.
     */
    fun includePaidForMoney(): Condition {
        return GroupCondition(
                LogicalOperator.OR
                , ComparisonCondition("purchase_type", ComparisonOperator.EQUAL, PaymentType.PAID.id)
                , ComparisonCondition("purchase_type", ComparisonOperator.EQUAL, PaymentType.PAID_FOR_ALL.id)
        )
    }

    fun includeRestored(): Condition {
        return ExistsPurchasedStatesFilter(listOf(PurchaseState.RESTORED))
    }

    fun includeUninstalledProductStates(): Condition {
        // RESTORED always counts as owned; SUBSCRIBED is added only when subscriptions are
        // available, so the EXISTS list has one or two states.
        val states = mutableListOf(PurchaseState.RESTORED)

        if (subscribeManager.isSubscribeAvailable()) {
            states.add(PurchaseState.SUBSCRIBED)
        }
        return ExistsPurchasedStatesFilter(states)
    }

    override fun myCollectionFeaturedProducts(categoryId: Long): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalAndDownloadingFilter
                , includeCategory(categoryId)
        )
    }

    override fun productsDiscount(codes: List<String>): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , excludeRestoredDownloaded()
                , inCodesFilter(codes)
        )
    }

    /**
     * Owned products regardless of install state.
     */
    override fun purchased(): Condition {
        return includeUninstalledProductStates()
    }

    /**
     * Same as findPurchasedExcludeDownloaded without the name search.
     */
    override fun purchasedExcludeDownloaded(): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalPackagesFilter
                , internalPackagesFilter
                , includeUninstalledProductStates()
        )
    }

    override fun shopFilter(includeFree: Boolean): Condition {
        val items = ArrayList<Condition>()
        // When includeFree is true, results are limited to FREE products; when false, no
        // payment-type condition is added at all.
        if (includeFree) {
            items.add(includeFree())
        }
        items.add(excludeRestoredDownloaded())
        // Categories 19 and 28 are always excluded here and in toppackFilter.
        items.add(excludeCategory(19))
        items.add(excludeCategory(28))
        if(!subscribeManager.isSubscribeAvailable()){
            items.add(excludeCategories(OfferCategories.getVipCategories().toList()))
        }
        return GroupCondition(LogicalOperator.AND, items)
    }

    /**
     * Mirrors shopFilter but always removes FREE products instead of optionally keeping only them.
     */
    override fun toppackFilter(): Condition {
        val condition = ArrayList<Condition>()
        condition.add( excludeFree())
        condition.add( excludeRestoredDownloaded())
        condition.add( excludeCategory(19))
        condition.add( excludeCategory(28))
        if(!subscribeManager.isSubscribeAvailable()){
            condition.add( excludeCategories(OfferCategories.getVipCategories().toList()))
        }
        return GroupCondition(LogicalOperator.AND, condition)
    }


    /**
     * Same as the category overload, but matches a single product code through a one-element IN
     * list.
     */
    override fun myCollectionFeaturedProducts(productCode: String): Condition {
        return GroupCondition(
                LogicalOperator.AND
                , externalAndDownloadingFilter
                , inCodesFilter(listOf(productCode))
        )
    }

    companion object {

        private fun loadDownloadManager(): PackDownloadManager3 {
            // Throws ClassCastException if the application context does not implement
            // MainComponent.
            return (AppContext.getInstance().appContext as MainComponent).downloadManager
        }
    }

}
