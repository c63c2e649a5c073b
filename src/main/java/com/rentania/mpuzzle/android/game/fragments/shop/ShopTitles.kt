/*
 * Declares the shop heading texts a provider must supply, plus a promo-code message chosen by
 * SearchStatus, which ShopTitleProvider fills from string resources.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

interface ShopTitles {

    val purchasesTitle: String

    val giftsTitle: String

    val favoritesTitle: String

    val emptySearchTitle: String

    val searchResultBlockTitle: String

    val searchOfferBlockTitle: String

    val allProductsBlockTitle: String

    val categoriesBlockTitle: String

    val favoritesBlockTitle: String

    fun getPromoCodeEmptyTitle(promoCodeState: SearchStatus): String
}
