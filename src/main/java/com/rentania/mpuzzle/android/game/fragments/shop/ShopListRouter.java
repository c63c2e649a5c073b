/*
 * Navigation contract for the shop list: item taps and search queries.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public interface ShopListRouter {

    public void onClickListItem(ShopModel item);

    public void onSearch(String query);
}
