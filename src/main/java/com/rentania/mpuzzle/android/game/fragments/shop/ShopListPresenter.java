/*
 * Shop list presenter contract that adds search to the base presenter operations.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopListPresenter extends ShopListPresenterBase {
    void onSearch(String search);
}
