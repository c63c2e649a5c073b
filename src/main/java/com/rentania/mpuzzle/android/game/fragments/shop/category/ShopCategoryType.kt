/*
 * Kinds of shop category screen, passed to CategoryPresenter.search as its type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

enum class ShopCategoryType {
	PURCHASED,
	WISH_LIST,
	CATEGORY,
	SEARCH,
	PROMO_CODE,
	GIFTS
}
