/*
 * Supplies shop menu groups; results arrive on the LiveData after loadCategories runs.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ShopMenuRepository {
    LiveData<List<ShopMenuCategoryGroup>> getCategoriesGroupsLiveData();
    void loadCategories();
}
