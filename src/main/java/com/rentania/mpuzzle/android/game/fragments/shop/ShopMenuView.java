/*
 * Receives the category list to display as shop menu entries.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import com.rentania.mpuzzle.android.entities.Category;

import java.util.List;

public interface ShopMenuView {
	void setMenuItems(List<Category> items);
}
