/*
 * Adds search handling to the base shop list presenter contract.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

public interface ShopListPresenter extends ShopListPresenterBase {
    void onSearch(String query);
}
