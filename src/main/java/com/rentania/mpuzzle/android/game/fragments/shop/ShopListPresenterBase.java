/*
 * Presenter operations shared by shop lists: view attach and detach, restore, downloads and item
 * clicks.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopListPresenterBase {
    void attachView(ShopListView shopListView);
    void detachView();

    void onViewRestored(boolean firstStart);

    void startDownload(ShopModel shopModel);
    void onClickListItem(ShopModel model);
}
