/*
 * Lists the navigation actions a shop list can trigger: opening a tapped item, searching and
 * subscribing.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;

public interface ShopListRouter {

    void onClickListItem(ShopModel shopModel);

    void onSearch(String searchText);

    void onSubscribe();
}
