/*
 * Loads shop data on request and delivers the results and any errors through two LiveData streams.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.lifecycle.LiveData;

public interface ShopListRepository {
    void loadData(boolean reload);
    LiveData<ShopListRepositoryModel> getData();
    LiveData<com.rentania.utils.error.Error> getExceptionData();
}
