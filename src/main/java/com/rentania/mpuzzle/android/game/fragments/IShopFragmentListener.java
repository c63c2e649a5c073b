/*
 * Callbacks that shop views use to report taps with their positions, register themselves, and read
 * the finished download codes.
 */
package com.rentania.mpuzzle.android.game.fragments;

import com.rentania.mpuzzle.android.widget.shop.views.ShopCategoryProductView;

import java.util.HashMap;

public interface IShopFragmentListener {

    void onViewPressed(String uri, int categoryId, int productPositionId);

    void onRegisterView(ShopCategoryProductView shopView);

    HashMap<String, String> getDownloadCodes();
}
