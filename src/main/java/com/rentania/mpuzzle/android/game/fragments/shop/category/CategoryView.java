/*
 * Declares the category screen's contract: two LiveData streams, one for category data and one for
 * errors, several request methods that return nothing, a direct product lookup by SKU, and a promo
 * code lookup returned as a Single.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import io.reactivex.Single;

import androidx.lifecycle.LiveData;

import app.puzzle.model.Product;

import promo.PromoCodeResult;

import com.rentania.utils.error.Error;

public interface CategoryView {
    LiveData<CategoryData> getData();
    void getCategoryProducts(int id);
    void getWishProducts();
    void getPurchasedProducts();
    Product getProduct(String sku);
    Single<PromoCodeResult> findPromoCode(String code);
    void getGiftsProducts();
    LiveData<Error> getExceptionData();
    void checkCategoryData(int id);
    void findProducts(String expression);
    void findPurchasedProducts(String expression);
    void requestPurchasedItems();
}
