/*
 * Presenter contract for the shop menu: view attach and detach, reload on restore, and row taps.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopMenuPresenter {

    void attachView(ShopMenuView menuView);
    void detachView();

    void onViewRestored();

    void showCategory(ShopMenuModel menuModel);
}
