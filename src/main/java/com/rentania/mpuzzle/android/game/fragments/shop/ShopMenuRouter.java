/*
 * Contract for opening the screen that a shop menu entry leads to.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopMenuRouter {
	void showCategory(ShopMenuModel pack);
}
