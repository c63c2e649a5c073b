/*
 * Supplies the shop's localized headings by looking up one string resource through getResString
 * for each ShopTitles property, and maps a promo-code search status to its message.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.getResString

class ShopTitleProvider : ShopTitles {

    /**
     * Each getter runs the lookup on every access instead of storing a value.
     */
    override val emptySearchTitle: String
        get() = getResString(StringResourceIds.shop_search_empty)

    override val purchasesTitle: String
        get() = getResString(StringResourceIds.shop_category_purchased)

    override val giftsTitle: String
        get() = getResString(StringResourceIds.shop_category_gifts)

    override val favoritesTitle: String
        get() = getResString(StringResourceIds.shop_category_wishes)

    override val searchResultBlockTitle: String
        get() = getResString(StringResourceIds.shop_search_result)

    override val searchOfferBlockTitle: String
        get() = getResString(StringResourceIds.shop_search_offer)

    override val allProductsBlockTitle: String
        get() = getResString(StringResourceIds.shop_products_header)

    override val categoriesBlockTitle: String
        get() = getResString(StringResourceIds.shop_categories_header)

    override val favoritesBlockTitle: String
        get() = getResString(StringResourceIds.shop_favorites_header)

    /**
     * The when covers all four SearchStatus values, and UNDEFINED returns an empty string instead
     * of a resource, so callers get no message text for it.
     */
    override fun getPromoCodeEmptyTitle(promoCodeState: SearchStatus) =
        when (promoCodeState) {
            SearchStatus.FOUND -> getResString(StringResourceIds.shop_promocode_already_used)
            SearchStatus.NO_FOUND -> getResString(StringResourceIds.shop_promocode_not_found)
            SearchStatus.EXPIRED -> getResString(StringResourceIds.shop_promocode_expired)
            SearchStatus.UNDEFINED -> ""
        }
}
