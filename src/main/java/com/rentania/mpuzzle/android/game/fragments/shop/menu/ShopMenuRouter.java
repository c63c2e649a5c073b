/*
 * Opens the screen for a chosen shop menu entry.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

public interface ShopMenuRouter {
    void showCategory(ShopMenuNavigationModel viewModel);
}
