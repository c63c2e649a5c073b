/*
 * Two kinds of shop menu group: promotional categories and regular ones.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

public enum ShopMenuCategoryGroupType {
    PROMOTION,
    REGULAR
}
