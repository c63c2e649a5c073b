/*
 * Screen that builds the shop menu from the grouped categories.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import java.util.List;

public interface ShopMenuView {
    void initNavigation(List<ShopMenuCategoryGroup> groups);
}
