/*
 * Loads a product by id for a listener, and lets the caller cancel pending loads.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.game.fragments.dialog.product.OnUpdateProductObjectListener;

public interface ProductInfoLoader {
    void loadProduct(String id, OnUpdateProductObjectListener callback);
    void cancelUpdate();
}
