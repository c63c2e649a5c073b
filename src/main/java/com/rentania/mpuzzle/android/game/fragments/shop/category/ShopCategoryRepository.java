/*
 * Contract for shop list data. The load methods return nothing and deliver their results through
 * the two LiveData streams, one for models and one for errors.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import androidx.lifecycle.LiveData;

import com.rentania.utils.error.Error;

public interface ShopCategoryRepository {
    LiveData<ShopCategoryModel> getData();
    LiveData<Error> getExceptionData();

    void getCategoryProducts(int id);
    void getWishProducts();
    void getPurchasedProducts();

    void findProducts(String text);

    void requestPurchasedItems();
}
