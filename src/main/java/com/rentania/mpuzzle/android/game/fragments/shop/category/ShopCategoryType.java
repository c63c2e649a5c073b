/*
 * Selects which list the category presenter loads and how it builds it.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

public enum ShopCategoryType {
    PURCHASED,
    WISH_LIST,
    CATEGORY,
    SEARCH
}
