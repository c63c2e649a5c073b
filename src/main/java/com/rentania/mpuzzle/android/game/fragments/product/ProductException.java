/*
 * Checked exception that carries the Product it concerns, returned by getProduct; it sets no
 * message.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import app.puzzle.model.Product;

public class ProductException extends Exception {
    private Product mProduct;

    public ProductException(Product product) {
        mProduct = product;
    }

    public Product getProduct() {
        return mProduct;
    }
}
