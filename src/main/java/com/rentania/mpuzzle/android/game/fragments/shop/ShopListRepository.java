/*
 * Contract for a shop list source: loadData starts a load, and data and errors arrive through the
 * two LiveData streams.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.LiveData;

public interface ShopListRepository {

    LiveData<ShopListRepositoryModel> getData();
    LiveData<Throwable> getExceptionData();

    void loadData(boolean fromServer);
}
