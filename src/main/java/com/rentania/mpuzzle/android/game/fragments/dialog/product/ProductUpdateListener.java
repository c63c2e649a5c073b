/*
 * Callback that reports a product update either as completed, with the resulting Product, or as
 * failed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import app.puzzle.model.Product;

public interface ProductUpdateListener {
  public void onUpdateProductComplete(Product product);
  public void onUpdateProductFail();
}
