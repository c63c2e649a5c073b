/*
 * Presenter contract for the shop menu: show cached groups, reload groups and open a chosen entry.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.menu;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public interface ShopMenuPresenter extends MvpView<ShopMenuView> {
    void requestCategoriesFromCache();
    void requestCategories();
    void showCategory(ShopMenuNavigationModel viewModel);
}
