/*
 * Screen side of the shop list: it takes the full item list, a refresh of a single pack by code,
 * and the loader visibility.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import com.rentania.mpuzzle.android.game.fragments.shop.ShopModel;

import java.util.List;

public interface ShopListView {
    void setListData(List<ShopModel> list);

    void updatePack(String packCode);

    void updateLoadIndicator(boolean visibility);
}
