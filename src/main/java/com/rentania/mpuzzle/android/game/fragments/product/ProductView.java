/*
 * Receives a loaded product for display, or word that loading failed.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import com.rentania.mpuzzle.android.entities.Product;

public interface ProductView {
    void initProduct(Product product);
    void onProductLoadingError();
}
