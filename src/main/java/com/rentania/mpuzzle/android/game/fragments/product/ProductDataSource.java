/*
 * Contract for loading a product by id, with results sent to a listener, and for cancelling
 * pending loads.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductUpdateListener;

public interface ProductDataSource {

    void cancelUpdate();

    void loadProduct(String productId, ProductUpdateListener listener);
}
