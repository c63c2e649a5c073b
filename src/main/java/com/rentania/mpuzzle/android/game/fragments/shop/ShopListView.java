/*
 * Display contract for the shop list: replace the whole list, refresh one pack by code, toggle the
 * load indicator and show errors.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import java.util.List;

public interface ShopListView {

    public void setListData(List<ShopModel> data);
    public void updatePack(String packCode);
    void updateLoadIndicator(boolean needShow);
    void onError(Throwable e);
}
