/*
 * Supplies the shop's display strings by looking each one up through ResourceUtils on every read,
 * so nothing is cached and each read reflects the resources at call time. The promo-code message
 * is chosen from the search status. Each known status maps to its own resource string, and
 * UNDEFINED yields an empty string.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus

class ShopStringsImpl : DataSource7 {
    override val giftsCategory: String
        get() = ResourceUtils.getString(StringRes.shop_category_gifts)

    override val searchOfferText: String
        get() = ResourceUtils.getString(StringRes.shop_search_offer)

    override val searchResultText: String
        get() = ResourceUtils.getString(StringRes.shop_search_result)

    override val searchEmptyText: String
        get() = ResourceUtils.getString(StringRes.shop_search_empty)

    /**
     * The when is used as an expression without an else branch. It must therefore cover every
     * SearchStatus value, and a new status fails to compile until it gets a branch here.
     */
    override fun promoCodeMessage(promoCodeState: SearchStatus): String = when (promoCodeState) {
        // FOUND maps to the already-used message rather than a success text.
        SearchStatus.FOUND -> ResourceUtils.getString(StringRes.shop_promocode_already_used)
        SearchStatus.NO_FOUND -> ResourceUtils.getString(StringRes.shop_promocode_not_found)
        SearchStatus.EXPIRED -> ResourceUtils.getString(StringRes.shop_promocode_expired)
        // Returns an empty string with no resource lookup, so callers see nothing to show for this
        // status.
        SearchStatus.UNDEFINED -> ""
    }

    override val purchasedCategory: String
        get() = ResourceUtils.getString(StringRes.shop_category_purchased)

    override val wishesCategory: String
        get() = ResourceUtils.getString(StringRes.shop_category_wishes)

    override val productsHeader: String
        get() = ResourceUtils.getString(StringRes.shop_products_header)

    override val categoriesHeader: String
        get() = ResourceUtils.getString(StringRes.shop_categories_header)

    override val favoritesHeader: String
        get() = ResourceUtils.getString(StringRes.shop_favorites_header)
}
