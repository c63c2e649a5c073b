/*
 * Builds the query conditions that select which products each screen lists, as trees of
 * TextBuilder nodes joined by CompoundCondition. Small base builders exclude codes by package
 * source, check purchase states, compare category, price kind or creation time, and the screen
 * methods AND them together. Every call builds a new tree and reads the repository's code lists,
 * the subscription flag and the VIP category list at that moment, so the result reflects current
 * state. The legacy download manager is resolved only when a filter first needs the legacy
 * exclusion.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import app.db.query.ComparisonOperator
import app.db.query.LogicalOperator
import products.filter.NotExistsPurchasedStatesFilter

class ProductFiltersImpl(
    private val repository: PackagesRepository,
    private val subscribeManager: SubscribeManager
) : ProductFilters {

    //region Base conditions
    val legacyProvider: DownloadManager by lazy { resolveLegacyProvider() }

    /**
     * Used by most screen filters. A product passes only if its code is not among the external
     * package ids, it meets the restored-state condition, and hidden is not true.
     */
    fun visibleFilter(): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            externalExcludeFilter(),
            restoredFilter(),
            hiddenFilter()
        )

    private fun hiddenFilter(): SqlCondition =
        SqlCondition("hidden", ComparisonOperator.NOT_EQUAL, true)

    fun restoredFilter(): TextBuilder =
        StateListFilter(listOf(PurchasedState.PurchasedStateType.RESTORED))

    /**
     * Produces a code NOT IN condition over the ids that the repository reports for the INTERNAL
     * source.
     */
    private fun internalExcludeFilter(): TextBuilder {
        val list = repository.getPuzzleIds(PackageSource.INTERNAL)
        return excludeCodesFilter(list)
    }

    /**
     * The state list grows with the subscription flag. With the feature off it is [RESTORED], and
     * with it on it is [RESTORED, SUBSCRIBED]. The list then goes to
     * NotExistsPurchasedStatesFilter.
     */
    fun restoredOrSubscribedFilter(): TextBuilder {
        val list = buildList {
            add(PurchasedState.PurchasedStateType.RESTORED)
            if (subscribeManager.isFeatureEnabled()) {
                add(PurchasedState.PurchasedStateType.SUBSCRIBED)
            }
        }
        return NotExistsPurchasedStatesFilter(list)
    }

    private fun codeInFilter(codes: List<String>): TextBuilder =
        FieldCondition("code", ConditionOperator.IN, codes)

    private fun excludeCodesFilter(codes: List<String>): TextBuilder =
        FieldCondition("code", ConditionOperator.NOT_IN, codes)

    private fun externalExcludeFilter(): TextBuilder {
        val list = repository.getPuzzleIds(PackageSource.EXTERNAL)
        return excludeCodesFilter(list)
    }

    /**
     * Merges external package ids, legacy purchased ids and the legacy store name, if any, in that
     * order, keeping duplicates. For example, external [a], legacy [b] and store s give code NOT
     * IN [a, b, s]. Reading legacyProvider here triggers its lazy resolution.
     */
    private fun externalAndLegacyExcludeFilter(): TextBuilder {
        val list = repository.getPuzzleIds(PackageSource.EXTERNAL)
        // The ids are copied into a new ArrayList so the store name can be appended without
        // touching the list getPurchasedIds returned.
        val list1 = ArrayList<String>(legacyProvider.getPurchasedIds())
        val store = legacyProvider.getStoreName()
        if (store != null) list1.add(store)
        val list2 = ArrayList<String>()
        list2.addAll(list)
        list2.addAll(list1)
        return excludeCodesFilter(list2)
    }

    /**
     * Runs once, through the lazy property. It casts the app context to LegacyDIProvider, so a
     * context of any other type throws ClassCastException on first use.
     */
    private fun resolveLegacyProvider(): DownloadManager =
        (AppContextHolder.getInstance().getContext() as LegacyDIProvider).getDownloadManager()

    fun categoryIdFilter(categoryId: Long): TextBuilder =
        SqlCondition("category_id", ComparisonOperator.EQUAL, categoryId)

    fun categoryIdNotEqualFilter(categoryId: Long): TextBuilder =
        SqlCondition("category_id", ComparisonOperator.NOT_EQUAL, categoryId)

    fun categoryIdsFilter(categoryIds: List<Long>): TextBuilder =
        FieldCondition("category_id", ConditionOperator.IN, categoryIds)

    fun vipExcludeCategoriesFilter(categoryIds: List<Long>): TextBuilder =
        FieldCondition("category_id", ConditionOperator.NOT_IN, categoryIds)

    fun freeFilter(): SqlCondition =
        SqlCondition(
            "purchase_type",
            ComparisonOperator.EQUAL,
            PackKind.FREE.value
        )

    fun notFreeFilter(): SqlCondition =
        SqlCondition(
            "purchase_type",
            ComparisonOperator.NOT_EQUAL,
            PackKind.FREE.value
        )

    /**
     * OR-ed so that both PAID and PAID_FOR_ALL pass. Callers AND this whole node with other
     * conditions.
     */
    fun paidFilter(): TextBuilder {
        val isPaid = SqlCondition(
            "purchase_type",
            ComparisonOperator.EQUAL,
            PackKind.PAID.value
        )
        val isPaidForAll = SqlCondition(
            "purchase_type",
            ComparisonOperator.EQUAL,
            PackKind.PAID_FOR_ALL.value
        )
        return CompoundCondition(LogicalOperator.OR, isPaid, isPaidForAll)
    }

    /**
     * Keeps rows with created_at strictly greater than now minus interval, in milliseconds because
     * currentTimeMillis is. For example, 86400000 keeps the last 24 hours as measured when the
     * filter is built, not when the query runs.
     */
    private fun createdSinceFilter(interval: Long): TextBuilder {
        val startTime = System.currentTimeMillis() - interval
        return SqlCondition("created_at", ComparisonOperator.MORE, startTime)
    }

    fun picturesCountFilter(count: Int): TextBuilder =
        SqlCondition("pictures_count", ComparisonOperator.EQUAL, count)

    /**
     * Uses the external plus legacy exclusion rather than visibleFilter, so the hidden and
     * restored checks do not apply.
     */
    fun availableInCategories(categoriesIds: List<Long>): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            externalAndLegacyExcludeFilter(),
            categoryIdsFilter(categoriesIds)
        )
    //endregion

    //region Screens conditions
    override fun defaultFilter(): TextBuilder {
        // Combines not free, visible, category not 19, and category not 28. The VIP exclusion is
        // added only when the subscription feature is off.
        val conditions = mutableListOf<TextBuilder>()

        conditions.add(notFreeFilter())

        // Видимые, кроме разделов 19 и 28
        conditions.add(visibleFilter())
        conditions.add(categoryIdNotEqualFilter(19L))
        conditions.add(categoryIdNotEqualFilter(28L))

        // Исключаем VIP-категории, если нет подписки
        if (!subscribeManager.isFeatureEnabled()) {
            // The VIP ids are read on each call, so a change in them affects the next filter
            // built.
            val vipCategoriesIds = PurchaseUtils.getVipCategories()
            conditions.add(vipExcludeCategoriesFilter(vipCategoriesIds.toList()))
        }

        return CompoundCondition(LogicalOperator.AND, conditions)
    }

    /**
     * The date condition is added only for a positive interval. Zero or a negative value yields
     * just defaultFilter wrapped in a one-element AND.
     */
    override fun newArrivalsFilter(interval: Long): TextBuilder {
        val conditions = mutableListOf<TextBuilder>()

        // Видимые и не бесплатные
        conditions.add(defaultFilter())

        // Фильтр по дате добавления
        if (interval > 0) {
            conditions.add(createdSinceFilter(interval))
        }

        return CompoundCondition(LogicalOperator.AND, conditions)
    }

    /**
     * Selects products in the categories returned by getBelvaDorCategories whose pictures_count
     * equals puzzlesCount exactly, under the external plus legacy exclusion.
     */
    override fun belvaDorFilter(puzzlesCount: Int): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            availableInCategories(PurchaseUtils.getBelvaDorCategories().toList()),
            picturesCountFilter(puzzlesCount)
        )

    /**
     * Unlike defaultFilter, this never excludes free products. includeFree true restricts the
     * result to free ones, and false adds no purchase_type condition at all, so free and paid both
     * pass.
     */
    override fun mainScreenFilter(includeFree: Boolean): TextBuilder {
        val conditions = mutableListOf<TextBuilder>()

        // Фильтр по бесплатным
        if (includeFree) {
            conditions.add(freeFilter())
        }

        // Видимые, кроме разделов 19 и 28
        conditions.add(visibleFilter())
        conditions.add(categoryIdNotEqualFilter(19L))
        conditions.add(categoryIdNotEqualFilter(28L))

        // Исключаем VIP-категории, если нет подписки
        if (!subscribeManager.isFeatureEnabled()) {
            val vipCategoriesIds = PurchaseUtils.getVipCategories()
            conditions.add(vipExcludeCategoriesFilter(vipCategoriesIds.toList()))
        }

        return CompoundCondition(LogicalOperator.AND, conditions)
    }

    /**
     * Requires visibility and a purchase_type of PAID or PAID_FOR_ALL, which leaves out FREE and
     * any other kind.
     */
    override fun purchasableFilter(): TextBuilder {
        // Видимые и покупаемые
        return CompoundCondition(
            LogicalOperator.AND,
            visibleFilter(),
            paidFilter()
        )
    }

    /**
     * Matches only the given codes that also pass visibleFilter.
     */
    override fun codesFilter(codes: List<String>): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            visibleFilter(),
            codeInFilter(codes)
        )
    //endregion

    //region Category conditions
    override fun categoryBrowseFilter(categoryId: Long): TextBuilder {
        // If categoryId is itself a VIP category and the subscription feature is off, the equality
        // and NOT IN conditions contradict, so nothing matches.
        val conditions = mutableListOf<TextBuilder>()

        // Фильтр по разделу
        conditions.add(categoryIdFilter(categoryId))

        // Видимые
        conditions.add(visibleFilter())

        // Исключаем VIP-категории, если нет подписки
        if (!subscribeManager.isFeatureEnabled()) {
            val vipCategoriesIds = PurchaseUtils.getVipCategories()
            conditions.add(vipExcludeCategoriesFilter(vipCategoriesIds.toList()))
        }

        return CompoundCondition(LogicalOperator.AND, conditions)
    }

    /**
     * Checks only the external plus legacy exclusion and the category, with no visibility, VIP or
     * price-kind condition.
     */
    override fun categoryFilter(categoryId: Long): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            externalAndLegacyExcludeFilter(),
            categoryIdFilter(categoryId)
        )
    //endregion

    //region Search conditions
    override fun searchFilter(searchText: String): TextBuilder {
        // searchText reaches the LIKE condition unchanged here, so any pattern characters it holds
        // are passed along. Both the external and internal exclusions and the
        // restored-or-subscribed state check apply.
        val textFilter = SqlCondition("name", ComparisonOperator.LIKE, searchText)
        return CompoundCondition(
            LogicalOperator.AND,
            externalExcludeFilter(),
            internalExcludeFilter(),
            restoredOrSubscribedFilter(),
            textFilter
        )
    }
    //endregion

    //region Other conditions
    override fun favoritesFilter(favoriteItems: List<String>): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            codeInFilter(favoriteItems),
            visibleFilter()
        )

    /**
     * The same conditions as searchFilter without the name match.
     */
    override fun availableFilter(): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            externalExcludeFilter(),
            internalExcludeFilter(),
            restoredOrSubscribedFilter()
        )

    /**
     * Wraps the single code in a one-element IN list, under the external plus legacy exclusion.
     */
    override fun productFilter(productCode: String): TextBuilder =
        CompoundCondition(
            LogicalOperator.AND,
            externalAndLegacyExcludeFilter(),
            codeInFilter(listOf(productCode))
        )
    //endregion

}
